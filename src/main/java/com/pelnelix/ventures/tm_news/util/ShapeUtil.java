/*
 * Builds a GradientDrawable from fill and stroke colors given as color strings, with -1 meaning
 * "not set" for the shape, corner radius and stroke width.
 */
package com.pelnelix.ventures.tm_news.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class ShapeUtil {

    public static GradientDrawable createShape(int _strokeWidth, int _roundRadius, int _shape, String _strokeColor, String _fillColor) {

        int strokeColor = Color.WHITE;
        // A null or empty stroke color falls back to white. Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse, and the fill color has no null
        // check.
        if (_strokeColor != null && !_strokeColor.equals("")) {
            strokeColor = Color.parseColor(_strokeColor);
        }
        int fillColor = Color.parseColor(_fillColor);
        GradientDrawable bgdrawable = new GradientDrawable();
        bgdrawable.setColor(fillColor);
        if (-1 == _shape) {
            bgdrawable.setShape(GradientDrawable.RECTANGLE);
        } else {
            bgdrawable.setShape(_shape);
        }

        if (-1 != _roundRadius) {
            bgdrawable.setCornerRadius(_roundRadius);
        }

        // Color.WHITE is 0xFFFFFFFF, which is -1 as an int, so any opaque white stroke, including
        // the default, adds no stroke.
        if (-1 != _strokeWidth && -1 != strokeColor) {
            bgdrawable.setStroke(_strokeWidth, strokeColor);
        }

        return bgdrawable;
    }

}
