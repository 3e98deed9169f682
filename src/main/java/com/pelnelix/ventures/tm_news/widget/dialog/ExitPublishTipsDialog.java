/*
 * A modal tip shown when the user leaves the screen for publishing a post; it reports through
 * ExitPublishCallBack whether to exit. Back presses and outside taps are turned off, so the dialog
 * closes only through one of its two buttons. Each button dismisses the dialog before calling the
 * callback, if one exists.
 */
package com.pelnelix.ventures.tm_news.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import com.pelnelix.ventures.tm_news.R;

/**
 * 退出发表动态界面提示框
 */
public class ExitPublishTipsDialog extends Dialog implements DialogInterface.OnClickListener {

    /**
     * May be null; the buttons then only close the dialog.
     */
    private final ExitPublishCallBack exitPublishCallBack;


    public ExitPublishTipsDialog(Context context, ExitPublishCallBack exitPublishCallBack) {
        super(context, R.style.TMNewsDialog);
        this.exitPublishCallBack = exitPublishCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit_publish_tips);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        initView();
    }

    private void initView() {
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvPublish = findViewById(R.id.tv_delete);

        // The view with id tv_delete reports exit = false, so the user stays on the publish
        // screen.
        tvPublish.setOnClickListener(v -> {
            dismiss();
            if (exitPublishCallBack != null) {
                exitPublishCallBack.onExitPublishCallback(false);

            }
        });
        // The view with id tv_cancel reports exit = true. This is the reverse of the delete
        // dialogs, where tv_cancel means false, so keep callers consistent with these values.
        tvCancel.setOnClickListener(v -> {
            dismiss();
            if (exitPublishCallBack != null) {
                exitPublishCallBack.onExitPublishCallback(true);

            }
        });
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

    public interface ExitPublishCallBack {
        void onExitPublishCallback(boolean exit);

    }
}
