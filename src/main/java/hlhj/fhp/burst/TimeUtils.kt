/*
 * Labels a seconds timestamp by its age, in Chinese.
 */
package hlhj.fhp.burst

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Relative publish times from server timestamps in seconds. */
object TimeUtils {
    fun convertTimeToFormat(timeStamp: Long): String {
        val seconds = System.currentTimeMillis() / 1000 - timeStamp
        // For example, 5000 seconds ago falls in the hour band, and 5000/3600 gives 1 hour; a
        // future timestamp gives negative seconds and so 刚刚.
        return when {
            seconds < 60 -> "刚刚"
            seconds < 3600 -> "${seconds / 60}分钟前"
            seconds < 86400 -> "${seconds / 3600}小时前"
            seconds < 86400 * 30 -> "${seconds / 86400}天前"
            else -> SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(timeStamp * 1000))
        }
    }
}
