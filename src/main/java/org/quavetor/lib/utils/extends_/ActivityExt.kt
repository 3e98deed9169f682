/*
 * Reads launch arguments from an Activity's intent extras and returns the caller's default when
 * the intent or key is missing.
 */
package org.quavetor.lib.utils.extends_

import android.app.Activity
import android.os.Parcelable

fun Activity.hasParam(key: String): Boolean {
    return intent != null && intent.hasExtra(key)
}

inline fun <reified T : Any> Activity.getParams(key: String, def: T? = null): T? {
    if (intent != null && this.intent.hasExtra(key)) {
        // T picks the typed getter; for numbers and Boolean a missing def falls back to 0 or
        // false. Any other non-Parcelable type throws, even when the key exists.
        val result: Any = when {
            T::class == Long::class -> this.intent.getLongExtra(key, def as? Long ?: 0L)
            T::class == String::class -> this.intent.getStringExtra(key) ?: def as String
            T::class == Int::class -> this.intent.getIntExtra(key, def as? Int ?: 0)
            T::class == Boolean::class -> this.intent.getBooleanExtra(key, def as? Boolean ?: false)
            T::class == Float::class -> this.intent.getFloatExtra(key, def as? Float ?: 0f)
            Parcelable::class.java.isAssignableFrom(T::class.java) -> this.intent
                .getParcelableExtra(key)
            else -> throw IllegalArgumentException("argument error")
        }
        return result as T
    }
    return def
}
