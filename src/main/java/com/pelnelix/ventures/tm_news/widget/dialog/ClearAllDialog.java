/*
 * Shows a confirmation alert with two buttons; only the positive button calls the listener, and it
 * closes the dialog first.
 */
package com.pelnelix.ventures.tm_news.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Asks before the whole search history is cleared; the listener runs only on "确定".
 */
public class ClearAllDialog extends AlertDialog {

    /** Runs when the user confirms. */
    public interface OnConfirmListener {
        void onConfirm();
    }

    public ClearAllDialog(Context context, OnConfirmListener onConfirmListener) {
        super(context);
        setMessage("确定清空全部搜索历史吗？");
        setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> dismiss());
        setButton(BUTTON_POSITIVE, "确定", (dialog, which) -> {
            dismiss();
            // With a null listener, the positive button only closes the dialog.
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm();
            }
        });
    }
}
