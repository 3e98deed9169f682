package com.quavovik.tm_new_time;

/**
 * 无法创建的页面（顶部栏目）占位：与底部栏的ErrorFragment相同，显示页面无法打开。
 */
public class ErrorFragment extends com.pelnelix.ventures.navigation.ErrorFragment {
}
