/*
 * Binds a special-topic text article by reusing the base text binding, then hides the dislike
 * button and runs the base bindItem.
 */
package com.pelnelix.ventures.tm_news.adapter.holder.special;

import android.view.View;

import com.pelnelix.ventures.tm_news.adapter.holder.TextHolder;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;

/**
 * 专题文字稿
 */
public class SpecialTextHolder extends TextHolder {

    public SpecialTextHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(NewArticleListBean item) {
        // Runs first, so the hide below overrides whatever visibility the base binding sets.
        super.bind(item);
        //不喜欢按钮
        ivNewsHandleOption.setVisibility(View.GONE);

        super.bindItem(item);

    }
}
