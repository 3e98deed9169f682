/*
 * A modal tip asking whether to save the user's data, answered through SaveDataCallBack. Back
 * presses and outside taps are turned off, so one of its two buttons must be pressed. Each press
 * dismisses the dialog first and then reports to the callback, if there is one: the view with id
 * tv_delete reports save = true and tv_cancel reports false.
 */
package com.pelnelix.ventures.tm_news.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import com.pelnelix.ventures.tm_news.R;

/**
 * 保存数据提示框
 */
public class SaveDataTipsDialog extends Dialog implements DialogInterface.OnClickListener {

    /**
     * May be null; the buttons then only close the dialog.
     */
    private final SaveDataCallBack saveDataCallBack;


    public SaveDataTipsDialog(Context context, SaveDataCallBack saveDataCallBack) {
        super(context, R.style.TMNewsDialog);
        this.saveDataCallBack = saveDataCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_save_data_tips);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        initView();
    }

    private void initView() {
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvPublish = findViewById(R.id.tv_delete);

        // In this dialog the view with id tv_delete is the positive choice and reports true.
        tvPublish.setOnClickListener(v -> {
            dismiss();
            if (saveDataCallBack != null) {
                saveDataCallBack.onSaveDataCallback(true);

            }
        });
        // tv_cancel reports false, so the caller can discard the data instead of saving it.
        tvCancel.setOnClickListener(v -> {
            dismiss();
            if (saveDataCallBack != null) {
                saveDataCallBack.onSaveDataCallback(false);

            }
        });
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

    public interface SaveDataCallBack {
        void onSaveDataCallback(boolean save);

    }
}
