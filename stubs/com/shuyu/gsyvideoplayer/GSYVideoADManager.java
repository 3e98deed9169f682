// Stand-in for GSYVideoPlayer's GSYVideoADManager: a second media manager for ad players, so an ad does not stop the
// normal player; the fork's GSYVideoADManager is this one, so ad players of both packages share one instance.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.quavovik.ventures.gsyvideoplayer.GSYVideoBaseManager;
import com.quavovik.ventures.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

public class GSYVideoADManager extends GSYVideoBaseManager implements GSYVideoViewBridge {
    private static GSYVideoADManager videoManager;

    public static synchronized GSYVideoADManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoADManager();
        }
        return videoManager;
    }

    public static void onPause() {
        instance().pauseCurrent();
    }

    /** seek: whether the player goes back to where it was; the stand-in's clock keeps the place either way. */
    public static void onResume(boolean seek) {
        instance().resumeCurrent();
    }

    public static void releaseAllVideos() {
        instance().releaseAll();
    }

    public static boolean backFromWindowFull(Context context) {
        return GSYBaseVideoPlayer.backFromFullWindow(context);
    }
}
