/*
 * Web container activity whose only change is to host a NewsWebContainerFragment built from the
 * given bundle.
 */
package com.pelnelix.ventures.tm_news.view.jsmodule;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.quavovik.tm_new_time.container.TMWebContainerActivity;

/***
 * @描述：提供自定义分享事件
 *
 */
public class NewsWebContainerActivity extends TMWebContainerActivity {

    @Override
    protected Fragment createWebContainerFragment(Bundle bundle) {
        return NewsWebContainerFragment.newInstance(bundle);
    }

}
