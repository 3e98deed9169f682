/*
 * A mutable carrier filled by setters. typeId lets a list ignore colours sent for other columns,
 * and both fields read 0 if never set.
 */
package com.pelnelix.ventures.tm_news.event;

/**
 * The colour of the banner picture now shown in column typeId, for the list's header band.
 */
public class SlidingColorEvent {

    private int typeId;
    private int color;

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
