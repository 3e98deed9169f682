package com.pelnelix.ventures.tm_news.base;

import androidx.lifecycle.ViewModel;

/**
 * @Description 新闻模块 ViewModel Activity
 */
public class NewsBaseViewModelActivity<T extends ViewModel> extends NewsBaseActivity {

}
