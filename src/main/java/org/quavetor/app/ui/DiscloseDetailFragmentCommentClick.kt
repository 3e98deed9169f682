/*
 * Send-click action that passes the et_content field found under the given view to
 * fragment.comment.
 */
package org.quavetor.app.ui

import android.view.View
import android.widget.EditText
import org.quavetor.app.R

class DiscloseDetailFragmentCommentClick(
    private val fragment: DiscloseDetailFragment,
    private val view: View
) : () -> Unit {

    override fun invoke() {
        fragment.comment(view.findViewById<EditText>(R.id.et_content))
    }
}
