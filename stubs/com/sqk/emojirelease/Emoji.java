// Stands in for sqk emojirelease's Emoji: one emoji, its code as stored in text ("[微笑]") and the character shown.
package com.sqk.emojirelease;

public class Emoji {
    private final String content;
    private final String character;

    public Emoji(String content, String character) {
        this.content = content;
        this.character = character;
    }

    public String getContent() {
        return content;
    }

    public String getCharacter() {
        return character;
    }
}
