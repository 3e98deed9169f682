package com.pelnelix.ventures.tm_subscribe.bean;

/**
 * A subscription category of the filter row (getSubscribeType); selected marks the chosen one.
 */
public class SubscribeTypeBean {

    private int type_id;
    private String type_name;
    private boolean selected;

    public int getType_id() {
        return type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
