/*
 * Shows a creator's articles in a RecyclerView, one row per ArticleManageBean, using either a
 * large-cover row or a right-side-cover row; drafts mode always uses the right-cover row. Both row
 * kinds share one holder base class, whose bindData first hides every status panel, then fills the
 * title, time, cover and counters. It then shows one panel, chosen first by the bean's publish
 * status and otherwise by its review status. Row buttons report an operation code and the bound
 * position to one listener, which is handed to holders when they are created, so it must be set on
 * the adapter before rows are created. An animation flag is copied from the adapter into each
 * holder on bind and is cleared when a panel animation ends.
 */
package com.pelnelix.ventures.tm_news.adapter.creator;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.coorchice.library.SuperTextView;
import com.google.gson.JsonObject;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.bean.v3.creator.ArticleManageBean;
import com.pelnelix.ventures.tm_news.util.ActivityUtil;
import com.pelnelix.ventures.tm_news.util.ConfigUtil;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.util.NumberUtil;
import com.pelnelix.ventures.tm_news.util.StringUtil;

import java.util.List;
import java.util.Map;

public class ArticleManageAdapter extends RecyclerView.Adapter<ArticleManageAdapter.ArticleManageHolder> {
    /**
     * 大图
     */
    private static final int VIEW_TYPE_BIG = 5;
    /**
     * Right-cover view type, returned for every row in drafts mode. onCreateViewHolder treats any
     * type other than VIEW_TYPE_BIG as this layout, including thumbnail styles other than 4 or 5.
     */
    private static final int VIEW_TYPE_RIGHT = 4;
    /**
     * Operation codes passed as operationType to OnArticleManageOperationListener; this one is
     * sent by the cancel-publish button.
     */
    public static final int OPERATION_TYPE_CANCEL = 0x1;
    /**
     * 删除
     */
    public static final int OPERATION_TYPE_DELETE = 0x2;
    /**
     * 编辑
     */
    public static final int OPERATION_TYPE_EDIT = 0x3;

    /**
     * 发布(上传)
     */
    public static final int OPERATION_TYPE_PUBLISH = 0x4;

    /**
     * 已发布-分享
     */
    public static final int OPERATION_TYPE_SHARE = 0x5;

    /**
     * -重新上传
     */
    public static final int OPERATION_TYPE_RE_UPLOAD = 0x6;

    /**
     * Passed to every holder, which uses it for Glide loading, for loading the show animation and
     * for opening an article on row click.
     */
    private final Context context;
    /**
     * Held by reference, so any change to the caller's list has to be followed by an adapter
     * notify; null counts as empty in getItemCount.
     */
    private final List<ArticleManageBean> data;
    /**
     * 需要显示上传、取消上传、重新上传动画
     */
    private boolean isShowOperationAnim = false;
    /**
     * Read only when a holder is created, so a listener set later reaches only holders created
     * after that.
     */
    private OnArticleManageOperationListener onArticleManageOperationListener;
    /**
     * Fixed at construction; it decides the layout choice, the time label, the progress tip text,
     * which buttons are visible and what a row click does.
     */
    private boolean isDrafts = false;

    public ArticleManageAdapter(Context context, List<ArticleManageBean> data, boolean isDrafts) {
        this.context = context;
        this.data = data;
        this.isDrafts = isDrafts;
    }

    @NonNull
    @Override
    public ArticleManageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ArticleManageHolder holder;
        // Only VIEW_TYPE_BIG gets the big-cover layout; the two holders differ only in layout and
        // in the type number, 1 or 2, that bindData uses for cover sizing.
        if (viewType == VIEW_TYPE_BIG) {
            View bigView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_manage_cover_big, parent, false);
            holder = new CoverBigHolder(context, bigView, onArticleManageOperationListener);
        } else {
            View rightView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_manage_cover_right, parent, false);
            holder = new CoverRightHolder(context, rightView, onArticleManageOperationListener);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // In drafts mode every row uses the right-cover layout, whatever its thumbnail style.
        if (isDrafts) {
            return VIEW_TYPE_RIGHT;
        } else {
            if (data == null) {
                return VIEW_TYPE_BIG;
            }
            // The bean's thumbnail style is used directly as the view type: style 5 gives the big
            // layout, while style 1 gives the right layout and bindData keeps its cover hidden.
            return data.get(position).getThumbnailStyle();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ArticleManageHolder holder, int position) {
        ArticleManageBean item = data.get(position);
        // 是否需要播放操作动画
        holder.setShowOperationAnim(isShowOperationAnim);
        // The adapter flag is pushed first so bindData knows whether progress panels should
        // animate; the position is captured by the click listeners set in bindData.
        holder.bindData(item, holder.itemView, position, isDrafts);
    }

    @Override
    public int getItemCount() {
        return (data == null ? 0 : data.size());
    }

    /**
     * Takes effect only for rows bound after this call, since the flag is copied into a holder
     * during onBindViewHolder.
     */
    public void setShowOperationAnim(boolean showOperationAnim) {
        isShowOperationAnim = showOperationAnim;
    }

    public void setOnArticleManageOperationListener(OnArticleManageOperationListener onArticleManageOperationListener) {
        this.onArticleManageOperationListener = onArticleManageOperationListener;
    }

    /**
     * Receives one of the OPERATION_TYPE codes and the adapter position captured when the row was
     * last bound.
     */
    public interface OnArticleManageOperationListener {
        void onOperationArticle(int operationType, int position);
    }


    /**
     * Big-cover row; type 1 makes bindData pass 2 to the thumbnail formatter and resize the cover
     * to a 4:3 box.
     */
    public static class CoverBigHolder extends ArticleManageHolder {

        public CoverBigHolder(Context context, View itemView, OnArticleManageOperationListener onArticleManageOperationListener) {
            super(context, itemView, 1, onArticleManageOperationListener);
        }
    }


    /**
     * Right-cover row; type 2 makes bindData pass 0 to the thumbnail formatter and keep the cover
     * at its layout size.
     */
    public static class CoverRightHolder extends ArticleManageHolder {

        public CoverRightHolder(Context context, View itemView, OnArticleManageOperationListener onArticleManageOperationListener) {
            super(context, itemView, 2, onArticleManageOperationListener);
        }
    }


    /**
     * Shared row logic for both layouts; both layouts must contain every view id looked up in the
     * constructor, since none of the lookups is null-checked.
     */
    public static abstract class ArticleManageHolder extends RecyclerView.ViewHolder {
        private final Context context;
        private final ImageView ivCover;
        private final OnArticleManageOperationListener onArticleManageOperationListener;
        /**
         * 1 for the big-cover layout, 2 for the right-cover layout.
         */
        private final int type;
        private final TextView tvTitle;
        private final TextView tvPublishTime;
        private final SuperTextView tvCancelPublish;
        private final SuperTextView tvRePublish;
        private final LinearLayout llPublishing;
        private final TextView tvPublishingTips;

        /**
         * 上传完成
         */
        private final LinearLayout llPublishComplete;

        /**
         * 草稿/发布成功/被拒绝
         */
        private final LinearLayout llPublishDraftOrSuccess;
        /**
         * 审核中
         */
        private final LinearLayout llPublishAuditing;
        private final TextView tvPublishComplete;


        /**
         * 发布失败
         */
        private final LinearLayout llPublishFailed;

        /**
         * 发布成功
         */
        private final LinearLayout llPublishSuccess;


        /**
         * 标识
         */
        private final TextView tvDraftTag;

        /**
         * 被拒绝
         */
        public TextView tvSensitiveWords;

        /**
         * 阅读量
         */
        private final TextView tvReadNum;

        /**
         * 顶
         */
        private final TextView tvPraiseNum;

        /**
         * 赞
         */
        private final TextView tvLikeNum;

        /**
         * 评论
         */
        private final TextView tvCommentNum;


        private final ImageView ivDelete;

        private final ImageView ivEdit;

        private final ImageView ivPublishOrShare;

        /**
         * 是否需要显示操作动画
         */
        private boolean isShowOperationAnim = false;

        public ArticleManageHolder(Context context, View itemView, int type, OnArticleManageOperationListener onArticleManageOperationListener) {
            super(itemView);
            this.context = context;
            this.type = type;
            tvTitle = itemView.findViewById(R.id.tv_news_title);
            tvPublishTime = itemView.findViewById(R.id.tv_publish_time);
            ivCover = itemView.findViewById(R.id.iv_cover);

            tvCancelPublish = itemView.findViewById(R.id.tv_cancel_publish);
            tvRePublish = itemView.findViewById(R.id.tv_re_publish);
            llPublishing = itemView.findViewById(R.id.ll_publishing);
            llPublishComplete = itemView.findViewById(R.id.llPublishComplete);

            llPublishAuditing = itemView.findViewById(R.id.llPublishAuditing);
            llPublishFailed = itemView.findViewById(R.id.llPublishFailed);
            llPublishDraftOrSuccess = itemView.findViewById(R.id.llPublishDraftOrSuccess);
            llPublishSuccess = itemView.findViewById(R.id.llPublishSuccess);

            tvPublishingTips = itemView.findViewById(R.id.tvPublishingTips);
            tvDraftTag = itemView.findViewById(R.id.tvDraftTag);
            tvPublishComplete = itemView.findViewById(R.id.tvPublishComplete);
            tvSensitiveWords = itemView.findViewById(R.id.tvSensitiveWords);

            tvReadNum = itemView.findViewById(R.id.tvReadNum);
            tvPraiseNum = itemView.findViewById(R.id.tv_praise_num);
            tvLikeNum = itemView.findViewById(R.id.tv_like_num);
            tvCommentNum = itemView.findViewById(R.id.tv_comment_num);

            ivDelete = itemView.findViewById(R.id.ivDelete);
            ivEdit = itemView.findViewById(R.id.ivEdit);
            ivPublishOrShare = itemView.findViewById(R.id.ivPublishOrShare);
            this.onArticleManageOperationListener = onArticleManageOperationListener;
        }

        public void bindData(ArticleManageBean item, View itemView, int position, boolean isDrafts) {
            // Rows are recycled, so every status panel, the rejection text, the draft tag and the
            // cover are hidden first and shown again only as the current item needs.
            llPublishing.setVisibility(View.GONE);
            llPublishComplete.setVisibility(View.GONE);

            llPublishAuditing.setVisibility(View.GONE);
            llPublishFailed.setVisibility(View.GONE);
            llPublishDraftOrSuccess.setVisibility(View.GONE);
            llPublishSuccess.setVisibility(View.GONE);

            tvSensitiveWords.setVisibility(View.GONE);
            tvDraftTag.setVisibility(View.GONE);
            ivCover.setVisibility(View.GONE);
            tvTitle.setText(item.getTitle());

            // Shows the latest of the create, update and publish times, and outside drafts mode
            // adds the publish label after it.
            String formatTime = StringUtil.getTimeStr(NumberUtil.findMaxNum(item.getCreateTime(), item.getUpdateTime(), item.getPublishTime()));
            tvPublishTime.setText(formatTime + (isDrafts ? "" : " 发布"));
            String thumbnailUrl = item.getThumbnailUrl();
            if (!TextUtils.isEmpty(thumbnailUrl)) {
                // A cover shows only for a non-empty URL and a thumbnail style other than 1;
                // otherwise it stays hidden by the reset above.
                if (item.getThumbnailStyle() != 1) {
                    ivCover.setVisibility(View.VISIBLE);
                    // Only URLs starting with http go through the config formatter; any other
                    // string is loaded unchanged.
                    if (thumbnailUrl.startsWith("http")) {
                        ConfigUtil configUtil = ConfigUtil.getInstance();
                        thumbnailUrl = configUtil.formatThumbnailUrl(thumbnailUrl, (type == 1 ? 2 : 0));
                    }
                    if (type == 1) {
                        String url = thumbnailUrl;
                        // Posted so the cover has been measured before resizing. The height
                        // becomes three quarters of the width (400 px wide gives 300 px high),
                        // then the image loads. The cover's parent must be a LinearLayout for the
                        // cast.
                        ivCover.post(() -> {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivCover.getLayoutParams();
                            layoutParams.height = ivCover.getWidth() * 3 / 4;
                            ivCover.setLayoutParams(layoutParams);
                            Glide.with(context)
                                    .load(url)
                                    .into(ivCover);
                        });
                    } else {
                        Glide.with(context)
                                .load(thumbnailUrl)
                                .into(ivCover);
                    }
                }
            }
            // 填充文章统计数据
            if (item.getExtendsX() instanceof Map) {
                // Round-trips the map through Gson so the counters can be read as a JsonObject;
                // read_num is read as a long and the other three counters as ints.
                String jsonObj = GsonUtil.gson.toJson(item.getExtendsX());
                JsonObject jsonObject = GsonUtil.gson.fromJson(jsonObj, JsonObject.class);
                tvReadNum.setText(NumberUtil.formatNumber(jsonObject.get("read_num").getAsLong()));
                tvPraiseNum.setText(NumberUtil.formatNumber(jsonObject.get("praise_num").getAsInt()));
                tvLikeNum.setText(NumberUtil.formatNumber(jsonObject.get("like_num").getAsInt()));
                tvCommentNum.setText(NumberUtil.formatNumber(jsonObject.get("comment_num").getAsInt()));
            }
            // One progress panel serves saving in drafts mode and uploading elsewhere; only its
            // tip text changes.
            if (isDrafts) {
                tvPublishingTips.setText("保存中，请勿退出此页面");
            } else {
                tvPublishingTips.setText("正在上传，请勿退出此页面");
            }

            // Reset to the publish icon on each bind; only the published, not-taken-down branch
            // below switches it to share.
            ivPublishOrShare.setImageResource(R.drawable.ic_article_manage_publish);

            // publishStatus describes an operation in progress and takes priority; the review
            // status from getStatus is checked only when publishStatus matches none of 1 to 5.
            int publishStatus = item.getPublishStatus();
            int publishProgressStatus = item.getStatus();
            int isUp = item.getIsUp();
            if (publishStatus == 1) {
                // 正在上传
                tvCancelPublish.setVisibility(View.INVISIBLE);
                // The progress panel is shown only when the flag is set; without it, this row
                // shows no status panel.
                if (isShowOperationAnim) {
                    startViewAnimation(llPublishing);
                }
            } else if (publishStatus == 3) {
                // 取消上传
                if (isShowOperationAnim) {
                    startViewAnimation(llPublishing);
                }
            } else if (publishStatus == 2 || publishStatus == 4) {
                // 上传成功
                startViewAnimation(llPublishComplete);
                // Status 2 is labelled as saved and status 4 as uploaded; both use the same
                // completion panel, which animates on every bind, as does the failed panel.
                tvPublishComplete.setText(publishStatus == 2 ? "已保存" : "已上传");
            } else if (publishStatus == 5) {
                // 上传失败
                startViewAnimation(llPublishFailed);
            } else {
                // Any review status other than 1 to 4 leaves every status panel hidden.
                if (publishProgressStatus == 1) {
                    // 草稿
                    llPublishDraftOrSuccess.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE, so the tag's space is kept in drafts mode.
                    tvDraftTag.setVisibility(isDrafts ? View.INVISIBLE : View.VISIBLE);
                } else if (publishProgressStatus == 2) {
                    // 审核中
                    llPublishAuditing.setVisibility(View.VISIBLE);
                } else if (publishProgressStatus == 3) {
                    // 发布成功
                    llPublishDraftOrSuccess.setVisibility(View.VISIBLE);
                    // isUp 1 swaps the success panel for a taken-down notice; any other value
                    // shows the success panel and the share icon.
                    if (isUp == 1) {
                        // 已被平台下架
                        tvSensitiveWords.setText("已被平台下架，请修改");
                        tvSensitiveWords.setVisibility(View.VISIBLE);
                    } else {
                        ivPublishOrShare.setImageResource(R.drawable.ic_article_manage_share);
                        llPublishSuccess.setVisibility(View.VISIBLE);
                    }
                } else if (publishProgressStatus == 4) {
                    // 已被拒绝
                    llPublishDraftOrSuccess.setVisibility(View.VISIBLE);
                    tvSensitiveWords.setVisibility(View.VISIBLE);
                    // The rejection text ends with the server remark, or with a generic request to
                    // edit when the remark is null or empty.
                    StringBuilder reasonBuilder = new StringBuilder("已被拒绝：");
                    String remark = item.getRemark();
                    if (!TextUtils.isEmpty(remark)) {
                        reasonBuilder.append(remark);
                    } else {
                        reasonBuilder.append("请修改");
                    }
                    tvSensitiveWords.setText(reasonBuilder.toString());
                }
            }

            // Listeners are set again on every bind so each one reports the position of the item
            // now bound, and a null adapter listener makes every button do nothing.
            tvCancelPublish.setOnClickListener(view -> {
                if (onArticleManageOperationListener != null) {
                    onArticleManageOperationListener.onOperationArticle(OPERATION_TYPE_CANCEL, position);
                }
            });

            tvRePublish.setOnClickListener(view -> {
                if (onArticleManageOperationListener != null) {
                    onArticleManageOperationListener.onOperationArticle(OPERATION_TYPE_RE_UPLOAD, position);
                }
            });

            ivDelete.setOnClickListener(view -> {
                if (onArticleManageOperationListener != null) {
                    onArticleManageOperationListener.onOperationArticle(OPERATION_TYPE_DELETE, position);
                }
            });
            ivEdit.setOnClickListener(view -> {
                if (onArticleManageOperationListener != null) {
                    onArticleManageOperationListener.onOperationArticle(OPERATION_TYPE_EDIT, position);
                }
            });
            ivPublishOrShare.setOnClickListener(view -> {
                if (onArticleManageOperationListener != null) {
                    // Share is reported only for published rows whose isUp is 2. Otherwise the
                    // holder flag is set and publish is reported, though onBindViewHolder replaces
                    // the flag with the adapter's value on the next bind.
                    if (publishProgressStatus == 3 && isUp == 2) {
                        // 已发布-分享
                        onArticleManageOperationListener.onOperationArticle(OPERATION_TYPE_SHARE, position);
                    } else {
                        isShowOperationAnim = true;
                        onArticleManageOperationListener.onOperationArticle(OPERATION_TYPE_PUBLISH, position);
                    }
                }
            });

            // Drafts mode hides the edit and publish icons and makes a tap anywhere on the row
            // report edit instead.
            ivEdit.setVisibility(isDrafts ? View.GONE : View.VISIBLE);
            ivPublishOrShare.setVisibility(isDrafts ? View.GONE : View.VISIBLE);
            if (isDrafts) {
                itemView.setOnClickListener(view -> {
                    if (onArticleManageOperationListener != null) {
                        onArticleManageOperationListener.onOperationArticle(OPERATION_TYPE_EDIT, position);
                    }
                });
            } else {
                // Cleared first because a recycled row may still carry an earlier listener. Only
                // rows with review status 3 open the article screen, using a bean that holds the
                // article id, the mode and a subscribe flag of 1.
                itemView.setOnClickListener(null);
                if (item.getStatus() == 3) {
                    itemView.setOnClickListener(view -> {
                        NewArticleListBean newArticleListBean = new NewArticleListBean();
                        newArticleListBean.setArticleId(item.getArticleId());
                        newArticleListBean.setArticleMode(item.getArticleMode());
                        newArticleListBean.setIsSubscribe(1);
                        ActivityUtil.getInstance().goNativeArticleInternal(context, newArticleListBean);
                    });
                }
            }
        }


        /**
         * Overwritten from the adapter flag before each bindData call.
         */
        public void setShowOperationAnim(boolean showOperationAnim) {
            isShowOperationAnim = showOperationAnim;
        }


        /**
         * 开启显示播放动画
         */
        private void startViewAnimation(View view) {
            // Loads a fresh animation on each call, shows the view and attaches the animation;
            // when it ends, the holder flag is cleared.
            Animation showAnim = AnimationUtils.loadAnimation(context, R.anim.article_manage_show);
            view.setVisibility(View.VISIBLE);
            view.setAnimation(showAnim);
            showAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isShowOperationAnim = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }


    }
}
