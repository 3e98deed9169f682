/*
 * Fetches the global server configuration. Point values, notice text and video size are persisted
 * through AppCookie, while the handle-status flag is kept only in memory. Callers may pass a
 * callback that receives the result, or null on failure.
 */
package org.quavetor.app.context

import org.quavetor.app.model.ConfigResult
import org.quavetor.app.network.CommApi
import org.quavetor.lib.network.request

object AppCache {
    /**
     * This is false until a config load sets it, and it is not persisted, so it resets on each
     * process start.
     */
    var isShowHandleStatus = false  // 是否显示处理状态字段

    /**
     * 获取全局配置项
     */
    fun getConfig(body: ((ConfigResult?) -> Unit)? = null) {
        CommApi.getConfig().request({
            // A missing field is saved as "" or 0, overwriting any value stored earlier.
            it?.apply {
                AppCookie.saveNoticeText(describe ?: "")
                AppCookie.saveVideoSize(videoSize ?: 0)
                AppCookie.saveCommentPoints(commentPoints ?: 0)
                AppCookie.saveSharePoints(sharePoints ?: 0)
                AppCookie.saveLikePoints(likePoints ?: 0)
                AppCookie.saveApprovedPoints(approvedPoints ?: 0)

                // The AppCache qualifier is needed because inside apply the bare name means the
                // ConfigResult field. Only the value 1 turns the flag on.
                AppCache.isShowHandleStatus = isShowHandleStatus == 1
            }
            // The callback runs after the values are saved. It also receives null when the
            // response itself is null.
            body?.invoke(it)
        }, {
            it.printStackTrace()
            // A failure also yields null, so callers cannot tell a failed request from an empty
            // response.
            body?.invoke(null)
        })
    }
}
