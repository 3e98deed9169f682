/*
 * Holds one media entry for upload: its type, local paths, resulting attachments and progress-bar
 * reference. It also keeps the upload progress and failure flag; TYPE_ADD marks the add tile.
 */
package org.quavetor.app.model

import com.dinuscxj.progressbar.CircleProgressBar

class Image(var type:Int,var path:String?=null,var thumbPath:String?=null) {
    companion object {
        const val TYPE_IMAGE = 1
        const val TYPE_VIDEO = 2
        const val TYPE_ADD = 103
    }
    var attchment: Attchment?=null
    var videoAttchment: Attchment?=null
    var progressBar: CircleProgressBar? = null
    var progress: Int = 0
    var uploadFail:Boolean = false

    /**
     * Names the file from the current millisecond, for example 1700000000000.png for an image.
     * TYPE_ADD or an unknown type gives an empty name, and two calls within the same millisecond
     * give the same name.
     */
    fun getFileName(): String {
        val fileName = when(type){
            TYPE_IMAGE -> {
                System.currentTimeMillis().toString()+".png"
            }
            TYPE_VIDEO ->{
                System.currentTimeMillis().toString()+".mp4"
            }

            else -> {
                ""
            }
        }
        return fileName
    }
}
