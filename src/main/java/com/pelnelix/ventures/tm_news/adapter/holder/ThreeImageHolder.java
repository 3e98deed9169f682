/*
 * Binds a news row with three equal-width thumbnails. The constructor finds the views once and
 * works out each cover's width from the screen width minus fixed spacing. Each bind then sets the
 * corner radius, the cover height from the item's thumbnail ratio, the play icons for video items,
 * the three images, the title colour for read articles, and the click handlers, before calling the
 * base binding.
 */
package com.pelnelix.ventures.tm_news.adapter.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseListHolder;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.constant.NewsConstant;
import com.pelnelix.ventures.tm_news.util.glide.GlideLoadUtil;
import com.pelnelix.ventures.tm_news.widget.NewsTitleTextView;
import com.pelnelix.ventures.tm_news.widget.TMRoundedImageView;
import com.pelnelix.ventures.tools.TMAndroid;
import com.pelnelix.ventures.tools.TMDensity;

/**
 * 三小图样式
 */
public class ThreeImageHolder extends BaseListHolder {

    protected final ImageView ivNewsHandleOption;
    protected final TMRoundedImageView ivNewsCover;
    protected final TMRoundedImageView ivNewsCover2;
    protected final TMRoundedImageView ivNewsCover3;
    protected final LinearLayout llItemView;
    protected final NewsTitleTextView tvNewsTitle;
    protected final RelativeLayout newsImage1Rl;
    protected final RelativeLayout newsImage2Rl;
    protected final RelativeLayout newsImage3Rl;
    protected final ImageView ivNewsImage1Play;
    protected final ImageView ivNewsImage2Play;
    protected final ImageView ivNewsImage3Play;
    protected final View vBottomLine;
    /**
     * Horizontal space taken out before the three covers are sized. It is computed once per
     * holder.
     */
    protected int spaceMargin;
    protected int coverWidth;


    public ThreeImageHolder(@NonNull View itemView) {
        super(itemView);
        ivNewsHandleOption = itemView.findViewById(R.id.iv_news_handle_option);

        ivNewsCover = itemView.findViewById(R.id.iv_news_cover);
        ivNewsCover2 = itemView.findViewById(R.id.iv_news_cover2);
        ivNewsCover3 = itemView.findViewById(R.id.iv_news_cover3);

        llItemView = itemView.findViewById(R.id.ll_item_view);
        tvNewsTitle = itemView.findViewById(R.id.tv_news_title);
        newsImage1Rl = itemView.findViewById(R.id.rl_news_image1);
        newsImage2Rl = itemView.findViewById(R.id.rl_news_image2);
        newsImage3Rl = itemView.findViewById(R.id.rl_news_image3);
        ivNewsImage1Play = itemView.findViewById(R.id.iv_news_image1_play);
        ivNewsImage2Play = itemView.findViewById(R.id.iv_news_image2_play);
        ivNewsImage3Play = itemView.findViewById(R.id.iv_news_image3_play);
        vBottomLine = itemView.findViewById(R.id.v_bottom_line);
        // Worked example: with a 1080px screen, a 48px page interval and 16dp equal to 48px,
        // spaceMargin is 48*2+48 = 144. Each cover is then (1080-144)/3 = 312px.
        spaceMargin = getPageInterval() * 2 + TMDensity.dipToPx(context, 16f);
        //三张封面平分剩余宽度
        coverWidth = (TMAndroid.getDisplayMetrics(context).widthPixels - spaceMargin) / 3;
    }

    public void bind(@NonNull final NewArticleListBean item) {
        //新闻封面圆角
        int cornerRadius = 0;
        if (item.getThumbnailStyleLocal() == 2) {
            cornerRadius = TMDensity.dipToPx(context, NewsConstant.IMAGE_RADIUS);
        }
        ivNewsCover.setCornerRadius(cornerRadius);
        ivNewsCover2.setCornerRadius(cornerRadius);
        ivNewsCover3.setCornerRadius(cornerRadius);

        // Height is the width times the ratio, truncated. For example, 312 * 0.75 = 234px. One
        // params object is shared by all three containers.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(coverWidth, (int) (coverWidth * item.getThumbnailRatio()));

        newsImage1Rl.setLayoutParams(params);
        newsImage3Rl.setLayoutParams(params);
        newsImage2Rl.setLayoutParams(params);

        // Article mode 2 shows a play icon on all three covers. Any other mode hides all three.
        if (item.getArticleMode() == 2) {
            ivNewsImage1Play.setVisibility(View.VISIBLE);
            ivNewsImage2Play.setVisibility(View.VISIBLE);
            ivNewsImage3Play.setVisibility(View.VISIBLE);
        } else {
            ivNewsImage1Play.setVisibility(View.GONE);
            ivNewsImage2Play.setVisibility(View.GONE);
            ivNewsImage3Play.setVisibility(View.GONE);
        }
        // Thumbnails are taken by index 0, 1 and 2, in the same order as the covers.
        GlideLoadUtil.load(context, item.getThumbnailUrl(0), ivNewsCover);
        GlideLoadUtil.load(context, item.getThumbnailUrl(1), ivNewsCover2);
        GlideLoadUtil.load(context, item.getThumbnailUrl(2), ivNewsCover3);

        tvNewsTitle.setText(item.getTitle());

        // Read articles get a grey title. Both branches set a colour so recycled rows are reset.
        if (readList.contains("" + item.getArticleId())) {
            tvNewsTitle.setTextColor(Color.parseColor("#ADADAD"));
        } else {
            tvNewsTitle.setTextColor(Color.BLACK);
        }

        setArticleClick(llItemView, item);

        setNoLikeClick(ivNewsHandleOption, item);

        super.bindItem(item);
    }
}
