/*
 * A ColorTransitionPagerTitleView that also switches between bold and regular type as it is
 * selected or deselected.
 */
package com.pelnelix.ventures.tm_news.widget;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * A top column title: its colour blends between the normal and the selected colour as the pages
 * slide, and the selected title is bold.
 */
public class TopTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    public TopTransitionPagerTitleView(Context context) {
        super(context);
        setTextColor(mNormalColor);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // The parent's colour handling runs first; the typeface change only adds the weight on top
        // of it.
        super.onSelected(index, totalCount);
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.DEFAULT);
    }
}
