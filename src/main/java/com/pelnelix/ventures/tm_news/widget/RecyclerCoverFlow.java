/*
 * A horizontal list that snaps the nearest card to the centre and rescales every visible card
 * after each layout and each scroll step. A card's scale depends only on its distance from the
 * list's centre, measured from its left and right edges. smoothScrollToPosition is clamped by
 * maxItemsLength, which callers set.
 */
package com.pelnelix.ventures.tm_news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A sideways cover flow: the card in the middle is full size and the cards beside it shrink with
 * their distance from the middle; a fling stops with a card centred.
 */
public class RecyclerCoverFlow extends RecyclerView {

    /**
     * The smallest scale, reached at half the list's width or more from the centre.
     */
    private static final float MIN_SCALE = 0.8f;

    /**
     * Zero until set, which leaves smoothScrollToPosition with no upper bound.
     */
    private int maxItemsLength;

    public RecyclerCoverFlow(Context context) {
        this(context, null);
    }

    public RecyclerCoverFlow(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerCoverFlow(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // LinearSnapHelper settles each fling or drag with the card closest to the centre.
        new LinearSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                scaleChildren();
            }
        });
    }

    /** The number of cards the flow holds; scrolling goes no further than the last. */
    public void setMaxItemsLength(int maxItemsLength) {
        this.maxItemsLength = maxItemsLength;
    }

    public int getMaxItemsLength() {
        return maxItemsLength;
    }

    @Override
    public void smoothScrollToPosition(int position) {
        if (maxItemsLength > 0) {
            // Worked example: with five cards, a request for position 7 becomes 4. A negative
            // position becomes 0 in either case.
            position = Math.min(position, maxItemsLength - 1);
        }
        super.smoothScrollToPosition(Math.max(0, position));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Scaling after layout covers the first display and data changes, which bring no scroll
        // event.
        scaleChildren();
    }

    private void scaleChildren() {
        float center = getWidth() / 2f;
        // Before the list is measured its width is 0; skipping here avoids dividing by zero.
        if (center <= 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Left and right are layout positions that ignore the scale set earlier, so earlier
            // scaling does not affect the distance.
            float childCenter = (child.getLeft() + child.getRight()) / 2f;
            float distance = Math.min(1f, Math.abs(center - childCenter) / center);
            // Worked example: width 1000, centre 500. A card centred at 750 is 0.5 away and scales
            // to 0.9. One centred at 500 stays at 1. One centred at 0 or beyond the edge stops at
            // 0.8.
            float scale = 1f - (1f - MIN_SCALE) * distance;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
