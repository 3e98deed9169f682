/*
 * Read-only holder for one hot search word, filled by deserialization.
 */
package com.pelnelix.ventures.tm_news.bean.news;

/**
 * A hot search word (Hotwords/getWordsList).
 */
public class KeyWordBean {

    private String words;

    public String getWords() {
        return words;
    }
}
