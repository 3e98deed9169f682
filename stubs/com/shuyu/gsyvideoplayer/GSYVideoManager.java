// Stand-in for GSYVideoPlayer's GSYVideoManager: the one media manager shared by the app's normal players.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager extends GSYVideoBaseManager {
    private static GSYVideoManager videoManager;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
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

    /** Leaves a full-screen player if one is shown; true when it did. */
    public static boolean backFromWindowFull(Context context) {
        return GSYBaseVideoPlayer.backFromFullWindow(context);
    }
}
