/*
 * Shows a bottom sheet for one comment, which is passed in the arguments as a serialized "comment"
 * plus a "from" tag, offering copy, report-or-delete and cancel. The middle action's label picks
 * the request: if it reads the report label, a report is sent; any other text sends a delete.
 * Success is broadcast on EventBus as a ReportEvent or DeleteCommentEvent carrying the "from" tag,
 * so subscribers can tell which screen opened the sheet. A 501 code shows a login-expired toast
 * instead.
 */
package com.pelnelix.ventures.tm_news.widget;

import android.app.DialogFragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.api.callback.RxStringCallback;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.bean.news.CommentBean;
import com.pelnelix.ventures.tm_news.event.DeleteCommentEvent;
import com.pelnelix.ventures.tm_news.event.ReportEvent;
import com.pelnelix.ventures.tm_news.model.NewsModel;
import com.pelnelix.ventures.tm_news.model.NewsModelImpl;
import com.pelnelix.ventures.tm_news.server.RxNewsBaseCallBack;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.util.SPUtil;
import com.pelnelix.ventures.widget.toast.TMToast;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：评论操作的底部弹窗
 */

public class CommentOperationDialogFragment extends DialogFragment {

    private CommentBean commentBean;
    private String mFromType;

    private TextView tvReportDelete;
    /**
     * Set in onAttach; the report callback checks it for null before it writes to preferences and
     * posts the event.
     */
    private Context mContext;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Arguments must be set before the sheet is shown, as DialogHotDiscuss does with these
        // same two keys; a null bundle throws here.
        commentBean = (CommentBean) getArguments().getSerializable("comment");
        mFromType = getArguments().getString("from");
        View view = inflater.inflate(R.layout.dialog_comment_opetation_bottom, null);
        LinearLayout llViewPicture = view.findViewById(R.id.llViewPicture);
        LinearLayout llRemovePhoto = view.findViewById(R.id.llRemovePhoto);
        LinearLayout llCancel = view.findViewById(R.id.llCancel);
        tvReportDelete = view.findViewById(R.id.tvReportOrDelete);
        TextView tvCopy = view.findViewById(R.id.tv_delete);
        tvCopy.setText("取消");

        // The label switches to delete only when the comment's author id equals the logged-in
        // user's id. Otherwise it keeps the layout's text, which process(4) compares against the
        // report label.
        if (commentBean.getMember_id() == TMSharedPUtil.getTMUser(getActivity()).getMember_id()) {
            //当前登录用户自己的评论可删除
            tvReportDelete.setText("删除");
        }
        // Codes passed to process: 3 copies the text, and 4 reports or deletes. Each click
        // dismisses the sheet right after process returns.
        llViewPicture.setOnClickListener( v-> {
            process(3);
            dismiss();
        });
        llRemovePhoto.setOnClickListener(v-> {
            process(4);
            dismiss();
        });
        llCancel.setOnClickListener(v-> {
            dismiss();
        });

        return view;
    }


    /**
     * Dispatches on the click code; any value other than 3 or 4 does nothing.
     */
    private void process(int type) {
        if (3 == type) {
            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("text", commentBean.getContent());
            cm.setPrimaryClip(mClipData);
            TMToast.show("复制成功");
        } else if (4 == type) {
            NewsModel newsModel = NewsModelImpl.getInstance(getActivity());
            // The label text, not a flag, selects the request. Only the exact report label sends
            // reportComment; any other text, including the delete label, calls deleteComment.
            if (tvReportDelete.getText().toString().equals("举报")){
                newsModel.reportComment(TMSharedPUtil.getTMToken(getActivity()), commentBean.getComment_id(), new RxNewsBaseCallBack<JsonObject>(getActivity()) {
                    @Override
                    protected void OnNext(Object tag, int code, String msg, JsonObject response) {
                        Log.d(TAG, "onNext: " + response);
                        if (200 == code) {
                            if (mContext != null) {
                                // The comment id is stored as reported in preferences before
                                // ReportEvent is posted; on that event, DialogHotDiscuss shows the
                                // success toast and updates its adapter.
                                SPUtil.putReportArticle(mContext, String.valueOf(commentBean.getComment_id()));
                                ReportEvent reportEvent = new ReportEvent();
                                reportEvent.setFromType(mFromType);
                                EventBus.getDefault().post(reportEvent);
                            }
                        } else if (501 == code) {
                            TMToast.show("用户信息过期，请重新登录");
                        } else {
                            // For any other code, the server's msg is shown only when the field is
                            // present; otherwise nothing is shown.
                            if (response.has("msg")) {
                                TMToast.show(response.get("msg").getAsString());
                            }
                        }

                    }
                });
            }else {
                newsModel.deleteComment(TMSharedPUtil.getTMToken(mContext), commentBean.getComment_id(), new RxStringCallback() {
                    @Override
                    public void onCancel(Object tag, Throwable cause) {
                    }

                    @Override
                    public void onError(Object tag, Throwable cause) {
                        TMToast.show("删除失败");
                    }

                    @Override
                    public void onNext(Object tag, String response) {
                        Log.d(TAG, "onNext: " + response);
                        // The raw string is parsed here. A null parse result or a body without
                        // "code" gives a network-error toast.
                        JsonObject jsonObject = GsonUtil.gson.fromJson(response, JsonObject.class);
                        if (jsonObject == null || !jsonObject.has("code"))
                            TMToast.show("网络错误");
                        else {
                            int code = jsonObject.get("code").getAsInt();
                            if (200 == code) {
                                // 如果成功
                                DeleteCommentEvent deleteCommentEvent = new DeleteCommentEvent();
                                deleteCommentEvent.setFromType(mFromType);
                                deleteCommentEvent.setCommentId(commentBean.getComment_id());
                                EventBus.getDefault().post(deleteCommentEvent);
                            } else if (501 == code) {
                                TMToast.show("用户信息过期，请重新登录");
                            } else {
                                if (jsonObject.has("msg")) {
                                    TMToast.show(jsonObject.get("msg").getAsString());
                                }
                            }

                        }
                    }
                });
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // A transparent background lets the layout's own shape show. Bottom gravity plus full
        // screen width turns the dialog into a bottom sheet; these attributes are applied in
        // onStart, when getDialog().getWindow() is used.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.bottomDialog);
        WindowManager.LayoutParams params = window.getAttributes();
        //设置对话框在底部显示
        params.gravity = Gravity.BOTTOM;
        //设置对话框宽度为屏幕宽度
        params.width = getResources().getDisplayMetrics().widthPixels;

        window.setAttributes(params);
    }


}
