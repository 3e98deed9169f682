// Stand-in for GSYVideoPlayer's PlayerFactory: the fork's record of which back end the app chose.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory extends com.quavovik.ventures.gsyvideoplayer.player.PlayerFactory {
}
