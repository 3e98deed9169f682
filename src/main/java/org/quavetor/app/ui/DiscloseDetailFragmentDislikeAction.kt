/*
 * Dislike button action. It refuses a repeat vote when FabulousStatusType is 2 and FabulousStatus
 * is 1. Otherwise it finds both counters under the given view and hands them to fragment.dislike.
 */
package org.quavetor.app.ui

import android.view.View
import android.widget.TextView
import org.quavetor.app.R
import org.quavetor.lib.utils.ToastUtil

class DiscloseDetailFragmentDislikeAction(
    private val fragment: DiscloseDetailFragment,
    private val thisWith: View
) :
    () -> Unit {
    override fun invoke() {
        fragment.disclose.run {
            // Only this exact pair blocks the vote; a disclose with type 1, or with status 0,
            // still reaches dislike.
            if (FabulousStatusType == 2 && FabulousStatus == 1) {
                ToastUtil.showToast("你已参与过，不能再次投票")
                return
            }
        }
        //1。服务器更新反对
        val tvLike = thisWith.findViewById<TextView>(R.id.tv_like)
        val tvDislike = thisWith.findViewById<TextView>(R.id.tv_dislike)
        fragment.dislike(tvLike, tvDislike, fragment.disclose)
    }
}
