/*
 * A modal dialog that asks the user to confirm deleting an article and reports the answer through
 * DeleteArticleCallBack. Back presses and outside taps are turned off, so the user must press one
 * of the two buttons. Each press dismisses the dialog first and then calls the callback, if there
 * is one: the view with id tvDelete reports true and the view with id tv_delete reports false.
 */
package com.pelnelix.ventures.tm_news.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import com.pelnelix.ventures.tm_news.R;

/**
 * 删除文章提示框
 */
public class DeleteArticleTipsDialog extends Dialog implements DialogInterface.OnClickListener {

    /**
     * May be null; a button press then only closes the dialog.
     */
    private final DeleteArticleCallBack deleteArticleCallBack;


    public DeleteArticleTipsDialog(Context context, DeleteArticleCallBack deleteArticleCallBack) {
        super(context, R.style.TMNewsDialog);
        this.deleteArticleCallBack = deleteArticleCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_article_tips);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        initView();
    }

    private void initView() {
        TextView tvDeleteArticle = findViewById(R.id.tvDelete);
        // In this dialog the view with id tv_delete is the negative choice; its click reports
        // false.
        TextView tvMoveArticle = findViewById(R.id.tv_delete);

        // The dialog is dismissed before the callback runs, so it is already closing whatever the
        // caller does next.
        tvMoveArticle.setOnClickListener(v -> {
            dismiss();
            if (deleteArticleCallBack != null) {
                deleteArticleCallBack.onDeleteArticleCallback(false);
            }
        });
        tvDeleteArticle.setOnClickListener(v -> {
            dismiss();
            if (deleteArticleCallBack != null) {
                deleteArticleCallBack.onDeleteArticleCallback(true);
            }
        });
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

    public interface DeleteArticleCallBack {
        void onDeleteArticleCallback(boolean isDeleteArticle);

    }
}
