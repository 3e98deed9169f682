/*
 * Binds one list item that pairs a title with a single cover image. The constructor finds the
 * views once and works out a fixed cover width from the screen width. Each bind sizes the cover
 * box from that width and a height/width ratio, then sets the corner radius, play icon, title,
 * video duration, thumbnail and read color. It wires the clicks and ends with the base bindItem.
 * In search mode the ratio is fixed to coverScale, the title highlights searchKey, and the
 * top-level config can force rounded corners.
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

//右侧一张图

public class RightImageHolder extends BaseListHolder {

    // view
    protected final TMRoundedImageView ivNewsCover;
    protected final NewsTitleTextView tvNewsTitle;
    protected final ImageView ivNewsImage1Play;
    protected final RelativeLayout rlNewsImage1;
    protected final ImageView ivNewsHandleOption;
    protected final TMTextView tvNewsVideoDuration;

    protected final LinearLayout llItemView;
    protected final View vBottomLine;

    //params
    protected int spaceMargin;
    /**
     * Computed once in the constructor and reused by every bind; only the height changes per item.
     */
    protected int coverWidth;

    private boolean isSearch = false;
    private String searchKey = "";
    private final float coverScale;//搜索时使用的封面比例 高/宽

    public RightImageHolder(View itemView) {
        // Non-search mode; coverScale is read only when isSearch is true, so the zero passed here
        // is never used as a ratio.
        this(itemView, false, "", 0f);
    }

    public RightImageHolder(View itemView, boolean isSearch, String searchKey, float coverScale) {
        super(itemView);
        this.isSearch = isSearch;
        this.searchKey = searchKey;
        this.coverScale = coverScale;

        tvNewsTitle = (NewsTitleTextView) findView(R.id.tv_news_title);
        ivNewsCover = (TMRoundedImageView) findView(R.id.iv_news_cover);
        ivNewsHandleOption = (ImageView) findView(R.id.iv_news_handle_option);
        ivNewsImage1Play = (ImageView) findView(R.id.iv_news_image1_play);
        rlNewsImage1 = (RelativeLayout) findView(R.id.rl_news_image1);
        tvNewsVideoDuration = (TMTextView) findView(R.id.tv_news_video_duration);

        llItemView = (LinearLayout) findView(R.id.ll_item_view);
        vBottomLine = findView(R.id.v_bottom_line);

        // 左右页面间距加上固定间距，封面宽度取剩余宽度的三分之一
        spaceMargin = 2 * getPageInterval() + TMDensity.dipToPx(context, 16);
        // Example: a 1080px-wide screen, a page interval of 32px and 16dp at density 3 (48px) give
        // spaceMargin 112 and a cover width of (1080 - 112) / 3 = 322, after integer division.
        coverWidth = (TMAndroid.getDisplayMetrics(context).widthPixels - spaceMargin) / 3;
    }

    //封面1图左文字布局

    public void bind(NewArticleListBean articleListBean) {
        //处理显示文字 封面 视频时长

        int radius = articleListBean.getThumbnailStyleLocal() == 2 ? TMDensity.dipToPx(context, NewsConstant.IMAGE_RADIUS) : 0;
        // Thumbnail style 2 gives rounded corners. In search mode a top-level roundedCover of 1
        // also rounds them, and otherwise the value from the style check stays.
        if(isSearch){
            if (ConfigUtil.getInstance().getTopLevelConfig().getRoundedCover() == 1){
                radius = TMDensity.dipToPx(context,NewsConstant.IMAGE_RADIUS);
            }
        }
        ivNewsCover.setCornerRadius(radius);

        // Article mode 2 shows the play overlay on the cover.
        if (articleListBean.getArticleMode() == 2) {
            ivNewsImage1Play.setVisibility(View.VISIBLE);
        } else {
            ivNewsImage1Play.setVisibility(View.GONE);
        }

        float ratio = articleListBean.getThumbnailRatio();//高/宽
        if (isSearch){
            ratio = coverScale;
        }
        // Example: width 322 and ratio 0.75 give 241.5, which is truncated to 241; a ratio of 0
        // gives a zero-height cover.
        int coverHeight = (int) (coverWidth * ratio);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlNewsImage1.getLayoutParams();
        layoutParams.width = coverWidth;
        layoutParams.height = coverHeight;
        layoutParams.leftMargin = TMDensity.dipToPx(context, 8);
        // A top-level alignment style of "top" pins the cover to the parent's top; any other value
        // centers it.
        if ("top".equals(ConfigUtil.getInstance().getTopLevelConfig().getAlineStyle())) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else {
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        rlNewsImage1.setLayoutParams(layoutParams);


        if (isSearch) {

            // If highlighting throws, the plain title is shown instead.
            try {

                tvNewsTitle.setText(SpannableUtil.INSTANCE.stringToHighLight(articleListBean.getTitle(), searchKey,
                        TMSharedPUtil.getTMThemeColor(context), false));
            } catch (Exception e) {

                tvNewsTitle.setText(articleListBean.getTitle());
            }
        } else {
            tvNewsTitle.setText(articleListBean.getTitle());
        }


        // The duration view is hidden first so a recycled item does not keep an old value; it is
        // shown again only for a positive duration, formatted by StringUtil.
        if (tvNewsVideoDuration != null) {
            tvNewsVideoDuration.setVisibility(View.GONE);
            if (articleListBean.getVideoDuration() > 0) {
                tvNewsVideoDuration.setVisibility(View.VISIBLE);
                tvNewsVideoDuration.setText(StringUtil.getFormatTime(articleListBean.getVideoDuration()));
            }
        }

        // Only the first thumbnail URL, at index 0, is loaded.
        GlideLoadUtil.load(context, articleListBean.getThumbnailUrl(0), ivNewsCover);

        // Read article IDs are kept as strings, so the numeric ID is turned into a string before
        // the lookup. Unread items get the title's default black back.
        if (readList.contains("" + articleListBean.getArticleId())) {
            tvNewsTitle.setTextColor(Color.parseColor("#ADADAD"));
        } else {
            tvNewsTitle.setTextColor(Color.BLACK);
        }

        // The whole row opens the article, and the option icon handles the "not interested"
        // action.
        setArticleClick(llItemView, articleListBean);
        setNoLikeClick(ivNewsHandleOption, articleListBean);

        super.bindItem(articleListBean);

    }
}
