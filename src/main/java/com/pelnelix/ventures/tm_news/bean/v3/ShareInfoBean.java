/*
 * Carries the fields needed to share one article as a plain mutable bean: every value is set and
 * read through a matching setter and getter, with no checks and no derived values. It implements
 * Serializable, so a filled instance can be written into an Intent or Bundle as a Serializable
 * extra. Unset int fields read as 0 and unset strings as null.
 */
package com.pelnelix.ventures.tm_news.bean.v3;

import java.io.Serializable;

/**
 * 分享一篇新闻所需的信息。
 */
public class ShareInfoBean implements Serializable {

    /**
     * Identifies the shared article; articleMode, articleSource and topicId are stored exactly as
     * passed, with no range check.
     */
    private int articleId;
    private int articleMode;
    private int articleSource;
    private String title;
    private String otherTitle;
    private String description;
    private String thumbnail;
    private String logo;
    /**
     * Kept as a String; nothing here parses or formats it.
     */
    private String publishTime;
    private int topicId;

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public int getArticleMode() {
        return articleMode;
    }

    public void setArticleMode(int articleMode) {
        this.articleMode = articleMode;
    }

    public int getArticleSource() {
        return articleSource;
    }

    public void setArticleSource(int articleSource) {
        this.articleSource = articleSource;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOtherTitle() {
        return otherTitle;
    }

    public void setOtherTitle(String otherTitle) {
        this.otherTitle = otherTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }
}
