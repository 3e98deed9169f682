/*
 * Reads the third-party type and shows an unavailable toast naming QQ, WeChat or Weibo. Any other
 * value, including the missing default 0, gets the generic name. The screen then finishes at once.
 */
package com.pelnelix.ventures.usercenter;

import android.os.Bundle;

import com.pelnelix.ventures.usercenter.base.UCBaseActivity;

/**
 * 第三方登录（QQ 1、微信 2、微博 3，extra thirdLoginType）的替身：此处没有第三方登录服务，
 * 提示不可用后关闭，不保存任何用户。
 */
public class TransparentLoginActivity extends UCBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int type = getIntent().getIntExtra("thirdLoginType", 0);
        showToast((type == 1 ? "QQ" : type == 2 ? "微信" : type == 3 ? "微博" : "第三方") + "登录暂不可用");
        finish();
    }
}
