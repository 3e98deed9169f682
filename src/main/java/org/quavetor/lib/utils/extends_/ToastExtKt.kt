/*
 * Extension functions on any receiver that forward to ToastUtil's short, long and error toasts.
 * The receiver is never used, so they can be called from any class.
 */
package org.quavetor.lib.utils.extends_

import org.quavetor.lib.utils.ToastUtil

fun Any.mToast(message: Int) {
    ToastUtil.showToast(message)
}

fun Any.mToast(message: CharSequence?) {
    ToastUtil.showToast(message)
}

fun Any.mToastLong(message: Int) {
    ToastUtil.showToastLong(message)
}

fun Any.mToastLong(message: CharSequence?) {
    ToastUtil.showToastLong(message)
}

/**
 * exceptMsg defaults to null and is passed on unchanged.
 */
fun Any.mToastError(message: String?, exceptMsg: String? = null) {
    ToastUtil.toastError(message, exceptMsg)
}
