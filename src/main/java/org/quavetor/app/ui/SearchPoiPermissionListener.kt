/*
 * Handles a permission request made by CreateDiscloseFragment by opening SearchPoiFragment for a
 * result under request code 1001.
 */
package org.quavetor.app.ui

import com.quavovik.permissionlib.OnRequestPermissionListener

import org.quavetor.lib.ui.SingleFmActivity

class SearchPoiPermissionListener(private val fragment:CreateDiscloseFragment):OnRequestPermissionListener {
    override fun onGranted(granted: MutableList<String>?) {
        // On grant, the search opens only when exactly one permission came back. On denial it
        // opens anyway, so the search is reached either way.
        if (granted!=null && granted.size==1) {
            SingleFmActivity.startActivityForResult(1001,fragment,SearchPoiFragment::class.java)
        }
    }

    override fun onDenied(denied: MutableList<String>?) {
        SingleFmActivity.startActivityForResult(1001,fragment,SearchPoiFragment::class.java)
    }

    override fun onRequested(requested: MutableList<String>?) {

    }
}
