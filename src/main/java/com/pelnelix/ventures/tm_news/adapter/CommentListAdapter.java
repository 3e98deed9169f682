/*
 * Shows news comments in a RecyclerView, one row per CommentBean, with author, content, time, a
 * hot-discussion label, a like icon and, when present, the quoted parent comment. The adapter
 * keeps the comment list and a list of reported comment IDs read through SPUtil. Rows whose ID is
 * in that list show the no-content view instead of the text, and updateReportList re-reads the
 * list after a report. Like and unlike taps go through NewsModelImpl and, on success, post an
 * UpdateComment event on EventBus. Hot-label and more-option taps are passed to the
 * CommentOperationListener, and the reply icon opens a TextInputDialogFragment.
 */
package com.pelnelix.ventures.tm_news.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.bean.news.CommentBean;
import com.pelnelix.ventures.tm_news.event.UpdateComment;
import com.pelnelix.ventures.tm_news.inf.CommentOperationListener;
import com.pelnelix.ventures.tm_news.model.NewsModelImpl;
import com.pelnelix.ventures.tm_news.server.RxNewsBaseCallBack;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.util.SPUtil;
import com.pelnelix.ventures.tm_news.util.StringUtil;
import com.pelnelix.ventures.tm_news.util.glide.GlideLoadUtil;
import com.pelnelix.ventures.tm_news.widget.TMRoundedImageView;
import com.pelnelix.ventures.tm_news.widget.TextInputDialogFragment;
import com.pelnelix.ventures.tools.TMDensity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Adapter whose data stays null until setData is called; getItemCount reports zero until then, so
 * the list renders empty rather than failing.
 */
public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.CommentListItemHolder> {
    private final Context mContext;
    /**
     * Replaced by setData and appended to by addData, and getData returns this same reference, so
     * changes made to the returned list are what the rows show after the next notify.
     */
    private List<CommentBean> data;
    private final CommentOperationListener itemSelectedListener;
    /**
     * Reported comment IDs stored as strings; bind compares them against "" + comment_id, so an
     * int ID of 57 matches the entry "57".
     */
    private List<String> reportList;
    /**
     * Fixed per adapter; the holder constructor compares it with
     * "FROM_VERTICAL_SLIDE_DETAIL_COMMENT_DIALOG" to pick the white-on-dark colors, and it is
     * forwarded to the reply dialog as "fromType".
     */
    private final String fromType;


    public CommentListAdapter(String mFromType, final Context context, CommentOperationListener itemSelectedListener) {
        mContext = context;
        this.itemSelectedListener = itemSelectedListener;
        fromType = mFromType;
        reportList = SPUtil.getReportArticle(context);

    }

    /**
     * Stores the given list by reference and redraws every row.
     */
    public void setData(List<CommentBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Only re-reads the list; nothing is notified, so rows already on screen keep their old shown
     * or hidden state until they are bound again.
     */
    public void updateReportList() {
        reportList = SPUtil.getReportArticle(mContext);
    }

    @Override
    public CommentListItemHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        final View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.news_comment_item_view, parent, false);
        return new CommentListItemHolder(view, itemSelectedListener);
    }

    @Override
    public void onBindViewHolder(CommentListItemHolder holder, int position) {

        // position indexes data directly; a non-zero item count already means data is non-null
        // here.
        final CommentBean bean = data.get(position);
        holder.bind(mContext, bean);

    }



    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    /**
     * Appends to the list set by setData, so setData must have been called first with a list that
     * accepts addAll.
     */
    public void addData(List<CommentBean> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * 评论点赞
     */
    private void likeComment(ImageView news_comment_thumb_iv, int comment_id) {
        // The icon was already switched by the click handler; on success it is set again and the
        // UpdateComment event carries the ID with true so other parts of the app can update their
        // copy of the list.
        NewsModelImpl.getInstance(mContext).likeComment(TMSharedPUtil.getTMToken(mContext),comment_id , new RxNewsBaseCallBack<JsonObject>(mContext) {

            @Override
            protected void OnNext(Object tag, int code, String msg, JsonObject data) {
                news_comment_thumb_iv.setImageResource(R.drawable.news_iocn_like);
                //更新列表
                EventBus.getDefault().post(new UpdateComment(comment_id, true));
            }
        });
    }

    /**
     * Same flow as likeComment for unliking: the icon goes back to the unlike drawable and the
     * event carries false.
     */
    private void noLikeComment(ImageView news_comment_thumb_iv, int comment_id) {
        NewsModelImpl.getInstance(mContext).noLikeComment(TMSharedPUtil.getTMToken(mContext), comment_id, new RxNewsBaseCallBack<JsonObject>(mContext) {

            @Override
            protected void OnNext(Object tag, int code, String msg, JsonObject data) {
                news_comment_thumb_iv.setImageResource(R.drawable.news_icon_unlike);

                //更新列表
                EventBus.getDefault().post(new UpdateComment(comment_id, false));

            }
        });
    }


    public List<CommentBean> getData() {
        return data;
    }

    /**
     * Non-static so that rows can read fromType and reportList and call likeComment and
     * noLikeComment on the adapter.
     */
    class CommentListItemHolder extends RecyclerView.ViewHolder {
        private final TMRoundedImageView news_comment_head_iv;
        private final TextView news_comment_username;
        private final ImageView news_comment_thumb_iv;
        private final ImageView news_comment_reply_iv;
        private final TextView news_comment_content_tv;
        private final TextView news_comment_no_content_tv;
        private final ImageView news_comment_handle_option;
        private final TextView news_comment_publish_time;
        private final TextView news_comment_hot;
        private final LinearLayout news_super_comment_ll;
        private final TextView news_super_comment_username;
        private final TextView news_super_comment_publish_time;
        private final TextView news_super_comment_content_tv;
        private final TextView news_super_comment_no_content_tv;
        private final CommentOperationListener clickListener;

        CommentListItemHolder(View itemView, CommentOperationListener itemSelectedListener) {
            super(itemView);
            this.clickListener = itemSelectedListener;
            news_comment_head_iv = itemView.findViewById(R.id.news_comment_head_iv);
            news_comment_username = itemView.findViewById(R.id.news_comment_username);
            news_comment_thumb_iv = itemView.findViewById(R.id.news_comment_thumb_iv);
            // The like count and its container are held only as locals; the count is touched just
            // for the dark-theme color.
            TextView news_comment_thumb_num = itemView.findViewById(R.id.news_comment_thumb_num);
            news_comment_reply_iv = itemView.findViewById(R.id.news_comment_reply_iv);
            news_comment_content_tv = itemView.findViewById(R.id.news_comment_content_tv);
            news_comment_no_content_tv = itemView.findViewById(R.id.news_comment_no_content_tv);
            news_comment_handle_option = itemView.findViewById(R.id.news_comment_handle_option);
            news_comment_publish_time = itemView.findViewById(R.id.news_comment_publish_time);
            news_comment_hot = itemView.findViewById(R.id.news_comment_hot);
            LinearLayout news_comment_like_ll = itemView.findViewById(R.id.news_comment_like_ll);
            news_super_comment_ll = itemView.findViewById(R.id.news_super_comment_ll);
            news_super_comment_username = itemView.findViewById(R.id.news_super_comment_username);
            news_super_comment_publish_time = itemView.findViewById(R.id.news_super_comment_publish_time);
            news_super_comment_content_tv = itemView.findViewById(R.id.news_super_comment_content_tv);
            news_super_comment_no_content_tv = itemView.findViewById(R.id.news_super_comment_no_content_tv);


            // Colors are applied once when the holder is created; since fromType cannot change,
            // every holder of this adapter gets the same theme.
            if (fromType.equals("FROM_VERTICAL_SLIDE_DETAIL_COMMENT_DIALOG")) {
                news_comment_username.setTextColor(Color.parseColor("#ffffff"));
                news_comment_thumb_num.setTextColor(Color.parseColor("#ffffff"));
                news_comment_reply_iv.setColorFilter(Color.parseColor("#ffffff"));
                news_comment_content_tv.setTextColor(Color.parseColor("#ffffff"));
                news_comment_no_content_tv.setTextColor(Color.parseColor("#ffffff"));
                news_comment_handle_option.setColorFilter(Color.parseColor("#ffffff"));
                news_comment_publish_time.setTextColor(Color.parseColor("#ffffff"));
                news_comment_hot.setTextColor(Color.parseColor("#ffffff"));

                news_super_comment_ll.setBackgroundColor(Color.parseColor("#4C4C4C"));
                news_super_comment_publish_time.setTextColor(Color.parseColor("#ffffff"));
                news_super_comment_content_tv.setTextColor(Color.parseColor("#ffffff"));
                news_super_comment_no_content_tv.setTextColor(Color.parseColor("#ffffff"));
            }
        }

        void bind(final Context mContext, final CommentBean itemBean) {
            // 45dp is converted to pixels on each bind, using the bind context's display density.
            news_comment_head_iv.setCornerRadius(TMDensity.dipToPx(mContext,45.0F));
            // A member counts as present only when it is non-null and its string form is not
            // empty; otherwise the avatar and name are cleared so a recycled row does not keep
            // another author.
            if (itemBean.getMember()!=null&&!TextUtils.isEmpty(itemBean.getMember().toString())){
                // The member is round-tripped through Gson the same way to get a MemberBeanX; when
                // there is no member, the avatar and name are cleared.
                CommentBean.MemberBeanX memberBean = GsonUtil.gson.fromJson(GsonUtil.gson.toJson(itemBean.getMember()), CommentBean.MemberBeanX.class);
                GlideLoadUtil.load(mContext, StringUtil.getRealUrl(memberBean.getHead_pic()), news_comment_head_iv);
                news_comment_username.setText(memberBean.getMember_nickname());
            } else {
                news_comment_head_iv.setImageDrawable(null);
                news_comment_username.setText("");
            }

            news_comment_content_tv.setText(itemBean.getContent());

            // Both branches set visibility on both views because a recycled holder may carry the
            // opposite state from its last row.
            if (!reportList.contains("" + itemBean.getComment_id())) {
                //未屏蔽
                news_comment_content_tv.setVisibility(View.VISIBLE);
                news_comment_no_content_tv.setVisibility(View.GONE);
                news_comment_content_tv.setText("" + itemBean.getContent());
            } else {
                //屏蔽
                news_comment_content_tv.setVisibility(View.GONE);
                news_comment_no_content_tv.setVisibility(View.VISIBLE);
            }
            news_comment_publish_time.setText(StringUtil.getTimeStr(itemBean.getCreate_time()));
            // Only an is_hot value of 2 shows the label, built from comment_num; with 12 replies
            // the text reads 热议(12).
            if (2 == itemBean.getIs_hot()) {
                news_comment_hot.setText("热议(" + itemBean.getComment_num() + ")");
                news_comment_hot.setVisibility(View.VISIBLE);
            } else {
                news_comment_hot.setVisibility(View.GONE);
            }

            // The listener is attached on every bind, but a GONE label receives no taps, so it
            // only fires for hot comments.
            news_comment_hot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.clickHotDiscuss(itemBean);
                }
            });


            // Resetting the icon from the bean on each bind overwrites any icon left by a tap on
            // the row this holder showed before.
            if (itemBean.isIs_like()) {
                news_comment_thumb_iv.setImageResource(R.drawable.news_iocn_like);
            } else {
                news_comment_thumb_iv.setImageResource(R.drawable.news_icon_unlike);
            }

            // The parent is converted into a ParentBean by the same Gson round trip; any exception
            // while converting or filling the parent views hides the whole quoted box instead of
            // crashing the bind.
            if (itemBean.getParent()!=null&&!TextUtils.isEmpty(itemBean.getParent().toString())) {
                try {
                    CommentBean.ParentBean parentBean = GsonUtil.gson.fromJson(GsonUtil.gson.toJson(itemBean.getParent()), CommentBean.ParentBean.class);
                    news_super_comment_ll.setVisibility(View.VISIBLE);
                    if (parentBean.getMember()!=null) {
                        news_super_comment_username.setText(parentBean.getMember().getMember_nickname()+":");
                    }
                    news_super_comment_publish_time.setText(""+ StringUtil.getTimeStr(parentBean.getCreate_time()));



                    // The quoted text is shown only when the parent's status is 2, its content is
                    // non-empty and its ID is not reported; a status of 1, for example, falls to
                    // the no-content view.
                    if (parentBean.getStatus() == 2 && !TextUtils.isEmpty(parentBean.getContent()) && !reportList.contains("" + parentBean.getComment_id())) {
                        news_super_comment_content_tv.setVisibility(View.VISIBLE);
                        news_super_comment_no_content_tv.setVisibility(View.GONE);
                        news_super_comment_content_tv.setText("" + parentBean.getContent());
                    } else {
                        //其他情况统一处理
                        news_super_comment_content_tv.setVisibility(View.GONE);
                        news_super_comment_no_content_tv.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    news_super_comment_ll.setVisibility(View.GONE);
                }


            } else {
                news_super_comment_ll.setVisibility(View.GONE);
            }


            // The branch uses the is_like value the row was bound with and switches the icon at
            // once, before the request completes.
            news_comment_thumb_iv.setOnClickListener(view -> {
                if (itemBean.isIs_like()) {
                    news_comment_thumb_iv.setImageResource(R.drawable.news_icon_unlike);
                    noLikeComment(news_comment_thumb_iv, itemBean.getComment_id());
                } else {
                    news_comment_thumb_iv.setImageResource(R.drawable.news_iocn_like);
                    likeComment(news_comment_thumb_iv, itemBean.getComment_id());
                }
            });


            // The more-options action is left to the listener, which receives the whole bean.
            news_comment_handle_option.setOnClickListener(view -> clickListener.clickMore(itemBean));


            // A new dialog is created per tap and told through its arguments to add a reply to
            // this comment, in the theme named by fromType.
            news_comment_reply_iv.setOnClickListener(view -> {
                TextInputDialogFragment dialog = new TextInputDialogFragment();
                Bundle bundle=new Bundle();
                bundle.putString("type", "ADD_REPLY");
                bundle.putString("fromType", fromType);
                bundle.putInt("comment_id", itemBean.getComment_id());
                dialog.setArguments(bundle);
                // The bind context is cast to Activity to reach its FragmentManager, so the
                // Context given to the adapter must be an Activity.
                dialog.show(((Activity)mContext).getFragmentManager(), null);

            });



        }
    }
}
