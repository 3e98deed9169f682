/*
 * Saves and reads strings in the private disclose_prefs file.
 */
package org.quavetor.app.db

import android.content.Context

/**
 * Strings kept in the part's preferences file (the selected column's config under "config_key").
 */
class SharedPreferencesUtils(private val context: Context?) {
    /**
     * A null context gives null prefs, so saves do nothing and reads return null.
     */
    private val prefs get() = context?.getSharedPreferences("disclose_prefs", Context.MODE_PRIVATE)

    fun saveString(key: String, value: String?) {
        prefs?.edit()?.putString(key, value)?.apply()
    }

    fun getString(key: String): String? = prefs?.getString(key, null)
}
