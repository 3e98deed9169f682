/*
 * Formats nullable numbers and timestamp strings for display. Null and zero collapse to "0" or
 * "+0", positive values gain a plus sign, and date strings become relative ages. isYesterday
 * compares calendar days by zeroing the time fields through clearCalendar.
 */
package org.quavetor.app.util.extend

import java.util.Calendar

import org.quavetor.lib.utils.extends_.toTime

fun Double?.toText(): String {
    return if (this != null && this != 0.0) {
        toString()
    } else {
        "0"
    }
}

/**
 * Null and 0.0 both give "+0". For example, 2.5 becomes "+2.5" and -1.0 stays "-1.0".
 */
fun Double?.toSymbolText(): String {
    return if (this != null && this != 0.0) {
        if (this >= 0.0) {
            "+${this}"
        } else {
            toString()
        }
    } else {
        "+0"
    }
}

fun String?.toFriendlyDate(): String {
    if (this == null || this.isEmpty()) {
        return ""
    }
    val date = this.toTime()
    val diffTs = System.currentTimeMillis() - date
    val minute = diffTs / 60000
    // Buckets on whole elapsed minutes using integer division, so 90 minutes gives "1小时前" and 3
    // days gives "3天前". A future time gives a negative difference and falls into the first branch.
    return when {
        diffTs < 1 * 60 * 1000 -> "刚刚"
        minute < 60 -> "${minute}分钟前"
        minute < 24 * 60 -> "${minute / 60}小时前"
        minute < 365 * 24 * 60 -> "${minute / (24 * 60)}天前"
        else -> "${minute / (365 * 24 * 60)}年前"
    }
}

private fun isYesterday(timestamp: Long): Boolean {
    val calendar = Calendar.getInstance().apply {
        // Zeroing hour, minute, second and millisecond moves both values to midnight, so equal
        // millis mean the same calendar day.
        clearCalendar(this, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND)
        add(Calendar.DATE, -1)
    }
    val yesterdayTS = calendar.timeInMillis
    calendar.timeInMillis = timestamp
    clearCalendar(calendar, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND)
    return yesterdayTS == calendar.timeInMillis
}

private fun clearCalendar(c: Calendar, vararg fields: Int) {
    fields.forEach {
        c.set(it, 0)
    }
}
