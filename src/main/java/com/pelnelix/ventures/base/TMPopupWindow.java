/*
 * PopupWindow subclass that only passes the content view, size and focusability to the platform
 * constructor.
 */
package com.pelnelix.ventures.base;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 应用的弹出窗口。
 */
public class TMPopupWindow extends PopupWindow {

    public TMPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }
}
