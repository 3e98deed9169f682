/*
 * A mutable carrier filled through setters. Ids left unset read as 0 and strings as null.
 */
package com.pelnelix.ventures.tm_news.event;

import com.google.gson.JsonObject;

/**
 * Posted after a comment or reply was sent: type ADD_COMMENT/ADD_REPLY, the ids it answers, the
 * server's data (its "comment") and the screen that sent it.
 */
public class CommentSuccessEvent {

    /**
     * A plain string, so receivers compare it by value against the type names they expect.
     */
    private String type;
    private int commentId;
    private int parentCommentId;
    /**
     * Raw Gson JSON that the receiver parses itself rather than receiving as a bean.
     */
    private JsonObject content;
    private String fromType;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getParentCommentId() {
        return parentCommentId;
    }

    public void setParentCommentId(int parentCommentId) {
        this.parentCommentId = parentCommentId;
    }

    public JsonObject getContent() {
        return content;
    }

    public void setContent(JsonObject content) {
        this.content = content;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }
}
