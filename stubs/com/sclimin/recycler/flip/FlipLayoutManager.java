// Stands in for sclimin's recycler.flip.FlipLayoutManager: a vertical list that settles one page (item) at a time;
// getPage() is the page in view.
package com.sclimin.recycler.flip;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class FlipLayoutManager extends LinearLayoutManager {
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();

    public FlipLayoutManager(Context context) {
        super(context, RecyclerView.VERTICAL, false);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        if (view.getOnFlingListener() == null) {
            mSnapHelper.attachToRecyclerView(view);
        }
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        mSnapHelper.attachToRecyclerView(null);
        super.onDetachedFromWindow(view, recycler);
    }

    /** The adapter position of the page in view, or 0 when nothing is laid out. */
    public int getPage() {
        View page = mSnapHelper.findSnapView(this);
        return page == null ? 0 : getPosition(page);
    }
}
