/*
 * Adapts the GSY standard player for ad playback. It uses its own layout and routes playback,
 * fullscreen exit and release through GSYVideoADManager. After the first onPrepared,
 * isFirstPrepared switches the UI to ad mode: countdown text shown, bottom bar transparent, time
 * labels and progress bar hidden and disabled, and hideAllWidget suppressed. The start button acts
 * only in the error state, double taps do nothing, and a horizontal fullscreen swipe sets
 * mChangePosition, which then skips the base move and release handling. Each UI state change also
 * shows or hides a custom loading view: the preparing and buffering states show it, and the others
 * hide it.
 */
package org.quavetor.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import org.quavetor.app.R;

/**
 * 广告视频播放器
 */
public class DiscloseADPlayer extends StandardGSYVideoPlayer {

    protected TextView mADTime;

    /**
     * Set on prepare, and copied to the fullscreen player in cloneParams so both show the same ad
     * UI.
     */
    protected boolean isFirstPrepared;
    private PlayerLoadingView loadingView;

    public DiscloseADPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public DiscloseADPlayer(Context context) {
        super(context);
    }

    public DiscloseADPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mADTime = (TextView) findViewById(R.id.ad_time);
        // Either view may be missing from the layout, which is why every use checks for null.
        loadingView = findViewById(R.id.loading_constom);
    }

    private void showLoading() {
        // Stops the view first, so a second showLoading call restarts the loading view from a
        // stopped state.
        hideLoading();
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.start();
        }
    }

    private void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.INVISIBLE);
            loadingView.stop();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.disclose_video_layout_ad;
    }

    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        // The application context is passed on every call, so the shared manager never holds this
        // player's activity context.
        GSYVideoADManager.instance().initContext(getContext().getApplicationContext());
        return GSYVideoADManager.instance();
    }

    @Override
    protected boolean backFromFull(Context context) {
        return GSYVideoADManager.backFromWindowFull(context);
    }

    @Override
    protected void releaseVideos() {
        GSYVideoADManager.releaseAllVideos();
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        isFirstPrepared = true;
        changeAdUIState();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The start icon does nothing unless playback has failed; in that case it retries through
        // clickStartIcon.
        if (i == R.id.start) {
            if (mCurrentState == CURRENT_STATE_ERROR) {
                clickStartIcon();
            }
        } else {
            super.onClick(v);
        }
    }


    /**
     * 广告过程中不触发双击
     */
    @Override
    protected void touchDoubleUp() {
    }

    /**
     * 广告期间显示
     */
    @Override
    protected void updateStartImage() {
        // Every state except error shows the empty drawable, so the retry icon is the only start
        // image ever visible.
        if (mStartButton != null && mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.empty_drawable);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.video_click_error_selector);
            } else {
                imageView.setImageResource(R.drawable.empty_drawable);
            }
        }
    }

    /**
     * 拖动进度时不处理滑动
     */
    @Override
    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
        // After a fullscreen horizontal swipe sets mChangePosition, further moves are not passed
        // to the base class.
        if (!mChangePosition) {
            super.touchSurfaceMove(deltaX, deltaY, y);
        }
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        if ((absDeltaX > mThreshold) || (absDeltaY > mThreshold)) {
            int screenWidth = CommonUtil.getScreenWidth(getContext());
            // A swipe takes this branch only when it starts more than mSeekEndOffset from the
            // right edge. On a 1080 px screen, a touch at x=1060 is 20 px from the edge, so an
            // offset above 20 sends it to the base logic instead.
            if (absDeltaX >= mThreshold && (Math.abs(screenWidth - mDownX) > mSeekEndOffset)) {
                mChangePosition = true;
                // Records the position, but touchSurfaceUp then returns early, so no seek is
                // applied.
                mDownPosition = getCurrentPositionWhenPlaying();
            } else {
                super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
            }
        }
    }

    @Override
    protected void touchSurfaceUp() {
        if (mChangePosition) {
            return;
        }
        super.touchSurfaceUp();
    }

    /**
     * 广告准备好后不隐藏控件
     */
    @Override
    protected void hideAllWidget() {
        // Once the ad is prepared, the controls stay on screen instead of auto-hiding.
        if (isFirstPrepared) {
            return;
        }
        super.hideAllWidget();
    }

    @Override
    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime);
        // With totalTime 15000 and currentTime 4200, the remaining 10800 ms shows as 10 seconds.
        // At currentTime 0 the label is not updated.
        if (mADTime != null && currentTime > 0) {
            mADTime.setText(stringForTime(totalTime - currentTime));
        }
    }

    /** 全屏切换时同步广告状态 **/
    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        // Both players must be DiscloseADPlayer, or these casts throw ClassCastException.
        DiscloseADPlayer fromG = (DiscloseADPlayer) from;
        DiscloseADPlayer toG = (DiscloseADPlayer) to;
        toG.isFirstPrepared = fromG.isFirstPrepared;
        // The target updates its UI right away, so the copied player looks the same as the source.
        toG.changeAdUIState();
    }

    /**
     * 释放时隐藏广告倒计时
     */
    @Override
    public void release() {
        super.release();
        if (mADTime != null) {
            mADTime.setVisibility(View.GONE);
        }
    }

    /**
     * UI需求显示效果
     */
    protected void changeAdUIState() {
        if (mADTime != null) {
            mADTime.setVisibility(isFirstPrepared ? View.VISIBLE:View.GONE);
        }

        if (mBottomContainer != null) {
            // A prepared ad gets a transparent bottom bar; otherwise the library's default bottom
            // bar color is used.
            int color = isFirstPrepared ? Color.TRANSPARENT : getContext().getResources().getColor(com.shuyu.gsyvideoplayer.R.color.bottom_container_bg);
            mBottomContainer.setBackgroundColor(color);
        }
        if (mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setVisibility(isFirstPrepared ? View.INVISIBLE : View.VISIBLE);
        }
        if (mTotalTimeTextView != null) {
            mTotalTimeTextView.setVisibility(isFirstPrepared ? View.INVISIBLE : View.VISIBLE);
        }
        if (mProgressBar != null) {
            mProgressBar.setVisibility(isFirstPrepared ? View.INVISIBLE : View.VISIBLE);
            mProgressBar.setEnabled(!isFirstPrepared);
        }
    }


    /**
     * 移除全屏管理的window
     */
    public void removeFullWindowViewOnly() {
        // scanForActivity must resolve an Activity from this context. The fullscreen player is
        // found by getFullId, and its parent container is removed from the content view.
        ViewGroup vp = (CommonUtil.scanForActivity(getContext())).findViewById(Window.ID_ANDROID_CONTENT);
        final View oldF = vp.findViewById(getFullId());
        if (oldF != null && oldF.getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) oldF.getParent();
            vp.removeView(viewGroup);
        }
        // The flag is cleared even if no fullscreen view was found, so getScreenState then reports
        // false.
        mIfCurrentIsFullscreen = false;
    }

    public boolean getScreenState(){
        return mIfCurrentIsFullscreen;
    }

    /**
     * 把剩余毫秒转换为广告倒计时文字
     */
    public static String stringForTime(long timeMs) {
        // Only seconds modulo 60 are shown, so 75000 ms gives 75 seconds and shows 15. Zero,
        // negative values or a full day or more show the fallback text.
        if (0 < timeMs && timeMs < 24 * 60 * 60 * 1000) {
            int totalSeconds = (int) (timeMs / 1000);
            int seconds = totalSeconds % 60;
            return "广告倒计时: "+seconds;
        }
        return "广告倒计时:00:00";
    }

    @Override
    public void onAutoCompletion() {
        // Enters the auto-complete state, clears the saved position and surface, and releases the
        // last listener only outside fullscreen. It gives up audio focus and network watching,
        // then notifies mVideoAllCallBack only if this player is the current media listener.
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        mSaveChangeViewTIme = 0;
        mCurrentPosition = 0;
        if (mTextureViewContainer.getChildCount() > 0) {
            mTextureViewContainer.removeAllViews();
        }
        if (!mIfCurrentIsFullscreen) {
            getGSYVideoManager().setLastListener(null);
        }
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        releaseNetWorkState();

        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            Debuger.printfLog("onAutoComplete");
            mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
        }
    }

    @Override
    public void onCompletion() {
        // Returns to the normal state instead of complete and fires no callback. Outside
        // fullscreen it clears both listeners, and it always resets the stored video size to 0 by
        // 0.
        setStateAndUi(CURRENT_STATE_NORMAL);
        mSaveChangeViewTIme = 0;
        mCurrentPosition = 0;
        if (mTextureViewContainer.getChildCount() > 0) {
            mTextureViewContainer.removeAllViews();
        }
        if (!mIfCurrentIsFullscreen) {
            getGSYVideoManager().setListener(null);
            getGSYVideoManager().setLastListener(null);
        }
        getGSYVideoManager().setCurrentVideoHeight(0);
        getGSYVideoManager().setCurrentVideoWidth(0);
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        releaseNetWorkState();
    }

    @Override
    protected void changeUiToClear() {
        super.changeUiToClear();
        hideLoading();
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        hideLoading();
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        // Preparing is one of the three states that show the loading view; the other two are the
        // buffering states below.
        showLoading();
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        hideLoading();
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        hideLoading();
    }

    @Override
    protected void changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear();
        hideLoading();
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        hideLoading();
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        showLoading();
    }

    @Override
    protected void changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear();
        // Unlike the other clear states, the clear buffering state also shows the loading view,
        // because buffering is still in progress.
        showLoading();
    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        hideLoading();
    }

    @Override
    protected void changeUiToCompleteClear() {
        super.changeUiToCompleteClear();
        hideLoading();
    }
}
