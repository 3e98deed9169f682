// Stand-in for the maker's fork of GSYVideoPlayer: its GSYVideoADManager is com.shuyu's (one ad manager instance for
// the ad players of both packages; that one must be of com.shuyu's GSYVideoViewBridge type).
package com.quavovik.ventures.gsyvideoplayer;

public class GSYVideoADManager extends com.shuyu.gsyvideoplayer.GSYVideoADManager {
}
