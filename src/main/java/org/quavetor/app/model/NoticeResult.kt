/*
 * Gson maps the JSON keys burst_describe and video_size onto these fields.
 */
package org.quavetor.app.model

import com.google.gson.annotations.SerializedName

class NoticeResult {
    @SerializedName(value = "burst_describe")
    var describe:String?=null
    @SerializedName(value = "video_size")
    var videoSize:Int? = 0
}
