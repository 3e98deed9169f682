/*
 * Binds one article row that has a cover image on the left and the title beside it, optionally
 * highlighting a search keyword in the title. The constructor finds the views once and stores the
 * search flag, the keyword and a cover ratio. bind sizes the cover to a third of the usable width,
 * sets its rounding, play icon, duration, title text and colour, and click handlers, then passes
 * the item to bindItem. The one-argument constructor serves non-search lists: search off, an empty
 * keyword and a zero ratio.
 */
package com.pelnelix.ventures.tm_news.adapter.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseListHolder;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.constant.NewsConstant;
import com.pelnelix.ventures.tm_news.util.ConfigUtil;
import com.pelnelix.ventures.tm_news.util.SpannableUtil;
import com.pelnelix.ventures.tm_news.util.StringUtil;
import com.pelnelix.ventures.tm_news.util.glide.GlideLoadUtil;
import com.pelnelix.ventures.tm_news.widget.NewsTitleTextView;
import com.pelnelix.ventures.tm_news.widget.TMRoundedImageView;
import com.pelnelix.ventures.tools.TMAndroid;
import com.pelnelix.ventures.tools.TMDensity;
import com.pelnelix.ventures.widget.textview.TMTextView;

public class LeftImageHolder extends BaseListHolder {

    private boolean isSearch = false;
    private String searchKey = "";
    /**
     * Used as the cover's height-to-width ratio only in search mode; otherwise the item's own
     * thumbnail ratio applies.
     */
    private float coverScale = 0;

    protected final NewsTitleTextView tvNewsTitle;
    protected final TMRoundedImageView ivNewsCover;
    protected final LinearLayout llItemView;
    protected final ImageView ivNewsHandleOption;
    protected final ImageView ivNewsImage1Play;
    protected final RelativeLayout rlNewsImage1;
    protected final TMTextView tvNewsVideoDuration;

    public LeftImageHolder(View itemView) {
        this(itemView, false, "", 0);
    }

    public LeftImageHolder(View itemView, boolean isSearch, String searchKey, float coverScale) {
        super(itemView);
        this.isSearch = isSearch;
        this.searchKey = searchKey;
        this.coverScale = coverScale;
        tvNewsTitle = itemView.findViewById(R.id.tv_news_title);
        ivNewsCover = itemView.findViewById(R.id.iv_news_cover);
        llItemView = itemView.findViewById(R.id.ll_item_view);
        ivNewsHandleOption = itemView.findViewById(R.id.iv_news_handle_option);
        ivNewsImage1Play = itemView.findViewById(R.id.iv_news_image1_play);
        rlNewsImage1 = itemView.findViewById(R.id.rl_news_image1);
        tvNewsVideoDuration = itemView.findViewById(R.id.tv_news_video_duration);
    }

    public void bind(final NewArticleListBean item) {
        // The cover is rounded when the item's thumbnail style is 2, or in search mode when the
        // top-level config's roundedCover is 1. In every other case the corners stay square.
        int thumbnailStyleLocalDp = (item.getThumbnailStyleLocal() == 2
                || (isSearch
                && ConfigUtil.getInstance().getTopLevelConfig().getRoundedCover() == 1)) ?
                TMDensity.dipToPx(context, NewsConstant.IMAGE_RADIUS) : 0;
        ivNewsCover.setCornerRadius(thumbnailStyleLocalDp);

        // The play icon marks articles whose mode is 2.
        if (item.getArticleMode() == 2) {
            ivNewsImage1Play.setVisibility(View.VISIBLE);
        } else {
            ivNewsImage1Play.setVisibility(View.GONE);
        }

        // Example: a 1080px screen, a 30px page interval and 3x density give 60+48=108px of
        // padding, a width of (1080-108)/3=324px, and a height of 243px at a ratio of 0.75.
        int listHorizontalIntervalPx = getPageInterval() * 2 + TMDensity.dipToPx(context, 16);
        int itemImageWidth = (TMAndroid.getDisplayMetrics(context).widthPixels - listHorizontalIntervalPx) / 3;
        int itemImageHeight = (int) (itemImageWidth * (isSearch ? coverScale : item.getThumbnailRatio()));
        RelativeLayout.LayoutParams mLayoutParams1 = (RelativeLayout.LayoutParams) rlNewsImage1.getLayoutParams();
        mLayoutParams1.width = itemImageWidth;
        mLayoutParams1.height = itemImageHeight;
        mLayoutParams1.rightMargin = TMDensity.dipToPx(context, 8);
        //对齐方式
        if ("top".equals(ConfigUtil.getInstance().getTopLevelConfig().getAlineStyle())) {
            mLayoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else {
            mLayoutParams1.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        rlNewsImage1.setLayoutParams(mLayoutParams1);

        if (isSearch) {
            // Any exception from building the highlighted text falls back to the plain title, so
            // the row is never left without a title.
            try {
                tvNewsTitle.setText(SpannableUtil.INSTANCE.stringToHighLight(item.getTitle(), searchKey, TMSharedPUtil.getTMThemeColor(context), false));
            } catch (Exception e) {
                tvNewsTitle.setText(item.getTitle());
            }
        } else {
            tvNewsTitle.setText(item.getTitle());
        }

        // The duration view may be absent from the inflated layout. It is hidden by default and
        // shown, formatted, only for a positive duration.
        if (tvNewsVideoDuration != null) {
            tvNewsVideoDuration.setVisibility(View.GONE);
            if (item.getVideoDuration() > 0) {
                tvNewsVideoDuration.setVisibility(View.VISIBLE);
                tvNewsVideoDuration.setText(StringUtil.getFormatTime(item.getVideoDuration()));
            }
        }
        GlideLoadUtil.load(context, item.getThumbnailUrl(0), ivNewsCover);
        // Read articles are greyed; others get the title's default black back, so a recycled
        // view does not keep the grey.
        if (readList.contains("" + item.getArticleId())) {
            tvNewsTitle.setTextColor(Color.parseColor("#ADADAD"));
        } else {
            tvNewsTitle.setTextColor(Color.BLACK);
        }
        // The whole row opens the article, and the option icon sets up the not-interested action.
        setArticleClick(llItemView, item);
        setNoLikeClick(ivNewsHandleOption, item);

        super.bindItem(item);
    }
}
