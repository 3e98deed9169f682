/*
 * Associates a view height with a type id; both are plain ints that default to 0 and are not
 * range-checked.
 */
package com.pelnelix.ventures.tm_news.event;

public class SlidingViewHeightEvent {
    private int typeId;
    private int viewHeight;

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }
}
