/*
 * Base for holders that use data binding: the item view is bound once in the constructor and kept
 * in binding for subclasses to fill.
 */
package com.pelnelix.ventures.tm_news.adapter.holder.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public class BaseDataBindingHolder<T extends ViewDataBinding> extends BaseHolder {

    protected T binding;

    public BaseDataBindingHolder(@NonNull View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
    }
}
