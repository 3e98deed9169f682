package com.pelnelix.ventures.usercenter.base;

import com.pelnelix.ventures.base.TMActivity;

/**
 * 用户中心页面的基类：沿用TMActivity的主题、提示与加载框。
 */
public class UCBaseActivity extends TMActivity {
}
