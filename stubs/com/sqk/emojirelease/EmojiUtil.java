// Stands in for sqk emojirelease's EmojiUtil: the emoji set, and text with its emoji codes shown as characters.
package com.sqk.emojirelease;

import android.content.Context;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class EmojiUtil {
    static final List<Emoji> EMOJIS = Collections.unmodifiableList(Arrays.asList(
            new Emoji("[微笑]", "\uD83D\uDE0A"),
            new Emoji("[大笑]", "\uD83D\uDE04"),
            new Emoji("[流泪]", "\uD83D\uDE22"),
            new Emoji("[生气]", "\uD83D\uDE20"),
            new Emoji("[惊讶]", "\uD83D\uDE2E"),
            new Emoji("[爱心]", "\u2764"),
            new Emoji("[点赞]", "\uD83D\uDC4D"),
            new Emoji("[鼓掌]", "\uD83D\uDC4F"),
            new Emoji("[玫瑰]", "\uD83C\uDF39"),
            new Emoji("[再见]", "\uD83D\uDC4B"),
            new Emoji("[思考]", "\uD83E\uDD14"),
            new Emoji("[加油]", "\uD83D\uDCAA")));

    private EmojiUtil() {
    }

    /** Sets the text with every known emoji code replaced by its character; other text stays as it is. */
    public static void handlerEmojiText(TextView textView, String text, Context context) {
        if (text == null) {
            textView.setText(null);
            return;
        }
        String shown = text;
        for (Emoji emoji : EMOJIS) {
            shown = shown.replace(emoji.getContent(), emoji.getCharacter());
        }
        textView.setText(shown);
    }
}
