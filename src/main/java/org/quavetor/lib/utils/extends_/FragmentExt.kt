/*
 * Reads typed values from a Fragment's arguments Bundle. The reified type picks which Bundle
 * getter runs, and the caller's default is used when the key is absent.
 */
package org.quavetor.lib.utils.extends_

import android.os.Parcelable

import androidx.fragment.app.Fragment

fun Fragment.hasParam(key: String): Boolean {
    return arguments != null && arguments!!.containsKey(key)
}

@Suppress("IMPLICIT_CAST_TO_ANY")
inline fun <reified T : Any> Fragment.getParams(key: String, def: T? = null): T? {
    // A missing key or a null arguments Bundle returns def as it is, which may be null; the
    // getters' own fallbacks, def or the type's zero value, only apply once the key exists.
    return if (arguments != null && arguments!!.containsKey(key)) {
        when (T::class) {
            String::class -> arguments!!.getString(key, def as? String ?: "")
            Int::class -> arguments!!.getInt(key, def as? Int ?: 0)
            Boolean::class -> arguments!!.getBoolean(key, def as? Boolean ?: false)
            Float::class -> arguments!!.getFloat(key, def as? Float ?: 0F)
            Long::class -> arguments!!.getLong(key, def as? Long ?: 0L)
            else -> {
                // Any other type must be a Parcelable subtype; otherwise an
                // IllegalArgumentException is thrown.
                if (Parcelable::class.java.isAssignableFrom(T::class.java)) {
                    arguments!!.getParcelable<Parcelable>(key)
                } else {
                    throw IllegalArgumentException("argument error")
                }
            }
        } as T
    } else {
        def
    }
}
