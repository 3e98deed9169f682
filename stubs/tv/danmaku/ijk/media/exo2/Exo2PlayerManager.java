// Stand-in for GSYVideoPlayer's exo2 back end (ExoPlayer): only a name to choose with PlayerFactory.
package tv.danmaku.ijk.media.exo2;

import com.quavovik.ventures.gsyvideoplayer.player.IPlayerManager;

public class Exo2PlayerManager implements IPlayerManager {
}
