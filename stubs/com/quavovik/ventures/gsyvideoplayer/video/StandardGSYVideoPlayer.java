// Stand-in for the maker's fork of GSYVideoPlayer (same classes as com.shuyu.gsyvideoplayer): GSYVideoPlayer's StandardGSYVideoPlayer: the standard controls shown and hidden for each state.
package com.quavovik.ventures.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quavovik.ventures.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No layout of its own: the controls are laid out in code. */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected void setStateAndUi(int state) {
        mCurrentState = state;
        switch (state) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                break;
            case CURRENT_STATE_ERROR:
                changeUiToError();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onClickUiToggle() {
        if (mBottomContainer.getVisibility() != View.VISIBLE) {
            setStateAndUi(mCurrentState);
            return;
        }
        switch (mCurrentState) {
            case CURRENT_STATE_PREPAREING:
                changeUiToPrepareingClear();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingClear();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteClear();
                break;
            case CURRENT_STATE_PLAYING:
            case CURRENT_STATE_PAUSE:
                changeUiToClear();
                break;
            default:
                break;
        }
    }

    private void show(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    private void bars(int visibility) {
        show(mTopContainer, visibility);
        show(mBottomContainer, visibility);
        show(mLockScreen, mIfCurrentIsFullscreen && mNeedLockFull ? visibility : View.GONE);
    }

    protected void changeUiToNormal() {
        bars(View.VISIBLE);
        show(mStartButton, View.VISIBLE);
        show(mLoadingProgressBar, View.INVISIBLE);
        show(mThumbImageViewLayout, View.VISIBLE);
        updateStartImage();
    }

    protected void changeUiToPreparingShow() {
        bars(View.VISIBLE);
        show(mStartButton, View.INVISIBLE);
        show(mLoadingProgressBar, View.VISIBLE);
        show(mThumbImageViewLayout, View.VISIBLE);
    }

    protected void changeUiToPlayingShow() {
        bars(View.VISIBLE);
        show(mStartButton, View.VISIBLE);
        show(mLoadingProgressBar, View.INVISIBLE);
        show(mThumbImageViewLayout, View.INVISIBLE);
        updateStartImage();
    }

    protected void changeUiToPauseShow() {
        bars(View.VISIBLE);
        show(mStartButton, View.VISIBLE);
        show(mLoadingProgressBar, View.INVISIBLE);
        show(mThumbImageViewLayout, View.INVISIBLE);
        updateStartImage();
    }

    protected void changeUiToPlayingBufferingShow() {
        bars(View.VISIBLE);
        show(mStartButton, View.INVISIBLE);
        show(mLoadingProgressBar, View.VISIBLE);
        show(mThumbImageViewLayout, View.INVISIBLE);
    }

    protected void changeUiToCompleteShow() {
        bars(View.VISIBLE);
        show(mStartButton, View.VISIBLE);
        show(mLoadingProgressBar, View.INVISIBLE);
        show(mThumbImageViewLayout, View.VISIBLE);
        updateStartImage();
    }

    protected void changeUiToError() {
        bars(View.INVISIBLE);
        show(mStartButton, View.VISIBLE);
        show(mLoadingProgressBar, View.INVISIBLE);
        show(mThumbImageViewLayout, View.INVISIBLE);
        updateStartImage();
    }

    protected void changeUiToClear() {
        hideAllWidget();
        show(mThumbImageViewLayout, View.INVISIBLE);
    }

    protected void changeUiToPrepareingClear() {
        bars(View.INVISIBLE);
        show(mStartButton, View.INVISIBLE);
        show(mLoadingProgressBar, View.INVISIBLE);
        show(mThumbImageViewLayout, View.INVISIBLE);
    }

    protected void changeUiToPlayingBufferingClear() {
        bars(View.INVISIBLE);
        show(mStartButton, View.INVISIBLE);
        show(mLoadingProgressBar, View.VISIBLE);
        show(mThumbImageViewLayout, View.INVISIBLE);
    }

    protected void changeUiToCompleteClear() {
        bars(View.INVISIBLE);
        show(mStartButton, View.VISIBLE);
        show(mLoadingProgressBar, View.INVISIBLE);
        show(mThumbImageViewLayout, View.VISIBLE);
        updateStartImage();
    }

    /** Hides the bars, the start button and the lock. */
    protected void hideAllWidget() {
        bars(View.INVISIBLE);
        show(mStartButton, View.INVISIBLE);
    }

    /** Pause icon while playing, play icon otherwise, an alert after an error. */
    protected void updateStartImage() {
        // Uses platform icons, where the library's standard player uses its own start-button
        // drawables.
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(android.R.drawable.ic_media_pause);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(android.R.drawable.ic_dialog_alert);
            } else {
                imageView.setImageResource(android.R.drawable.ic_media_play);
            }
        }
    }
}
