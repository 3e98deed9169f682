// Stand-in for GSYVideoPlayer's GSYVideoADManager: a second media manager for ad players, so an ad does not stop the
// normal player.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoADManager extends GSYVideoBaseManager {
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

    public static boolean backFromWindowFull(Context context) {
        return GSYBaseVideoPlayer.backFromFullWindow(context);
    }
}
