/*
 * Binds the header row of a second-level column. It positions the title block by titleAlign, shows
 * or hides the more link, header image and title text, and sets margins by row index and data
 * type. It then wires the more link with a style descriptor derived from the data type. Layout
 * params are edited in place, so each bind first clears the position rules it may have set before.
 */
package com.pelnelix.ventures.tm_news.adapter.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseDataBindingHolder;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.databinding.HolderSecondHeadV2Binding;
import com.pelnelix.ventures.tools.TMDensity;
import com.pelnelix.ventures.tools.TMFontUtil;
import com.pelnelix.ventures.widget.style.TMFontStyle;

/**
 * 二级专栏头
 */
public class SecondColumnHeaderHolder extends BaseDataBindingHolder<HolderSecondHeadV2Binding> {
    public SecondColumnHeaderHolder(View itemView) {
        super(itemView);
    }

    public void bind(NewArticleListBean data, int index) {
        //二级专栏显示的样式
        int showHead = data.getShowHead();
        //二级专栏标题位置
        int titleAlign = data.getTitleAlign();
        //是否显示更多
        int showMore = data.getShowMore();
        // The params object survives view recycling, so the four rules this method can add are
        // removed before one is chosen.
        RelativeLayout.LayoutParams tvTitleParams = (RelativeLayout.LayoutParams) binding.llSecondTitle.getLayoutParams();
        tvTitleParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
        tvTitleParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
        tvTitleParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
        tvTitleParams.removeRule(RelativeLayout.START_OF);
        switch (titleAlign) {
            // 0 and 1 align to the start and 2 centres. 3 aligns to the end, or sits just before
            // the more link when that link is shown (showMore 0 or 1), so the two do not overlap.
            // Any other value adds no rule.
            case 1:
            case 0:
                tvTitleParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                break;
            case 2:
                tvTitleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                break;
            case 3:
                if (showMore != 1 && showMore != 0) {
                    tvTitleParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                } else {
                    tvTitleParams.addRule(RelativeLayout.START_OF, R.id.ll_more_news);
                }
        }
        //显示更多布局
        binding.llMoreNews.setVisibility(showMore == 1 || showMore == 0 ? View.VISIBLE : View.GONE);
        binding.llHeaderItemView.setPadding(getPageInterval(), 0, getPageInterval(), 0);
        // The divider is invisible rather than gone, so it still takes space and the bottom margin
        // set below still applies.
        binding.vBottomLine.setVisibility(View.INVISIBLE);
        if (showHead == 1) {
            binding.llPlateTitle.setVisibility(View.GONE);
        } else {
            binding.llPlateTitle.setVisibility(View.VISIBLE);
        }
        binding.ivHolderSecondHead.setVisibility(View.VISIBLE);
        binding.tvSecondTitle.setVisibility(View.VISIBLE);
        binding.tvSecondTitle.setText(data.getTypeName());
        TMFontUtil.getInstance().setTextStyle(context, binding.tvSecondTitle, TMFontStyle.BOLD);
        // ownStyle 1 shows the text only and 2 the image only. An empty header URL then hides the
        // image whatever ownStyle says.
        if (data.getOwnStyle() == 1) {
            binding.ivHolderSecondHead.setVisibility(View.GONE);
        } else if (data.getOwnStyle() == 2) {
            binding.tvSecondTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getTitleHeader()))
            Glide.with(context).load(data.getTitleHeader()).into(binding.ivHolderSecondHead);
        else
            binding.ivHolderSecondHead.setVisibility(View.GONE);
        LinearLayout.LayoutParams secondHeadLayoutParams = (LinearLayout.LayoutParams) binding.llPlateTitle.getLayoutParams();
        // The first row gets a fixed 12dp top gap, and later rows get the plate interval.
        if (index == 0) {
            secondHeadLayoutParams.topMargin = TMDensity.dipToPx(context, 12);
        } else {
            secondHeadLayoutParams.topMargin = getPlateInterval();
        }

        // Data types 13, 12 and 6 map to more-link styles 10, 9 and 6, and only type 6 passes
        // nonzero sizes. Any other type sends style 0 and leaves the header's bottom margin as it
        // was.
        int style = 0;
        int mSize = 0;
        int size = 0;
        if (data.getDataType() == 13) {
            secondHeadLayoutParams.bottomMargin = 0;
            style = 10;
        } else if (data.getDataType() == 12) {
            secondHeadLayoutParams.bottomMargin = getListInterval();
            LinearLayout.LayoutParams dividerLayoutParams = (LinearLayout.LayoutParams) binding.vBottomLine.getLayoutParams();
            if (data.getShowHead() == 1) {
                dividerLayoutParams.bottomMargin = getListInterval();
            } else {
                dividerLayoutParams.bottomMargin = 0;
            }
            style = 9;
        } else if (data.getDataType() == 6) {
            mSize = data.getSmallStyleOne();
            size = data.getSmallStyleTwo();
            style = 6;
        }
        JsonObject dataSource = new JsonObject();
        dataSource.addProperty("style", style);
        dataSource.addProperty("mSize", mSize);
        dataSource.addProperty("size", size);
        dataSource.addProperty("thumbnailStyle", data.getThumbnailStyle());
        setMoreClick(binding.llMoreNews, data, dataSource);
    }
}
