/*
 * Shows BaseFragment and routes the back key to it first. All intent extras, load_url included,
 * become the fragment's arguments. commitNow attaches the fragment synchronously, before onCreate
 * returns.
 */
package com.example.pengpai;

import android.os.Bundle;

import com.pelnelix.ventures.R;
import com.pelnelix.ventures.base.TMActivity;

/**
 * 政务详情页：extra load_url所指的网页，放在BaseFragment中（网页可调用Function）。
 */
public class WebInvokeActivity extends TMActivity {

    private BaseFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_container);
        fragment = BaseFragment.newInstance(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_web_container, fragment).commitNow();
    }

    @Override
    public void onBackPressed() {
        if (fragment != null && fragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
