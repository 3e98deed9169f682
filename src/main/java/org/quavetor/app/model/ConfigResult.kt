/*
 * Gson maps the server's snake_case keys onto these properties through @SerializedName; logo needs
 * no annotation because its name already matches. Every field is nullable, so an absent key leaves
 * it null.
 */
package org.quavetor.app.model

import com.google.gson.annotations.SerializedName

/**
 * The part's settings from getConfig: notice text, video size limit (MB), points per action,
 * whether the handling status is shown, the logo of the home bar.
 */
class ConfigResult {
    @SerializedName("burst_describe")
    var describe: String? = null
    @SerializedName("video_size")
    var videoSize: Int? = null
    @SerializedName("comment_points")
    var commentPoints: Int? = null
    @SerializedName("share_points")
    var sharePoints: Int? = null
    @SerializedName("like_points")
    var likePoints: Int? = null
    @SerializedName("approved_points")
    var approvedPoints: Int? = null
    @SerializedName("is_show_handle_status")
    var isShowHandleStatus: Int? = null
    var logo: String? = null
}
