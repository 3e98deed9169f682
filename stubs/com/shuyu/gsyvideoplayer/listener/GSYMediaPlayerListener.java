// Stand-in for GSYVideoPlayer's GSYMediaPlayerListener: what the media manager tells the player that owns it.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYMediaPlayerListener {
    void onPrepared();

    void onAutoCompletion();

    void onCompletion();

    void onBufferingUpdate(int percent);

    void onError(int what, int extra);

    void onVideoPause();

    void onVideoResume();
}
