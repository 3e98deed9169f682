/*
 * Shows an article's extended content in an embedded web fragment. onCreate reads articleId and
 * isSubscribe from the extras and closes the screen when there are none. It builds the URL and
 * adds the fragment only on a fresh creation; after a recreation the fragment manager restores the
 * existing fragment, so no duplicate is added.
 */
package com.pelnelix.ventures.tm_news.view.detail;

import android.os.Bundle;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.base.NewsBaseActivity;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.util.StringUtil;
import com.pelnelix.ventures.tm_news.view.jsmodule.NewsWebContainerFragment;

public class ExtendContentActivity extends NewsBaseActivity {

    private int articleId;
    private int isSubscribe;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extend_content);
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
            return;
        }
        articleId = extras.getInt("articleId", 0);
        isSubscribe = extras.getInt("isSubscribe", 0);
        if (savedInstanceState == null) {
            loadH5Fragment();
        }
    }

    private void loadH5Fragment() {
        Bundle bundle = new Bundle();
        JsonObject params = new JsonObject();
        // The fixed argument 4 is passed as is; isSubscribe 1 maps to 2, and any other value maps
        // to 1.
        String urlStr = StringUtil.getArticleUrl(currentActivity, articleId, 4, isSubscribe == 1 ? 2 : 1);
        params.addProperty("urlStr", urlStr);
        // The same URL goes under both keys, and the navigation bar is hidden with the flag 1.
        params.addProperty("url", urlStr);
        params.addProperty("tmHideNavgation", 1);
        bundle.putString("param", GsonUtil.gson.toJson(params));
        bundle.putBoolean("isShowTopLoading", false);
        NewsWebContainerFragment fragment = (NewsWebContainerFragment) NewsWebContainerFragment.newInstance(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.ll_h5_content, fragment).commitNow();
    }
}
