/*
 * A web container fragment using the news layout and NewsWebContainerFunction. It turns on
 * caching, hides the top loading bar and the close button, and tints the share icon to match the
 * title bar's right text color.
 */
package com.pelnelix.ventures.tm_news.view.jsmodule;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.widget.TMTitleBar;
import com.quavovik.tm_new_time.container.TMWebContainerFragment;
import com.quavovik.tm_new_time.container.TMWebContainerFunction;

/***
 * @描述：提供自定义分享事件
 *
 */
public class NewsSpecialWebContainerFragment extends TMWebContainerFragment {

    private TMTitleBar titleBar;

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new NewsSpecialWebContainerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected TMWebContainerFunction createWebContainerFunction() {
        return new NewsWebContainerFunction(getContext(), this, isBottomNavigation);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_news_web_container;
    }

    @Override
    public void initView(View view) {
        // These flags are set before super.initView, so they already hold these values during the
        // base setup.
        isEnableCache = true;
        isShowTopLoading = false;
        cacheMode = WebSettings.LOAD_DEFAULT;
        super.initView(view);
        titleBar = view.findViewById(R.id.title_bar);
        // viewWebContainerRight is read only after super.initView, so this lookup has to follow
        // that call.
        ivWebContainerRight = viewWebContainerRight.findViewById(R.id.iv_share_button);
        ivWebContainerRight.setImageResource(R.drawable.news_icon_share);
        ivWebContainerRight.setColorFilter(titleBar.getRightTextColor());
        rlWebContainerClose.setVisibility(View.GONE);
    }

    @Override
    protected void createShareButtonCallback() {
        // Tints the share icon again after the base callback. The tint is skipped while titleBar
        // is still null, which is the case before initView has run.
        super.createShareButtonCallback();
        if (titleBar != null)
            ivWebContainerRight.setColorFilter(titleBar.getRightTextColor());
    }

}
