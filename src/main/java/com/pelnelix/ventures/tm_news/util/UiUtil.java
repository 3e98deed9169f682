/*
 * Screen and image sizing helpers for the news views: the display's width and height in pixels, an
 * image width derived from tm_w and tm_h values in the image URL, and a scale factor for each
 * layout id.
 */
package com.pelnelix.ventures.tm_news.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelnelix.ventures.tools.TMDensity;

public class UiUtil {


    public static UiUtil INSTANCE;

    private UiUtil() {
    }

    public static UiUtil getINSTANCE() {
        if (INSTANCE == null) {
            INSTANCE = new UiUtil();
        }
        return INSTANCE;
    }

    //获取屏幕最宽宽度
    public static int getMaxWidth(Context context) {
        // Reads the default display's metrics, so the result is in pixels.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public static int getMaxHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    public void setImageWidth(Context mContext, ImageView mIvVideo, String url) {

        // Both tm_w and tm_h must be present. The width is 30dp in pixels times w over h in
        // integer math, e.g. 90 px, w 400 and h 300 give 120. The layout params must be
        // LinearLayout ones, or the cast throws.
        if (!TextUtils.isEmpty(StringUtil.getValueByName(url, "tm_w")) && !TextUtils.isEmpty(StringUtil.getValueByName(url, "tm_h"))) {
            int w = Integer.parseInt(StringUtil.getValueByName(url, "tm_w"));
            int h = Integer.parseInt(StringUtil.getValueByName(url, "tm_h"));
            ViewGroup.LayoutParams layoutParams = mIvVideo.getLayoutParams();
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) layoutParams;
            linearParams.width = TMDensity.dipToPx(mContext, 30.0f) * w / h;
            mIvVideo.setLayoutParams(linearParams);
        }
    }

    public float getScale(int layoutId) {
        // Ids 2, 3, 4 and 5 give 0.5625, about 2/3, 0.5 and 0.25; any other id keeps 0.75.
        float scale = 0.75f;
        switch (layoutId) {

            case 2:
                scale = 0.5625f;
                break;
            case 4:
                scale = 0.5f;
                break;
            case 5:
                scale = 0.25f;
                break;
            case 3:
                scale = 0.6666667f;
                break;
        }
        return scale;
    }
}
