package com.pelnelix.ventures.share.event;

/**
 * EventBus事件：新闻首页需要刷新。
 */
public class NewsRefreshEvent {
}
