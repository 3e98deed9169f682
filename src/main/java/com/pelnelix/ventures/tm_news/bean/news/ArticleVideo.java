/*
 * Wraps one video article. content has no setter, so only deserialization fills it.
 */
package com.pelnelix.ventures.tm_news.bean.news;

/**
 * A video article as getArticleVideoOne sends it; content is the video's JSON string.
 */
public class ArticleVideo {

    private String content;

    public String getContent() {
        return content;
    }
}
