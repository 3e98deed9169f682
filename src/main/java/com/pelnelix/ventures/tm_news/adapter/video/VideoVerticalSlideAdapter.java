/*
 * Binds article beans to full-screen, vertically swiped video pages in a RecyclerView. videoType
 * chooses one of two layouts and icon sets, and the value 3 selects the _dy variants. For each
 * page, showArticleDetail resets the title, author, credits and action counters and wires their
 * taps to the DyItemOperationListener or to navigation helpers. When isInit is true, it also reads
 * the video address from the article's JSON content and passes either a non-empty cached file or
 * the remote URL to setPlayer, which configures the GSY player and drives the bottom seek bar and
 * loading line from its callbacks. The title width is measured once and shared by all later binds,
 * and getTitleSpannableStringBuilder rebuilds the styled title each time the title expands or
 * shrinks.
 */
package com.pelnelix.ventures.tm_news.adapter.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.coorchice.library.SuperTextView;
import com.google.gson.JsonObject;
import com.pelnelix.ventures.log.TMLog;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.bean.v3.AuthorInfoBean;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.util.ActivityUtil;
import com.pelnelix.ventures.tm_news.util.ArticleUtil;
import com.pelnelix.ventures.tm_news.util.ConfigUtil;
import com.pelnelix.ventures.tm_news.util.EncryptionUtils;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.util.NumberUtil;
import com.pelnelix.ventures.tm_news.util.ShareUtil;
import com.pelnelix.ventures.tm_news.util.StringUtil;
import com.pelnelix.ventures.tm_news.view.newslist.TagAggregationActivity;
import com.pelnelix.ventures.tm_news.widget.LoadingLine;
import com.pelnelix.ventures.tm_news.widget.TMRoundedImageView;
import com.pelnelix.ventures.tm_news.widget.expandabletextview.v2.ExpandableTextViewV2;
import com.pelnelix.ventures.tm_news.widget.video.TMVideoPlayerVertical;
import com.pelnelix.ventures.tools.TMColorUtil;
import com.pelnelix.ventures.tools.TMFontUtil;
import com.pelnelix.ventures.widget.style.TMFontStyle;
import com.pelnelix.ventures.widget.textview.TMTextView;
import com.pelnelix.ventures.widget.toast.TMToast;
import com.quavovik.permissionlib.TMPermission;
import com.quavovik.ventures.gsyvideoplayer.GSYVideoManager;
import com.quavovik.ventures.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.quavovik.ventures.gsyvideoplayer.listener.GSYSampleCallBack;
import com.yanzhenjie.permission.Permission;

import java.io.File;
import java.util.List;

/**
 * The operation codes below are the second argument of DyItemOperationListener.onItemOperation,
 * and each action handler in showArticleDetail sends one of them along with the position captured
 * at bind time.
 */
public class VideoVerticalSlideAdapter extends RecyclerView.Adapter<VideoVerticalSlideAdapter.ViewHolder> {

    /**
     * Also set as the tag of every player view in ViewHolder, so all players this adapter creates
     * carry the same tag.
     */
    private static final String TAG = VideoVerticalSlideAdapter.class.getName();

    /**
     * 操作类型：点赞
     */
    public static final int OPERATION_TYPE_PRAISE = 1;
    /**
     * 操作类型：收藏
     */
    public static final int OPERATION_TYPE_COLLECTION = 2;
    /**
     * 操作类型：评论
     */
    public static final int OPERATION_TYPE_COMMENT = 3;
    /**
     * 操作类型：发表评论
     */
    public static final int OPERATION_TYPE_PUBLISH_COMMENT = 4;
    /**
     * 视频播放器长按
     */
    public static final int OPERATION_TYPE_VIDEO_PLAYER_LONG_CLICK = 5;
    /**
     * 关注订阅
     */
    public static final int OPERATION_TYPE_FOLLOW_SUBSCRIBE = 6;

    /**
     * Holds the caller's list itself, not a copy: getItemCount and onBindViewHolder read it
     * directly, so the caller has to notify the adapter after changing it.
     */
    private final List<NewArticleListBean> videoItemList;
    private final Context mContext;
    /**
     * Selects the layout in onCreateViewHolder and the drawables in showArticleDetail. The value 3
     * uses the _dy layout and icons, 2 gets a text-styled followed state, and any other value
     * takes the non-_dy branches.
     */
    private final int videoType;
    private final DyItemOperationListener dyItemOperationListener;
    /**
     * Passed to ShareUtil when the share row is tapped; the constructor always replaces this
     * initial value.
     */
    private int articleSource = 1;
    /**
     * Read only for a followed author in layout 3, where true shows the followed drawable instead
     * of hiding the follow button.
     */
    private boolean isShowOperationAnim = false;
    
    /**
     * Shared by every holder. It stays 0 until a posted read captures a laid-out title's width,
     * and it is passed to every updateForRecyclerView call from then on.
     */
    private int tvTitleWidth;

    public VideoVerticalSlideAdapter(Context context, DyItemOperationListener dyItemOperationListener, int articleSource, List<NewArticleListBean> videoItemList, int videoType) {
        this.dyItemOperationListener = dyItemOperationListener;
        this.mContext = context;
        this.articleSource = articleSource;
        this.videoItemList = videoItemList;
        this.videoType = videoType;
    }

    /**
     * 用来创建并返回ViewHolder
     */
    @NonNull
    @Override
    public VideoVerticalSlideAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout depends on the adapter-wide videoType and not on the viewType argument, so
        // every holder from one adapter uses the same layout.
        if (videoType == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_vertical_slide_dy, parent, false);
            return new VideoVerticalSlideAdapter.ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_vertical_slide, parent, false);
            return new VideoVerticalSlideAdapter.ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Passing isInit true makes each bind rebuild the player for this article as well as
        // refreshing the text and icons.
        showArticleDetail(holder, position, videoItemList.get(position), true);
    }

    public boolean isShowOperationAnim() {
        return isShowOperationAnim;
    }

    public void setShowOperationAnim(boolean showOperationAnim) {
        isShowOperationAnim = showOperationAnim;
    }

    /**
     * Callers may pass isInit false to refresh text, counters and icons on a bound holder without
     * touching its player. A null bean leaves the holder as it was.
     */
    public void showArticleDetail(ViewHolder holder, int position, NewArticleListBean articleListBean, boolean isInit) {
        if (articleListBean != null) {
            if (tvTitleWidth == 0) {
                // The posted runnable runs after layout, so the bind that triggers it still
                // renders the title with width 0; only later binds use the measured value.
                holder.tvTitle.post(() -> tvTitleWidth = holder.tvTitle.getWidth());
            }
            // These resets matter because holders are recycled. The seek bar comes back only when
            // the player reports readiness or progress, and the title stays hidden until its
            // draw-complete callback fires.
            holder.bottomSeekBar.setVisibility(View.INVISIBLE);
            holder.tvTitle.setVisibility(View.GONE);
            holder.tvOriginal.setVisibility(View.GONE);
            holder.llPublishTime.setVisibility(View.GONE);
            holder.llArticleEditor.setVisibility(View.GONE);
            // Clears the text left over from a recycled item before the title listeners are
            // replaced.
            holder.tvTitle.updateForRecyclerView("", tvTitleWidth, 0);
            TMFontUtil.getInstance().setTextStyle(mContext, holder.tvTitle, TMFontStyle.GLOBAL);
            holder.tvTitle.setHighlightColor(0x000000);
            holder.tvTitle.setMovementMethod(ExpandableTextViewV2.LinkTouchMovementMethod.getInstance());
            // The original badge and the title become visible together only after the title
            // finishes drawing, so the badge never sits beside stale or empty text.
            holder.tvTitle.setDrawCompleteListener(() -> {
                if (articleListBean.getIsOriginal() == 2) { // 原创
                    holder.tvOriginal.setVisibility(View.VISIBLE);
                } else {
                    holder.tvOriginal.setVisibility(View.GONE);
                }
                holder.tvTitle.setVisibility(View.VISIBLE);
            });
            holder.tvTitle.setLineCountListener((maxLineCount, overLineCount) -> {
                // A title that fits in fewer than two lines with nothing cut off gets no shrink
                // control.
                if (overLineCount == 0 && maxLineCount < 2) {
                    holder.tvShrink.setVisibility(View.GONE);
                }
            });
            holder.tvTitle.setOnClickListener(view -> {
                // In expand state 1, a tap collapses the title: it hides the publish time, clears
                // the overlay and makes it unclickable, and re-renders in mode 0. In any other
                // state, it shows the dark overlay, the publish time and the shrink label, makes a
                // tap on the overlay perform the same collapse, and re-renders in mode 1.
                if (holder.tvTitle.getExpandState() == 1) {
                    holder.llPublishTime.setVisibility(View.GONE);
                    holder.ivInfo.setVisibility(View.INVISIBLE);
                    holder.flInfo.setBackgroundColor(Color.parseColor("#00000000"));
                    holder.flInfo.setOnClickListener(null);
                    holder.flInfo.setClickable(false);
                    holder.tvTitle.updateForRecyclerView(getTitleSpannableStringBuilder(articleListBean), tvTitleWidth, 0);
                } else {
                    holder.ivInfo.setVisibility(View.VISIBLE);
                    // A6 in the alpha byte makes this a translucent black overlay, while #00000000
                    // used on the collapse paths is fully transparent.
                    holder.flInfo.setBackgroundColor(Color.parseColor("#A6000000"));
                    holder.llPublishTime.setVisibility(View.VISIBLE);
                    holder.tvShrink.setVisibility(View.VISIBLE);
                    holder.flInfo.setOnClickListener(view1 -> {
                        holder.llPublishTime.setVisibility(View.GONE);
                        holder.ivInfo.setVisibility(View.INVISIBLE);
                        holder.flInfo.setBackgroundColor(Color.parseColor("#00000000"));
                        holder.flInfo.setOnClickListener(null);
                        holder.flInfo.setClickable(false);
                        holder.tvTitle.updateForRecyclerView(getTitleSpannableStringBuilder(articleListBean), tvTitleWidth, 0);
                    });
                    holder.tvTitle.updateForRecyclerView(getTitleSpannableStringBuilder(articleListBean), tvTitleWidth, 1);
                }
            });
            // These expand and shrink events repeat the tap handler's view changes, so the
            // overlay, info icon and publish-time row stay in step whichever way the state
            // changes.
            holder.tvTitle.setExpandListener(new ExpandableTextViewV2.OnExpandListener() {
                @Override
                public void onExpand(@NonNull ExpandableTextViewV2 view) {
                    holder.ivInfo.setVisibility(View.VISIBLE);
                    holder.flInfo.setBackgroundColor(Color.parseColor("#A6000000"));
                    holder.llPublishTime.setVisibility(View.VISIBLE);
                    holder.tvShrink.setVisibility(View.VISIBLE);
                    holder.flInfo.setOnClickListener(view1 -> {
                        holder.llPublishTime.setVisibility(View.GONE);
                        holder.ivInfo.setVisibility(View.INVISIBLE);
                        holder.flInfo.setBackgroundColor(Color.parseColor("#00000000"));
                        holder.flInfo.setOnClickListener(null);
                        holder.flInfo.setClickable(false);
                        holder.tvTitle.updateForRecyclerView(getTitleSpannableStringBuilder(articleListBean), tvTitleWidth, 0);
                    });
                    view.updateForRecyclerView(getTitleSpannableStringBuilder(articleListBean), tvTitleWidth);
                }

                @Override
                public void onShrink(@NonNull ExpandableTextViewV2 view) {
                    holder.ivInfo.setVisibility(View.INVISIBLE);
                    holder.flInfo.setBackgroundColor(Color.parseColor("#00000000"));
                    holder.llPublishTime.setVisibility(View.GONE);
                    holder.flInfo.setOnClickListener(null);
                    holder.flInfo.setClickable(false);
                    view.updateForRecyclerView(getTitleSpannableStringBuilder(articleListBean), tvTitleWidth);
                }
            });
            holder.tvTitle.setTag(articleListBean.getArticleId());
            // The first render uses mode 0, the same mode every collapse path uses.
            holder.tvTitle.updateForRecyclerView(getTitleSpannableStringBuilder(articleListBean), tvTitleWidth, 0);


            // The author views and follow button start hidden on every bind and are shown only
            // when ArticleUtil returns author info.
            holder.ivInfo.setVisibility(View.VISIBLE);
            holder.flInfo.setBackgroundColor(Color.parseColor("#00000000"));
            holder.tvAuthor.setVisibility(View.GONE);
            holder.flAuthorHead.setVisibility(View.GONE);
            holder.btnFollowSubscribe.setVisibility(View.GONE);

            // 作者
            AuthorInfoBean authorInfo = ArticleUtil.getAuthorInfo(articleListBean);
            if (authorInfo != null) {
                holder.tvAuthor.setVisibility(View.VISIBLE);
                holder.flAuthorHead.setVisibility(View.VISIBLE);
                holder.tvAuthor.setVisibility(View.VISIBLE);
                holder.flAuthorHead.setVisibility(View.VISIBLE);

                // Unlike the other action listeners, this one checks for a null listener before
                // reporting the follow operation.
                holder.btnFollowSubscribe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dyItemOperationListener != null) {
                            dyItemOperationListener.onItemOperation(position, OPERATION_TYPE_FOLLOW_SUBSCRIBE);
                        }
                    }
                });

                // Sets the default unfollowed look: layout 3 shows an icon below the button text,
                // and the other layouts show a follow label with the theme colour as both fill and
                // stroke.
                if (videoType == 3) {
                    Drawable drawableFollow = mContext.getResources().getDrawable(R.drawable.ic_video_vertical_slide_un_follow_dy);
                    holder.btnFollowSubscribe.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawableFollow);
                } else {
                    holder.btnFollowSubscribe.setText("关注");
                    holder.btnFollowSubscribe.setSolid(TMColorUtil.getInstance().getThemeColor());
                    holder.btnFollowSubscribe.setStrokeColor(TMColorUtil.getInstance().getThemeColor());
                    holder.btnFollowSubscribe.setTextColor(Color.WHITE);
                }
                holder.btnFollowSubscribe.setVisibility(View.VISIBLE);

                // For a followed author, layout 3 with the animation flag shows the followed icon,
                // and layout 2 shows a grey followed label with clicks turned off. Every other
                // case, including layout 3 without the flag, hides the button. A recycled button
                // becomes clickable again because setOnClickListener above re-enables clicks.
                if (authorInfo.isLike()) {
                    // 如果已经关注
                    if (isShowOperationAnim && videoType == 3) {
                        Drawable drawableFollow = mContext.getResources().getDrawable(R.drawable.ic_video_vertical_slide_follow_dy);
                        holder.btnFollowSubscribe.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawableFollow);
                        holder.btnFollowSubscribe.setVisibility(View.VISIBLE);
                    } else if (videoType == 2) {
                        holder.btnFollowSubscribe.setText("已关注");
                        holder.btnFollowSubscribe.setSolid(Color.parseColor("#77000000"));
                        holder.btnFollowSubscribe.setStrokeColor(TMFontUtil.getInstance().getColorN2());
                        holder.btnFollowSubscribe.setTextColor(Color.WHITE);
                        holder.btnFollowSubscribe.setClickable(false);
                    } else {
                        holder.btnFollowSubscribe.setVisibility(View.GONE);
                    }
                } else {
                    holder.btnFollowSubscribe.setVisibility(View.VISIBLE);
                }

                // 当前作者头像，圆形裁剪
                RequestOptions roundOptions = new RequestOptions().circleCrop().transform(new CircleCrop());
                // The head URL goes through ConfigUtil's thumbnail formatter with size argument 99
                // before Glide loads it into the round image view.
                Glide.with(mContext)
                        .load(ConfigUtil.getInstance().formatThumbnailUrl(authorInfo.getUserHead(), 99))
                        .apply(roundOptions)
                        .into(holder.ivAuthorHead);

                // The author name opens the author's home page only in layout 3, where it is
                // prefixed with @; in every layout the head image opens the same page.
                holder.tvAuthor.setClickable(false);
                if (videoType == 3) { // 抖音样式
                    holder.tvAuthor.setText("@" + authorInfo.getUserName());
                    holder.tvAuthor.setOnClickListener(view->{
                        ActivityUtil.getInstance().goToHomePage(mContext, authorInfo);
                    });
                } else {
                    holder.tvAuthor.setText(authorInfo.getUserName());
                }
                holder.flAuthorHead.setOnClickListener(view->{
                    ActivityUtil.getInstance().goToHomePage(mContext, authorInfo);
                });
            }

            // 判断原创
            if (articleListBean.getIsOriginal() == 2) { // 原创
                // The badge is set here as well as in the draw-complete callback, so it matches
                // this article even before that callback runs.
                holder.tvOriginal.setVisibility(View.VISIBLE);
            } else {
                holder.tvOriginal.setVisibility(View.GONE);
            }

            // 发布时间
            holder.tvPublishTime.setVisibility(View.GONE);
            // A publish time of zero or less leaves the time label hidden; positive values are
            // formatted by StringUtil.
            if (articleListBean.getPublishTime() > 0) {
                holder.tvPublishTime.setVisibility(View.VISIBLE);
                holder.tvPublishTime.setText(StringUtil.getTimeStr(articleListBean.getPublishTime()));
            }

            // 作者、来源、记者、通讯员等
            if (articleListBean.getShowDetail() == 2) {
                // 设置展示
                holder.llArticleEditor.setVisibility(View.VISIBLE);
                // 作者、来源
                StringBuilder articleAuthorSb = new StringBuilder();
                // Each part is added only when non-empty, and the author part ends in two tabs as
                // a separator. For example, author X and source Y render as the author label, X,
                // two tabs, then the source label and Y.
                if (!TextUtils.isEmpty(articleListBean.getAuthor())) {
                    articleAuthorSb.append("作者：").append(articleListBean.getAuthor()).append("\t\t");
                }
                if (!TextUtils.isEmpty(articleListBean.getSource())) {
                    articleAuthorSb.append("来源：").append(articleListBean.getSource());
                }
                // The editor row was already made visible above, so it stays shown even if both
                // lines end up empty; only the individual text views are hidden.
                if (articleAuthorSb.length() > 0) {
                    holder.tvArticleAuthor.setVisibility(View.VISIBLE);
                    holder.llArticleEditor.setVisibility(View.VISIBLE);
                    holder.tvArticleAuthor.setText(articleAuthorSb.toString());
                } else {
                    holder.tvArticleAuthor.setVisibility(View.GONE);
                }
                
                // 编辑人员
                StringBuilder articleEditorSb = new StringBuilder();
                if (articleListBean.getShowDetail() == 2) {
                    // Roles are appended in a fixed order, each followed by two tabs except the
                    // last role. A missing role drops out together with its separator.
                    if (!TextUtils.isEmpty(articleListBean.getReporter())) {
                        articleEditorSb.append("记者：").append(articleListBean.getReporter()).append("\t\t");
                    }
                    if (!TextUtils.isEmpty(articleListBean.getCourier())) {
                        articleEditorSb.append("通讯员：").append(articleListBean.getCourier()).append("\t\t");
                    }
                    if (!TextUtils.isEmpty(articleListBean.getIntern())) {
                        articleEditorSb.append("实习生：").append(articleListBean.getIntern()).append("\t\t");
                    }
                    if (!TextUtils.isEmpty(articleListBean.getEditor())) {
                        articleEditorSb.append("编辑：").append(articleListBean.getEditor()).append("\t\t");
                    }
                    if (!TextUtils.isEmpty(articleListBean.getDutyEditor())) {
                        articleEditorSb.append("责编：").append(articleListBean.getDutyEditor()).append("\t\t");
                    }
                    if (!TextUtils.isEmpty(articleListBean.getAuditEditor())) {
                        articleEditorSb.append("编审：").append(articleListBean.getAuditEditor()).append("\t\t");
                    }
                    if (!TextUtils.isEmpty(articleListBean.getDutyPerson())) {
                        articleEditorSb.append("总值班：").append(articleListBean.getDutyPerson());
                    }
                }
                if (articleEditorSb.length() > 0) {
                    holder.tvArticleEditor.setVisibility(View.VISIBLE);
                    holder.llArticleEditor.setVisibility(View.VISIBLE);
                    holder.tvArticleEditor.setText(articleEditorSb.toString());
                } else {
                    holder.tvArticleEditor.setVisibility(View.GONE);
                }
            } else {
                holder.llArticleEditor.setVisibility(View.GONE);
            }

            // An isCanPraise value of 1 hides the praise control, and any other value shows it.
            if (articleListBean.getIsCanPraise() == 1) {
                holder.tvPraiseNum.setVisibility(View.GONE);
            } else {
                holder.tvPraiseNum.setVisibility(View.VISIBLE);
            }
            // A zero count shows the action word instead of a number, and a non-zero count is
            // formatted by NumberUtil.formatNumber.
            holder.tvPraiseNum.setText(articleListBean.getPraiseNum() == 0 ? "点赞" : NumberUtil.formatNumber(articleListBean.getPraiseNum()));
            holder.tvCollectionNum.setText(articleListBean.getLikeNum() == 0 ? "收藏" : NumberUtil.formatNumber(articleListBean.getLikeNum()));
            holder.tvCommentNum.setText(articleListBean.getCommentNum() == 0 ? "评论" : NumberUtil.formatNumber(articleListBean.getCommentNum()));

            // One drawable variable is reused for the comment, collection and praise icons. Each
            // icon is chosen by state and layout and placed above its text.
            Drawable topDrawable = null;
            if (videoType == 3) {
                topDrawable = mContext.getResources().getDrawable(R.drawable.ic_video_vertical_slide_comment_dy);
            } else {
                topDrawable = mContext.getResources().getDrawable(R.drawable.ic_video_vertical_slide_comment_white);
            }
            holder.tvCommentNum.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);

            // The bean's isLike flag picks the collection icon, while tvCollectionNum shows
            // getLikeNum.
            if (articleListBean.isLike()) {
                if (videoType == 3) {
                    topDrawable = mContext.getResources().getDrawable(R.drawable.ic_video_vertical_slide_collected_dy);
                } else {
                    topDrawable = mContext.getResources().getDrawable(R.drawable.ic_video_vertical_slide_collected);
                }
            } else {
                if (videoType == 3) {
                    topDrawable = mContext.getResources().getDrawable(R.drawable.ic_video_vertical_slide_not_collected_dy);
                } else {
                    topDrawable = mContext.getResources().getDrawable(R.drawable.ic_video_vertical_slide_not_collected_white);
                }
            }
            holder.tvCollectionNum.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);

            // An isPraise value of 0 gets the not-praised icon, and any other value gets the
            // praised icon.
            if (articleListBean.getIsPraise() == 0) {
                if (videoType == 3) {
                    topDrawable = mContext.getResources().getDrawable(R.drawable.ic_video_vertical_slide_not_praised_dy);
                } else {
                    topDrawable = mContext.getResources().getDrawable(R.drawable.ic_video_vertical_slide_not_praised_white);
                }
            } else {
                if (videoType == 3) {
                    topDrawable = mContext.getResources().getDrawable(R.drawable.ic_video_vertical_slide_praised_dy);
                } else {
                    topDrawable = mContext.getResources().getDrawable(R.drawable.ic_video_vertical_slide_praised);
                }
            }
            holder.tvPraiseNum.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);

            // Sharing uses the tapped view's context rather than mContext, and passes
            // articleSource along with the bean.
            holder.llShare.setOnClickListener(view -> {
                Context context = view.getContext();
                ShareUtil.getInstance(context).shareItemInternal(context ,articleListBean, articleSource);
            });

            // These listeners call dyItemOperationListener without a null check, so these taps
            // rely on the adapter having been built with a listener.
            holder.tvCommentNum.setOnClickListener(view -> {
                dyItemOperationListener.onItemOperation(position, OPERATION_TYPE_COMMENT);
            });
            holder.tvPraiseNum.setOnClickListener(view -> {
                dyItemOperationListener.onItemOperation(position, OPERATION_TYPE_PRAISE);
            });
            holder.tvCollectionNum.setOnClickListener(view -> {
                dyItemOperationListener.onItemOperation(position, OPERATION_TYPE_COLLECTION);
            });
            holder.tvComment.setOnClickListener(view -> {
                dyItemOperationListener.onItemOperation(position, OPERATION_TYPE_PUBLISH_COMMENT);
            });
            // Returning true consumes the long press, so no click is delivered after it.
            holder.verticalSlidePlayer.setOnLongClickListener(view -> {
                dyItemOperationListener.onItemOperation(position, OPERATION_TYPE_VIDEO_PLAYER_LONG_CLICK);
                return true;
            });

            // Any failure in this block is caught and reported as a toast, after which binding
            // continues with the extend-content row. This includes content JSON without video_url,
            // where get returns null and getAsString throws, and an unavailable external cache
            // directory.
            try {
                String videoUrlStr = "";
                if (!TextUtils.isEmpty(articleListBean.getContentStr())) {
                    JsonObject urlObject = GsonUtil.gson.fromJson(articleListBean.getContentStr(), JsonObject.class);
                    // The content string is a JSON object that holds the address under video_url.
                    videoUrlStr = urlObject.get("video_url").getAsString();
                }
                // With isInit false, the parsed address is discarded and the player keeps its
                // current source.
                if (isInit) { // 仅首次进入加载
                    // 缓存目录
                    String cachePath = mContext.getExternalCacheDir().getAbsolutePath() + "/video_cache/";
                    // 视频文件名
                    String fileName = videoUrlStr.substring(videoUrlStr.lastIndexOf("/") + 1);

                    // The file name is the text after the last slash, so a/b/clip.mp4 gives
                    // clip.mp4, and two addresses ending in the same name map to one cache file.
                    File cacheFile = new File(cachePath, fileName);
                    // Only an existing, non-empty regular file counts as cached. A zero-length
                    // file falls back to the remote address.
                    if (cacheFile.exists() && cacheFile.isFile() && cacheFile.length() > 0) {
                        TMLog.i("VideoVerticalSlideAdapter", "播放本地文件：" + cacheFile.getAbsolutePath());
                        setPlayer(articleListBean.getArticleId(), cacheFile.getAbsolutePath(), articleListBean.getThumbnailUrl(), holder);
                    } else {
                        setPlayer(articleListBean.getArticleId(), videoUrlStr, articleListBean.getThumbnailUrl(), holder);
                    }
                }
            } catch (Exception e) {
                TMToast.show("视频播放失败");
            }
            // 文章扩展内容
            holder.tvExtendContent.setVisibility(View.GONE);
            // The extend-content link is shown and wired only when the article has extend content.
            if (!TextUtils.isEmpty(articleListBean.getExtendContent())) {
                holder.tvExtendContent.setVisibility(View.VISIBLE);
                holder.tvExtendContent.setOnClickListener(view -> {
                    ActivityUtil.getInstance().goToExtendContent(mContext, articleListBean);
                });
            }
        }
    }

    /**
     * Builds the displayed title: the title, then a space and the other title if present, then a
     * bold, white, clickable " #label" for each label. Originals get five leading tabs to leave
     * room for the badge. For example, title A, other title B and labels x and y give "A B #x #y".
     * A new builder is returned on each call.
     */
    private SpannableStringBuilder getTitleSpannableStringBuilder(NewArticleListBean articleListBean) {
        String titleStr = articleListBean.getTitle();
        String otherTitleStr = articleListBean.getOtherTitle();

        SpannableStringBuilder articleTitleBuilder = new SpannableStringBuilder();
        articleTitleBuilder.clear();
        articleTitleBuilder.append(titleStr);
        if (!TextUtils.isEmpty(otherTitleStr)) {
            articleTitleBuilder.append(" ").append(otherTitleStr);
        }
        // 标签
        for (String label: articleListBean.getLabelList()) {
            String labelStr = " #" + label;
            SpannableString spannableString = new SpannableString(labelStr);

            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            spannableString.setSpan(styleSpan, 0, labelStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 设置标签
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Removes the underline that ClickableSpan's default draw state applies,
                    // keeping the bold and colour styling.
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@NonNull View view) {
                    // Tapping a tag opens TagAggregationActivity with the label under the
                    // currentTag extra.
                    Intent intent = new Intent(mContext, TagAggregationActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("currentTag", label);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }, 0, labelStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // SPAN_EXCLUSIVE_INCLUSIVE, unlike the other two spans, grows to cover text inserted
            // right after the span's end.
            ForegroundColorSpan woColorSpan = new ForegroundColorSpan(Color.WHITE);
            spannableString.setSpan(woColorSpan, 0, labelStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            articleTitleBuilder.append(spannableString);
        }

        // The isOriginal value 2 marks an original article, matching the badge checks in
        // showArticleDetail.
        if (articleListBean.getIsOriginal() == 2) { // 原创，为原创标识留出位置
            // Inserting at index 0 shifts every label span right by five characters, so the spans
            // stay on their own text.
            SpannableString originalSpannableString = new SpannableString("\t\t\t\t\t");
            articleTitleBuilder.insert(0, originalSpannableString);
        }
        return articleTitleBuilder;
    }

    /**
     * Caches each page's views by id. Both layouts have to provide the player and loading-line
     * ids, because the constructor calls methods on those views straight away.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TMVideoPlayerVertical verticalSlidePlayer;
        FrameLayout flAuthorHead;
        TextView tvComment;
        FrameLayout flTitle;
        ExpandableTextViewV2 tvTitle;
        TextView tvAuthor;
        TextView tvPublishTime;
        TextView tvPraiseNum;
        TextView tvCollectionNum;
        TextView tvCommentNum;
        LinearLayout llShare;
        TMRoundedImageView ivAuthorHead;
        FrameLayout flInfo;
        ImageView ivInfo;
        LoadingLine vLoadingLine;
        SeekBar bottomSeekBar;
        ImageView ivPause;
        TMTextView btnFollowSubscribe;
        SuperTextView tvOriginal;
        SuperTextView tvExtendContent;
        LinearLayout llArticleEditor;
        TMTextView tvArticleEditor;
        TMTextView tvArticleAuthor;
        LinearLayout llPublishTime;
        TMTextView tvShrink;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            verticalSlidePlayer = (TMVideoPlayerVertical) itemView.findViewById(R.id.vertical_slide_player);
            flAuthorHead = (FrameLayout) itemView.findViewById(R.id.fl_author_head);
            tvComment = (TextView) itemView.findViewById(R.id.tv_comment);
            flTitle = (FrameLayout) itemView.findViewById(R.id.fl_title);
            tvTitle = (ExpandableTextViewV2) itemView.findViewById(R.id.tv_news_title);
            tvAuthor = (TextView) itemView.findViewById(R.id.tv_author);
            tvPublishTime = (TextView) itemView.findViewById(R.id.tv_publish_time);
            tvPraiseNum = (TextView) itemView.findViewById(R.id.tv_praise_num);
            tvCollectionNum = (TextView) itemView.findViewById(R.id.tv_like_num);
            tvCommentNum = (TextView) itemView.findViewById(R.id.tv_comment_num);
            llShare = itemView.findViewById(R.id.ll_share);
            ivAuthorHead = (TMRoundedImageView) itemView.findViewById(R.id.iv_author_head);
            flInfo = (FrameLayout) itemView.findViewById(R.id.fl_info);
            ivInfo = itemView.findViewById(R.id.iv_info);
            vLoadingLine = (LoadingLine) itemView.findViewById(R.id.v_loading_line);
            bottomSeekBar = itemView.findViewById(R.id.bottom_seek_bar);
            ivPause = itemView.findViewById(R.id.iv_pause);
            btnFollowSubscribe = itemView.findViewById(R.id.btn_follow_subscribe);
            ivPause = itemView.findViewById(R.id.iv_pause);
            tvOriginal = itemView.findViewById(R.id.tv_original);
            tvExtendContent = itemView.findViewById(R.id.tv_extend_content);
            
            llArticleEditor = itemView.findViewById(R.id.ll_article_editor);
            tvArticleEditor = itemView.findViewById(R.id.tv_article_editor);
            tvArticleAuthor = itemView.findViewById(R.id.tv_article_author);
            llPublishTime = itemView.findViewById(R.id.ll_publish_time);
            tvShrink = itemView.findViewById(R.id.tv_shrink);

            // Each new holder starts its loading-line animation and sets up a looping player with
            // touch gestures off in both normal and full-screen modes. The loading line is hidden
            // again once the player is ready or reports progress.
            vLoadingLine.handleLoading();
            verticalSlidePlayer.setIsTouchWiget(false);
            verticalSlidePlayer.setIsTouchWigetFull(false);
            verticalSlidePlayer.setTag(TAG);
            verticalSlidePlayer.setLooping(true);
        }
    }

    /**
     * Reconfigures the holder's player for one video, where videoResource may be a local file path
     * or a remote address. It hides the back and full-screen buttons, ties ready and pause events
     * to the pause icon and seek bar, and builds GSY options that loop the source and connect the
     * bottom seek bar to playback.
     */
    private void setPlayer(int videoId, String videoResource, String articlePreviewUrl, ViewHolder holder) {

        ImageView coverView = new ImageView(mContext);   //初始化封面图
        coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(mContext).load(articlePreviewUrl)
                .into(coverView);

        TMVideoPlayerVertical gsyVideoPlayer = holder.verticalSlidePlayer;

        // Removes the back and full-screen buttons, because this vertical page provides no way
        // into or out of full-screen.
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        gsyVideoPlayer.getFullscreenButton().setVisibility(View.GONE);
        gsyVideoPlayer.setDialogProgressBar(null);
        gsyVideoPlayer.setVideoVertical(true);

        // ready hides the pause icon and loading line and shows the seek bar; pause shows the
        // pause icon, which the next ready hides again.
        gsyVideoPlayer.setPlayCallBack(new TMVideoPlayerVertical.PlayCallBack() {
            @Override
            public void ready() {
                holder.ivPause.setVisibility(View.GONE);
                holder.bottomSeekBar.setVisibility(View.VISIBLE);
                holder.vLoadingLine.setVisibility(View.INVISIBLE);
            }

            @Override
            public void pause() {
                holder.ivPause.setVisibility(View.VISIBLE);
            }
        });
        // Cache-while-playing is requested only when storage permission is missing. The chain
        // below sets the play tag to the MD5 of the id's text joined to the source: id 7 with
        // source v.mp4 hashes "7v.mp4", so a cached file and the remote address give different
        // tags.
        boolean hasPermission = TMPermission.getInstance().hasPermission(mContext, Permission.STORAGE);
        // 设置播放配置
        new GSYVideoOptionBuilder().setIsTouchWiget(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setCacheWithPlay(!hasPermission) // 缓存权限
                .setUrl(videoResource)
                .setLooping(true)
                .setPlayTag(EncryptionUtils.MD5(videoId + videoResource))
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // The seek bar listener is attached only once playback is prepared, so
                        // drags before that point are not forwarded to the player.
                        holder.bottomSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                if (fromUser) {

                                    seekBar.setProgress(progress);
                                    // Progress is treated as a percent of the duration, so
                                    // progress 25 with a duration of 200000 seeks to 50000.
                                    int position = (int) (seekBar.getProgress() * gsyVideoPlayer.getDuration() / 100);
                                    gsyVideoPlayer.seekTo(position);
                                }
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {

                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {

                            }
                        });
                    }
                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                    }
                })
                .setLockClickListener((view, lock) -> {
                })
                .setGSYVideoProgressListener((progress, secProgress, currentPosition, duration) -> {

                    // Every progress tick shows the seek bar, hides the loading line and copies
                    // the playback percent into the bar.
                    holder.bottomSeekBar.setVisibility(View.VISIBLE);
                    holder.vLoadingLine.setVisibility(View.GONE);
                    holder.bottomSeekBar.setProgress((int) progress);
                    // A positive buffered percentage from the manager replaces the callback's
                    // secondary value. Anything above 94 is drawn as full (96 becomes 100), and
                    // nothing is drawn when the value is zero or the player is reading a cache
                    // file.
                    if (GSYVideoManager.instance().getBufferedPercentage() > 0) {
                        secProgress = GSYVideoManager.instance().getBufferedPercentage();
                    }
                    if (secProgress > 94) secProgress = 100;
                    if (secProgress != 0 && !GSYVideoManager.instance().isCacheFile()) { // 缓存进度
                        holder.bottomSeekBar.setSecondaryProgress((int) secProgress);
                    }
                }).build(gsyVideoPlayer);
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list directly, so the count changes as soon as that list changes.
        return videoItemList.size();
    }

    /**
     * Receives the bound position and one of the OPERATION_TYPE codes; the adapter changes none of
     * its own state in response.
     */
    public interface DyItemOperationListener {
        void onItemOperation(int position, int operationType);
    }
}
