/*
 * Binds one topic-group item. It shows or hides the shared second-title header and applies the
 * inherited page interval as left and right spacing to the header, the article list and the bottom
 * line. It then fills the nested vertical list with a fresh SpecialChildAdapter built from the
 * item's articles. The binding, context, listener, getPageInterval and setMoreClick all come from
 * BaseSecondHolder, and the "more" row is wired last with a small JSON config.
 */
package com.pelnelix.ventures.tm_news.adapter.holder.specialV2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.tm_news.adapter.SpecialChildAdapter;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseSecondHolder;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.databinding.ItemSpecialParentBinding;
import com.pelnelix.ventures.tools.TMFontUtil;
import com.pelnelix.ventures.widget.style.TMFontStyle;

/**
 * 专题父级布局样式
 */
public class SpecialParentHolder extends BaseSecondHolder<ItemSpecialParentBinding> {

    public SpecialParentHolder(View containerView) {
        super(containerView);
    }

    @Override
    public void bind(NewArticleListBean item, int position) {
        super.bind(item, position);
        View secondTitleView = binding.icSecondTitle.getRoot();
        TextView tvSecondTitle = binding.icSecondTitle.tvSecondTitle;
        LinearLayout llMoreNews = binding.icSecondTitle.llMoreNews;
        // Only a value of 1 hides the header; any other value shows it, so a recycled holder does
        // not keep a previous item's state.
        if (item.getShowHead() == 1) {
            //隐藏前端头部中间标题
            secondTitleView.setVisibility(View.GONE);
        } else {
            secondTitleView.setVisibility(View.VISIBLE);
        }
        //公用左右边距
        binding.icSecondTitle.llHeaderItemView.setPadding(getPageInterval(), 0, getPageInterval(), 0);
        // Margins are edited on the existing LayoutParams in place; the casts require llList and
        // vBottomLine to sit directly inside a LinearLayout.
        LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) binding.llList.getLayoutParams();
        lParams.leftMargin = getPageInterval();
        lParams.rightMargin = getPageInterval();
        LinearLayout.LayoutParams lineLayoutParams = (LinearLayout.LayoutParams) binding.vBottomLine.getLayoutParams();
        lineLayoutParams.leftMargin = getPageInterval();
        lineLayoutParams.rightMargin = getPageInterval();
        tvSecondTitle.setText(item.getTypeName());
        TMFontUtil.getInstance().setTextStyle(context, tvSecondTitle, TMFontStyle.BOLD);
        //显示多少条数据
        SpecialChildAdapter specialChildAdapter = new SpecialChildAdapter(item.getArticleList(), item.getRemarksBean().getTopicArticleNum());
        // A new adapter and layout manager are created on every bind, so a recycled holder drops
        // the previous item's list; getRemarksBean() must not be null at this point.
        specialChildAdapter.setArticleOperationListener(articleOperationListener);
        binding.rvSpecialParent.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        binding.rvSpecialParent.setAdapter(specialChildAdapter);
        // 点击更多
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("style", 11);
        jsonObject.addProperty("mSize", item.getSmallStyleOne());
        jsonObject.addProperty("size", 0);
        jsonObject.addProperty("thumbnailStyle", item.getThumbnailStyle());
        // This writes the ratio into the shared data item itself, before the item is handed to
        // setMoreClick together with the JSON config.
        item.setCustomizeScaleFixed("16:9");
        setMoreClick(llMoreNews, item, jsonObject);
    }
}
