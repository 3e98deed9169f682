/*
 * Like button action. It blocks a repeat vote when FabulousStatusType and FabulousStatus are both
 * 1. Otherwise it plays the heart animation in the header and passes the counters found under the
 * given view to fragment.like.
 */
package org.quavetor.app.ui

import android.view.View
import android.widget.TextView
import org.quavetor.app.R
import org.quavetor.app.widget.PeriscopeLayout
import org.quavetor.lib.utils.ToastUtil

class DiscloseDetailFragmentLikeAction(
    private val fragment: DiscloseDetailFragment,
    private val thisWith: View
) : () -> Unit {
    override fun invoke() {
        fragment.disclose.run {
            if (FabulousStatusType == 1 && FabulousStatus == 1) {
                ToastUtil.showToast("你已参与过，不能再次投票")
                return
            }
        }
        //1。点赞动画展示
        fragment.headerView
            .findViewById<PeriscopeLayout>(R.id.pl_like).addHeart()
        // Together with the call above and the three below, each tap adds five hearts to pl_like,
        // and the view is looked up again every time.
        fragment.headerView
            .findViewById<PeriscopeLayout>(R.id.pl_like).addHeart()
        fragment.headerView
            .findViewById<PeriscopeLayout>(R.id.pl_like).addHeart()
        fragment.headerView
            .findViewById<PeriscopeLayout>(R.id.pl_like).addHeart()
        fragment.headerView
            .findViewById<PeriscopeLayout>(R.id.pl_like).addHeart()
        //2。服务器更新点赞

        val tvLike = thisWith.findViewById<TextView>(R.id.tv_like)
        val tvDislike = thisWith.findViewById<TextView>(R.id.tv_dislike)
        // The hearts are already running before fragment.like is called, so they show whatever
        // that request returns.
        fragment.like(tvLike, tvDislike, fragment.disclose)
    }
}
