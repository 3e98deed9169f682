/*
 * Binds a three-picture special-topic article: the title, the first three thumbnails, the picture
 * count and a title colour that marks read articles. The dislike button is hidden but still gets
 * its click handler, and the base bindItem runs last with the item.
 */
package com.pelnelix.ventures.tm_news.adapter.holder.special;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelnelix.ventures.tm_news.adapter.holder.GalleryHolder;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.util.glide.GlideLoadUtil;

/**
 * 专题三条图
 */
public class SpecialGalleryHolder extends GalleryHolder {

    public SpecialGalleryHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bind(NewArticleListBean item) {
        tvNewsTitle.setText(item.getTitle());
        // Thumbnail indexes 0, 1 and 2 fill the three covers in order.
        GlideLoadUtil.load(context, item.getThumbnailUrl(0), ivNewsCover);
        GlideLoadUtil.load(context, item.getThumbnailUrl(1), ivNewsCover2);
        GlideLoadUtil.load(context, item.getThumbnailUrl(2), ivNewsCover3);
        //图片数量
        tvNewsGalleryImageNum.setText(item.getImgLength() + "");
        //已读文章标题颜色改变
        if (readList.contains(item.getArticleId() + "")) {
            // Articles already read get a grey title; others get the title's default black.
            tvNewsTitle.setTextColor(Color.parseColor("#ADADAD"));
        } else {
            tvNewsTitle.setTextColor(Color.BLACK);
        }
        //不喜欢按钮
        ivNewsHandleOption.setVisibility(View.GONE);

        setArticleClick(llGallery, item);
        setNoLikeClick(ivNewsHandleOption, item);
        super.bindItem(item);

    }
}
