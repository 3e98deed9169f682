// Stand-in for the maker's fork of GSYVideoPlayer (same classes as com.shuyu.gsyvideoplayer): GSYVideoPlayer's Debuger: the player's log.
package com.quavovik.ventures.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    private static final String TAG = "GSYVideoPlayer";

    /**
     * Logs always; the library logs only after enable().
     */
    public static void printfLog(String log) {
        Log.i(TAG, String.valueOf(log));
    }
}
