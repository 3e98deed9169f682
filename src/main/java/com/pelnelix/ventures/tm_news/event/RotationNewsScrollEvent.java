/*
 * Pairs a scroll flag with a channel type id; both are fixed by the constructor but can still be
 * changed through setters.
 */
package com.pelnelix.ventures.tm_news.event;

/**
 *Description：轮播新闻滚动
 */
public class RotationNewsScrollEvent {
    private boolean isScroll;
    //该参数是通过频道的typeId来区分切换 是哪一个的轮播
    private int typeId;

    public RotationNewsScrollEvent(boolean isScroll, int typeId) {
        this.isScroll = isScroll;
        this.typeId = typeId;
    }

    public boolean isScroll() {
        return isScroll;
    }

    /**
     * The field is isScroll but the setter is setScroll, following JavaBean naming for a boolean
     * property called scroll.
     */
    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
