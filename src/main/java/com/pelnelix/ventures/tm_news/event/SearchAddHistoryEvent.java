/*
 * Has no fields, so creating an instance is its whole signal.
 */
package com.pelnelix.ventures.tm_news.event;

/**
 * 添加搜索记录
 */
public class SearchAddHistoryEvent {
    public SearchAddHistoryEvent() {
    }
}
