/*
 * Binds subscription category groups, passing each holder its bean, its index in the data and the
 * adapter-wide show style.
 */
package com.pelnelix.ventures.tm_news.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.holder.SubscribeCategoryParentHolder;
import com.pelnelix.ventures.tm_news.bean.v3.SubscribeCategoryParentBean;

public class SubscribeCategoryParentAdapter extends BaseQuickAdapter<SubscribeCategoryParentBean, SubscribeCategoryParentHolder> {

    /**
     * Defaults to 1. setShowStyle does not notify the adapter, so a new value reaches only rows
     * bound after the change.
     */
    private int showStyle=1;

    public SubscribeCategoryParentAdapter() {
        super(R.layout.item_subscribe_category_parent);
    }

    @Override
    protected void convert(@NonNull SubscribeCategoryParentHolder helper, SubscribeCategoryParentBean subscribeCategoryParentBean) {

        helper.bind(subscribeCategoryParentBean,getItemPosition(subscribeCategoryParentBean),showStyle);

    }

    public int getShowStyle() {
        return showStyle;
    }

    public void setShowStyle(int showStyle) {
        this.showStyle = showStyle;
    }
}
