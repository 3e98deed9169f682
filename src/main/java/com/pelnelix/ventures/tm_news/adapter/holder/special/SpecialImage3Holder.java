/*
 * Binds a three-picture special-topic article: three thumbnails, the title coloured grey when read
 * and black otherwise, and a hidden dislike button, followed by the base bindItem.
 */
package com.pelnelix.ventures.tm_news.adapter.holder.special;

import android.graphics.Color;
import android.view.View;

import com.pelnelix.ventures.tm_news.adapter.holder.ThreeImageHolder;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.util.glide.GlideLoadUtil;

/**
 * 专题三条图
 */
public class SpecialImage3Holder extends ThreeImageHolder {

    public SpecialImage3Holder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(NewArticleListBean item) {
        // Thumbnail indexes 0, 1 and 2 fill the three covers in order.
        GlideLoadUtil.load(context, item.getThumbnailUrl(0), ivNewsCover);
        GlideLoadUtil.load(context, item.getThumbnailUrl(1), ivNewsCover2);
        GlideLoadUtil.load(context, item.getThumbnailUrl(2), ivNewsCover3);
        tvNewsTitle.setText(item.getTitle());
        //已读文章标题颜色改变
        if (readList.contains(item.getArticleId() + "")) {
            tvNewsTitle.setTextColor(Color.parseColor("#ADADAD"));
        } else {
            tvNewsTitle.setTextColor(Color.BLACK);
        }

        //不喜欢按钮
        ivNewsHandleOption.setVisibility(View.GONE);

        setArticleClick(llItemView, item);
        setNoLikeClick(ivNewsHandleOption, item);
        // bindItem runs after this holder's own binding, so whatever it sets is applied last.
        super.bindItem(item);

    }
}
