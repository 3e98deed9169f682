/*
 * A bottom sheet that lets the user report a comment for one of six fixed reasons. Tapping a
 * reason sends the comment id and that reason's label text to the server with the stored token,
 * provided the login check passes. The JSON response decides what happens next: on success a toast
 * is shown and the sheet closes; otherwise the sheet stays open with a message.
 */
package com.pelnelix.ventures.tm_news.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;
import com.pelnelix.ventures.api.callback.RxStringCallback;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.databinding.DialogReportCommentBinding;
import com.pelnelix.ventures.tm_news.model.NewsModel;
import com.pelnelix.ventures.tm_news.model.NewsModelImpl;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tools.TMApp;
import com.pelnelix.ventures.widget.toast.TMToast;

public class ReportCommentDialog extends BottomSheetDialog {

    /**
     * Sent as comment_id in every report made from this sheet.
     */
    private int commentId = 0;

    public ReportCommentDialog(Context context, int commentId) {
        super(context, R.style.TMNewsDialog);
        this.commentId = commentId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_report_comment, null);
        setContentView(layout);
        DialogReportCommentBinding binding = DataBindingUtil.bind(layout);
        if (binding != null) {
            // Each reason row sends its own trimmed label text as the reason, so the text in the
            // layout is exactly what the server receives; no dedup guard exists, so repeated taps
            // send repeated requests.
            binding.tvReason1.setOnClickListener(v -> doReportComment(binding.tvReason1.getText().toString().trim()));
            binding.tvReason2.setOnClickListener(v -> doReportComment(binding.tvReason2.getText().toString().trim()));
            binding.tvReason3.setOnClickListener(v -> doReportComment(binding.tvReason3.getText().toString().trim()));
            binding.tvReason4.setOnClickListener(v -> doReportComment(binding.tvReason4.getText().toString().trim()));
            binding.tvReason5.setOnClickListener(v -> doReportComment(binding.tvReason5.getText().toString().trim()));
            binding.tvReason6.setOnClickListener(v -> doReportComment(binding.tvReason6.getText().toString().trim()));
            // Closing sends nothing.
            binding.ivClose.setOnClickListener(v -> dismiss());
        }
    }

    @Override
    public void show() {
        // Layout parameters are set after super.show(): bottom gravity, full width and full
        // height. Each show makes the sheet cancelable again.
        super.show();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * Builds and sends one report request. The result is handled only in onNext, by reading the
     * response's code field.
     */
    private void doReportComment(String reason) {
        // No request is made when isLogin returns false.
        if (!TMApp.isLogin(getContext(), true)) {
            return;
        }
        NewsModel newsModel = NewsModelImpl.getInstance(getContext());
        // Example body for comment 42 with the reason "spam": {"comment_id":42,"reason":"spam"};
        // the token is passed as a separate argument.
        JsonObject hashMap = new JsonObject();
        hashMap.addProperty("comment_id", commentId);
        hashMap.addProperty("reason", reason);
        newsModel.reportCommentV2(TMSharedPUtil.getTMToken(getContext()), hashMap, new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                Log.d(TAG, "onNext: " + response);
                JsonObject responseObj = GsonUtil.gson.fromJson(response, JsonObject.class);
                // A response that fails to parse to an object, or that has no code field, is shown
                // as a network error.
                if (responseObj != null && responseObj.has("code")) {
                    int code = responseObj.get("code").getAsInt();
                    // 200 shows a "report submitted" toast and closes the sheet. 501 asks the user
                    // to log in again and keeps the sheet open. Any other code shows the server's
                    // msg field.
                    if (200 == code) {
                        TMToast.show("举报已提交");
                        ReportCommentDialog.this.dismiss();
                    } else if (501 == code) {
                        TMToast.show("用户信息过期，请重新登录");
                    } else {
                        TMToast.show(responseObj.get("msg").getAsString());
                    }
                } else {
                    TMToast.show("网络错误");
                }
            }

            @Override
            public void onCancel(Object tag, Throwable cause) {

            }

            @Override
            public void onError(Object tag, Throwable cause) {

            }
        });
    }
}
