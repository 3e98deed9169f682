/*
 * Hosts one web container fragment: onCreate passes the launching intent's extras (or an empty
 * Bundle when there are none) to createWebContainerFragment and places the result in
 * fl_web_container. The field keeps that fragment so the back key can ask it to step back first.
 */
package com.quavovik.tm_new_time.container;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.pelnelix.ventures.R;
import com.pelnelix.ventures.base.TMActivity;

/**
 * H5容器页：以Intent的extras（url、title、shareInfo...）建容器Fragment，返回键先让网页后退。
 */
public class TMWebContainerActivity extends TMActivity {

    protected Fragment webContainerFragment;

    /** 此页用的容器Fragment，子类可换成自己的 */
    protected Fragment createWebContainerFragment(Bundle bundle) {
        Fragment fragment = new TMWebContainerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_container);
        Bundle bundle = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        webContainerFragment = createWebContainerFragment(bundle);
        // commitNow runs the transaction before onCreate returns, so the fragment's view and
        // WebView exist before any back press reaches onBackPressed.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_web_container, webContainerFragment).commitNow();
    }

    @Override
    public void onBackPressed() {
        // Only a TMWebContainerFragment can consume back; its goBack returns false just for a
        // bottom-bar page with no web history, and then the activity's default back runs.
        if (webContainerFragment instanceof TMWebContainerFragment && ((TMWebContainerFragment) webContainerFragment).goBack()) {
            return;
        }
        super.onBackPressed();
    }
}
