/*
 * Converts between epoch-millisecond Longs and date strings with SimpleDateFormat, mostly in the
 * "yyyy-MM-dd HH:mm:ss" layout. The parsing functions return 0 or "" instead of throwing when the
 * input is empty or does not parse.
 */
package org.quavetor.lib.utils.extends_

import android.text.TextUtils

import java.text.SimpleDateFormat
import java.util.Date

fun Long.toPatternDate(pattern: String): String {
    return SimpleDateFormat(pattern).format(this)
}

fun String.toTime(): Long {
    return if (TextUtils.isEmpty(this)) 0
    else try {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(this).time
    } catch (e: Exception) {
        0
    }
}

fun String.toTime(pattern: String): Long {
    return if (TextUtils.isEmpty(this)) 0
    else try {
        SimpleDateFormat(pattern).parse(this).time
    } catch (e: Exception) {
        0
    }
}

/**
 * Re-formats a "yyyy-MM-dd HH:mm:ss" string into pattern by parsing it to millis and passing those
 * to Long.toPatternDate.
 */
fun String?.toPatternDate(pattern: String): String {
    if(TextUtils.isEmpty(this)) return ""
    return try {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(this).time.toPatternDate(pattern)
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}


fun Long.toDateText(): String {
    return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(this))
}

fun Long.toServerDateString() : String {
    // Uses the same fields as toDateText, with a literal T between the date and the time.
    return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(Date(this))
}
