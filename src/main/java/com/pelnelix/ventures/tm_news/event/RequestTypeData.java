/*
 * An immutable carrier of one column id, fixed by the constructor.
 */
package com.pelnelix.ventures.tm_news.event;

/**
 * Asks the WZ home to load the column typeId (a plate chip was tapped).
 */
public class RequestTypeData {

    private final int typeId;

    public RequestTypeData(int typeId) {
        this.typeId = typeId;
    }

    public int getTypeId() {
        return typeId;
    }
}
