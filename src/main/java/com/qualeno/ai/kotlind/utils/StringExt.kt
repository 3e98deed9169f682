/*
 * Small helpers for parsing colors and integers with fallbacks, reading string resources through
 * the application instance, and measuring how large a text draws with a given paint.
 */
package com.qualeno.ai.kotlind.utils

import android.graphics.Color
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

import com.qualeno.ai.kotlind.base.BaseApplication

import java.util.Locale

import kotlin.math.max

fun parseColor(color: String): Int {
    return parseColor(color, Color.BLACK)
}

/**
 * When the string starts with "0x" in any case, each "0x" becomes "#", so "0xFF0000" parses as
 * "#FF0000"; anything Color.parseColor rejects yields defColor.
 */
fun parseColor(colorS: String, defColor: Int): Int {
    var theColor = colorS
    return try {
        if (theColor.lowercase(Locale.getDefault()).startsWith("0x"))
            theColor = theColor.replace("0x", "#", ignoreCase = true)
        Color.parseColor(theColor)
    } catch (e: Exception) {
        defColor
    }
}

/**
 * Null, empty and whitespace-only strings all give def.
 */
fun String?.getReal(def: String = ""): String {
    return this.takeIf { !isNullOrBlank() } ?: def
}

// 测量文本绘制所需的宽高，宽度取最长一行的宽度
fun measureText(text: String?, textPaint: TextPaint): IntArray {
    val res = IntArray(2)
    if (text.isNullOrBlank()) {
        res[0] = 0
        res[1] = 0
        return res
    }
    var start = 0
    var end = text.length - 1

    var firstIsSpace = false
    // 遍历，去掉首尾的空白字符
    while (start <= end) {
        val c = if (!firstIsSpace) text[start] else text[end]
        if (!firstIsSpace) {
            // Characters at or below space count as blank here, the same test String.trim uses.
            if (c.code > ' '.code) {
                firstIsSpace = true
            } else {
                start++
            }
        } else {
            if (c.code > ' '.code)
                break
            else
                end--
        }
    }

    val validText = text.substring(start, end + 1).split("\n")
    val realText = validText.dropLastWhile { it.isEmpty() }
    var maxWidth = 0f

    realText.forEach {
        maxWidth = max(maxWidth, textPaint.measureText(it))
    }
    // 留出余量后再取整
    val measureWidth = (maxWidth + 2.5f).toInt()

    // Height comes from laying out the untrimmed text at that width, so surrounding blank lines
    // still add height.
    val staticLayout =
        StaticLayout(text, textPaint, measureWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true)
    res[0] = measureWidth
    res[1] = staticLayout.height
    return res
}

fun getS(id: Int, defS: String = ""): String {
    var r = defS
    try {
        r = BaseApplication.instance.getString(id)
    } catch (e: Exception) {

    }
    return r
}

fun getS(id: Int, vararg formatArgs: Any): String {
    try {
        return BaseApplication.instance.getString(id, *formatArgs)
    } catch (e: Exception) {
    }
    return ""
}

/**
 * Null or any non-integer input, including one with spaces around it, returns def.
 */
fun parseInt(s: String?, def: Int = 0): Int {
    try {
        return Integer.parseInt(s)
    } catch (e: Exception) {
    }
    return def
}
