/*
 * Builds image helpers for tag-style buttons: a Glide request option that applies a rounded-corner
 * transform, and state-list drawables whose checked and default states are solid rounded
 * rectangles. The instance methods read the corner radius from a dimension resource through the
 * passed Context, so they need a Context that can reach the app's resources. The static option
 * builder needs no instance.
 */
package com.pelnelix.ventures.tm_news.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.bumptech.glide.request.RequestOptions;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.util.glide.GlideRoundTransform;

public class ImageUtils {

    private static ImageUtils INSTANCE;

    private ImageUtils() {
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards; the class
     * keeps no other fields.
     */
    public static ImageUtils getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ImageUtils();
        }
        return INSTANCE;
    }

    /**
     * The radius goes straight to GlideRoundTransform; callers apply the returned options to a
     * Glide request.
     */
    public static RequestOptions createOption(int radius) {
        return new RequestOptions()
                .transform(new GlideRoundTransform(radius));
    }

    /**
     * 根据颜色值创建按钮背景色（实心圆角）
     */
    public StateListDrawable createCommonTagButton(Context context, int color) {
        // getDimensionPixelOffset truncates the dimension to whole pixels, and the same radius
        // serves both states so the shape does not change when toggled.
        int dp = context.getResources().getDimensionPixelOffset(R.dimen.dimen_17);
        GradientDrawable cyan = new GradientDrawable();
        //corner radius
        cyan.setCornerRadius(dp);
        cyan.setColor(color);
        cyan.setShape(GradientDrawable.RECTANGLE);

        GradientDrawable gray = new GradientDrawable();
        //corner radius
        gray.setCornerRadius(dp);
        // The unchecked state uses a fixed color resource whatever color is passed in.
        gray.setColor(context.getResources().getColor(R.color.cf5f5f7));
        gray.setShape(GradientDrawable.RECTANGLE);

        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable uses the first entry that matches, and the empty state set matches
        // every state, so the checked entry must be added first or the gray background would
        // always show.
        drawable.addState(new int[]{android.R.attr.state_checked}, cyan);
        drawable.addState(new int[]{}, gray);
        return drawable;
    }

    /**
     * 选中与未选中状态使用同一颜色的按钮背景（实心圆角）
     */
    public StateListDrawable createCommonTagButtonFirst(Context context, int color) {
        int dp = context.getResources().getDimensionPixelOffset(R.dimen.dimen_17);
        GradientDrawable cyan = new GradientDrawable();
        //corner radius
        cyan.setCornerRadius(dp);
        cyan.setColor(color);
        cyan.setShape(GradientDrawable.RECTANGLE);

        // A second drawable with the same color keeps the checked and unchecked looks identical.
        GradientDrawable cyan1 = new GradientDrawable();
        //corner radius
        cyan1.setCornerRadius(dp);
        cyan1.setColor(color);
        cyan1.setShape(GradientDrawable.RECTANGLE);

        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_checked}, cyan);
        drawable.addState(new int[]{}, cyan1);
        return drawable;
    }
}
