/*
 * Handles a permission request for CreateDiscloseFragment. When granted it opens TakeVideoActivity
 * for a result under request code 1004, and when denied it shows a toast.
 */
package org.quavetor.app.ui

import com.quavovik.permissionlib.OnRequestPermissionListener

import org.quavetor.app.model.Disclose
import org.quavetor.lib.utils.ToastUtil

class TakePhotoPermissionListener(private val fragment:CreateDiscloseFragment):OnRequestPermissionListener {
    override fun onGranted(granted: MutableList<String>?) {
        // Proceeds only when exactly four permissions were granted. Any other count does nothing.
        if (granted!=null &&granted.size==4) {
            // The third argument to start is true unless the fragment's type is
            // Disclose.TYPE_IMAGE, which includes a null type.
            val isImage=fragment.type!=null &&  fragment.type== Disclose.TYPE_IMAGE
            TakeVideoActivity.start(fragment,1004,!isImage)
        }
    }

    override fun onDenied(denied: MutableList<String>?) {
        ToastUtil.showToast("获取权限失败")

    }

    override fun onRequested(requested: MutableList<String>?) {

    }
}
