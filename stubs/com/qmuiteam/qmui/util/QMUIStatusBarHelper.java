// Stands in for QMUI's util.QMUIStatusBarHelper: the status bar height.
package com.qmuiteam.qmui.util;

import android.content.Context;

public final class QMUIStatusBarHelper {
    private QMUIStatusBarHelper() {
    }

    /** The system's status_bar_height in pixels, or 0 where the system has none. */
    public static int getStatusbarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
