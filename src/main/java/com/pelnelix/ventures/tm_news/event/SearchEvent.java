/*
 * Because key is public, any holder may change it, even after posting.
 */
package com.pelnelix.ventures.tm_news.event;

/**
 * A new search keyword for the result pages.
 */
public class SearchEvent {

    public String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
