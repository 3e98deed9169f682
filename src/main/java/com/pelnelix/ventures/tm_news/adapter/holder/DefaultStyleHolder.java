/*
 * Binds the default titled block. It shows a header with a bold type name and page-interval
 * padding. Below it sits a non-scrolling vertical list of the block's articles through
 * DefaultStyleAdapter, followed by a more click. The voice list button setting from the item's
 * remarks is copied into the shared column parameters before the adapter that receives them is
 * created.
 */
package com.pelnelix.ventures.tm_news.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.tm_news.adapter.DefaultStyleAdapter;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseSecondHolder;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.databinding.HolderdefaultstyleBinding;
import com.pelnelix.ventures.tools.TMFontUtil;
import com.pelnelix.ventures.widget.style.TMFontStyle;

/**
 * 默认选框模式holder
 */
public class DefaultStyleHolder extends BaseSecondHolder<HolderdefaultstyleBinding> {

    public DefaultStyleHolder(final View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        // The flag is set before super.initView so it is already true while the base setup runs.
        isShowBottomLine = true;
        super.initView(itemView);
    }


    public void bind(final NewArticleListBean data,int position) {
        // show_head 1 hides the header; both branches set visibility so a recycled holder is
        // reset.
        if (data.getShowHead() == 1) {
            binding.icSecondTitle.getRoot().setVisibility(View.GONE);
        } else {
            binding.icSecondTitle.getRoot().setVisibility(View.VISIBLE);
        }
        TMFontUtil.getInstance().setTextStyle(context, binding.icSecondTitle.tvSecondTitle, TMFontStyle.BOLD);
        binding.icSecondTitle.tvSecondTitle.setText(data.getTypeName());
        binding.icSecondTitle.llHeaderItemView.setPadding(getPageInterval(), 0, getPageInterval(), 0);
        columnParamsBean.setVoiceListButton(data.getRemarksBean().getVoiceListButton());
        // Scrolling is off in both directions and nested scrolling is disabled below, so the outer
        // list handles all scrolling.
        binding.rvDefaultStyle.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        DefaultStyleAdapter defaultStyleAdapter = new DefaultStyleAdapter(data.getArticleList(),columnParamsBean);
        defaultStyleAdapter.setArticleOperationListener(articleOperationListener);
        binding.rvDefaultStyle.setNestedScrollingEnabled(false);
        binding.rvDefaultStyle.setHasFixedSize(true);
        binding.rvDefaultStyle.setAdapter(defaultStyleAdapter);
        //更多操作
        JsonObject moreParams = new JsonObject();
        // The more click passes style 3 and thumbnailStyle 0, unlike the grid holders, which pass
        // style 4.
        moreParams.addProperty("style", 3);
        moreParams.addProperty("mSize", 0);
        moreParams.addProperty("size", 0);
        moreParams.addProperty("thumbnailStyle", 0);
        setMoreClick(binding.icSecondTitle.llMoreNews, data, moreParams);
        super.bind(data, position);
    }
}
