// Stand-in for GSYVideoPlayer's GSYVideoManager: the fork's manager (and its one shared instance), which the players
// of both packages play through.
package com.shuyu.gsyvideoplayer;

public class GSYVideoManager extends com.quavovik.ventures.gsyvideoplayer.GSYVideoManager {
}
