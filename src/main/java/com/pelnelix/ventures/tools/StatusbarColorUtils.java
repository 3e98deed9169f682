/*
 * Switches the status bar's icons and text between dark and light by toggling one system UI flag
 * on the window's decor view.
 */
package com.pelnelix.ventures.tools;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏图标和文字用深色（浅色背景上）或浅色。
 */
public class StatusbarColorUtils {

    public static void setStatusBarDarkIcon(Activity activity, boolean dark) {
        // The light-status-bar flag exists only from API 23, so older versions are left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Starting from the current flags changes only that one bit and keeps all other system UI
        // flags.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
