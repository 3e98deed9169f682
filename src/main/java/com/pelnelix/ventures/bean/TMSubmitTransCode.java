/*
 * Write-only request bean serialized by Gson; sourceId and sourceType go out as source_id and
 * source_type. Unset int fields are sent as 0, and Gson's default settings leave null Strings out
 * of the JSON.
 */
package com.pelnelix.ventures.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 提交转码的请求：组件、视频地址、来源id、类型、来源类型。
 */
public class TMSubmitTransCode {

    private String component;
    private String href;
    @SerializedName("source_id")
    private String sourceId;
    private int type;
    @SerializedName("source_type")
    private int sourceType;

    public void setComponent(String component) {
        this.component = component;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
