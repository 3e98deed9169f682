/*
 * Every toast call funnels into show, which uses the application stored by init. Before init every
 * call does nothing, and the resource-id overloads skip the string lookup.
 */
package org.quavetor.lib.utils

import android.app.Application
import android.text.TextUtils
import android.widget.Toast

/**
 * Toasts shown with the application context given to [init] (BaseApplication.init).
 */
object ToastUtil {
    private var app: Application? = null

    fun init(application: Application) {
        app = application
    }

    fun showToast(message: Int) {
        app?.let { showToast(it.getString(message)) }
    }

    fun showToast(message: CharSequence?) {
        show(message, Toast.LENGTH_SHORT)
    }

    fun showToastLong(message: Int) {
        app?.let { showToastLong(it.getString(message)) }
    }

    fun showToastLong(message: CharSequence?) {
        show(message, Toast.LENGTH_LONG)
    }

    /**
     * Shows the message, or the exception's message when there is none.
     */
    fun toastError(message: String?, exceptMsg: String?) {
        // An empty or null message falls back to exceptMsg; if both are empty, show drops it.
        showToast(if (TextUtils.isEmpty(message)) exceptMsg else message)
    }

    private fun show(message: CharSequence?, duration: Int) {
        val context = app ?: return
        // Null and empty text are never toasted.
        if (TextUtils.isEmpty(message)) return
        Toast.makeText(context, message, duration).show()
    }
}
