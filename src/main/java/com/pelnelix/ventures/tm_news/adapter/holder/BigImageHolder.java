/*
 * Binds a single article as a full-width cover image with its title, play icon, read state and
 * click handlers. The cover's height comes from the screen width and a ratio. Normal lists take
 * that ratio from the article, while search results use the constructor's sizeScale. Search
 * results also highlight the search key in the title.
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
import com.pelnelix.ventures.tm_news.util.glide.GlideLoadUtil;
import com.pelnelix.ventures.tm_news.widget.NewsTitleTextView;
import com.pelnelix.ventures.tm_news.widget.TMRoundedImageView;
import com.pelnelix.ventures.tools.TMAndroid;
import com.pelnelix.ventures.tools.TMDensity;

/**
 * 大图模式holder
 */
public class BigImageHolder extends BaseListHolder {
    protected final TMRoundedImageView ivNewsCover;
    protected final NewsTitleTextView tvNewsTitle;
    protected final ImageView ivNewsHandleOption;
    protected final LinearLayout llItemView;
    protected final ImageView ivNewsImage1Play;
    protected final View vBottomLine;
    /**
     * Search state, key and image ratio are fixed per holder; the one-argument constructor makes a
     * non-search holder, so its sizeScale of 0 is never read in bind.
     */
    private boolean isSearch = false;
    private String searchKey = "";
    private float sizeScale = 0;

    public BigImageHolder(final View itemView, boolean isSearch, String searchKey, float sizeScale) {
        super(itemView);
        this.isSearch = isSearch;
        this.searchKey = searchKey;
        this.sizeScale = sizeScale;
        ivNewsHandleOption = findView(R.id.iv_news_handle_option);
        ivNewsCover = findView(R.id.iv_news_cover);
        tvNewsTitle = findView(R.id.tv_news_title);
        llItemView = findView(R.id.ll_item_view);
        ivNewsImage1Play = findView(R.id.iv_news_image1_play);
        vBottomLine = findView(R.id.v_bottom_line);
    }

    public BigImageHolder(final View itemView) {
        this(itemView, false, "", 0);
    }

    public void bind(final NewArticleListBean data) {
        //缩略图模式为圆角，或搜索时配置了圆角封面，则设置圆角
        int radius = 0;
        // Corners are rounded when the local thumbnail style is 2, or in search when the top-level
        // config asks for rounded covers; otherwise the radius is reset to 0 for recycled views.
        if (data.getThumbnailStyleLocal() == 2 || (isSearch && ConfigUtil.getInstance().getTopLevelConfig().getRoundedCover() == 1)) {
            radius = TMDensity.dipToPx(context, NewsConstant.IMAGE_RADIUS);
        }
        ivNewsCover.setCornerRadius(radius);
        // Article mode 2 shows the play overlay on the cover.
        if (data.getArticleMode() == 2) {
            ivNewsImage1Play.setVisibility(View.VISIBLE);
        } else {
            ivNewsImage1Play.setVisibility(View.GONE);
        }
        //根据比例设置图片高度
        float v = (TMAndroid.getDisplayMetrics(context).widthPixels - (2 * getPageInterval()));
        float ratio;
        if (isSearch) {
            ratio = sizeScale;
        } else {
            ratio = data.getThumbnailRatio();
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) v, (int) (v * ratio));
        ivNewsCover.setLayoutParams(layoutParams);
        //图片显示
        GlideLoadUtil.load(context, data.getThumbnailUrl(0, 2), ivNewsCover);
        //查询功能 关键字变色
        if (isSearch) {
            try {
                // If highlighting throws, the plain title is shown instead.
                tvNewsTitle.setText(SpannableUtil.INSTANCE.stringToHighLight(data.getTitle(), searchKey, TMSharedPUtil.getTMThemeColor(context), false));
            } catch (Exception e) {
                tvNewsTitle.setText(data.getTitle());
            }
        } else {
            tvNewsTitle.setText(data.getTitle());
        }

        //置灰标题
        if (readList.contains("" + data.getArticleId())) {
            tvNewsTitle.setTextColor(Color.parseColor("#ADADAD"));
        } else {
            tvNewsTitle.setTextColor(Color.BLACK);
        }
        // The whole item opens the article, the option icon gets the dislike click, and bindItem
        // runs last.
        setArticleClick(llItemView, data);
        // 不喜欢
        setNoLikeClick(ivNewsHandleOption, data);
        super.bindItem(data);
    }
}
