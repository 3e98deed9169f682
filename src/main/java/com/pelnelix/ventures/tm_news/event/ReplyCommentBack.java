/*
 * Immutable: the screen type, target comment id and text are fixed by the constructor and only
 * read afterwards.
 */
package com.pelnelix.ventures.tm_news.event;

/**
 * A reply typed in the input dialog: to the comment commentId, for the screen named by type.
 */
public class ReplyCommentBack {

    /**
     * Names a screen, so a receiver can ignore replies typed on a different one.
     */
    private String type;
    private int commentId;
    private String text;

    public ReplyCommentBack(String type, int commentId, String text) {
        this.type = type;
        this.commentId = commentId;
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public int getCommentId() {
        return commentId;
    }

    public String getText() {
        return text;
    }
}
