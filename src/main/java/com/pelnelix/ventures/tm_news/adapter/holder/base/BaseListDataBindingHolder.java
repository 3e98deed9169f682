/*
 * Same pattern as BaseDataBindingHolder, built on BaseListHolder: the item view is bound once at
 * construction and kept in binding for subclasses.
 */
package com.pelnelix.ventures.tm_news.adapter.holder.base;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public class BaseListDataBindingHolder<T extends ViewDataBinding> extends BaseListHolder {

    protected T binding;
    public BaseListDataBindingHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
    }

}
