/*
 * An activity that sets no content view and closes itself at once.
 */
package com.pelnelix.ventures.share.login;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 第三方登录授权的回调页：授权结果由分享服务处理，本页只是落点，打开即关闭。
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calling finish() inside onCreate ends the activity before it is started or shown.
        finish();
    }
}
