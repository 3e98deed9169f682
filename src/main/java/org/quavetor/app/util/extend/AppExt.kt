/*
 * Holds app-wide helpers: a string lookup that works from any receiver through the application
 * instance, and a login gate. The gate runs the action at once and returns true for a logged-in
 * user, and otherwise returns false after prompting.
 */
package org.quavetor.app.util.extend

import android.content.Context
import android.content.Intent

import androidx.annotation.StringRes

import org.quavetor.app.context.DiscloseApplication
import org.quavetor.app.context.UserManager
import org.quavetor.lib.utils.ToastUtil
import org.quavetor.lib.widget.CommDialog

fun Any.getString(@StringRes resId: Int, vararg arg: Any): String {
    return DiscloseApplication.instance.getString(resId, *arg)
}

fun checkLogin(context: Context?, action: () -> Unit): Boolean {
    if (UserManager.isLogined()) {
        action()
        return true
    }
    // With a context, a dialog offers to open the login screen through an implicit intent action
    // built from the package name. Without one, only a toast is shown.
    if (context != null) {
        CommDialog.Builder(context).setTitle("提示")
                .setMessage("未登录，请登录")
                .setCancelButton("取消", null)
                .setConfirmButton("确定") {
                    context.startActivity(Intent(context.packageName + ".usercenter.login"))
                }
                .show()
    } else {
        ToastUtil.showToast("未登录，请先登录")
    }
    return false
}
