/*
 * Listens to an upload through UploadListener. On failure it marks the Image failed. On success it
 * registers the returned URL with CommApi.uploadAtt, whose result goes to
 * UploadVideoCompleteHandler or UploadVideoFailHandler.
 */
package org.quavetor.app.ui

import android.view.View

import com.pelnelix.ventures.devkit.common.UploadListener

import org.quavetor.app.model.Attchment
import org.quavetor.app.model.Image
import org.quavetor.app.network.CommApi
import org.quavetor.lib.network.request
import org.quavetor.lib.utils.extends_.hideLoading
import org.quavetor.lib.utils.extends_.logd

class VideoUploadListener(private val image: Image,
                          private val fragment: CreateDiscloseFragment): UploadListener{
    /**
     * Progress updates are ignored.
     */
    override fun updateProgress(progress: Int) {}
    override fun uploadFail(info: String?) {
        image.progress = 100
        logd("上传失败：" + info)
        fragment.hideLoading()
        image.uploadFail = true
        image.videoAttchment= Attchment("0", image.type!!, "上传失败")
        // The view work is posted to the UI thread. If the fragment has no activity any more, the
        // row is not refreshed, although the Image is already marked failed.
        fragment.activity?.runOnUiThread {
            if (image.progressBar != null) image.progressBar!!.visibility = View.GONE
            fragment.imageAdapter.notifyItemChanged(fragment.imageAdapter.data.indexOf(image))
        }
    }

    override fun uploadComplete(url: String?) {
        // A null URL ends the flow with no registration and no failure mark.
        if (url != null) {
            CommApi.uploadAtt(2, url).request(
              UploadVideoCompleteHandler(image,fragment),
              UploadVideoFailHandler(image,fragment)
                    )
        }
    }
}
