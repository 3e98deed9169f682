/*
 * Reacts to the outcome of a share: a completed share sends a request to award points, and cancel
 * or error do nothing.
 */
package org.quavetor.app.ui

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import com.google.gson.JsonObject

import org.quavetor.app.config.AppConfig
import org.quavetor.app.context.AppCookie
import org.quavetor.app.receiver.DataResponse
import org.quavetor.app.receiver.PointApi

/** 分享对相应 */
class ShareListener(private val fragment: DiscloseDetailFragment) : PlatformActionListener {

    override fun onComplete(platform: Platform?, action: Int, res: HashMap<String, Any>?) {
        // 编辑积分
        val args = JsonObject()
        args.addProperty("from_component", AppConfig.FROM_COMPONENT)
        args.addProperty("extend", AppConfig.EXTEND)
        args.addProperty("remarks", "分享增加积分")
        // The point amount is read again on each completed share.
        args.addProperty("point", AppCookie.getSharePoints())
        // Headers are built from the fragment's current context when the share completes.
        val headers = AppConfig.getHeadersStr(fragment.context)
        PointApi.editPoints(headers, args, object : DataResponse {
            override fun onFailer(error: String?) {
            }

            override fun onSuccess(content: String?) {
            }

        })
    }

    override fun onCancel(platform: Platform?, action: Int) {

    }

    override fun onError(platform: Platform?, action: Int, t: Throwable?) {

    }
}
