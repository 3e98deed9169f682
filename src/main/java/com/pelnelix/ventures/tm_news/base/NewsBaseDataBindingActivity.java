/*
 * Activity base that sets its content through DataBindingUtil and keeps the generated binding of
 * type T for subclasses.
 */
package com.pelnelix.ventures.tm_news.base;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * @Description DataBinding Activity
 */
public abstract class NewsBaseDataBindingActivity<T extends ViewDataBinding> extends NewsBaseActivity {

    protected T binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding stays null until this line, so subclasses can use it only after super.onCreate
        // returns.
        binding = DataBindingUtil.setContentView(this, getContentViewId());
    }

    public abstract int getContentViewId();
}
