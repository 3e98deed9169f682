package com.pelnelix.ventures.tm_news.widget.video;

import android.content.Context;
import android.util.AttributeSet;

import com.quavovik.ventures.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The news lists' and detail's player: the standard player that tells a listener when a video has
 * played to its end.
 */
public class TMVideoPlayerNormal extends StandardGSYVideoPlayer {

    /** Told when the video has played to its end. */
    public interface OnPlayStateListener {
        void onCompletion();
    }

    private OnPlayStateListener onPlayStateListener;

    public TMVideoPlayerNormal(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public TMVideoPlayerNormal(Context context) {
        super(context);
    }

    public TMVideoPlayerNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPlayStateListener(OnPlayStateListener onPlayStateListener) {
        this.onPlayStateListener = onPlayStateListener;
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        OnPlayStateListener listener = onPlayStateListener;
        if (listener == null && mOriginPlayer instanceof TMVideoPlayerNormal) {
            listener = ((TMVideoPlayerNormal) mOriginPlayer).onPlayStateListener;
        }
        if (listener != null) {
            listener.onCompletion();
        }
    }
}
