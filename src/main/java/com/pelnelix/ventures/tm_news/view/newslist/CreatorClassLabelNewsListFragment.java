/*
 * Narrows the parent news list to the article modes and styles its tab was given, and adds
 * article_modes to each list request.
 */
package com.pelnelix.ventures.tm_news.view.newslist;

import android.os.Bundle;

import com.google.gson.JsonObject;

public class CreatorClassLabelNewsListFragment extends NewsListV2Fragment {
    protected String articleModes;

    @Override
    protected void initBundleData() {
        super.initBundleData();
        Bundle bundle = getArguments();
        if (bundle == null)
            return;
        // Each missing key falls back on its own, to modes "1,2,3" and styles 1; with no arguments
        // at all, the parent's values stand.
        articleModes = bundle.getString("article_modes", "1,2,3");
        listStyle = bundle.getInt("list_style", 1);
        videoStyle = bundle.getInt("video_style", 1);
    }

    @Override
    protected JsonObject createArticleListRequestParam() {
        JsonObject requestParamBody = super.createArticleListRequestParam();
        requestParamBody.addProperty("article_modes", articleModes);
        return requestParamBody;
    }
}
