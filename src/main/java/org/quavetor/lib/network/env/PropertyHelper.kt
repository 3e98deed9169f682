/*
 * Reads per-environment settings from the app's bundled assets. Each call opens envPath plus
 * "/conf.properties" (for PROD that is prod/conf.properties), loads it into a Properties object,
 * reads one key and closes the stream. Failures are printed and swallowed, so callers get a
 * default value instead of an exception. Nothing is cached, so every call reads the file again.
 */
package org.quavetor.lib.network.env

import org.quavetor.lib.context.BaseApplication
import java.io.IOException
import java.io.InputStream
import java.util.Properties

object PropertyHelper {
    fun getApiUrl(env: org.quavetor.lib.network.env.Environment): String {
        var inputStream: InputStream? = null
        var ret = ""
        try {
            val confPath = env.envPath + "/conf.properties"
            // If opening or parsing throws here, ret stays as the empty string.
            inputStream = BaseApplication.instance.assets.open(confPath)
            val properties = Properties()
            properties.load(inputStream)
            ret = properties.getProperty("api.url")
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Closing sits in finally so the asset stream is released whether or not loading
            // failed.
            try {
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return ret
    }

    fun isRestfulApi(env: org.quavetor.lib.network.env.Environment): Boolean {
        var inputStream: InputStream? = null
        var ret = false
        try {
            val confPath = env.envPath + "/conf.properties"
            inputStream = BaseApplication.instance.assets.open(confPath)
            val properties = Properties()
            properties.load(inputStream)
            val value = properties.getProperty("api.isRestful")
            // Only the exact lowercase text "true" gives true; "TRUE", " true" or a missing key
            // give false.
            ret = ((value != null) && (value == "true"))
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return ret
    }
}
