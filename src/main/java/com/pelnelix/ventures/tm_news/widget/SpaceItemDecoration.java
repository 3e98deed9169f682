/*
 * Gives each grid item left and right offsets that depend on its column, so every column ends up
 * the same width while the gaps between items stay equal.
 */
package com.pelnelix.ventures.tm_news.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing of a grid of spanCount columns: space between the items, and round the edges too
 * when includeEdge.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final boolean includeEdge;
    private final int spanCount;

    public SpaceItemDecoration(int space, boolean includeEdge, int spanCount) {
        this.space = space;
        this.includeEdge = includeEdge;
        this.spanCount = Math.max(1, spanCount);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Items being removed, or not yet bound, have no adapter position and get no offsets.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        if (includeEdge) {
            // Example with space 30 and 3 columns: the columns get (left, right) of (30, 10), (20,
            // 20) and (10, 30), so every item loses 40 px and each gap between neighbours is 30
            // px.
            outRect.left = space - column * space / spanCount;
            outRect.right = (column + 1) * space / spanCount;
            outRect.top = position < spanCount ? space : 0;
            outRect.bottom = space;
        } else {
            // Same example without edges: (0, 20), (10, 10) and (20, 0), so the outer edges are
            // flush; only rows after the first get a top gap, and no item gets a bottom one.
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
            outRect.top = position >= spanCount ? space : 0;
        }
    }
}
