/*
 * Full-screen bottom dialog that shows one parent comment's author and text and, below it, up to
 * 100 replies fetched with parent_comment_id set to that comment. It registers on EventBus in
 * onCreate and unregisters in onDetachedFromWindow. The add, reply, report and delete handlers act
 * only on events tagged "FROM_HOT_DISCUSS"; like updates apply to any matching comment id. New
 * comments and deletions trigger a full reload through getCommentList. A row's "more" button opens
 * CommentOperationDialogFragment with the same tag, and its results come back here as events.
 */
package com.pelnelix.ventures.tm_news.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelnelix.ventures.GlideApp;
import com.pelnelix.ventures.api.callback.RxStringCallback;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.CommentListAdapter;
import com.pelnelix.ventures.tm_news.bean.news.CommentBean;
import com.pelnelix.ventures.tm_news.event.DeleteCommentEvent;
import com.pelnelix.ventures.tm_news.event.InputEvent;
import com.pelnelix.ventures.tm_news.event.ReplyCommentBack;
import com.pelnelix.ventures.tm_news.event.ReportEvent;
import com.pelnelix.ventures.tm_news.event.UpdateComment;
import com.pelnelix.ventures.tm_news.inf.CommentOperationListener;
import com.pelnelix.ventures.tm_news.model.NewsModel;
import com.pelnelix.ventures.tm_news.model.NewsModelImpl;
import com.pelnelix.ventures.tm_news.server.RxNewsBaseCallBack;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.util.StringUtil;
import com.pelnelix.ventures.widget.toast.TMToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DialogHotDiscuss extends Dialog implements View.OnClickListener {
    /**
     * This context must be an Activity, because the more and comment buttons cast it to get the
     * fragment manager.
     */
    private final Context mContext;
    private final CommentBean mCommentBean;
    private ImageView news_comment_head_iv;
    private TextView news_comment_username;
    private TextView news_comment_content_tv;
    private NewsModel newsModel;

    public DialogHotDiscuss(@NonNull Context context, CommentBean commentBean) {
        super(context, R.style.TMNewsDialog);
        this.mContext = context;
        this.mCommentBean = commentBean;
    }

    private CommentListAdapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_news_hot_discuss);
        newsModel = NewsModelImpl.getInstance(mContext);
        // This registration must be balanced by the unregister in onDetachedFromWindow; EventBus
        // throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private void initView() {
        news_comment_head_iv = findViewById(R.id.news_comment_head_iv);
        news_comment_username = findViewById(R.id.news_comment_username);
        news_comment_content_tv = findViewById(R.id.news_comment_content_tv);
        ImageView iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.lv_nav_list_recycle_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the same FROM_HOT_DISCUSS string used in events. clickHotDiscuss is
        // empty, so tapping a row's discussion entry here opens nothing nested.
        listAdapter = new CommentListAdapter("FROM_HOT_DISCUSS", mContext, new CommentOperationListener() {
            @Override
            public void clickMore(CommentBean commentBean) {
                CommentOperationDialogFragment commentOperationDialog = new CommentOperationDialogFragment();
                Bundle bundle = new Bundle();
                // The keys "comment" and "from" are the ones CommentOperationDialogFragment reads
                // in onCreateView.
                bundle.putSerializable("comment", commentBean);
                bundle.putString("from", "FROM_HOT_DISCUSS");
                commentOperationDialog.setArguments(bundle);
                commentOperationDialog.show(((Activity)mContext).getFragmentManager(), null);
            }

            @Override
            public void clickHotDiscuss(CommentBean commentBean) {

            }
        });

        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(mContext.getResources().getDrawable(R.drawable.bg_divider_gray1));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(listAdapter);

        TextView editComment = findViewById(R.id.editComment);
        editComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextInputDialogFragment textInputDialog = new TextInputDialogFragment();
                Bundle bundle = new Bundle();
                // The input dialog is told it adds a comment from this screen; handText picks up
                // InputEvents carrying this fromType.
                bundle.putString("type", "ADD_COMMENT");
                bundle.putString("fromType", "FROM_HOT_DISCUSS");
                textInputDialog.setArguments(bundle);
                textInputDialog.show(((Activity)mContext).getFragmentManager(), null);
            }
        });
    }

    private void initData() {
        // The member field is serialised to JSON and read back as MemberBeanX, converting whatever
        // type Gson first gave it. Author fields are filled only when it is non-null and its
        // string form is non-empty; appending "" shows a null name or URL as the text "null"
        // instead of throwing.
        if (mCommentBean.getMember() != null && !TextUtils.isEmpty(mCommentBean.getMember().toString())) {
            CommentBean.MemberBeanX memberBeanX = GsonUtil.gson.fromJson(GsonUtil.gson.toJson(mCommentBean.getMember()), CommentBean.MemberBeanX.class);
            GlideApp.with(mContext)
                    .load(StringUtil.getRealUrl(memberBeanX.getHead_pic() + ""))
                    .placeholder(R.drawable.ic_news_icon_default)
                    .into(news_comment_head_iv);
            news_comment_username.setText(memberBeanX.getMember_name() + "");
        }
        news_comment_content_tv.setText(mCommentBean.getContent() + "");

        getCommentList();
    }

    /**
     * Always requests page 1 with page_size 100 under this dialog's comment, and each result
     * replaces the whole adapter list. So after a reply or delete, the list is rebuilt rather than
     * patched.
     */
    private void getCommentList() {
        Map<String, Object> params = new HashMap<>();
        params.put("article_id", mCommentBean.getArticle_id());
        params.put("index", 1);
        params.put("page_size", 100);
        params.put("parent_comment_id", mCommentBean.getComment_id());
        newsModel.getCommentList(TMSharedPUtil.getTMToken(mContext), params, new RxNewsBaseCallBack<JsonObject>(mContext) {
            @Override
            protected void OnNext(Object tag, int code, String msg, JsonObject response) {
                Log.i(TAG, "getCommentList: " + GsonUtil.gson.toJson(response));
                // A null list or an empty object "{}" from the server clears the current adapter
                // data, so a list emptied by deletion shows no old rows.
                if (response.get("list").isJsonNull() || response.get("list").toString().equals("{}")) {
                    listAdapter.setData(new ArrayList<CommentBean>());
                    return;
                }
                // In any other case, "list" is read as a JSON array of CommentBean.
                List<CommentBean> commentBeans = GsonUtil.gson.fromJson(response.get("list"), new TypeToken<ArrayList<CommentBean>>() {
                }.getType());
                listAdapter.setData(commentBeans);
            }

            @Override
            public void onError(Object tag, Throwable cause) {
                super.onError(tag, cause);
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Window attributes are set after super.show(). MATCH_PARENT width and height make the dialog
     * fill the screen with bottom gravity, and a touch outside the content cancels it.
     */
    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        this.setCanceledOnTouchOutside(true);
    }


    public interface ShareTypeSelectListener {
        /**
         * 选择分享类型的监听接口
         */
        void onTypeSelect(int type);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void replyCommentBack(ReplyCommentBack replyCommentBack) {
        // Only replies tagged FROM_HOT_DISCUSS are sent. The parent id comes from the event's
        // comment id, not from this dialog's comment, so a reply can target a row in the list.
        if (replyCommentBack.getType().equals("FROM_HOT_DISCUSS")) {
            newsModel.addComment(TMSharedPUtil.getTMToken(mContext), mCommentBean.getArticle_id(), replyCommentBack.getText(), replyCommentBack.getCommentId() + "", new RxStringCallback() {
                @Override
                public void onCancel(Object tag, Throwable cause) {
                }

                @Override
                public void onError(Object tag, Throwable cause) {
                    //评论失败
                }

                @Override
                public void onNext(Object tag, String response) {
                    Log.d(TAG, "onNext: " + response);
                    JsonObject jsonObject = GsonUtil.gson.fromJson(response, JsonObject.class);
                    if (null == jsonObject || !jsonObject.has("code"))
                        TMToast.show("网络错误");
                    else {
                        int code = jsonObject.get("code").getAsInt();
                        // On 200 the whole list is fetched again instead of inserting the new row
                        // locally. Codes other than 200 and 501 show the response's msg field.
                        if (200 == code) {
                            TMToast.show("评论成功");
                            //获取评论列表
                            getCommentList();
                        } else if (501 == code) {
                            TMToast.show("用户信息过期，请重新登录");
                        } else {
                            TMToast.show(jsonObject.get("msg").getAsString());
                        }
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateComment(UpdateComment updateComment) {
        // Not filtered by fromType. The first row whose id matches gets the event's like flag, the
        // scan stops there, and the whole list is redrawn; with no match, nothing changes.
        if (listAdapter != null && listAdapter.getData() != null) {
            for (CommentBean data : listAdapter.getData()) {
                if (data.getComment_id() == updateComment.getCommentId()) {
                    data.setIs_like(updateComment.isLike());
                    listAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handText(InputEvent inputEvent) {
        if (inputEvent.getFromType().equals("FROM_HOT_DISCUSS")) {
            // Text from the input dialog is sent with this dialog's comment id as parent, so it
            // appears in the reply list that getCommentList fetches.
            newsModel.addComment(TMSharedPUtil.getTMToken(mContext), mCommentBean.getArticle_id(), inputEvent.getText(), mCommentBean.getComment_id() + "", new RxStringCallback() {
                @Override
                public void onCancel(Object tag, Throwable cause) {

                }

                @Override
                public void onError(Object tag, Throwable cause) {
                    //评论失败
                }

                @Override
                public void onNext(Object tag, String response) {
                    Log.d(TAG, "onNext: " + response);
                    JsonObject jsonObject = GsonUtil.gson.fromJson(response, JsonObject.class);
                    if (null == jsonObject || !jsonObject.has("code"))
                        TMToast.show("网络错误");
                    else {
                        int code = jsonObject.get("code").getAsInt();
                        // Same handling as replyCommentBack: reload on 200, a login-expired toast
                        // on 501, otherwise the server msg.
                        if (200 == code) {
                            TMToast.show("评论成功");
                            //获取评论列表
                            getCommentList();
                        } else if (501 == code) {
                            TMToast.show("用户信息过期，请重新登录");
                        } else {
                            TMToast.show(jsonObject.get("msg").getAsString());
                        }
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reportEvent(ReportEvent reportEvent) {
        // CommentOperationDialogFragment stores the reported id in preferences before posting this
        // event. Here the adapter's report list is updated and then redrawn, without a server
        // fetch.
        if (reportEvent.getFromType().equals("FROM_HOT_DISCUSS")) {
            TMToast.show("举报成功");
            listAdapter.updateReportList();
            listAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteCommentEvent(DeleteCommentEvent deleteCommentEvent) {
        // The comment id carried by the event is not used; the list is fetched from the server
        // again, so the deleted row drops out with the new data.
        if (deleteCommentEvent.getFromType().equals("FROM_HOT_DISCUSS")) {
            TMToast.show("删除成功");
            getCommentList();

        }
    }
}
