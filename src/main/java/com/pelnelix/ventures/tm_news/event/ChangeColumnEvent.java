/*
 * A mutable carrier filled through setters after construction. Fields never set stay 0 or null, so
 * a receiver sees changeType 0, meaning nothing changed, unless the sender sets it.
 */
package com.pelnelix.ventures.tm_news.event;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.tm_news.bean.news.ColumnBean;

import java.util.List;

/**
 * Posted when the channel manager closes: the column to jump to, whether the columns changed
 * (changeType 0 nothing, 1 the list changed), the user's columns and the whole column list.
 */
public class ChangeColumnEvent {

    private int typeId;
    private int changeType;
    private List<ColumnBean> columnList;
    /**
     * Kept as raw Gson JSON, so a receiver reads its structure itself instead of getting beans.
     */
    private JsonObject allColumnList;

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getChangeType() {
        return changeType;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public void setColumnList(List<ColumnBean> columnList) {
        this.columnList = columnList;
    }

    public JsonObject getAllColumnList() {
        return allColumnList;
    }

    public void setAllColumnList(JsonObject allColumnList) {
        this.allColumnList = allColumnList;
    }
}
