/*
 * Binds a single-picture special-topic article with the picture on the right. It sets the title,
 * the first thumbnail and a read-state title colour, then hides the dislike button before the base
 * bindItem runs.
 */
package com.pelnelix.ventures.tm_news.adapter.holder.special;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelnelix.ventures.tm_news.adapter.holder.RightImageHolder;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.util.glide.GlideLoadUtil;

/**
 * 专题单条图（右图模式）
 */
public class SpecialRightImageHolder extends RightImageHolder {

    public SpecialRightImageHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bind(NewArticleListBean item) {
        tvNewsTitle.setText(item.getTitle());
        GlideLoadUtil.load(context, item.getThumbnailUrl(0), ivNewsCover);
        //已读文章
        if (readList.contains(item.getArticleId() + "")) {
            tvNewsTitle.setTextColor(Color.parseColor("#ADADAD"));
        } else {
            tvNewsTitle.setTextColor(Color.BLACK);
        }

        //不喜欢按钮
        ivNewsHandleOption.setVisibility(View.GONE);

        // Clicks go to the whole item view, and the dislike handler is still attached although its
        // button is hidden.
        setArticleClick(llItemView, item);
        setNoLikeClick(ivNewsHandleOption, item);
        super.bindItem(item);

    }
}
