/*
 * Immutable, serializable wrapper around one statistics payload string, kept exactly as given.
 */
package com.pelnelix.ventures.event;

import java.io.Serializable;

/**
 * SC统计事件：data为{"eventId": ..., "eventData": "<JSON字符串>"}。
 */
public class TMSCStatisticsEvent implements Serializable {

    private final String data;

    public TMSCStatisticsEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
