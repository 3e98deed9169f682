/*
 * A Serializable play-list entry made of plain fields with getters and setters. A copying
 * constructor narrows an entry to one of its audio URLs, so an article in several parts can be
 * spread into several single-URL entries.
 */
package com.pelnelix.ventures.tm_news.view.common.audioPlayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One entry of the audio play list: the article, its cover and title and its audio URLs (an
 * article read in parts has several; the player plays each as an entry of its own).
 */
public class NewsAudioBean implements Serializable {

    /**
     * Together with the URL list, forms AudioPlayService's key for deciding whether a track is the
     * same as the one playing.
     */
    private int articleId;
    private int articleMode;
    private int typeId;
    private int topicId;
    private int isSubscribe;
    private String title;
    private String cover;
    /**
     * Null until it is set. The copying constructor needs it to be non-null and to hold the index
     * it is asked for.
     */
    private List<String> audioPlayUrl;

    public NewsAudioBean() {
    }

    /** A copy of item that plays only its URL at index. */
    public NewsAudioBean(NewsAudioBean item, int index) {
        // The fields are copied one by one; the title and cover strings are shared references.
        this.articleId = item.articleId;
        this.articleMode = item.articleMode;
        this.typeId = item.typeId;
        this.topicId = item.topicId;
        this.isSubscribe = item.isSubscribe;
        this.title = item.title;
        this.cover = item.cover;
        // For URLs [a, b, c] and index 1, the copy holds [b]. An index outside 0 to size-1 throws
        // IndexOutOfBoundsException. Wrapping the result in an ArrayList lets the copy's list be
        // changed later, which the fixed-size singletonList would not allow.
        this.audioPlayUrl = new ArrayList<>(Collections.singletonList(item.audioPlayUrl.get(index)));
    }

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

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public List<String> getAudioPlayUrl() {
        return audioPlayUrl;
    }

    public void setAudioPlayUrl(List<String> audioPlayUrl) {
        this.audioPlayUrl = audioPlayUrl;
    }
}
