/*
 * Builds one styled line. EmojiUtil first writes the content into the view, and that text is read
 * back. The view is then overwritten by a SpannableStringBuilder of the nickname, action, reply
 * target and content, with the two names coloured. Null parts count as empty.
 */
package org.quavetor.app.util

import android.app.Activity
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.sqk.emojirelease.EmojiUtil

/**
 * A notification's comment line: "nick 回复 to: content" with the names coloured and the content's
 * emoji codes shown as emoji. The caller's toName ends with its ": ".
 */
object EmojiUtil2 {
    @JvmStatic
    fun handlerText(textView: TextView, content: String?, activity: Activity?, nickName: String?, action: String?, toName: String?) {
        // The emoji codes of the content are turned into characters first (through EmojiUtil).
        EmojiUtil.handlerEmojiText(textView, content ?: "", activity)
        // Read back only after EmojiUtil has written the converted content into the view.
        val shownContent = textView.text.toString()
        val nameColor = Color.parseColor("#4A6FA5")
        val builder = SpannableStringBuilder()
        appendColored(builder, nickName ?: "", nameColor)
        builder.append(action ?: "")
        appendColored(builder, toName ?: "", nameColor)
        builder.append(shownContent)
        textView.text = builder
    }

    private fun appendColored(builder: SpannableStringBuilder, text: String, color: Int) {
        // The span covers just the text appended here, and EXCLUSIVE_EXCLUSIVE keeps later appends
        // uncoloured; for example, "Ann" appended first spans 0 to 3.
        val start = builder.length
        builder.append(text)
        builder.setSpan(ForegroundColorSpan(color), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
