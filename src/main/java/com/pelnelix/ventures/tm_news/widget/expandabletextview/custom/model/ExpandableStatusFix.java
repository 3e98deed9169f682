/*
 * Lets an object carry its own expanded or contracted state as a StatusType, so each item keeps
 * its own state.
 */
package com.pelnelix.ventures.tm_news.widget.expandabletextview.custom.model;

import com.pelnelix.ventures.tm_news.widget.expandabletextview.custom.app.StatusType;

public interface ExpandableStatusFix {

    /**
     * 获取状态 展开还是收起
     */
    StatusType getStatus();

    /**
     * 设置状态 展开还是收起
     */
    void setStatus(StatusType statusType);

}
