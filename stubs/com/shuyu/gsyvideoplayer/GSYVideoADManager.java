// Stand-in for GSYVideoPlayer's GSYVideoADManager: the fork's ad manager, with this package's own instance for its ad
// players.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

public class GSYVideoADManager extends com.quavovik.ventures.gsyvideoplayer.GSYVideoADManager implements GSYVideoViewBridge {
    private static GSYVideoADManager videoManager;

    public static synchronized GSYVideoADManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoADManager();
        }
        return videoManager;
    }

    public static void releaseAllVideos() {
        instance().releaseAll();
    }
}
