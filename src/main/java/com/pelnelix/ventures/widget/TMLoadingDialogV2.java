/*
 * A dialog the user cannot dismiss with the back key or an outside touch, so closing it is the
 * caller's job. It shows a fixed layout on a transparent window.
 */
package com.pelnelix.ventures.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.pelnelix.ventures.R;
import com.pelnelix.ventures.share.widget.TMDialog;

/**
 * 请求进行中的加载框：居中转圈，不可取消，由调用方dismiss。
 */
public class TMLoadingDialogV2 extends TMDialog {

    public TMLoadingDialogV2(Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_loading_dialog_v2);
        if (getWindow() != null) {
            // Clearing the window background leaves only the layout visible, without the default
            // dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
