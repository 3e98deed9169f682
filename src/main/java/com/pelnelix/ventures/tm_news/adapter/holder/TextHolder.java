/*
 * Binds a text-only news row: the title, a grey or black colour depending on whether the article
 * ID is in readList, and click handlers for the "not interested" option and the row itself,
 * followed by the base class's common binding.
 */
package com.pelnelix.ventures.tm_news.adapter.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseListHolder;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.widget.NewsTitleTextView;

/**
 * 无图样式
 */
public class TextHolder extends BaseListHolder {

    protected final NewsTitleTextView tvNewsTitle;
    protected final ImageView ivNewsHandleOption;
    protected final LinearLayout llItemView;
    protected final View vBottomLine;

    public TextHolder(@NonNull View itemView) {
        super(itemView);
        tvNewsTitle = itemView.findViewById(R.id.tv_news_title);
        ivNewsHandleOption = itemView.findViewById(R.id.iv_news_handle_option);
        llItemView = itemView.findViewById(R.id.ll_item_view);
        vBottomLine = itemView.findViewById(R.id.v_bottom_line);
    }

    public void bind(@NonNull final NewArticleListBean item) {

        tvNewsTitle.setText(item.getTitle());
        // readList holds IDs as strings, so the numeric article ID is turned into a string before
        // the lookup. Both branches set a colour so a recycled row never keeps the last item's
        // colour.
        if (readList.contains("" + item.getArticleId())) {
            tvNewsTitle.setTextColor(Color.parseColor("#ADADAD"));
        } else {
            tvNewsTitle.setTextColor(Color.BLACK);
        }
        setNoLikeClick(ivNewsHandleOption, item);
        setArticleClick(llItemView, item);
        // The shared base binding runs after this holder's own views are set.
        super.bindItem(item);
    }
}
