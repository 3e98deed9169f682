/*
 * Renders a horizontal strip of article cards for one column bean. The adapter copies the column's
 * display settings onto each article as it is read. It picks one of two card layouts from the
 * remarks cover style and hands binding to SlideCardHolder. The holder sizes the cover from the
 * screen width and the card width setting, and chooses a vertical or horizontal cover URL. It
 * shows the title and extra info either over the cover ("mid") or below it, and sets edge margins
 * by position. Taps go to the shared articleOperationListener, except video articles with small
 * style 2 or 3, which open the vertical video page with only the strip's video articles.
 */
package com.pelnelix.ventures.tm_news.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseHolder;
import com.pelnelix.ventures.tm_news.adapter.newslist.BaseNewsListAdapter;
import com.pelnelix.ventures.tm_news.bean.v3.AuthorInfoBean;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.bean.v3.RemarksBean;
import com.pelnelix.ventures.tm_news.constant.NewsConstant;
import com.pelnelix.ventures.tm_news.util.ActivityUtil;
import com.pelnelix.ventures.tm_news.util.ArticleUtil;
import com.pelnelix.ventures.tm_news.util.ConfigUtil;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.util.ScreenUtil;
import com.pelnelix.ventures.tm_news.util.StringUtil;
import com.pelnelix.ventures.tm_news.util.glide.GlideLoadUtil;
import com.pelnelix.ventures.tm_news.widget.NewsTitleTextView;
import com.pelnelix.ventures.tm_news.widget.TMRoundedImageView;
import com.pelnelix.ventures.tools.TMDensity;

import java.util.ArrayList;
import java.util.List;

public class SlideCardAdapter extends BaseNewsListAdapter {

    /**
     * View types for the two card layouts. getDefItemViewType returns them, and onCreateViewHolder
     * maps each to its layout and passes the same value to the holder as coverStyle.
     */
    private static final int HOLDER_WID = 1;
    private static final int HOLDER_UPT = 2;

    /**
     * Column bean whose article list feeds the adapter and whose display settings getItem copies
     * onto every item.
     */
    private final NewArticleListBean columnItem;

    /**
     * The adapter's data is the column's own article list, so the list handed to each holder is
     * the same one the holder later uses for position checks and video navigation.
     */
    public SlideCardAdapter(NewArticleListBean bean) {
        super(bean.getArticleList());
        this.columnItem = bean;
    }


    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HOLDER_WID) {
            // Each holder gets the full article list so it can measure the titles of all cards and
            // know which position is last.
            return new SlideCardHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_slide_card_wid, parent, false), HOLDER_WID, columnItem.getArticleList());
        } else if (viewType == HOLDER_UPT) {
            return new SlideCardHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_slide_card_upt, parent, false), HOLDER_UPT, columnItem.getArticleList());
        }
        // Any other view type falls back to the base adapter's holders; convert only sets the
        // listener on those.
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseHolder baseHolder, NewArticleListBean bean) {
        // The listener is set before the type check, so holders created by the base adapter also
        // receive it.
        baseHolder.setArticleOperationListener(articleOperationListener);

        if (baseHolder instanceof SlideCardHolder) {
            final SlideCardHolder holder = (SlideCardHolder) baseHolder;
            // getItemPosition gives the bean's index in the data; the holder uses it to choose
            // margins for the first, last and middle cards.
            holder.bind(bean, getItemPosition(bean));
        }
    }

    @Override
    protected int getDefItemViewType(int position) {
        NewArticleListBean newArticleListBean = getItem(position);
        // Goes through this class's getItem, so the column remarks are copied in first. "wid"
        // gives HOLDER_WID, "upt" gives HOLDER_UPT, and anything else gives the base type.
        String coverStyle = newArticleListBean.getRemarksBean().getCoverStyle();
        if ("wid".equals(coverStyle)) {
            return HOLDER_WID;
        } else if ("upt".equals(coverStyle)) {
            return HOLDER_UPT;
        }
        return super.getDefItemViewType(position);
    }

    @Override
    public NewArticleListBean getItem(int position) {
        // Every read overwrites the item's scale, remarks, thumbnail style and small style with
        // the column's values, so all cards in the strip share the column's display settings.
        NewArticleListBean item = super.getItem(position);
        item.setCustomizeScale(this.columnItem.getCustomizeScale());
        item.setRemarks(this.columnItem.getRemarksStr());
        item.setThumbnailStyleLocal(this.columnItem.getThumbnailStyleLocal());
        item.setSmallStyleOne(columnItem.getSmallStyleOne());
        return item;
    }

    public static class SlideCardHolder extends BaseHolder {


        private final LinearLayout llItemView;
        private final LinearLayout llInnerInfo;
        private final LinearLayout llBottomInfo;
        private final LinearLayout llInnerExtraInfo;
        private final ImageView ivVideoFlag;
        private final ImageView ivNewsCoverShadow;
        private final TMRoundedImageView ivNewsCover;
        private final RelativeLayout rlNewsCover;
        private final ImageView ivInnerAuthorHead;
        private final NewsTitleTextView tvInnerNewsTitle;
        private final TextView tvInnerNewsVideoDuration;
        private final TextView tvInnerPublishTime;
        private final ImageView ivBottomAuthorHead;
        private final TextView tvBottomNewsVideoDuration;
        private final TextView tvBottomPublishTime;
        private final NewsTitleTextView tvBottomNewsTitle;
        /**
         * Either HOLDER_WID or HOLDER_UPT; value 2 makes bind prefer the vertical cover.
         */
        private final int coverStyle;
        /**
         * Shared column article list, used to measure titles, to detect the last position and to
         * build the video list on tap.
         */
        private final List<NewArticleListBean> articleListBeans;

        public SlideCardHolder(View itemView, int style, List<NewArticleListBean> articleListBeans) {
            super(itemView);
            coverStyle = style;
            this.articleListBeans = articleListBeans;
            llItemView = findView(R.id.ll_item_view);
            llInnerInfo = findView(R.id.ll_inner_info);
            llBottomInfo = findView(R.id.ll_bottom_info);
            llInnerExtraInfo = findView(R.id.ll_inner_extra_info);
            ivVideoFlag = findView(R.id.iv_video_flag);
            ivNewsCover = findView(R.id.iv_news_cover);
            ivNewsCoverShadow = findView(R.id.iv_news_cover_shadow);
            rlNewsCover = findView(R.id.rl_news_cover);
            ivInnerAuthorHead = findView(R.id.iv_inner_author_head);
            tvInnerNewsTitle = findView(R.id.tv_inner_news_title);
            tvInnerNewsVideoDuration = findView(R.id.tv_inner_news_video_duration);
            tvInnerPublishTime = findView(R.id.tv_inner_publish_time);
            ivBottomAuthorHead = findView(R.id.iv_bottom_author_head);
            tvBottomNewsVideoDuration = findView(R.id.tv_bottom_news_video_duration);
            tvBottomPublishTime = findView(R.id.tv_bottom_publish_time);
            tvBottomNewsTitle = findView(R.id.tv_bottom_news_title);
            // With no articles nothing is measured, and the bottom title keeps its layout height.
            if (articleListBeans == null || articleListBeans.isEmpty()) return;

            // The card width setting is read from the first article's remarks and applied to the
            // height of every card.
            int cardWidth = articleListBeans.get(0).getRemarksBean().getCardWidth();
            int coverWidth;

            int screenWidth = ScreenUtil.getScreenWidth(context);
            // A value of 0 or 1 gives half-screen covers; any other value gives 80% of the screen.
            // For example, on a 1080 px screen that is 540 px or 864 px. bind applies the same
            // rule.
            if (cardWidth == 0 || cardWidth == 1) {
                coverWidth = (int) (screenWidth / 2);
            } else {
                coverWidth = (int) (screenWidth * 0.8);
            }
            if (tvBottomNewsTitle == null) return;
            // Starts with room for one title line: 1.1 × (line height + 1 dp).
            float height = 1.1f * (tvBottomNewsTitle.getLineHeight() + TMDensity.dipToPx(context, 1));
            for (NewArticleListBean articleListBean : articleListBeans) {
                // Estimates title width as the sp_t5 dimension in pixels times the character
                // count. For example, 20 characters at 42 px is 840 px; 840 / 540 = 1.56 > 1, so
                // the height grows to two lines (2.1 ×). One long title raises the height for
                // every card, which keeps the cards aligned.
                float textWidth = (context.getResources().getDimensionPixelOffset(R.dimen.sp_t5)) * articleListBean.getTitle().length();
                float divide = textWidth / coverWidth;
                if (divide > 1) {
                    height = 2.1f * (tvBottomNewsTitle.getLineHeight() + TMDensity.dipToPx(context, 1));
                    break;
                }
            }
            // The computed height is written onto the bottom title's layout params.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvBottomNewsTitle.getLayoutParams();
            params.height = (int) height;
        }

        /**
         * Runs for each bound position. Visibility is reset on every call because holders are
         * reused across cards with different settings.
         */
        public void bind(NewArticleListBean item, int position) {
            RemarksBean remarksBean = item.getRemarksBean();

            String titlePosition;
            int noneTitle;
            int noneExtra;
            int noneVideoFlag;

            int coverWidth;
            // Same half-screen or 80% rule as the constructor, but taken from this item's remarks.
            int cardWidth = remarksBean.getCardWidth();
            int screenWidth = ScreenUtil.getScreenWidth(context);
            if (cardWidth == 0 || cardWidth == 1) {
                coverWidth = (int) (screenWidth / 2);
            } else {
                coverWidth = (int) (screenWidth * 0.8);
            }

            // The bottom info block is as wide as the cover, so the title wraps at the cover's
            // width.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llBottomInfo.getLayoutParams();
            params.width = coverWidth;
            llBottomInfo.setLayoutParams(params);

            titlePosition = remarksBean.getTitlePosition(); //标题的位置
            noneTitle = remarksBean.getNoneTitle();     //是否显示标题
            noneExtra = remarksBean.getNoneExtra();     //是否显示头像、发文时间、视频时长
            noneVideoFlag = remarksBean.getNoneVideoFlag();                    //是否显示视频标识


            // Hides both info blocks and the video flag first. Only the branch for the title
            // position shows a block again, so a reused holder never keeps the other layout.
            llInnerInfo.setVisibility(View.GONE);
            llBottomInfo.setVisibility(View.GONE);
            ivVideoFlag.setVisibility(View.GONE);

            String coverUrl;

            String coverHorizontalUrl = item.getThumbnailUrl(0, 2);

            String verticalCoverUrl = "";
            String normalVerticalImg = item.getNormalVerticalImg();
            if (!TextUtils.isEmpty(normalVerticalImg)) {
                // normalVerticalImg holds a JSON object, and only its "url" field is used. If the
                // field is absent, the vertical URL stays empty.
                JsonObject jsonObject = GsonUtil.gson.fromJson(normalVerticalImg, JsonObject.class);
                if (jsonObject != null && jsonObject.has("url")) {
                    verticalCoverUrl = jsonObject.get("url").getAsString();
                    verticalCoverUrl = ConfigUtil.getInstance().formatThumbnailUrl(verticalCoverUrl, 2);
                }
            }

            // If neither cover exists, coverUrl ends up as the possibly empty horizontal URL.
            if (coverStyle == 2 && !TextUtils.isEmpty(verticalCoverUrl)) {
                //竖图封面逻辑
                coverUrl = verticalCoverUrl;
            } else if (TextUtils.isEmpty(coverHorizontalUrl) && !TextUtils.isEmpty(verticalCoverUrl)) {
                //横图封面不存在，竖图封面存在，由前端做兼容
                coverUrl = verticalCoverUrl;
            } else {
                //横图封面逻辑
                coverUrl = coverHorizontalUrl;
            }

            // Cover height is cover width × thumbnail ratio; for example, 540 px × 1.33 gives 718
            // px.
            LinearLayout.LayoutParams ivLayoutParams = (LinearLayout.LayoutParams) rlNewsCover.getLayoutParams();
            ivLayoutParams.width = coverWidth;
            float divide = item.getThumbnailRatio();
            ivLayoutParams.height = (int) (coverWidth * divide);

            GlideLoadUtil.load(context, coverUrl, ivNewsCover);

            int radius;
            // Thumbnail style 2 rounds the cover by IMAGE_RADIUS dp and uses the rounded shadow.
            // Other styles get square corners and the square shadow, so the shadow always matches
            // the cover shape.
            if (item.getThumbnailStyleLocal() == 2) {
                ivNewsCoverShadow.setBackgroundResource(R.drawable.shape_big_picture_shadow_fillet);
                radius = TMDensity.dipToPx(context, NewsConstant.IMAGE_RADIUS);
            } else {
                radius = 0;
                ivNewsCoverShadow.setBackgroundResource(R.drawable.shape_big_picture_shadow_right_angle);
            }
            ivNewsCover.setCornerRadius(radius);

            // May be null; the author head is then hidden in either branch.
            final AuthorInfoBean authorInfoBean = ArticleUtil.getAuthorInfo(item);

            // "mid" overlays the title and extras on the cover. Any other value uses the block
            // below the cover. titlePosition must not be null here.
            if (titlePosition.equals("mid")) {
                llInnerInfo.setVisibility(View.VISIBLE);

                if (noneTitle == 2) {
                    tvInnerNewsTitle.setVisibility(View.GONE);
                } else {
                    tvInnerNewsTitle.setVisibility(View.VISIBLE);
                    //只有非无标题才设置title
                    tvInnerNewsTitle.setText(item.getTitle());
                }


                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) tvInnerNewsTitle.getLayoutParams();
                // noneExtra 2 hides the avatar, publish time and duration.
                if (noneExtra == 2) {
                    //隐藏头像、发文时间、视频时长时去掉标题下边距
                    layoutParams2.bottomMargin = 0;
                    llInnerExtraInfo.setVisibility(View.GONE);
                } else {
                    layoutParams2.bottomMargin = TMDensity.dipToPx(context, 6);
                    llInnerExtraInfo.setVisibility(View.VISIBLE);
                    // Duration text is only written when it is nonzero; a reused holder may keep
                    // older text, but visibility below hides it when the duration is not positive.
                    if (item.getVideoDuration() != 0) {
                        tvInnerNewsVideoDuration.setText(StringUtil.getFormatTime(item.getVideoDuration()));
                    }
                }

                // Duration shows only when extras are allowed and the duration is positive.
                tvInnerNewsVideoDuration.setVisibility(noneExtra != 2 && item.getVideoDuration() > 0 ? View.VISIBLE : View.GONE);
                ivInnerAuthorHead.setVisibility(noneExtra == 2 ? View.GONE : View.VISIBLE);
                tvInnerPublishTime.setVisibility(noneExtra == 2 ? View.GONE : View.VISIBLE);
                tvInnerNewsTitle.setVisibility(noneTitle == 2 ? View.GONE : View.VISIBLE);

                // Publish time text is set even when the view is hidden.
                tvInnerPublishTime.setText(StringUtil.getTimeStr(item.getPublishTime()));
                if (authorInfoBean != null) {
                    // The avatar is circle-cropped, with the default head as both placeholder and
                    // error image.
                    RequestOptions options = new RequestOptions()
                            .circleCrop()
                            .placeholder(R.drawable.head_default)
                            .error(R.drawable.head_default);
                    Glide.with(context).load(ConfigUtil.getInstance().formatThumbnailUrl(authorInfoBean.getUserHead(), 99)).apply(options).into(ivInnerAuthorHead);
                } else {
                    ivInnerAuthorHead.setVisibility(View.GONE);
                }

            } else {
                // Title and publish time text are set regardless of noneTitle and noneExtra; the
                // visibility calls below decide what shows.
                llBottomInfo.setVisibility(View.VISIBLE);
                tvBottomNewsTitle.setText(item.getTitle());
                tvBottomPublishTime.setText(StringUtil.getTimeStr(item.getPublishTime()));
                if (item.getVideoDuration() != 0) {
                    tvBottomNewsVideoDuration.setText(StringUtil.getFormatTime(item.getVideoDuration()));
                }

                tvBottomNewsVideoDuration.setVisibility(noneExtra != 2 && item.getVideoDuration() > 0 ? View.VISIBLE : View.GONE);
                ivBottomAuthorHead.setVisibility(noneExtra == 2 ? View.GONE : View.VISIBLE);
                tvBottomPublishTime.setVisibility(noneExtra == 2 ? View.GONE : View.VISIBLE);
                tvBottomNewsTitle.setVisibility(noneTitle == 2 ? View.GONE : View.VISIBLE);
                tvBottomNewsVideoDuration.setVisibility(View.GONE);

                if (authorInfoBean != null) {
                    RequestOptions options = new RequestOptions()
                            .circleCrop()
                            .placeholder(R.drawable.head_default)
                            .error(R.drawable.head_default);
                    Glide.with(context).load(ConfigUtil.getInstance().formatThumbnailUrl(authorInfoBean.getUserHead(), 99)).apply(options).into(ivBottomAuthorHead);
                } else {
                    ivBottomAuthorHead.setVisibility(View.GONE);
                }
            }


            // The flag was hidden at the start and becomes visible only for article mode 2 when it
            // is not suppressed.
            if (noneVideoFlag == 2) {
                ivVideoFlag.setVisibility(View.GONE);
            } else {
                if (item.getArticleMode() == 2) {
                    ivVideoFlag.setVisibility(View.VISIBLE);
                }
            }

            // The shadow under the overlay text is hidden when the title is not "mid", or when
            // title, extras and video flag are all suppressed, leaving nothing over the cover.
            ivNewsCoverShadow.setVisibility(noneTitle == 2 && noneExtra == 2 && noneVideoFlag == 2 || !titlePosition.equals("mid") ? View.GONE : View.VISIBLE);

            // The first card takes the page interval on the left, the last card on the right, and
            // other cards get only 8 dp on the right. With a single article, position 0 is also
            // last and takes the first-card branch.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) llItemView.getLayoutParams();
            if (position == 0) {
                //判断是否是第一个
                layoutParams.leftMargin = getPageInterval();
                layoutParams.rightMargin = TMDensity.dipToPx(context, 8);
            } else if (position == articleListBeans.size() - 1) {
                layoutParams.leftMargin = TMDensity.dipToPx(context, 0);
                layoutParams.rightMargin = getPageInterval();
            } else {
                layoutParams.leftMargin = TMDensity.dipToPx(context, 0);
                layoutParams.rightMargin = TMDensity.dipToPx(context, 8);
            }

            // Articles whose mode is not 2 always go to the listener with operation 1.
            llItemView.setOnClickListener(v -> {
                if (item.getArticleMode() != 2) {
                    if (articleOperationListener != null) {
                        articleOperationListener.articleOperation(1, item);
                    }
                    return;
                }
                int smallStyleOne = item.getSmallStyleOne();
                // Small style 0 or 1 acts like a normal article. Values other than 0 to 3 do
                // nothing on tap.
                switch (smallStyleOne) {
                    case 0:
                    case 1: {
                        if (articleOperationListener != null) {
                            articleOperationListener.articleOperation(1, item);
                        }
                        break;
                    }

                    case 2:
                    case 3: {
                        //只把视频文章传给竖屏视频页
                        ArrayList<NewArticleListBean> datas = new ArrayList<>();
                        for (NewArticleListBean itemBean : articleListBeans) {
                            if (itemBean.getArticleMode() != 2) continue;
                            datas.add(itemBean);
                        }
                        // The tapped item is itself a video from the same list, so it is in datas,
                        // and the vertical page opens at its index among the videos.
                        int index = datas.indexOf(item);
                        ActivityUtil.getInstance().goVideoVertical(context, item.getArticleId(), item.getTypeId(),
                                item.getIsSubscribe(), datas, index, smallStyleOne);
                        break;
                    }
                }
            });

            // Returns false so the long press is not consumed.
            llItemView.setOnLongClickListener(v -> {
                return false;
            });
        }
    }
}
