/*
 * A SmartRefreshLayout that turns nested scrolling on in its constructor, so it works with a
 * nested-scrolling parent; the one-argument constructor chains with a null attribute set.
 */
package com.pelnelix.ventures.tm_news.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The refresh layout of the WZ home, which sits in a scrolling page: it takes part in nested
 * scrolling so the page and the list inside it scroll as one.
 */
public class NestedSmartRefresh extends SmartRefreshLayout {

    public NestedSmartRefresh(Context context) {
        this(context, null);
    }

    public NestedSmartRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }
}
