/*
 * Builds a title bar background from a picture. The picture is scaled to the screen width while
 * keeping its aspect ratio, and stretched taller when that leaves it too short. The top strip, as
 * tall as the title bar plus the status bar when asked, is then cut out.
 */
package com.pelnelix.ventures.tools;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 标题栏背景图：按屏宽缩放后取顶部标题栏（可含状态栏）高度的一段。
 */
public class TMBitmap {

    public static Bitmap getTitleBarBitmap(Context context, Bitmap source, int titleBarHeight, boolean withStatusBar) {
        int width = TMAndroid.getDisplayMetrics(context).widthPixels;
        int height = titleBarHeight + (withStatusBar ? statusBarHeight(context) : 0);
        if (source == null || width <= 0 || height <= 0) {
            return source;
        }
        // Height that keeps the aspect ratio at screen width, never below 1. For example, a
        // 540x300 source on a 1080-wide screen gives 300 * 2 = 600.
        int scaledHeight = Math.max(1, Math.round(source.getHeight() * (width / (float) source.getWidth())));
        // When the proportional height is shorter than the strip, the picture is stretched to the
        // strip height, so the crop on the next line stays inside the bitmap.
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, Math.max(scaledHeight, height), true);
        return Bitmap.createBitmap(scaled, 0, 0, width, height);
    }

    private static int statusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Falls back to 20dp when the platform dimension is not found.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : TMDensity.dipToPx(context, 20);
    }
}
