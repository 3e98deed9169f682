/*
 * A mutable carrier filled through setters. The article id is a String while the column id is an
 * int, so receivers match them differently.
 */
package com.pelnelix.ventures.tm_news.event;

/**
 * "Not interested" in an article: the column (channelId) it was shown in, the article and the
 * reason picked.
 */
public class UnLikeEvent {

    private int channelId;
    private String articleId;
    /**
     * Null until setReason is called.
     */
    private String reason;

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
