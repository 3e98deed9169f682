package com.pelnelix.ventures.tm_news.widget.status;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Status views (loading, failed, empty, success, hidden) laid over a content view. The Adapter
 * makes the view for a status; a Holder shows it over the view it covers.
 */
public class GLoading {

    public static final int STATUS_LOADING = 1;
    public static final int STATUS_HIDE = 2;
    public static final int STATUS_LOAD_FAILED = 3;
    public static final int STATUS_EMPTY_DATA = 4;
    public static final int STATUS_LOAD_SUCCESS = 5;

    /** Makes (or reuses convertView as) the view for a status. */
    public interface Adapter {
        View getView(Holder holder, View convertView, int status);
    }

    private static volatile GLoading defaultInstance;

    private final Adapter adapter;

    private GLoading(Adapter adapter) {
        this.adapter = adapter;
    }

    /** Sets the adapter the default instance uses (replacing the one before). */
    public static void initDefault(Adapter adapter) {
        defaultInstance = new GLoading(adapter);
    }

    public static GLoading getDefault() {
        if (defaultInstance == null) {
            throw new IllegalStateException("GLoading.initDefault was not called");
        }
        return defaultInstance;
    }

    /**
     * A holder whose status views lie over the given view: the view is put in a frame in its place,
     * and the status view is added to that frame above it.
     */
    public Holder cover(View view) {
        FrameLayout wrapper = new FrameLayout(view.getContext());
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(view);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            parent.removeView(view);
            parent.addView(wrapper, index, params);
        }
        wrapper.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new Holder(adapter, view.getContext(), wrapper);
    }

    /** Shows the statuses of one covered view. */
    public static class Holder {
        private final Adapter adapter;
        private final Context context;
        private final ViewGroup wrapper;
        private Runnable retryTask;
        private Object data;
        private View statusView;

        Holder(Adapter adapter, Context context, ViewGroup wrapper) {
            this.adapter = adapter;
            this.context = context;
            this.wrapper = wrapper;
        }

        public Holder withRetry(Runnable task) {
            retryTask = task;
            return this;
        }

        public Holder withData(Object data) {
            this.data = data;
            return this;
        }

        public void showLoading() {
            showLoadingStatus(STATUS_LOADING);
        }

        public void showLoadSuccess() {
            showLoadingStatus(STATUS_LOAD_SUCCESS);
        }

        public void showLoadFailed() {
            showLoadingStatus(STATUS_LOAD_FAILED);
        }

        public void showEmpty() {
            showLoadingStatus(STATUS_EMPTY_DATA);
        }

        /** Hides the status view. */
        public void showFinishComplete() {
            showLoadingStatus(STATUS_HIDE);
        }

        public void showLoadingStatus(int status) {
            View view = adapter == null ? null : adapter.getView(this, statusView, status);
            if (view == null) {
                return;
            }
            if (view != statusView || view.getParent() != wrapper) {
                if (statusView != null && statusView.getParent() == wrapper) {
                    wrapper.removeView(statusView);
                }
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                wrapper.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                statusView = view;
            }
            statusView.bringToFront();
        }

        public Context getContext() {
            return context;
        }

        public Runnable getRetryTask() {
            return retryTask;
        }

        public Object getData() {
            return data;
        }
    }
}
