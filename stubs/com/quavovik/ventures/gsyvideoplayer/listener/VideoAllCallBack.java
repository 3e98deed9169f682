// Stand-in for the maker's fork of GSYVideoPlayer (same classes as com.shuyu.gsyvideoplayer): GSYVideoPlayer's VideoAllCallBack: the playback events a player reports to the app.
package com.quavovik.ventures.gsyvideoplayer.listener;

/**
 * Lacks the library's onStartPrepared and click callbacks.
 */
public interface VideoAllCallBack {
    void onPrepared(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onComplete(String url, Object... objects);

    void onEnterFullscreen(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);

    void onPlayError(String url, Object... objects);
}
