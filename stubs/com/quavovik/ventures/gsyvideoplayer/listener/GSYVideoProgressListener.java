// Stand-in for the maker's fork of GSYVideoPlayer (same classes as com.shuyu.gsyvideoplayer): GSYVideoPlayer's GSYVideoProgressListener: progress (percent), buffered percent, position and duration (ms).
package com.quavovik.ventures.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    void onProgress(long progress, long secProgress, long currentPosition, long duration);
}
