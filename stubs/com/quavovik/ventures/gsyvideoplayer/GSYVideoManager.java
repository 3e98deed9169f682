// Stand-in for the maker's fork of GSYVideoPlayer (same classes as com.shuyu.gsyvideoplayer): GSYVideoPlayer's GSYVideoManager: the one media manager shared by the app's normal players.
package com.quavovik.ventures.gsyvideoplayer;

import android.content.Context;

import com.quavovik.ventures.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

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
