/*
 * Carries no data, so the instance's type is its only content.
 */
package com.pelnelix.ventures.tm_news.event;

/**
 * 控制搜索结果滚动
 */
public class ScrollToPositionEvent {
    public ScrollToPositionEvent() {
    }
}
