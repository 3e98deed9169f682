// Stand-in for the maker's fork of GSYVideoPlayer (same classes as com.shuyu.gsyvideoplayer): GSYVideoPlayer's GSYMediaPlayerListener: what the media manager tells the player that owns it.
package com.quavovik.ventures.gsyvideoplayer.listener;

/**
 * Lacks the library's onSeekComplete and onVideoSizeChanged callbacks.
 */
public interface GSYMediaPlayerListener {
    void onPrepared();

    void onAutoCompletion();

    void onCompletion();

    void onBufferingUpdate(int percent);

    void onError(int what, int extra);

    void onVideoPause();

    void onVideoResume();
}
