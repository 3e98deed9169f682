/*
 * Formats seconds timestamps in the default time zone, multiplying by 1000 for Date.
 */
package hlhj.fhp.special.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 时间格式。
 */
object TimeUtil {
    /** 秒级时间戳显示为"月-日"，如 03-15。 */
    fun timeStampToMD(time: Long): String {
        return SimpleDateFormat("MM-dd", Locale.getDefault()).format(Date(time * 1000))
    }
}
