// Stand-in for the maker's fork of GSYVideoPlayer (same classes as com.shuyu.gsyvideoplayer): GSYVideoPlayer's IjkPlayerManager (ijkplayer back end): only a name to choose with PlayerFactory.
package com.quavovik.ventures.gsyvideoplayer.player;

public class IjkPlayerManager implements IPlayerManager {
}
