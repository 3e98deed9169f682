/*
 * A modal dialog that asks the user to confirm deleting a comment and reports the choice through
 * DeleteCommentConfirmCallBack. Back presses and outside taps are turned off, so the dialog closes
 * only through its two buttons. Each button dismisses the dialog and then calls the callback, if
 * one was given: tv_delete reports true (confirm) and tv_cancel reports false.
 */
package com.pelnelix.ventures.tm_news.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import com.pelnelix.ventures.tm_news.R;

public class DeleteCommentDialog extends Dialog implements DialogInterface.OnClickListener {

    /**
     * May be null; both buttons then just close the dialog and nothing is reported.
     */
    private final DeleteCommentConfirmCallBack deleteCommentConfirmCallBack;


    public DeleteCommentDialog(Context context, DeleteCommentConfirmCallBack deleteCommentConfirmCallBack) {
        super(context, R.style.TMNewsDialog);
        this.deleteCommentConfirmCallBack = deleteCommentConfirmCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_comment);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        initView();
    }

    private void initView() {
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvDelete = findViewById(R.id.tv_delete);

        // Confirming passes true. The dialog is already dismissed when the callback starts, so the
        // callback should not expect to close it.
        tvDelete.setOnClickListener(v -> {
            dismiss();
            if (deleteCommentConfirmCallBack != null) {
                deleteCommentConfirmCallBack.onDeleteCommentCallback(true);
            }
        });
        // Cancelling passes false, so the caller can tell it apart from confirming.
        tvCancel.setOnClickListener(v -> {
            dismiss();
            if (deleteCommentConfirmCallBack != null) {
                deleteCommentConfirmCallBack.onDeleteCommentCallback(false);
            }
        });
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

    public interface DeleteCommentConfirmCallBack {
        void onDeleteCommentCallback(boolean isConfirm);
    }
}
