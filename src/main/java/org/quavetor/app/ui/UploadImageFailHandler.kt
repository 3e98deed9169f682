/*
 * Error callback for one image upload. It marks the Image failed with an attachment id of "0" and
 * a failure text, hides its progress bar and redraws its adapter row.
 */
package org.quavetor.app.ui

import android.view.View

import org.quavetor.app.model.Attchment
import org.quavetor.app.model.Image
import org.quavetor.lib.utils.extends_.logd

class UploadImageFailHandler(
    private val image: Image,
    private val fragment: CreateDiscloseFragment
):(Throwable)->Unit{
    override fun invoke(it: Throwable) {
        // As in the success path, type 2 items keep their progress and progress bar.
        if (image.type != 2) image.progress = 100
        image.uploadFail = true
        logd("上传失败image：" + it.message)
        image.attchment = Attchment("0", image.type!!, "上传失败")
        if (image.progressBar != null && image.type != 2) image.progressBar!!.visibility = View.GONE
        fragment.imageAdapter.notifyItemChanged(fragment.imageAdapter.data.indexOf(image))
    }

}
