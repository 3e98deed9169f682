/*
 * Builds a SpannableStringBuilder over the text that colors every case-insensitive regex match of
 * a keyword, or of each of its characters when isCut is set.
 */
package com.pelnelix.ventures.tm_news.util

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import com.pelnelix.ventures.log.TMLog

import java.util.regex.Pattern

object SpannableUtil {

    /**
     * Any exception, such as a color string Color.parseColor rejects or a keyword that is not a
     * valid pattern, is logged and the spans set so far are kept. Example: text "Hello", keyWord
     * "lo", isCut true gives keys "l" and "o", coloring ranges 2 to 3, 3 to 4 and 4 to 5.
     */
    fun stringToHighLight(
        text: String,
        keyWord: String,
        color: String,
        isCut: Boolean = false
    ): SpannableStringBuilder {
        val spannable = SpannableStringBuilder(text)
        try {
            // 需要高亮的关键字列表，isCut 时按单个字符拆分
            val key = if (isCut) {
                val keyList = arrayListOf<String>()
                for (index in keyWord.indices) {
                    keyList.add(keyWord.substring(index, index + 1))
                }
                keyList
            } else {
                arrayListOf<String>(keyWord)
            }

            for (keyNum in key.indices) {
                if (key[keyNum].contains("*") || key[keyNum].contains("(") || key[keyNum].contains(
                        ")"
                    )
                ) {
                    // Only *, ( and ) are escaped, so "a*b" becomes "a\*b"; other regex characters
                    // such as . or + still act as pattern syntax.
                    var resultStr = ""
                    key[keyNum].toCharArray().forEach {
                        resultStr += when (it) {
                            '*' -> "\\" + it
                            '(' -> "\\" + it
                            ')' -> "\\" + it
                            else -> it.toString()
                        }
                    }
                    key[keyNum] = resultStr
                }
                val pattern = Pattern.compile("(?i)" + key[keyNum])
                //创建一个 正则表达式匹配器
                val matcher = pattern.matcher(text)
                //查询符合条件的字符串开始位置、结束位置
                while (matcher.find()) {

                    // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at a match's start join its
                    // span, while text inserted at its end stays outside.
                    spannable.setSpan(
                        ForegroundColorSpan(Color.parseColor(color)),
                        matcher.start(),
                        matcher.end(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
        } catch (e: Exception) {
            TMLog.d("tag", "stringToHighLight-Error-------->$e")

        }
        return spannable
    }
}
