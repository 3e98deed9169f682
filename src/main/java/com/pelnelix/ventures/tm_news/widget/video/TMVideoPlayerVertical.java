package com.pelnelix.ventures.tm_news.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quavovik.ventures.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.quavovik.ventures.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * The full-screen vertical slide player: tells the page when playing starts (ready) and pauses,
 * and when a video has played to its end.
 */
public class TMVideoPlayerVertical extends StandardGSYVideoPlayer {

    /** Told when the video has played to its end. */
    public interface OnPlayStateListener {
        void onCompletion();
    }

    /** Told when the video starts playing and when it pauses. */
    public interface PlayCallBack {
        void ready();

        void pause();
    }

    private OnPlayStateListener onPlayStateListener;
    private PlayCallBack playCallBack;
    private boolean videoVertical;

    public TMVideoPlayerVertical(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public TMVideoPlayerVertical(Context context) {
        super(context);
    }

    public TMVideoPlayerVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPlayStateListener(OnPlayStateListener onPlayStateListener) {
        this.onPlayStateListener = onPlayStateListener;
    }

    public void setPlayCallBack(PlayCallBack playCallBack) {
        this.playCallBack = playCallBack;
    }

    /** A vertical video fills the player; otherwise it is centred at its own height. */
    public void setVideoVertical(boolean videoVertical) {
        this.videoVertical = videoVertical;
        ViewGroup.LayoutParams params = mTextureViewContainer.getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) params;
            frameParams.height = videoVertical ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
            frameParams.gravity = Gravity.CENTER;
            mTextureViewContainer.setLayoutParams(frameParams);
        }
    }

    public boolean isVideoVertical() {
        return videoVertical;
    }

    @Override
    protected void setStateAndUi(int state) {
        int old = mCurrentState;
        super.setStateAndUi(state);
        if (playCallBack != null && old != state) {
            if (state == CURRENT_STATE_PLAYING) {
                playCallBack.ready();
            } else if (state == CURRENT_STATE_PAUSE) {
                playCallBack.pause();
            }
        }
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        if (onPlayStateListener != null) {
            onPlayStateListener.onCompletion();
        }
    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        if (from instanceof TMVideoPlayerVertical && to instanceof TMVideoPlayerVertical) {
            ((TMVideoPlayerVertical) to).setVideoVertical(((TMVideoPlayerVertical) from).videoVertical);
        }
    }
}
