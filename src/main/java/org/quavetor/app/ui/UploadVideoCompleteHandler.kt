/*
 * Finishes registering an uploaded video. A non-null result becomes the Image's videoAttchment and
 * the fragment's videoUploadSucess, and a null result marks the Image failed. Publishing needs
 * both that path and imgUploadSucess, which UploadImageCompleteHandler sets, so whichever handler
 * runs second calls publish.
 */
package org.quavetor.app.ui

import android.text.TextUtils
import android.view.View

import org.quavetor.app.model.Attchment
import org.quavetor.app.model.Image
import org.quavetor.app.model.UpploadResult
import org.quavetor.lib.utils.extends_.logd

class UploadVideoCompleteHandler(private val image: Image,
                                 private val fragment: CreateDiscloseFragment
): (UpploadResult?)->Unit{
    override fun invoke(result: UpploadResult?) {
        // Unlike the image handlers, this one finishes progress and hides the progress bar for
        // every type.
        image.progress = 100
        if (result != null) {
            //视频上传成功
            logd("上传成功：" + result.path)
            image.videoAttchment=Attchment(result.att_id, image.type!!, result.path)
            fragment.videoUploadSucess = result.path
            if (!TextUtils.isEmpty(fragment.videoUploadSucess) && !TextUtils.isEmpty(
                    fragment.imgUploadSucess
                )
            ){
                val videoAttachment=result?.run {
                    // The combined attachment holds both the video path and the image path, and it
                    // goes onto the first adapter item before publishing.
                    Attchment(att_id, image.type!!,fragment.videoUploadSucess!!,fragment.imgUploadSucess!!)
                }
                (fragment.imageAdapter.data[0] as Image).videoAttchment=videoAttachment
                fragment.publish()
            }

        } else {
            logd("上传失败：")
            image.uploadFail = true
            image.videoAttchment=Attchment("0", image.type!!, "上传失败")
        }

        if (image.progressBar != null) image.progressBar!!.visibility = View.GONE

        fragment.imageAdapter.notifyItemChanged(fragment.imageAdapter.data.indexOf(image))
    }
}
