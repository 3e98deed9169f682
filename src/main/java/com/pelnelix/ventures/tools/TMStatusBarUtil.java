/*
 * Sets up an Activity window's status bar, either drawn over by the content or filled with one
 * colour. Both paths clear the translucent flag and turn on system bar background drawing;
 * setStatusBarColor only takes effect with these flags.
 */
package com.pelnelix.ventures.tools;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：透明（内容延伸到状态栏下）或设为指定颜色。
 */
public class TMStatusBarUtil {

    /**
     * 内容铺到状态栏下；hideStatusBarBackground为true时状态栏完全透明，否则半透明。
     */
    public static void translucentStatusBar(Activity activity, boolean hideStatusBarBackground) {
        Window window = activity.getWindow();
        // With the translucent flag left on, the system draws its own scrim and ignores the colour
        // set below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // OR-ing keeps the existing flags. The two layout flags let the content extend under the
        // status bar while the insets stay stable.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // 0x33000000 is black at alpha 0x33, about 20% opacity.
        window.setStatusBarColor(hideStatusBarBackground ? Color.TRANSPARENT : 0x33000000);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Layout flags are left alone, so content that translucentStatusBar placed under the bar
        // stays there.
        window.setStatusBarColor(color);
    }
}
