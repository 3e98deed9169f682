/*
 * Binds a two-picture special-topic article: thumbnails 0 and 1 fill the left and right covers,
 * and the title is coloured by read state. The dislike button is hidden, then the base bindItem
 * runs.
 */
package com.pelnelix.ventures.tm_news.adapter.holder.special;

import android.graphics.Color;
import android.view.View;

import com.pelnelix.ventures.tm_news.adapter.holder.DoubleImageHolder;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.util.glide.GlideLoadUtil;

/**
 * 专题两条图
 */
public class SpecialImage2Holder extends DoubleImageHolder {

    public SpecialImage2Holder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(NewArticleListBean item) {
        //左图封面
        GlideLoadUtil.load(context, item.getThumbnailUrl(0), news_image1);
        //右图封面
        GlideLoadUtil.load(context, item.getThumbnailUrl(1), news_image2);
        // Read state is looked up by the article id as a string, so the read list must hold ids in
        // that form.
        news_title.setText(item.getTitle());
        //已读文章标题颜色改变
        if (readList.contains(item.getArticleId() + "")) {
            news_title.setTextColor(Color.parseColor("#ADADAD"));
        } else {
            news_title.setTextColor(Color.BLACK);
        }

        //不喜欢按钮
        news_handle_option.setVisibility(View.GONE);

        setArticleClick(llImage2, item);
        setNoLikeClick(news_handle_option, item);
        super.bindItem(item);

    }
}
