/*
 * Renames an argument before passing the bundle to the comment input, so that both argument styles
 * open the same input.
 */
package com.pelnelix.ventures.tm_news.widget;

import android.os.Bundle;

import com.pelnelix.ventures.tm_news.widget.comment.InputCommentFragment;

/**
 * The older comment and reply input of the comment lists: the same input as InputCommentFragment,
 * whose arguments name the comment replied to "comment_id"; that id is passed on under the
 * "commentId" key the input reads.
 */
public class TextInputDialogFragment extends InputCommentFragment {

    @Override
    public void setArguments(Bundle args) {
        // An explicit "commentId" is left alone, and a null bundle or one without "comment_id"
        // passes through unchanged; the caller's own bundle is modified.
        if (args != null && args.containsKey("comment_id") && !args.containsKey("commentId")) {
            args.putInt("commentId", args.getInt("comment_id"));
        }
        super.setArguments(args);
    }
}
