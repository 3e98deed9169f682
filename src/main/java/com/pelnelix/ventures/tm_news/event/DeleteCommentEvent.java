/*
 * A mutable carrier filled through setters. A receiver can compare fromType with its own list name
 * to skip deletions that belong to another list.
 */
package com.pelnelix.ventures.tm_news.event;

/**
 * Posted after a comment was deleted: the comment and the list (fromType) it was deleted from.
 */
public class DeleteCommentEvent {

    private String fromType;
    private int commentId;

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }
}
