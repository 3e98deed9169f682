/*
 * Runnable action that plays a like animation on one comment's view and then asks the detail
 * fragment to record the like for that comment.
 */
package org.quavetor.app.ui

import android.view.View
import android.widget.TextView

import org.quavetor.app.R
import org.quavetor.app.model.Comment
import org.quavetor.app.widget.PeriscopeLayout

internal class LikeCommentAction(private val thisWith: View, private val fragment: DiscloseDetailFragment, private val item: Comment) : Function0<Unit> {
    override fun invoke() {
        val context = thisWith.context

        // Five addHeart calls in a row launch five hearts per tap, and each call looks up the same
        // layout again.
        thisWith.findViewById<PeriscopeLayout>(R.id.rb_pl_like).addHeart()
        thisWith.findViewById<PeriscopeLayout>(R.id.rb_pl_like).addHeart()
        thisWith.findViewById<PeriscopeLayout>(R.id.rb_pl_like).addHeart()
        thisWith.findViewById<PeriscopeLayout>(R.id.rb_pl_like).addHeart()
        thisWith.findViewById<PeriscopeLayout>(R.id.rb_pl_like).addHeart()

        // The like-count text view is handed over along with the comment.
        fragment.likeComment(thisWith.findViewById<TextView>(R.id.rb_like_comment), item)
    }
}
