package com.pelnelix.ventures.tm_news.inf;

import com.google.gson.JsonObject;

/**
 * 搜索文章、频道、创作者、视频页面的点击回调监听
 */
public interface SearchFCAVOperationListener {

    /**
     * 搜索文章、频道、创作者、视频页面 选项标签 的点击回调监听
     * @param jsonObject       点击的 标签的json数据
     */
    void clickItem(JsonObject jsonObject);

    /**
     * 搜索文章、频道、创作者、视频页面 不喜欢 的点击回调监听
     * @param jsonObject       点击的 数据的json数据
     */
    void noLikeItem(JsonObject jsonObject);

}
