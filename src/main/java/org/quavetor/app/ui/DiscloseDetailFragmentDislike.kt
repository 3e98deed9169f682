/*
 * Callback run after the fragment's dislike request. It deducts like points when the disclose
 * already holds a vote, posts a DislikedEvent and updates the model through ViewBinder. It then
 * redraws both counters and icons.
 */
package org.quavetor.app.ui

import android.widget.TextView
import com.google.gson.JsonObject
import org.quavetor.app.R
import org.quavetor.app.config.AppConfig
import org.quavetor.app.context.AppCookie
import org.quavetor.app.event.DislikedEvent
import org.quavetor.app.model.Disclose
import org.quavetor.app.receiver.PointApi
import org.quavetor.app.util.ViewBinder
import org.quavetor.lib.utils.ToastUtil
import org.quavetor.lib.utils.extends_.drawableLeft

class DiscloseDetailFragmentDislike(
    private val disclose: Disclose,
    private val fragment: DiscloseDetailFragment,
    private val tvLike: TextView,
    private val tvDislike: TextView
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // Points are deducted when any prior vote exists, liked or disliked; with no prior vote,
        // no points request is sent.
        if (disclose.disliked() || disclose.liked()) {
            val dislikeJson = JsonObject().apply {
                addProperty("from_component", AppConfig.FROM_COMPONENT);addProperty("extend", AppConfig.EXTEND)
                addProperty("remarks", "取消点赞减少积分");addProperty("point", -AppCookie.getLikePoints())
            }
            // DislikeResponse discards the reply, so the steps below run without waiting on this
            // request.
            PointApi.editPoints(AppConfig.getHeadersStr(fragment.context), dislikeJson, DiscloseDetailFragmentDislikeResponse())
        }
        fragment.mEventBus.post(DislikedEvent(disclose))
        ViewBinder.letDiscloseDisliked(disclose)
        // These are read after letDiscloseDisliked, so they show whatever that call leaves in
        // agree and oppose.
        tvLike.text = disclose.agree.toString()
        tvDislike.text = disclose.oppose.toString()
        tvLike drawableLeft R.drawable.ic_like
        tvDislike drawableLeft R.drawable.ic_disliked
        ToastUtil.showToast("反对成功")
    }
}
