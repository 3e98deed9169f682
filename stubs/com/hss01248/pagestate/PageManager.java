// Stand-in for pagestate's PageManager: wraps a content view in a frame with the app's empty, loading and error
// pages (layouts given once in initInApp) and shows one of the four at a time.
package com.hss01248.pagestate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class PageManager {
    private static int emptyLayoutId;
    private static int loadingLayoutId;
    private static int errorLayoutId;

    private final View contentView;
    private final View emptyView;
    private final View loadingView;
    private final View errorView;

    public static void initInApp(Context appContext, int emptyLayout, int loadingLayout, int errorLayout) {
        emptyLayoutId = emptyLayout;
        loadingLayoutId = loadingLayout;
        errorLayoutId = errorLayout;
    }

    /** Wraps content (which must sit in a parent) and shows the loading page first when showLoadingFirst. */
    public static PageManager generate(View content, boolean showLoadingFirst, PageListener listener) {
        PageManager manager = new PageManager(content, listener);
        if (showLoadingFirst) {
            manager.showLoading();
        } else {
            manager.showContent();
        }
        return manager;
    }

    private PageManager(View content, final PageListener listener) {
        ViewGroup parent = (ViewGroup) content.getParent();
        if (parent == null) {
            throw new IllegalArgumentException("the content view must have a parent");
        }
        int index = parent.indexOfChild(content);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        parent.removeView(content);
        FrameLayout frame = new FrameLayout(content.getContext());
        parent.addView(frame, index, params);
        frame.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        contentView = content;
        emptyView = inflate(frame, emptyLayoutId);
        loadingView = inflate(frame, loadingLayoutId);
        errorView = inflate(frame, errorLayoutId);
        if (errorView != null) {
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRetry(v);
                    }
                }
            });
        }
    }

    private static View inflate(FrameLayout frame, int layoutId) {
        if (layoutId == 0) {
            return null;
        }
        View view = LayoutInflater.from(frame.getContext()).inflate(layoutId, frame, false);
        frame.addView(view);
        return view;
    }

    private void show(View shown) {
        for (View view : new View[]{contentView, emptyView, loadingView, errorView}) {
            if (view != null) {
                view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void showContent() {
        show(contentView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showLoading() {
        show(loadingView);
    }

    /** The error page; a tap on it calls the PageListener's onRetry. */
    public void showError() {
        show(errorView);
    }
}
