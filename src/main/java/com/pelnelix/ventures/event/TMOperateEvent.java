/*
 * Immutable record of one user operation: the Activity it came from, an int operation type and its
 * JSON text, passed as a single object to whoever handles it.
 */
package com.pelnelix.ventures.event;

import android.app.Activity;

/**
 * 用户操作事件：发起的页面、操作类型、操作数据（JSON）。
 */
public class TMOperateEvent {

    private final Activity activity;
    private final int type;
    private final String data;

    public TMOperateEvent(Activity activity, int type, String data) {
        this.activity = activity;
        this.type = type;
        this.data = data;
    }

    public Activity getActivity() {
        return activity;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
