/*
 * Immutable once built: all three values come from the constructor and have only getters, so every
 * subscriber sees the same text.
 */
package com.pelnelix.ventures.tm_news.event;

/**
 * Text typed in the comment input dialog, for the article articleId, sent to the screen named by
 * fromType.
 */
public class InputEvent {

    private String fromType;
    private int articleId;
    /**
     * Stored exactly as typed; nothing here trims it or checks for empty.
     */
    private String text;

    public InputEvent(String fromType, int articleId, String text) {
        this.fromType = fromType;
        this.articleId = articleId;
        this.text = text;
    }

    public String getFromType() {
        return fromType;
    }

    public int getArticleId() {
        return articleId;
    }

    public String getText() {
        return text;
    }
}
