/*
 * Shows a bottom-anchored dialog where the user types a comment or a reply on an article and sends
 * it to the server. onViewCreated reads the arguments (dismissing at once if there are none), then
 * wires the send button, a live length counter and key handling; onStart styles the window and
 * onResume opens the keyboard after a short delay. Sending builds a JSON body from the article id,
 * the text and an optional reply target, then posts it with the stored token. On code 200 it shows
 * a points or "published" toast, broadcasts a CommentSuccessEvent carrying the dialog's arguments
 * plus the server data, and reports a statistics event; other codes only show a toast.
 */
package com.pelnelix.ventures.tm_news.widget.comment;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.api.callback.RxStringCallback;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.event.CommentSuccessEvent;
import com.pelnelix.ventures.tm_news.model.NewsModelImpl;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.util.NewsStatisticsUtils;
import com.pelnelix.ventures.tm_news.util.PointUtil;
import com.pelnelix.ventures.widget.TMLoadingDialogV2;
import com.pelnelix.ventures.widget.toast.TMToast;

import org.greenrobot.eventbus.EventBus;

public class InputCommentFragment extends DialogFragment {

    /**
     * Public identifiers for the type and fromType arguments; this class never compares them, it
     * only copies those arguments into the CommentSuccessEvent.
     */
    public static final String FROM_COMMENT_DETAIL = "FROM_COMMENT_DETAIL";

    public static final String ADD_COMMENT = "ADD_COMMENT";
    public static final String ADD_REPLY = "ADD_REPLY";
    public static final String FROM_ARTICLE_DETAIL = "FROM_ARTICLE_DETAIL";
    public static final String FROM_GALLERY_DETAIL = "FROM_GALLERY_DETAIL";// 图集
    public static final String FROM_VERTICAL_SLIDE_DETAIL = "FROM_VERTICAL_SLIDE_DETAIL";// 上下滑
    public static final String FROM_VERTICAL_SLIDE_DETAIL_COMMENT_DIALOG = "FROM_VERTICAL_SLIDE_DETAIL_COMMENT_DIALOG";// 上下滑详情页的评论dialog
    public static final String FROM_HOT_DISCUSS = "FROM_HOT_DISCUSS";// 精彩评论

    private String fromType;// 从哪个页面进来的
    private String type = "";
    /**
     * All default to 0 when absent: articleId becomes article_id in the request, commentId adds
     * reply_comment_id only when positive, and parentCommentId and articleMode are only passed on
     * to the event or the statistics call.
     */
    private int articleId, articleMode, parentCommentId, commentId;
    private String articleTitle;
    private EditText editInput;
    private TextView tvSend, tvContentLength;
    private Context context;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_input_comment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        Bundle bundle = getArguments();
        // Returning here leaves editInput null and every other field at its default, which is why
        // the delayed keyboard task in onResume checks for null.
        if (bundle == null) {
            dismiss();
            return;
        }

        type = bundle.getString("type", "");
        fromType = bundle.getString("fromType", "");
        articleId = bundle.getInt("articleId", 0);
        articleMode = bundle.getInt("articleMode", 0);
        articleTitle = bundle.getString("articleTitle", "");
        parentCommentId = bundle.getInt("parentCommentId", 0);
        commentId = bundle.getInt("commentId", 0);// 回复哪条评论的id
        String hint = bundle.getString("hint", "");

        editInput = view.findViewById(R.id.editComment);
        tvSend = view.findViewById(R.id.tvSend);
        tvContentLength = view.findViewById(R.id.tv_content_length);
        // Text that is empty after trimming only shows a toast and keeps the dialog open;
        // otherwise the request is started and the dialog closes at once, without waiting for the
        // response.
        tvSend.setOnClickListener(v -> {
            String content = editInput.getText().toString();
            if (TextUtils.isEmpty(content.trim())) {
                TMToast.show("请输入评论");
                return;
            }

            if (!TextUtils.isEmpty(content)) {
                addCommentV2(content);
            }
            dismiss();
        });

        // 获取焦点，弹出键盘
        editInput.setFocusable(true);
        editInput.setFocusableInTouchMode(true);
        editInput.requestFocus();
        // 动态的修改发送按钮的状态 和内容长度
        editInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The untrimmed text decides the button state, so whitespace alone still enables
                // sending and is rejected by the click check instead. The counter shows the raw
                // length, e.g. 12 characters give "12/140".
                if (TextUtils.isEmpty(s.toString())) {
                    tvSend.setEnabled(false);
                    tvSend.setTextColor(Color.parseColor("#999999"));
                } else {
                    tvSend.setEnabled(true);
                    tvSend.setTextColor(Color.parseColor("#FFFFFF"));
                }
                tvContentLength.setText(s.length() + "/140");
            }
        });

        // Back closes the dialog and is consumed; Menu is consumed so it does nothing; every other
        // key falls through to default handling.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MENU) {
                return true;
            }
            return false;
        });

        // The built-in hint is set first and is replaced only by a non-empty hint argument.
        editInput.setHint("留下你的精彩评论");
        if (!TextUtils.isEmpty(hint)) {
            editInput.setHint(hint);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window win = getDialog().getWindow();

        // A transparent window background lets the inflated layout draw its own background; bottom
        // gravity plus full display width make the dialog span the bottom edge.
        win.setBackgroundDrawableResource(android.R.color.transparent);
        win.setWindowAnimations(R.style.bottomDialog);
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = getResources().getDisplayMetrics().widthPixels;
        win.setAttributes(params);
    }

    @Override
    public void onResume() {
        super.onResume();
        // toggleSoftInput flips the keyboard's current state, so it opens the keyboard when it is
        // hidden; the call runs 200 ms after resume on a Handler bound to this thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (editInput == null) return;
                InputMethodManager inputManager = (InputMethodManager) editInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 200);
    }

    /**
     * The loading dialog is closed in onNext and onError but not in onCancel.
     */
    private void addCommentV2(String discussContent) {
        TMLoadingDialogV2 tmLoadingDialogV2 = new TMLoadingDialogV2(context);
        tmLoadingDialogV2.show();
        JsonObject map = new JsonObject();
        map.addProperty("article_id", articleId);
        map.addProperty("content", discussContent);
        // A commentId of 0 (the default) sends a top-level comment; a positive id makes it a reply
        // to that comment.
        if (commentId > 0) map.addProperty("reply_comment_id", commentId);
        NewsModelImpl.getInstance(context).addCommentV2(TMSharedPUtil.getTMToken(context), map, new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                Log.d(TAG, "onNext: " + response);
                tmLoadingDialogV2.dismiss();
                JsonObject jsonObject = GsonUtil.gson.fromJson(response, JsonObject.class);
                // A null parse result or a body without "code" is reported as a network error.
                if (jsonObject == null || !jsonObject.has("code")) {
                    TMToast.show("网络错误");
                    return;
                }
                int code = jsonObject.get("code").getAsInt();
                if (200 == code) {
                    // 走接口得到的积分
                    int inte = PointUtil.getPoint(jsonObject);
                    if (inte > 0) {
                        PointUtil.showToast(2, inte);
                    } else {
                        TMToast.show("已发布");
                    }
                    // Subscribers receive the server's data object together with the type, ids and
                    // fromType this dialog was opened with.
                    JsonObject dataObj = jsonObject.getAsJsonObject("data");
                    CommentSuccessEvent commentSuccessEvent = new CommentSuccessEvent();
                    commentSuccessEvent.setType(type);
                    commentSuccessEvent.setCommentId(commentId);
                    commentSuccessEvent.setParentCommentId(parentCommentId);
                    commentSuccessEvent.setContent(dataObj);
                    commentSuccessEvent.setFromType(fromType);
                    EventBus.getDefault().post(commentSuccessEvent);

                    // The article's title, then the comment text.
                    NewsStatisticsUtils.getInstance().reportCommentEvent(articleId, articleMode, articleTitle, discussContent);
                    dismiss();
                } else if (501 == code) {
                    TMToast.show("用户信息过期，请重新登录");
                } else {
                    TMToast.show(jsonObject.get("msg").getAsString());
                }
            }

            @Override
            public void onError(Object tag, Throwable e) {
                // Failures only close the loading dialog; no message is shown.
                tmLoadingDialogV2.dismiss();
            }

            @Override
            public void onCancel(Object tag, Throwable cause) {

            }
        });
    }
}
