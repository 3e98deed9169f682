// Stand-in for GSYVideoPlayer's GSYVideoViewBridge: the fork's view of a media manager, under this package's name.
package com.shuyu.gsyvideoplayer.video.base;

public interface GSYVideoViewBridge extends com.quavovik.ventures.gsyvideoplayer.video.base.GSYVideoViewBridge {
}
