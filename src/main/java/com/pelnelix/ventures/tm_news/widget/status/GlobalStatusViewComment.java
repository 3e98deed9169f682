/*
 * A status panel for the comment page that offers pull-to-refresh instead of a reload button.
 * setStatus first resets the children and disables refreshing. It then either schedules a sized
 * loading image, ends a running refresh, or fills the error or empty block. For the failure and
 * empty codes, it turns pull-to-refresh back on and wires it to the retry Runnable when one was
 * given. The loading path takes three steps: a one-shot layout listener starts a Glide fetch,
 * requestListener measures the result against mIvLoading and resizes the view, and a second Glide
 * request puts the image into it.
 */
package com.pelnelix.ventures.tm_news.widget.status;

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

/**
 * Description: 评论页使用的全局状态View
 */
public class GlobalStatusViewComment extends LinearLayout implements View.OnClickListener{

    /**
     * 状态图片控件
     */
    private final ImageView mImageView;

    /**
     * 状态文字控件
     */
    private final TextView mTextView;

    /**
     * 加载图片控件
     */
    private final ImageView mIvLoading;

    /**
     * 加载失败控制
     */
    private final LinearLayout mLlErrorStatus;

    /**
     * 重新加载按钮控件
     */
    private final SuperTextView mStvReload;

    /**
     * 下拉刷新控件
     */
    private final SmartRefreshLayout mSrlStatusRefresh;

    /**
     * 重新加载任务
     */
    private final Runnable mRetryTask;

    /**
     * 加载图片配置
     */
    private final ResourceConfig mResourceConfig;

    /**
     * 初始化
     * @param context 上下文
     */
    public GlobalStatusViewComment(Context context, Runnable retryTask, ResourceConfig resourceConfig){
        super(context);

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.layout_news_global_status_comment, this, true);
        mImageView = (ImageView) findViewById(R.id.image);
        mTextView = (TextView) findViewById(R.id.text);
        mIvLoading = (ImageView) findViewById(R.id.iv_loading);
        mLlErrorStatus = (LinearLayout) findViewById(R.id.ll_error_status);
        mStvReload = (SuperTextView) findViewById(R.id.stv_reload);
        // The type is inferred from the field, so the layout's srl_status_refresh view must be a
        // SmartRefreshLayout or this assignment throws ClassCastException.
        mSrlStatusRefresh = findViewById(R.id.srl_status_refresh);
        mRetryTask = retryTask;
        mResourceConfig = resourceConfig;
        setBackgroundColor(Color.WHITE);
    }

    /**
     * 设置文本信息是否显示
     * @param visible 是否可见
     */
    public void setMsgViewVisibility(boolean visible){
        mTextView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 设置状态类型
     * @param status 状态类型
     */
    public void setStatus(int status){
        //默认状态
        int imageRes = R.drawable.ic_loading_gif;
        int textRes = R.string.str_none;
        mLlErrorStatus.setVisibility(GONE);
        mIvLoading.setVisibility(VISIBLE);
        mStvReload.setVisibility(GONE);
        mStvReload.setOnClickListener(this);
        // Refreshing is turned off on every call and turned back on only by codes 3 and 4 when a
        // retry task exists, so a pull in any other state does nothing.
        mSrlStatusRefresh.setEnableRefresh(false);
        boolean visible = true;
        String url = "";
        switch (status){
            case 1:
                // 加载中：布局完成后再加载图片，以便按控件尺寸调整
                textRes = R.string.loading;
                imageRes = R.drawable.ic_loading_gif;

                // If the config or its loading URL is missing, the empty url is used, which the
                // layout callback takes as a signal to load the bundled GIF instead.
                final String finalImageUrl = mResourceConfig == null || TextUtils.isEmpty(mResourceConfig.getLoadingUrl())
                        ? url : mResourceConfig.getLoadingUrl();
                final int finalImageRes = imageRes;
                // Waiting for layout means mIvLoading has a measured width and height by the time
                // requestListener reads them. Calling setStatus(1) again before that layout pass
                // adds another listener and starts another fetch.
                mIvLoading.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (!TextUtils.isEmpty(finalImageUrl)) {
                            // submit() only fetches the drawable without binding it to a view; the
                            // listener uses it to size mIvLoading, then loads the image into it.
                            Glide.with(getContext()).load(finalImageUrl).addListener(requestListener).submit();
                        } else {
                            Glide.with(getContext()).load(finalImageRes).addListener(requestListener).submit();
                        }

                        // Removing the listener makes each one fire only once; without this, every
                        // later layout pass would start a new fetch.
                        mIvLoading.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
                // This return leaves the text and the panel's own visibility as they were.
                return;
            case 5:
                // Code 5 only ends the refresh animation, but the resets above have already hidden
                // the error block, shown the loading view and disabled pulling.
                mSrlStatusRefresh.finishRefresh();
                return;
            case 3:
                textRes = R.string.load_failed;
                imageRes = R.drawable.news_icon_error;
                Boolean isNetworkConnected = NetworkUtil.isNetworkConnected(getContext());
                if (isNetworkConnected != null && !isNetworkConnected) {
                    textRes = R.string.load_failed_no_network;
                    imageRes = R.drawable.news_icon_error;
                }

                if (mResourceConfig != null && !TextUtils.isEmpty(mResourceConfig.getLoadFailedUrl())) {
                    url = mResourceConfig.getLoadFailedUrl();
                }
                // The reload button stays hidden here, so retrying is done by pulling down, which
                // runs onRefresh.
                mStvReload.setVisibility(GONE);
                if (mRetryTask != null) {
                    mSrlStatusRefresh.setEnableRefresh(true);
                    mSrlStatusRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                        @Override
                        public void onRefresh(RefreshLayout refreshlayout) {
                            mRetryTask.run();
                        }

                        // Load-more is left empty, so only the refresh gesture triggers a retry.
                        @Override
                        public void onLoadMore(RefreshLayout refreshlayout) {

                        }
                    });
                }
                break;
            case 4:
                textRes = R.string.empty_no_comment;
                imageRes = R.drawable.ic_no_comment;

                if (mResourceConfig != null && !TextUtils.isEmpty(mResourceConfig.getEmptyUrl())) {
                    url = mResourceConfig.getEmptyUrl();
                }
                mStvReload.setVisibility(GONE);
                // This is the same wiring as code 3; without a retry task, the empty state cannot
                // be refreshed.
                if (mRetryTask != null) {
                    mSrlStatusRefresh.setEnableRefresh(true);
                    mSrlStatusRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                        @Override
                        public void onRefresh(RefreshLayout refreshlayout) {
                            mRetryTask.run();
                        }

                        @Override
                        public void onLoadMore(RefreshLayout refreshlayout) {

                        }
                    });
                }
                break;
            case 2:
                visible = false;
                break;
        }

        mLlErrorStatus.setVisibility(VISIBLE);
        mIvLoading.setVisibility(GONE);
        if (!TextUtils.isEmpty(url)) {
            Glide.with(getContext()).load(url).into(mImageView);
        } else {
            // Unlike the loading path, bundled images are set on the view directly, without going
            // through Glide.
            mImageView.setImageResource(imageRes);
        }

        setOnClickListener(null);
        mTextView.setText(textRes);
        setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Both fetches in code 1 use this listener. Returning false from both callbacks lets Glide
     * finish the request in its normal way.
     */
    private final RequestListener<Drawable> requestListener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            // A failed fetch leaves mIvLoading unchanged, so it keeps whatever drawable it already
            // showed.
            return false;
        }

        @Override
        public boolean onResourceReady(final Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            // Posting to mIvLoading runs the resize on the UI thread, after this callback has
            // returned.
            mIvLoading.post(new Runnable() {
                @Override
                public void run() {
                    // 获取加载出来的图片的真实宽和高
                    float bitmapWidth = resource.getIntrinsicWidth();
                    float bitmapHeight = resource.getIntrinsicHeight();
                    // This cast requires mIvLoading's parent in the layout to be a FrameLayout.
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mIvLoading.getLayoutParams();
                    // 得到控件的宽和高
                    float vW = mIvLoading.getMeasuredWidth();
                    float vH = mIvLoading.getMeasuredHeight();

                    // Both ratios are width divided by height; for example, a 200×100 image gives
                    // 2.0 and a 300×300 view gives 1.0.
                    float scale = bitmapWidth / bitmapHeight;
                    float viewScale = vW / vH; // 得到控件的宽高比
                    mIvLoading.setScaleType(ImageView.ScaleType.FIT_XY);
                    // 按控件宽度和图片宽高比调整控件高度
                    if (scale > viewScale) { // 图片较宽
                        // Continuing the example, 2.0 is greater than 1.0, so the height becomes
                        // 300 / 2.0 = 150; the view keeps its width, and FIT_XY fills it without
                        // distortion.
                        params.height = (int) (vW / scale);
                        mIvLoading.setLayoutParams(params);
                    } else if (scale < viewScale) { // 图片较高
                        // For a taller image, such as 100×200 (ratio 0.5) in the 300×300 view, the
                        // height becomes 300 / 0.5 = 600. Equal ratios leave the height unchanged.
                        params.height = (int) (vW / scale);
                        mIvLoading.setLayoutParams(params);
                    }

                    // The fetched image, the configured loading URL or the bundled GIF, is then
                    // shown in the view.
                    Glide.with(getContext()).load(model).into(mIvLoading);
                }
            });
            return false;
        }
    };

    @Override
    public void onClick(View v) {
        // This listener is bound to mStvReload at the start of every setStatus call; a null task
        // makes the click do nothing.
        if (mRetryTask != null)
            mRetryTask.run();
    }
}
