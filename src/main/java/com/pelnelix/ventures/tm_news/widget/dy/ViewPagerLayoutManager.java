/*
 * A LinearLayoutManager that snaps to one item per page with a PagerSnapHelper and turns
 * RecyclerView callbacks into page events. Attaching to a RecyclerView installs the snap helper
 * and a child attach listener. That listener reports the arrival of the first child as init
 * complete, and each detached child as a released page. Scroll amounts are recorded so a release
 * knows the direction of travel, and each return to idle reports the page the snap helper settled
 * on.
 */
package com.pelnelix.ventures.tm_news.widget.dy;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that moves a whole page (one item) at a time, like a pager: it tells its listener when
 * the first page is laid out, when a page settles (and whether it is the last), and when a page
 * leaves the screen.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener onViewPagerListener;
    /**
     * The RecyclerView while attached; it is null once detached, which stops release reports.
     */
    private RecyclerView recyclerView;
    /** Scroll direction of the last drag: positive towards the next page. */
    private int drift;

    private final RecyclerView.OnChildAttachStateChangeListener attachListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                    // Fires when the attached child is the only one laid out, which is the case
                    // for the first page of an empty list.
                    if (onViewPagerListener != null && getChildCount() == 1) {
                        onViewPagerListener.onInitComplete();
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {
                    if (onViewPagerListener != null && recyclerView != null) {
                        int position = recyclerView.getChildAdapterPosition(view);
                        // True when the last scroll step moved towards later items or did not
                        // move; the position is NO_POSITION for a child whose item has already
                        // been removed.
                        onViewPagerListener.onPageRelease(drift >= 0, position);
                    }
                }
            };

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener onViewPagerListener) {
        this.onViewPagerListener = onViewPagerListener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        // The helper is skipped when the RecyclerView already has a fling listener, since a
        // SnapHelper refuses to attach over one.
        if (view.getOnFlingListener() == null) {
            snapHelper.attachToRecyclerView(view);
        }
        // This is paired with the removal in onDetachedFromWindow, so repeated attaches do not
        // stack listeners.
        view.addOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(attachListener);
        recyclerView = null;
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE && onViewPagerListener != null) {
            // findSnapView picks the child closest to the snap point, which, once scrolling is
            // idle, is the page the list settled on.
            View snapView = snapHelper.findSnapView(this);
            if (snapView != null) {
                int position = getPosition(snapView);
                // The flag is true only on the last item; with 10 items, that is settling on
                // position 9.
                onViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Positive dy means scrolling towards later items; its sign is kept until the next scroll
        // step and read when a child detaches.
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
