/*
 * A white, full-width status panel that shows a loading image, an error or empty block, or
 * nothing, based on an integer code passed to setStatus. The constructor inflates the layout into
 * the panel and caches its child views. setStatus resets those children to a loading default, then
 * picks a text and an image for the code. It loads the image with Glide, preferring a URL from the
 * optional ResourceConfig over the bundled drawable. The reload button appears only for the
 * failure code, and tapping it runs the retry Runnable given at construction, through onClick.
 */
package com.pelnelix.ventures.tm_news.widget.status;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.coorchice.library.SuperTextView;
import com.pelnelix.ventures.tm_news.R;

/**
 * Description: 全局加载状态View
 */
public class GlobalStatusViewBk extends LinearLayout implements View.OnClickListener {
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
     * 重新加载任务
     */
    private final Runnable mRetryTask;

    /**
     * 加载图片配置
     */
    private final ResourceConfig mResourceConfig;

    /**
     * 初始化
     *
     * @param context 上下文
     */
    public GlobalStatusViewBk(Context context, Runnable retryTask, ResourceConfig resourceConfig) {
        super(context);

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Passing this with attach set to true makes the inflated views children of the panel, so
        // the findViewById calls below can find them; they must run after inflation.
        LayoutInflater.from(context).inflate(R.layout.layout_news_global_status_bk, this, true);
        mImageView = findViewById(R.id.image);
        mTextView = findViewById(R.id.text);
        mIvLoading = findViewById(R.id.iv_loading);
        mLlErrorStatus = findViewById(R.id.ll_error_status);
        mStvReload = findViewById(R.id.stv_reload);
        // Both retryTask and resourceConfig may be null, and every use of them checks for null
        // first.
        mRetryTask = retryTask;
        mResourceConfig = resourceConfig;
        setBackgroundColor(Color.WHITE);
    }

    /**
     * 设置文本信息是否显示
     */
    public void setMsgViewVisibility(boolean visible) {
        mTextView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 设置状态类型
     */
    public void setStatus(int status) {
        //默认状态
        int imageRes = R.drawable.ic_loading_gif;
        int textRes = R.string.str_none;
        // These resets run on every call, so a previous state's error block or reload button never
        // carries over; the button's listener is bound again each time.
        mLlErrorStatus.setVisibility(GONE);
        mIvLoading.setVisibility(VISIBLE);
        mStvReload.setVisibility(GONE);
        mStvReload.setOnClickListener(this);
        boolean visible = true;
        String url = "";
        switch (status) {
            case 1:
                // 加载中：只刷新加载图片，不改变整体可见性
                textRes = R.string.loading;
                imageRes = R.drawable.ic_loading_gif;
                if (mResourceConfig != null && !TextUtils.isEmpty(mResourceConfig.getLoadingUrl())) {
                    url = mResourceConfig.getLoadingUrl();
                }

                if (!TextUtils.isEmpty(url)) {
                    Glide.with(getContext()).load(url).into(mIvLoading);
                } else {
                    Glide.with(getContext()).load(imageRes).into(mIvLoading);
                }

                // Returning here skips the text update, so the label keeps whatever text the
                // previous state set.
                setOnClickListener(null);
                return;
            case 3:
                textRes = R.string.load_failed;
                imageRes = R.drawable.ic_news_load_failed;
                // Only an explicit false counts as offline; a null result (unknown) keeps the
                // generic failure text and image.
                Boolean isNetworkConnected = NetworkUtil.isNetworkConnected(getContext());
                if (isNetworkConnected != null && !isNetworkConnected) {
                    textRes = R.string.load_failed_no_network;
                    imageRes = R.drawable.ic_news_no_netword;
                }

                if (mResourceConfig != null && !TextUtils.isEmpty(mResourceConfig.getLoadFailedUrl())) {
                    url = mResourceConfig.getLoadFailedUrl();
                }

                // Code 3 is the only case that shows the reload button, whose click reaches
                // onClick and then the retry task.
                mStvReload.setVisibility(VISIBLE);
                break;
            case 4:
                textRes = R.string.empty;
                imageRes = R.drawable.ic_news_no_data;

                if (mResourceConfig != null && !TextUtils.isEmpty(mResourceConfig.getEmptyUrl())) {
                    url = mResourceConfig.getEmptyUrl();
                }

                mStvReload.setVisibility(GONE);
                break;
            case 2:
                // Code 2 still runs the image and text setup below with the default values, then
                // hides the whole panel at the end.
                visible = false;
                break;
        }

        // A code that matches no case, such as 5 or 0, ends up here with the defaults: the error
        // block shows the loading GIF with str_none text, and the panel stays visible.
        mLlErrorStatus.setVisibility(VISIBLE);
        mIvLoading.setVisibility(GONE);
        if (!TextUtils.isEmpty(url)) {
            Glide.with(getContext()).load(url).into(mImageView);
        } else {
            Glide.with(getContext()).load(imageRes).into(mImageView);
        }

        setOnClickListener(null);
        mTextView.setText(textRes);
        setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        // A null task makes the reload button do nothing when tapped.
        if (mRetryTask != null)
            mRetryTask.run();
    }
}
