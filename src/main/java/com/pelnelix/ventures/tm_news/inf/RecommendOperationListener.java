package com.pelnelix.ventures.tm_news.inf;

import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;

/**
 * 推荐三张点击回调监听
 */
public interface RecommendOperationListener {

    /**
     * 推荐三张点击回调监听选项
     * @param newArticleBean       点击的 文章
     */
    void clickOption(NewArticleListBean newArticleBean);

    /**
     * 推荐三张点击回调监听
     * @param newArticleBean       点击的 文章
     */
    void clickRecommendOne(NewArticleListBean newArticleBean);

}
