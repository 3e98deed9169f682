// Stand-in for the maker's fork of GSYVideoPlayer (same classes as com.shuyu.gsyvideoplayer): GSYVideoPlayer's GSYVideoViewBridge: the media manager as a player sees it.
package com.quavovik.ventures.gsyvideoplayer.video.base;

import com.quavovik.ventures.gsyvideoplayer.listener.GSYMediaPlayerListener;

public interface GSYVideoViewBridge {
    GSYMediaPlayerListener listener();

    GSYMediaPlayerListener lastListener();

    void setListener(GSYMediaPlayerListener listener);

    void setLastListener(GSYMediaPlayerListener lastListener);

    void prepare(String url, boolean looping, boolean cache);

    void start();

    void pause();

    void seekTo(long position);

    void releaseMediaPlayer();

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    int getBufferedPercentage();

    boolean isCacheFile();

    void setCurrentVideoWidth(int width);

    void setCurrentVideoHeight(int height);
}
