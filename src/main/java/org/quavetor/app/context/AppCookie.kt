/*
 * Reads and writes notice text, video size and point values in local preferences through PreUtil,
 * each under its own fixed key. AppCache fills these values from the server config.
 */
package org.quavetor.app.context

import org.quavetor.lib.utils.PreUtil

/**
 * 本地缓存cookie工具类
 */
object AppCookie {

    /**
     * This falls back to an empty string when nothing is stored.
     */
    fun getNoticeText() = PreUtil.getValue("notice", "")
    fun saveNoticeText(notice: String) = PreUtil.setValue("notice", notice)

    /**
     * The ?: 0 turns a null read into 0, so callers get a plain Int.
     */
    fun getVideoSize() = PreUtil.getValue("video_size", 0) ?: 0
    fun saveVideoSize(size: Int) = PreUtil.setValue("video_size", size)

    fun getCommentPoints() = PreUtil.getValue("comment_points", 0) ?: 0
    fun saveCommentPoints(size: Int) = PreUtil.setValue("comment_points", size)

    fun getSharePoints() = PreUtil.getValue("share_points", 0) ?: 0
    fun saveSharePoints(size: Int) = PreUtil.setValue("share_points", size)

    fun getLikePoints() = PreUtil.getValue("like_points", 0) ?: 0
    fun saveLikePoints(size: Int) = PreUtil.setValue("like_points", size)

    /**
     * AppCache.getConfig writes this together with the other point values.
     */
    fun saveApprovedPoints(size: Int) = PreUtil.setValue("approved_points", size)
}
