/*
 * Full-size status panel that setStatus switches between a loading animation, a failed or empty
 * message with an image, and hidden. For loading, the Glide request starts only after layout, and
 * requestListener resizes the loading view to the image's aspect ratio before drawing into it.
 * Failed and empty states enable pull-to-refresh so a refresh runs the retry task. Images come
 * from ResourceConfig URLs when set, else from bundled drawables.
 */
package com.pelnelix.ventures.tm_news.widget.status;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.coorchice.library.SuperTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tools.TMColorUtil;

public class GlobalStatusView extends LinearLayout implements View.OnClickListener {

    private final ImageView mImageView;
    private final TextView mTextView;
    private final ImageView mIvLoading;
    private final LinearLayout mLlErrorStatus;
    private final SuperTextView mStvReload;
    private final SmartRefreshLayout mSrlStatusRefresh;
    private final Runnable mRetryTask;
    private final ResourceConfig mResourceConfig;

    /**
     * Inflating with this as parent and attaching lets the findViewById calls below search the
     * inflated children. A null retryTask turns off reloading.
     */
    public GlobalStatusView(Context context, Runnable retryTask, ResourceConfig resourceConfig) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.layout_news_global_status, this, true);
        mImageView = findViewById(R.id.image);
        mTextView = findViewById(R.id.text);
        mIvLoading = findViewById(R.id.iv_loading);
        mLlErrorStatus = findViewById(R.id.ll_error_status);
        mStvReload = findViewById(R.id.stv_reload);
        mSrlStatusRefresh = findViewById(R.id.srl_status_refresh);
        mRetryTask = retryTask;
        mResourceConfig = resourceConfig;
        setBackgroundColor(Color.WHITE);
    }

    public void setMsgViewVisibility(boolean visible) {
        mTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The reload button gets this listener in setStatus. autoRefresh starts a refresh whose
     * listener, set only for failed and empty states, runs the retry task.
     */
    @Override
    public void onClick(View v) {
        if (null != mRetryTask) {
            mSrlStatusRefresh.autoRefresh();
        }
    }

    /**
     * Statuses are 1 loading, 2 hidden, 3 failed, 4 empty and 5 finished. Any other value shows
     * the error layout with the loading GIF icon and str_none text.
     */
    public void setStatus(int status) {

        int icon = R.drawable.ic_loading_gif;
        int text = R.string.str_none;
        Boolean visible = true;
        String img = "";

        // Each call resets to the loading look and disables refresh, so one state's visibility and
        // refresh do not carry into the next.
        mLlErrorStatus.setVisibility(View.GONE);
        mIvLoading.setVisibility(View.VISIBLE);
        mStvReload.setSolid(TMColorUtil.getInstance().getThemeColor());
        mStvReload.setOnClickListener(this);
        mSrlStatusRefresh.setEnableRefresh(false);

        switch (status) {
            case 1:// 正在加载
                if (mResourceConfig != null && !TextUtils.isEmpty(mResourceConfig.getLoadingUrl())) {
                    img = mResourceConfig.getLoadingUrl();
                }
                final String loadingImg = img;
                final int loadingIcon = icon;
                // Waiting for global layout gives mIvLoading a measured size before
                // requestListener computes its height. The listener removes itself so it fires
                // once. submit() has no view target, so requestListener draws the image.
                mIvLoading.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void onGlobalLayout() {
                        if (!TextUtils.isEmpty(loadingImg)) {
                            Glide.with(getContext())
                                    .load(loadingImg)
                                    .addListener(requestListener)
                                    .submit();
                        } else {
                            Glide.with(getContext())
                                    .load(loadingIcon)
                                    .addListener(requestListener)
                                    .submit();
                        }
                        mIvLoading.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
                // Returning here keeps the error layout hidden and the loading view shown.
                return;
            case 3:// 加载失败
                text = R.string.load_failed;
                icon = R.drawable.news_icon_error;
                Boolean isNetworkConnected = NetworkUtil.isNetworkConnected(getContext());
                if (isNetworkConnected != null && !isNetworkConnected) {
                    text = R.string.load_failed;
                    icon = R.drawable.news_icon_error;
                }
                if (mResourceConfig != null && !TextUtils.isEmpty(mResourceConfig.getLoadFailedUrl())) {
                    img = mResourceConfig.getLoadFailedUrl();
                }
                // Pulling down runs the retry task only when one exists; otherwise refresh stays
                // disabled from the reset.
                if (mRetryTask != null) {
                    mSrlStatusRefresh.setEnableRefresh(true);
                    mSrlStatusRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                        @Override
                        public void onLoadMore(RefreshLayout refreshLayout) {
                        }

                        @Override
                        public void onRefresh(RefreshLayout refreshLayout) {
                            mRetryTask.run();
                        }
                    });
                }
                break;
            case 4:// 空数据
                text = R.string.empty;
                icon = R.drawable.news_icon_no_data;
                if (mResourceConfig != null && !TextUtils.isEmpty(mResourceConfig.getEmptyUrl())) {
                    img = mResourceConfig.getEmptyUrl();
                }
                // No step in setStatus makes the reload button visible again after this.
                mStvReload.setVisibility(View.GONE);
                if (mRetryTask != null) {
                    mSrlStatusRefresh.setEnableRefresh(true);
                    mSrlStatusRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                        @Override
                        public void onLoadMore(RefreshLayout refreshLayout) {

                        }

                        @Override
                        public void onRefresh(RefreshLayout refreshLayout) {
                            mRetryTask.run();
                        }
                    });
                }
                break;
            case 2:// 隐藏状态视图
                // This falls through to the tail, which fills the error layout but then hides the
                // whole view.
                visible = false;
                break;
            case 5:// 加载成功
                // This ends a running pull-refresh and returns, leaving the reset state in place.
                mSrlStatusRefresh.finishRefresh();
                return;
            default:
                break;
        }

        mLlErrorStatus.setVisibility(View.VISIBLE);
        mIvLoading.setVisibility(View.GONE);

        // A configured URL takes priority over the bundled icon; for example, a failed state with
        // no load-failed URL shows news_icon_error.
        if (!TextUtils.isEmpty(img)) {
            Glide.with(getContext())
                    .load(img)
                    .into(mImageView);
        } else {
            mImageView.setImageResource(icon);
        }

        // This clears clicks on the panel itself, while the reload button keeps its listener.
        setOnClickListener(null);
        mTextView.setText(text);
        setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Adjusts mIvLoading's height to the loaded image's aspect ratio, then shows the loaded image
     * in it.
     */
    private final RequestListener<Drawable> requestListener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            // Returning false leaves the failure to Glide's normal handling, and no fallback image
            // is set here.
            return false;
        }

        @Override
        public boolean onResourceReady(final Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            // Posting runs the resize on the UI thread, where layout params may change and the
            // measured size is read.
            mIvLoading.post(new Runnable() {
                @Override
                public void run() {
                    float imageIntrinsicWidth = resource.getIntrinsicWidth();
                    float imageIntrinsicHeight = resource.getIntrinsicHeight();
                    // The cast requires mIvLoading's parent to be a FrameLayout, or it throws
                    // ClassCastException.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mIvLoading.getLayoutParams();
                    float layoutWidth = mIvLoading.getMeasuredWidth();
                    float layoutHeight = mIvLoading.getMeasuredHeight();
                    // Both ratios are width over height: a 200 by 100 image gives 2.0, and a 400
                    // by 400 view gives 1.0.
                    float widthHeightScale = imageIntrinsicWidth / imageIntrinsicHeight;
                    float layoutParamWidth = layoutWidth / layoutHeight;
                    mIvLoading.setScaleType(ImageView.ScaleType.FIT_XY);
                    // Both branches keep the width and set height to width divided by the image
                    // ratio: 400 / 2.0 = 200, or 400 / 0.5 = 800 for a 100 by 200 image. Equal
                    // ratios keep the height, and FIT_XY then fills the box without distortion.
                    if (widthHeightScale > layoutParamWidth) {
                        layoutParams.height = (int) (layoutWidth / widthHeightScale);
                        mIvLoading.setLayoutParams(layoutParams);
                    } else if (widthHeightScale < layoutParamWidth) {
                        layoutParams.height = (int) (layoutWidth / widthHeightScale);
                        mIvLoading.setLayoutParams(layoutParams);
                    }
                    // The same model is loaded again, now straight into the resized mIvLoading.
                    Glide.with(getContext()).load(model).into(mIvLoading);
                }
            });
            return false;
        }
    };
}
