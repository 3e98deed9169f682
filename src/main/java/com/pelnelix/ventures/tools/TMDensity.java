/*
 * Converts dp and sp to whole pixels with the context's display metrics, rounding to the nearest
 * pixel. For example, 20dp at density 2.75 gives 55px.
 */
package com.pelnelix.ventures.tools;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp、sp换算为像素（四舍五入）。
 */
public class TMDensity {

    public static int dipToPx(Context context, float dip) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics()));
    }

    public static int spToPx(Context context, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()));
    }
}
