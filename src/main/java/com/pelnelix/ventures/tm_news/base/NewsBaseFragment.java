/*
 * Base fragment that inflates a shell with two frames: a content frame for the subclass layout,
 * and an overlay frame covered by a GLoading holder for loading, empty and failure states.
 * onActivityCreated sets the loading default and marks the view as created. It then binds the
 * subclass content at once or, in lazy mode, only when setUserVisibleHint reports visibility, and
 * then attaches the holder. isViewCreated, isLoadData and loadingHolder are shared by these paths
 * and reset in onDestroyView, so a recreated view binds and is covered again. The show*View
 * methods switch both frames and the holder's state.
 */
package com.pelnelix.ventures.tm_news.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.tencent.mmkv.MMKV;
import com.pelnelix.ventures.base.TMFragment;
import com.pelnelix.ventures.log.TMLog;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.util.ACache;
import com.pelnelix.ventures.tm_news.util.ConfigUtil;
import com.pelnelix.ventures.tm_news.widget.status.GLoading;
import com.pelnelix.ventures.tm_news.widget.status.GlobalStatusAdapter;
import com.pelnelix.ventures.tm_news.widget.status.ResourceConfig;

import java.util.Objects;

/**
 * @Description 新闻模块 BaseFragment 封装抽取
 */
public abstract class NewsBaseFragment extends TMFragment {
    private static final String TAG = NewsBaseFragment.class.getSimpleName();
    protected FragmentActivity currentActivity;
    protected ACache aCache;
    /**
     * Kept so that a lazy bind triggered later from setUserVisibleHint still receives the state
     * passed to onActivityCreated.
     */
    protected Bundle savedInstanceState;
    protected FrameLayout flBaseTMFragmentContent;
    protected View flBaseTMFragmentWrappedView;
    protected GLoading.Holder loadingHolder;
    /**
     * Measured title bar height in pixels; it stays 0 until the title bar's first layout.
     */
    protected int titleBarHeight = 0;
    protected boolean useLazyLoadMode = false;//是否使用lazy-load模式
    protected boolean isLoadData = false;//用于懒加载模式下管理isVisiableToUser的多次回调导致多次数据请求问题
    protected boolean isViewCreated = false;//用于view是否已经创建成功

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The loading default is set before initWrappedStatusView below asks GLoading for it.
        initWrappedStatusViewConfig();
        // Set before check2bind, which binds only once this flag is true.
        isViewCreated = true;
        this.savedInstanceState = savedInstanceState;
        //根据是否使用懒加载模式绑定视图
        check2bind();
        // Runs after binding because onBindView is what looks up the overlay view this covers.
        initWrappedStatusView();
    }

    protected abstract int getContentViewId();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //懒加载模式下可见时绑定视图
        if (useLazyLoadMode) {
            // This callback can arrive before the view exists; check2bind then does nothing and
            // the bind waits for onActivityCreated. Outside lazy mode, visibility changes are
            // ignored.
            check2bind();
            initWrappedStatusView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        isLoadData = false;
        loadingHolder = null;
        flBaseTMFragmentWrappedView = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_news, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // requireActivity throws when the fragment isn't attached; the catch then leaves
            // aCache and currentActivity null.
            aCache = ACache.get(currentActivity = requireActivity());
            if (currentActivity != null) {
                ConfigUtil.getInstance().initTopLevelConfig(currentActivity);
                // MMKV.initialize returns its storage root path, which is only printed.
                String path = MMKV.initialize(currentActivity);
                System.out.println(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onBindView(View contentView, @Nullable Bundle savedInstanceState) {
        flBaseTMFragmentContent = contentView.findViewById(R.id.fl_base_tm_fragment_content);
        flBaseTMFragmentWrappedView = contentView.findViewById(R.id.fl_base_tm_fragment_wrapped_view);

        try {
            if (getContentViewId() != 0) {
                // The subclass layout is inflated into the content frame; an id of 0 skips this
                // and leaves the frame empty.
                View rootView = LayoutInflater.from(currentActivity).inflate(getContentViewId(), null);
                if (rootView != null) {
                    flBaseTMFragmentContent.addView(rootView);
                    // When no title bar view is found, the overlay keeps the top margin from its
                    // layout.
                    updateWrappedViewTopMargin(rootView.findViewById(getTitleBarViewId()));
                }
            }
        } catch (Exception e) {
            TMLog.i(TAG, e.getMessage());
        } finally {
            // Runs even when inflation throws, so after binding the content is shown and the
            // overlay hidden.
            flBaseTMFragmentContent.setVisibility(View.VISIBLE);
            flBaseTMFragmentWrappedView.setVisibility(View.GONE);
        }
    }

    /**
     * set the titleBarViewId ,resources of the current fragment , update flBaseTMFragmentWrappedView top margin
     *
     * @return 标题栏 view 的 id
     */
    protected int getTitleBarViewId() {
        return 0;
    }

    /**
     * 更新 WrappedView 视图顶部 topMargin , 如果 titleBarViewId 实现了并且成功绑定
     */
    protected void updateWrappedViewTopMargin(View titleBar) {
        if (titleBar != null) {
            // Waits for the first layout so getMeasuredHeight is real, then moves the overlay down
            // by that amount, e.g. a 144 px title bar gives a topMargin of 144. The listener
            // removes itself so this runs once.
            titleBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    NewsBaseFragment.this.titleBarHeight = titleBar.getMeasuredHeight();
                    TMLog.i(TAG, "标题栏高度是：" + titleBarHeight);
                    updateWrappedViewTopMargin();
                    titleBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    private void check2bind() {
        /* 判断是否使用懒加载模式 */
        if (useLazyLoadMode) {
            //懒加载模式下，设置是否加载并且设置是否已经绑定数据过
            if (getUserVisibleHint() && isViewCreated && !isLoadData) {
                onBindView(Objects.requireNonNull(getView()), savedInstanceState);
                isLoadData = true;
            }
        } else {
            if (isViewCreated) {
                onBindView(Objects.requireNonNull(getView()), savedInstanceState);
            }
        }
    }

    /**
     * 初始化 loading 默认配置
     */
    protected void initWrappedStatusViewConfig() {
        ResourceConfig config = new ResourceConfig();
        GLoading.initDefault(new GlobalStatusAdapter(config));
    }

    /**
     * 初始化 loading 状态 view
     */
    protected void initWrappedStatusView() {
        // Does nothing until onBindView has found the overlay; after that the holder is created
        // once and reused until onDestroyView clears it.
        if (flBaseTMFragmentWrappedView != null && loadingHolder == null) {
            loadingHolder = GLoading.getDefault().cover(flBaseTMFragmentWrappedView).withRetry(this::onLoadRetry);
        }
    }

    /**
     * 加载重试方法 如果想重新刷新重写方法即可
     */
    protected void onLoadRetry() {
    }

    /**
     * 显示加载中视图,
     * 强制调用,防止没有绑定 flBaseTMFragmentWrappedView
     */
    public void showLoadingView() {
        // Loading keeps the content visible under the overlay, empty and failed hide the content,
        // and success hides the overlay. Each method clears the previous state with
        // showFinishComplete first, and does nothing when no holder could be created.
        initWrappedStatusView();
        if (loadingHolder != null) {
            flBaseTMFragmentContent.setVisibility(View.VISIBLE);
            flBaseTMFragmentWrappedView.setVisibility(View.VISIBLE);
            loadingHolder.showFinishComplete();
            loadingHolder.showLoading();
        }
    }

    /**
     * 显示空view
     * 强制调用,防止没有绑定 flBaseTMFragmentWrappedView
     */
    public void showEmptyView() {
        initWrappedStatusView();
        if (loadingHolder != null) {
            flBaseTMFragmentContent.setVisibility(View.GONE);
            flBaseTMFragmentWrappedView.setVisibility(View.VISIBLE);
            loadingHolder.showFinishComplete();
            loadingHolder.showEmpty();
        }
    }

    /**
     * 显示加载失败的view
     * 强制调用,防止没有绑定 flBaseTMFragmentWrappedView
     */
    public void showLoadFailedView() {
        initWrappedStatusView();
        if (loadingHolder != null) {
            flBaseTMFragmentContent.setVisibility(View.GONE);
            flBaseTMFragmentWrappedView.setVisibility(View.VISIBLE);
            loadingHolder.showFinishComplete();
            loadingHolder.showLoadFailed();
        }
    }

    /**
     * 显示加载成功的view
     * 强制调用,防止没有绑定 flBaseTMFragmentWrappedView
     */
    public void showLoadSuccessView() {
        initWrappedStatusView();
        if (loadingHolder != null) {
            flBaseTMFragmentContent.setVisibility(View.VISIBLE);
            flBaseTMFragmentWrappedView.setVisibility(View.GONE);
            loadingHolder.showFinishComplete();
            loadingHolder.showLoadSuccess();
        }
    }

    /**
     * 刷新WrappedView顶部 topMargin
     */
    private void updateWrappedViewTopMargin() {
        // The cast requires the overlay's parent to be a FrameLayout, and the overlay must already
        // be bound.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) flBaseTMFragmentWrappedView.getLayoutParams();
        layoutParams.topMargin = titleBarHeight;
        flBaseTMFragmentWrappedView.setLayoutParams(layoutParams);
    }

    /**
     * 刷新WrappedView顶部 topMargin
     */
    public void updateWrappedViewTopMargin(int marginTop) {
        // A pending first-layout callback from updateWrappedViewTopMargin(View) would overwrite
        // this value.
        ViewGroup.MarginLayoutParams layoutParams = (FrameLayout.LayoutParams) flBaseTMFragmentWrappedView.getLayoutParams();
        layoutParams.topMargin = marginTop;
        flBaseTMFragmentWrappedView.setLayoutParams(layoutParams);
    }

    /**
     * 结束
     */
    public void finish() {
        // Ends the host activity, which needs currentActivity to have been set in onCreate.
        currentActivity.finish();
    }

    /**
     * 是否使用懒加载模式加载数据
     */
    public boolean isUseLazyLoadMode() {
        return useLazyLoadMode;
    }

    /**
     * 设置是否使用懒加载模式加载数据
     */
    public void setUseLazyLoadMode(boolean useLazyLoadMode) {
        // Must be set before onActivityCreated for it to decide the first bind.
        this.useLazyLoadMode = useLazyLoadMode;
    }
}
