/*
 * Carries a comment id and its new like state. The no-argument constructor leaves commentId 0 and
 * like false, and neither value can change afterwards.
 */
package com.pelnelix.ventures.tm_news.event;

/**
 * Posted after a comment's like changed, so other comment lists reload or update it.
 */
public class UpdateComment {

    private int commentId;
    private boolean like;

    public UpdateComment() {
    }

    public UpdateComment(int commentId, boolean like) {
        this.commentId = commentId;
        this.like = like;
    }

    public int getCommentId() {
        return commentId;
    }

    public boolean isLike() {
        return like;
    }
}
