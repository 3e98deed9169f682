/*
 * Finishes one image upload. It stores the server attachment or a failure marker on the Image,
 * hides its progress bar and refreshes that adapter row. For type 2 it also records the image path
 * on the fragment. Together with UploadVideoCompleteHandler it publishes once both the video and
 * image paths are set, so whichever upload ends last triggers publish.
 */
package org.quavetor.app.ui

import android.text.TextUtils
import android.view.View

import org.quavetor.app.model.Attchment
import org.quavetor.app.model.Image
import org.quavetor.app.model.UpploadResult
import org.quavetor.lib.utils.extends_.logd

class UploadImageCompleteHandler(
    private val image: Image,
    private val fragment: CreateDiscloseFragment
):(UpploadResult?)->Unit{
    override fun invoke(result: UpploadResult?) {
        // Type 2 items keep their progress and their progress bar untouched here.
        if (image.type != 2)  image.progress=100
        if (result != null) {
            logd("上传成功image：" + result.path)
            image.attchment = result?.run {
                Attchment(att_id, image.type!!, path)
            }
            if (image.type== 2){
                fragment.imgUploadSucess = result?.path
                // If the video path is still empty, nothing is published now. The video handler
                // checks again when it finishes.
                if (!TextUtils.isEmpty(fragment.videoUploadSucess) && !TextUtils.isEmpty(fragment.imgUploadSucess)){
                    // Stays null when the Image has no videoAttchment yet, and that null is then
                    // stored on the first adapter item.
                    val videoAttachment=image.videoAttchment?.run {
                        Attchment(att_id, image.type!!,fragment.videoUploadSucess!!,fragment.imgUploadSucess!!)
                    }
                    (fragment.imageAdapter.data[0] as Image).videoAttchment=videoAttachment
                    (fragment.imageAdapter.data[0] as Image).attchment=image.attchment
                    fragment.publish()
                }
            }
        } else {
            image.uploadFail = true
            logd("上传失败image：")
            image.attchment = Attchment("0", image.type!!, "上传失败")
        }
        if (image.progressBar != null && image.type!= 2) image.progressBar!!.visibility = View.GONE
        fragment.imageAdapter.notifyItemChanged(fragment.imageAdapter.data.indexOf(image))
    }
}
