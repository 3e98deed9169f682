/*
 * Parameter holder for an article detail page. articleId can be read back. articleMode, title and
 * isSubscribe are write-only here, so they matter only once the object is serialized.
 */
package com.pelnelix.ventures.tm_news.bean;

/**
 * 新闻详情页的参数（extend里的paramStr）。
 */
public class PBean {

    private String articleId;
    private int articleMode;
    private String title;
    private int isSubscribe;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setArticleMode(int articleMode) {
        this.articleMode = articleMode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }
}
