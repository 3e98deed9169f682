/*
 * Read-only id and name of a linked column, filled by deserialization.
 */
package com.pelnelix.ventures.tm_news.bean.v3;

/**
 * A linked column shown as a plate chip: its id and name.
 */
public class LinkTypeName {

    private int type_id;
    private String type_name;

    public int getType_id() {
        return type_id;
    }

    public String getType_name() {
        return type_name;
    }
}
