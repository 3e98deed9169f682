/*
 * Holds three int values, plate, content and page, which Gson binds to JSON keys of the same
 * names; TopLevelConfig.getInnerPaddingBean builds it from the inner_padding string.
 */
package com.pelnelix.ventures.tm_news.bean.v3.config;

import com.google.gson.annotations.SerializedName;

public class InnerPaddingBean {

    /**
     * Keys missing from the JSON leave their int at 0.
     */
    @SerializedName("plate")
    private int plate;
    @SerializedName("content")
    private int content;
    @SerializedName("page")
    private int page;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPlate() {
        return plate;
    }

    public void setPlate(int plate) {
        this.plate = plate;
    }

    public int getContent() {
        return content;
    }

    public void setContent(int content) {
        this.content = content;
    }
}
