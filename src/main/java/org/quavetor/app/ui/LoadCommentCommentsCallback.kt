/*
 * Opens a reply dialog for one comment once its replies arrive, attached to the fragment's child
 * fragment manager under the tag "replyDialog".
 */
package org.quavetor.app.ui

import org.quavetor.app.model.Comment

internal class LoadCommentCommentsCallback(private val item: Comment, private val fragment: DiscloseDetailFragment) : Function1<List<Comment>?, Unit> {
    override fun invoke(commentsList: List<Comment>?) {
        // A null list opens the dialog with the comment alone.
        if (commentsList == null) {
            ReplyDialogFragment.getFragment(item).show(fragment.childFragmentManager, "replyDialog")
        } else {
            ReplyDialogFragment.getFragment(item, commentsList as ArrayList<Comment>).show(fragment.childFragmentManager, "replyDialog")
        }
    }
}
