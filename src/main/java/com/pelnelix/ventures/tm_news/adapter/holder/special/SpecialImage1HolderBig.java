/*
 * Binds a single-picture special-topic article in big-picture mode. It sets a play mark for
 * article mode 2, a cover sized to the screen and the title with a read-state colour, and it hides
 * the dislike button before the base bindItem runs.
 */
package com.pelnelix.ventures.tm_news.adapter.holder.special;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.pelnelix.ventures.tm_news.adapter.holder.BigImageHolder;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.util.glide.GlideLoadUtil;
import com.pelnelix.ventures.tools.TMAndroid;
import com.pelnelix.ventures.tools.TMDensity;

/**
 * 专题单条图（大图模式）
 */
public class SpecialImage1HolderBig extends BigImageHolder {

    public SpecialImage1HolderBig(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bind(NewArticleListBean item) {
        // Only article mode 2 shows the play mark; every other mode hides it, which also clears it
        // on a recycled holder.
        if (item.getArticleMode() == 2) {
            ivNewsImage1Play.setVisibility(View.VISIBLE);
        } else {
            ivNewsImage1Play.setVisibility(View.GONE);
        }
        // 设置大图比例
        int width = TMAndroid.getDisplayMetrics(context).widthPixels - TMDensity.dipToPx(context, 40);
        // The cover spans the screen width less 40dp, and its height follows the item's thumbnail
        // ratio. On a 1080-pixel screen at density 3 the width is 1080 − 120 = 960, and a ratio of
        // 0.5625 gives a height of 540.
        int height = (int) (width * item.getThumbnailRatio());
        // New layout params are set on every bind, so the cover size always follows the current
        // item.
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        ivNewsCover.setLayoutParams(params);

        GlideLoadUtil.load(context, item.getThumbnailUrl(0, 2), ivNewsCover);
        tvNewsTitle.setText(item.getTitle());
        //已读文章标题颜色改变
        if (readList.contains(String.valueOf(item.getArticleId()))) {
            tvNewsTitle.setTextColor(Color.parseColor("#ADADAD"));
        } else {
            tvNewsTitle.setTextColor(Color.BLACK);
        }

        //不喜欢按钮
        ivNewsHandleOption.setVisibility(View.GONE);

        setArticleClick(llItemView, item);
        setNoLikeClick(ivNewsHandleOption, item);
        super.bindItem(item);

    }
}
