/*
 * Wraps one string naming the report type; it stays null until setFromType is called.
 */
package com.pelnelix.ventures.tm_news.event;

public class ReportEvent {
    private String fromType;//举报类型

    public ReportEvent() {

    }

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }
}
