/*
 * Layout behavior for a scrolling child placed below an AppBarLayout inside a CoordinatorLayout.
 * Its two-argument constructor lets CoordinatorLayout create it from a layout attribute.
 */
package com.pelnelix.ventures.tm_subscribe.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * ScrollingViewBehavior that also sets the child's bottom padding to the
 * AppBarLayout's remaining scroll offset, so the child's bottom stays visible.
 */
public class FixScrollingBehavior extends AppBarLayout.ScrollingViewBehavior {


    /**
     * Cached from the first dependency; the base behavior depends only on AppBarLayout, so the
     * cast holds.
     */
    private AppBarLayout appBarLayout;

    public FixScrollingBehavior() {
        super();
    }

    public FixScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child,
                                          View dependency) {
        if (appBarLayout == null) {
            appBarLayout = (AppBarLayout) dependency;
        }
        boolean handled = super.onDependentViewChanged(parent, child, dependency);
        int bot = calculateBottomPadding(appBarLayout);
        // The padding is compared first, so an unchanged value does not trigger requestLayout on
        // every scroll frame.
        boolean updated = !(bot == child.getPaddingBottom());
        if (updated) {
            child.setPadding(child.getPaddingLeft(), child.getPaddingTop(), child.getPaddingRight(), bot);
            child.requestLayout();
        }
        return updated || handled;
    }

    private int calculateBottomPadding(AppBarLayout layout) {
        // Gives the bar's remaining scroll. With a range of 300, top 0 when expanded gives 300,
        // top -150 gives 150, and top -300 when fully collapsed gives 0.
        return layout.getTotalScrollRange() + layout.getTop();
    }

}
