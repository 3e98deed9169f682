/*
 * Deferred call that makes the fragment load replies to one comment.
 */
package org.quavetor.app.ui

import org.quavetor.app.model.Comment

internal class LoadCommentsAction(private val fragment: DiscloseDetailFragment, private val item: Comment) : Function0<Unit> {
    override fun invoke() {
        fragment.loadCommentComments(item)
    }
}
