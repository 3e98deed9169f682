/*
 * A modal prompt asking a user with no bound phone number whether to bind one now, answered
 * through GoBindPhoneCallBack. Back presses and outside taps are turned off, so the dialog closes
 * only through its two buttons. Each button dismisses the dialog and then reports its choice to
 * the callback, if one was given: tvBind reports true and tvNotBind reports false.
 */
package com.pelnelix.ventures.tm_news.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import com.pelnelix.ventures.tm_news.R;

public class NotBindPhoneDialog extends Dialog implements DialogInterface.OnClickListener {

    /**
     * May be null; the buttons then only close the dialog.
     */
    private final GoBindPhoneCallBack goBindPhoneCallBack;

    public NotBindPhoneDialog(Context context, GoBindPhoneCallBack goBindPhoneCallBack) {
        super(context, R.style.TMNewsDialog);
        this.goBindPhoneCallBack = goBindPhoneCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_not_bind_phone);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        initView();
    }

    private void initView() {
        TextView tvBind = findViewById(R.id.tvBind);
        TextView tvNotBind = findViewById(R.id.tvNotBind);

        // true means the user chose to go and bind a phone number.
        tvBind.setOnClickListener(v -> {
            dismiss();
            if (goBindPhoneCallBack != null) {
                goBindPhoneCallBack.onGoBindCallback(true);
            }
        });
        // false means the user declined; the dialog is closed either way.
        tvNotBind.setOnClickListener(v -> {
            dismiss();
            if (goBindPhoneCallBack != null) {
                goBindPhoneCallBack.onGoBindCallback(false);
            }
        });
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

    public interface GoBindPhoneCallBack {
        void onGoBindCallback(boolean isGo);

    }
}
