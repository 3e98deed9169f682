/*
 * Gathers app-wide helpers that read the context from BaseApplication.instance: version name and
 * code, a connectivity check, a per-app storage directory, an estimate of server time and the
 * theme color. mobileTime and serverTime are set by callers at the same moment, and currNetTime
 * uses their difference to shift the local clock. Lookups that fail fall back to fixed defaults
 * rather than throwing.
 */
package org.quavetor.lib.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Environment
import androidx.core.content.ContextCompat
import com.example.componentslib.R
import com.pelnelix.ventures.bean.utils.TMSharedPUtil
import java.io.File
import org.quavetor.lib.context.BaseApplication

/**
 * Util类
 */

object AppUtil {
    /**
     * Read through a getter, so BaseApplication.instance is fetched on every use rather than
     * captured once.
     */
    private val context: Context
        get() = BaseApplication.instance

    var mobileTime: Long = 0
    var serverTime: Long = 0


    fun getVersionName(): String {
        val packageManager = context.packageManager
        var packageInfo: PackageInfo
        // Returned unchanged when the package lookup throws NameNotFoundException.
        var version = "0.0.0"
        try {
            packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            version = packageInfo.versionName

        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return version
    }

    /**
     * 判断网络是否连通
     *
     * @return true 联网
     */
    fun isNetworkAvailable(): Boolean {
        val cm = context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netinfo = cm.allNetworkInfo
        if (netinfo != null) {
            var i = 0
            val num = netinfo.size - 1
            while (i <= num) {
                // Any one network in the CONNECTED state is enough. An empty or null array gives
                // false.
                if (netinfo[i].state === NetworkInfo.State.CONNECTED) {
                    return true
                }
                i++
            }
        }
        return false
    }

    /**
     * 获取内部版本号
     *
     * @param con 上下文
     * @return 内部版本号
     */
    fun getVersionCode(con: Context): Int {
        val packageManager = con.packageManager
        var packageInfo: PackageInfo
        var versionCode = 1
        try {
            packageInfo = packageManager.getPackageInfo(con.packageName, 0)
            versionCode = packageInfo.versionCode
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return versionCode
    }

    /**
     * 判断设备是否有SD卡
     *
     * @return true 有SD卡
     */
    fun hasSdCard(): Boolean {
        val status = Environment.getExternalStorageState()
        return status == Environment.MEDIA_MOUNTED
    }

    /**
     * 获取目标路径（返回绝对路径）
     *
     * @param dirName 目录名称
     * @return 绝对路径
     */
    fun getTargetPath(dirName: String): String {
        // Uses the app's external files directory when storage is mounted, otherwise
        // filesDir/dirName. Both paths are created if missing and returned with a trailing
        // separator; for example, dirName img gives a path ending in files/img/.
        if (hasSdCard()) {
            val appTmpPath = context.getExternalFilesDir(dirName)!!.absolutePath
            val file = File(appTmpPath)
            if (!file.exists()) {
                file.mkdirs()
            }
            return file.absolutePath + File.separator
        } else {
            val appTmpPath = (context.filesDir.toString() + File.separator
                    + dirName)
            val file = File(appTmpPath)
            if (!file.exists()) {
                file.mkdirs()
            }
            return file.absolutePath + File.separator
        }
    }

    val currNetTime: Long
        /**
         * 服务器当前时间（unix时间戳）
         * @return 时间戳（毫秒数）
         */
        get() {
            // For example, serverTime 1000 and mobileTime 800 give an offset of 200 ms added to
            // the current clock. With no server time yet, the local clock is returned as is.
            if (serverTime > 0) {
                val diffTime = serverTime - mobileTime
                return System.currentTimeMillis() + diffTime
            }
            return System.currentTimeMillis()
        }

    val themeColor: Int
        get() {
            var color = 0
            try {
                val stringColor = TMSharedPUtil.getTMThemeColor(context)
                color = Color.parseColor(stringColor)
            } catch (e: Exception) {
                // Any failure reading or parsing the stored color falls back to the colorPrimary
                // resource.
                color = ContextCompat.getColor(context, R.color.colorPrimary)
            }
            return color
        }
}
