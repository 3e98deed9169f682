/*
 * A tag chip's id, label and selection state. It has setters, so chips such as the negative-id
 * ones can be built in code.
 */
package com.pelnelix.ventures.tm_news.bean.v3;

/**
 * A tag chip above a column's list: -1 "all", -2 "hot list", 0 an ordinary "#tag".
 */
public class ColumnTagBean {

    private int tagId;
    private String tagName;
    /**
     * A UI state flag that the server never sends. The list code sets it to mark the current chip.
     */
    private boolean selected;

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
