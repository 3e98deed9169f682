/*
 * Read-only tab entry filled only by deserialization; androidParam is kept as a raw JsonObject, so
 * its keys are not checked here.
 */
package com.pelnelix.ventures.tm_news.bean.v3;

import com.google.gson.JsonObject;

/**
 * One tab of the top-site-two config ("content"): jumpType 0/2 opens url in a web page, 1 the
 * fragment class androidSrc with androidParam.
 */
public class TopSiteTwoContentBean {

    /**
     * Reads as 0 when the key is missing from the JSON, since an int field keeps its default.
     */
    private int jumpType;
    private String title;
    private String url;
    private String androidSrc;
    private JsonObject androidParam;

    public int getJumpType() {
        return jumpType;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getAndroidSrc() {
        return androidSrc;
    }

    public JsonObject getAndroidParam() {
        return androidParam;
    }
}
