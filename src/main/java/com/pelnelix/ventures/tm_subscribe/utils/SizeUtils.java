/*
 * Multiplies dp by screen density and rounds to nearest, e.g. 10 dp at density 2.75 gives 28.
 */
package com.pelnelix.ventures.tm_subscribe.utils;

import android.content.Context;

/**
 * dp to pixels.
 */
public class SizeUtils {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
