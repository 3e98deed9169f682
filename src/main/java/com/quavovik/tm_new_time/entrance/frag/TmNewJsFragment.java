/*
 * Reuses the whole container setup from super.initView and then hides the header, overriding the
 * visibility the base chose from bottomNavigationBean and tmHideNavgation.
 */
package com.quavovik.tm_new_time.entrance.frag;

import android.view.View;

import com.pelnelix.ventures.R;
import com.quavovik.tm_new_time.container.TMWebContainerFragment;

/**
 * 新JS网页（地址带isNewJS=1）：H5容器打开参数param里的urlStr；所在页面（OutUrlActivity）有自己的标题栏，
 * 这里不再显示容器的页头。
 */
public class TmNewJsFragment extends TMWebContainerFragment {

    @Override
    public void initView(View view) {
        super.initView(view);
        View header = view.findViewById(R.id.rl_web_container_header);
        if (header != null) {
            header.setVisibility(View.GONE);
        }
    }
}
