package com.pelnelix.ventures.event;

/**
 * 定时回到首页（并刷新）的事件。
 */
public class TMAutoGoToHomeEvent {
}
