/*
 * Error callback for registering a video. It finishes progress, marks the Image failed with a
 * videoAttchment of id "0" and a failure text, hides the progress bar for any type and redraws the
 * item's adapter row.
 */
package org.quavetor.app.ui

import android.view.View

import org.quavetor.app.model.Attchment
import org.quavetor.app.model.Image
import org.quavetor.lib.utils.extends_.logd

class UploadVideoFailHandler(private val image: Image,
                             private val fragment: CreateDiscloseFragment):(Throwable)->Unit{
    override fun invoke(it: Throwable) {
        image.progress = 100
        logd("上传失败：" + it.message)
        image.uploadFail = true
        image.videoAttchment=Attchment("0", image.type!!, "上传失败")
        if (image.progressBar != null) image.progressBar!!.visibility = View.GONE
        fragment.imageAdapter.notifyItemChanged(fragment.imageAdapter.data.indexOf(image))
    }
}
