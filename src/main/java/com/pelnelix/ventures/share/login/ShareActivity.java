/*
 * An activity that sets no content view and closes itself as soon as it is created.
 */
package com.pelnelix.ventures.share.login;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 第三方分享的回调页：结果已由PlatformActionListener回报，本页只是落点，打开即关闭。
 */
public class ShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calling finish() here ends the activity before it is started or shown.
        finish();
    }
}
