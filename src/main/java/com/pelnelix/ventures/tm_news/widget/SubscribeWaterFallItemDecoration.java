/*
 * Puts the same margin on all four sides of every card, with its size taken from the list style.
 */
package com.pelnelix.ventures.tm_news.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelix.ventures.tools.TMDensity;

/**
 * Spacing of the two-column waterfall cards: half a gap on each side of every card, so cards are
 * a whole gap apart. Style 1 (cards on the list's own 5 dp padding) uses 5 dp, the other style 10 dp.
 */
public class SubscribeWaterFallItemDecoration extends RecyclerView.ItemDecoration {

    private final int listStyle;

    public SubscribeWaterFallItemDecoration(int listStyle) {
        this.listStyle = listStyle;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Half the dp gap in pixels, using integer division: 10 dp at density 3 is 30 px, giving
        // 15 px per side, so two neighbouring cards sit 30 px apart.
        int half = TMDensity.dipToPx(view.getContext(), listStyle == 1 ? 5 : 10) / 2;
        outRect.set(half, half, half, half);
    }
}
