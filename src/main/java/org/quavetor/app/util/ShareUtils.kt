/*
 * Fills a TMLinkShare with title, description, url and thumbnail and hands it to TMShareUtil for
 * the activity. A null activity shares nothing, and null fields are passed on as they are.
 */
package org.quavetor.app.util

import android.app.Activity
import com.pelnelix.ventures.share.bean.TMLinkShare
import com.pelnelix.ventures.share.util.TMShareUtil

/**
 * Shares a link (a column) through the platform's share panel.
 */
object ShareUtils {
    @JvmStatic
    fun share(activity: Activity?, title: String?, intro: String?, shareUrl: String?, logo: String?) {
        if (activity == null) return
        val share = TMLinkShare()
        share.title = title
        share.description = intro
        share.url = shareUrl
        share.thumb = logo
        TMShareUtil.getInstance(activity).shareLink(share)
    }
}
