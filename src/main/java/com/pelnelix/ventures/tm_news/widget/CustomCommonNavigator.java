/*
 * A CommonNavigator that differs only in turning off the over-scroll effect when it is created;
 * everything else comes from the library class.
 */
package com.pelnelix.ventures.tm_news.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * The home's column navigator: the common navigator, its titles scrolling at their own widths,
 * with no over-scroll glow at the ends.
 */
public class CustomCommonNavigator extends CommonNavigator {

    public CustomCommonNavigator(Context context) {
        super(context);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }
}
