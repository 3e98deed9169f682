/*
 * Thin wrappers that pass debug and error messages, with or without a tag, to KLog.
 */
package org.quavetor.lib.utils.extends_

import com.socks.library.KLog

fun logd(msg: Any?) {
    KLog.d(msg)
}

fun logd(key: String, msg: Any?) {
    KLog.d(key, msg)
}

fun loge(msg: Any?) {
    KLog.e(msg)
}

fun loge(key: String, msg: Any?) {
    KLog.e(key, msg)
}
