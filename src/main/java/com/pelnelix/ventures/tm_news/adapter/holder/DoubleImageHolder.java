/*
 * Binds one article with two cover images, its title, publish time, author and read count, plus
 * the article and dislike clicks. The images come from thumbnail urls 0 and 1. Each visual state
 * (radius, read count, grey title) is set in both branches, so a recycled view is always reset.
 */
package com.pelnelix.ventures.tm_news.adapter.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseListHolder;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.constant.NewsConstant;
import com.pelnelix.ventures.tm_news.util.StringUtil;
import com.pelnelix.ventures.tm_news.util.glide.GlideLoadUtil;
import com.pelnelix.ventures.tm_news.widget.NewsTitleTextView;
import com.pelnelix.ventures.tm_news.widget.TMRoundedImageView;
import com.pelnelix.ventures.tools.TMDensity;

/**
 * 双图模式holder
 */
public class DoubleImageHolder extends BaseListHolder {

    protected final ImageView news_handle_option;
    protected final TextView news_publish_time, news_publish_user, news_view_number;
    protected final TMRoundedImageView news_image1, news_image2;
    protected final LinearLayout llImage2;
    protected final NewsTitleTextView news_title;
    protected final ImageView news_view_iv;


    public DoubleImageHolder(final View itemView) {
        super(itemView);
        news_handle_option = itemView.findViewById(R.id.iv_news_handle_option);
        news_image1 = itemView.findViewById(R.id.iv_news_cover);
        news_image2 = itemView.findViewById(R.id.iv_news_cover2);
        llImage2 = itemView.findViewById(R.id.ll_image2);
        news_title = itemView.findViewById(R.id.tv_news_title);
        news_publish_time = itemView.findViewById(R.id.tv_article_publish_time);
        news_publish_user = itemView.findViewById(R.id.tv_article_author);
        news_view_number = itemView.findViewById(R.id.tv_article_view_num);
        news_view_iv = itemView.findViewById(R.id.iv_article_view_num);
    }

    public void bind(final NewArticleListBean data) {
        //缩略图模式为圆角时设置圆角
        int radius = 0;
        // Both covers share one radius: rounded only for local thumbnail style 2, otherwise 0.
        if (data.getThumbnailStyleLocal() == 2) {
            radius = TMDensity.dipToPx(context, NewsConstant.IMAGE_RADIUS);
        }
        news_image1.setCornerRadius(radius);
        news_image2.setCornerRadius(radius);
        //图片显示
        GlideLoadUtil.load(context, data.getThumbnailUrl(0), news_image1);
        GlideLoadUtil.load(context, data.getThumbnailUrl(1), news_image2);
        //文字显示
        news_title.setText(data.getTitle());
        news_publish_time.setText(StringUtil.getTimeStr(data.getPublishTime()));
        news_publish_user.setText(data.getAuthor());
        //文章浏览量的开关
        if (data.getReadNum() == 0) {
            news_view_iv.setVisibility(View.GONE);
            news_view_number.setText("");
        } else {
            news_view_iv.setVisibility(View.VISIBLE);
            news_view_number.setText(data.getReadNum() + "");
        }
        //置灰标题
        if (readList.contains(data.getArticleId() + "")) {
            news_title.setTextColor(Color.parseColor("#ADADAD"));
        } else {
            news_title.setTextColor(Color.BLACK);
        }

        // Only the image row ll_image2 opens the article; the option icon gets the dislike click,
        // and bindItem runs last.
        setArticleClick(llImage2, data);
        // 不喜欢
        setNoLikeClick(news_handle_option, data);
        super.bindItem(data);
    }
}
