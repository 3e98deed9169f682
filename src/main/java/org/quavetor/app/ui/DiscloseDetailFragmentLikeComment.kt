/*
 * Callback for liking a comment. After a 500 ms delay it raises the shown count by one, switches
 * the icon to liked and adds like points through PointApi. It then shows a toast.
 */
package org.quavetor.app.ui

import android.os.Handler
import android.widget.TextView
import com.google.gson.JsonObject
import org.quavetor.app.R
import org.quavetor.app.config.AppConfig
import org.quavetor.app.context.AppCookie
import org.quavetor.app.receiver.DataResponse
import org.quavetor.app.receiver.PointApi
import org.quavetor.lib.utils.ToastUtil
import org.quavetor.lib.utils.extends_.drawableLeft

class DiscloseDetailFragmentLikeComment(
    private val rbLikeComment: TextView,
    private val fragment: DiscloseDetailFragment
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Handler() binds to the calling thread's looper, so this must be invoked on a thread that
        // has one, normally the main thread.
        Handler().postDelayed({
            // The trimmed label is parsed as an integer, so "12" becomes "13"; a label that is not
            // a number throws NumberFormatException.
            rbLikeComment.text = (rbLikeComment.text.toString()
                .trim().toInt() + 1).toString()
            rbLikeComment drawableLeft R.drawable.ic_liked
            val likeJson = JsonObject().apply {
                addProperty("from_component", AppConfig.FROM_COMPONENT)
                addProperty("extend", AppConfig.EXTEND)
                addProperty("remarks", "点赞评论增加积分")
                addProperty("point", AppCookie.getLikePoints())
            }
            // The response object ignores both outcomes, so the new count and the toast stay even
            // if the points call fails.
            PointApi.editPoints(AppConfig.getHeadersStr(
                fragment.context),
                likeJson,
                object : DataResponse {
                    override fun onSuccess(content: String) {

                    }

                    override fun onFailer(error: String) {
                    }
                })
            ToastUtil.showToast("点赞成功")
        }, 500)

    }
}
