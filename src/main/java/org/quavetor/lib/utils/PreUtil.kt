/*
 * Reads and writes one private SharedPreferences file, fetched through BaseApplication.instance on
 * every access. setValue picks the typed putter from the value's runtime type and stores anything
 * else as Gson JSON. getValue picks the getter from the default's type, so the default must match
 * how the key was written.
 */
package org.quavetor.lib.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.quavetor.lib.context.BaseApplication

/**
 * Key/value preferences of the library (strings, numbers, booleans; other values as JSON).
 */
object PreUtil {
    private const val NAME = "quavetor_lib_pref"

    val gson = Gson()

    val prefs: SharedPreferences
        get() = BaseApplication.instance.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    inline fun <reified T> getValue(key: String, def: T?): T? {
        val sp = prefs
        // An absent key returns the default without touching any typed getter.
        if (!sp.contains(key)) return def
        return when (def) {
            is String -> sp.getString(key, def) as T?
            is Int -> sp.getInt(key, def) as T?
            is Long -> sp.getLong(key, def) as T?
            is Boolean -> sp.getBoolean(key, def) as T?
            is Float -> sp.getFloat(key, def) as T?
            else -> {
                // A null default or an unlisted type lands here. For example, a Double 1.5 saved
                // by setValue is stored as the string "1.5", which is not a Double, so Gson parses
                // it back into 1.5.
                val stored = sp.all[key]
                if (stored is T) return stored as T
                val json = stored as? String ?: return def
                gson.fromJson<T>(json, object : TypeToken<T>() {}.type)
            }
        }
    }

    fun setValue(key: String, value: Any) {
        val editor = prefs.edit()
        when (value) {
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, gson.toJson(value))
        }
        // apply writes in the background; reads in the same process see the new value at once.
        editor.apply()
    }

    fun removeKey(key: String) {
        prefs.edit().remove(key).apply()
    }
}
