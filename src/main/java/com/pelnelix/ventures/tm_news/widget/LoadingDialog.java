/*
 * A loading dialog fragment with no dimming and a text label that is shown only when a message is
 * set. The message can be set before or after the view is bound. If set before, it is stored and
 * applied in onBindView. Setters return the dialog so calls can be chained.
 */
package com.pelnelix.ventures.tm_news.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnelix.ventures.log.TMLog;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.base.BaseTMDialogFragment;

/**
 * Description:进度条
 */

public class LoadingDialog extends BaseTMDialogFragment {
    private static final String TAG = LoadingDialog.class.getSimpleName();
    /**
     * It starts empty, so the label keeps the visibility from its layout until a non-empty message
     * is set.
     */
    private CharSequence message = "";
    private TextView tvLoadingLabel;

    public static LoadingDialog newInstance() {
        return newInstance(true);
    }

    public static LoadingDialog newInstance(boolean outCancelable) {
        LoadingDialog fragment = new LoadingDialog();
        fragment.setDimAmount(0f);
        // With the no-argument newInstance this is true.
        fragment.setOutCancelable(outCancelable);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_loading;
    }

    @Override
    public void onBindView(View bindView, Bundle savedInstanceState) {
        tvLoadingLabel = bindView.findViewById(R.id.tvLoadingLabel);
        tvLoadingLabel.setText(message);
        // The label is only ever made visible here, never hidden.
        if (!TextUtils.isEmpty(message)) {
            tvLoadingLabel.setVisibility(View.VISIBLE);
        }
    }

    public LoadingDialog setMessage(int resid) {
        try {
            // currentActivity comes from the base class. If resolving the string fails, the error
            // is logged and the previous message is kept.
            return setMessage(currentActivity.getText(resid));
        } catch (Exception e) {
            TMLog.i(TAG, e.getMessage());
        }
        return this;
    }

    public LoadingDialog setMessage(CharSequence text) {
        message = text;
        // the view may not be bound yet; onBindView applies the stored message then
        if (tvLoadingLabel == null) {
            return this;
        }
        tvLoadingLabel.setText(text);
        // Setting an empty message after a non-empty one clears the text but leaves the label
        // visible.
        if (!TextUtils.isEmpty(message)) {
            tvLoadingLabel.setVisibility(View.VISIBLE);
        }
        return this;
    }

}
