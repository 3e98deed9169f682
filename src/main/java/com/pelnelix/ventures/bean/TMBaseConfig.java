/*
 * Gson bean for the saved base configuration; site_code maps to siteCode, and domain maps by its
 * field name.
 */
package com.pelnelix.ventures.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 应用基础配置（TMSharedPUtil保存的JSON）：站点编码、域名。
 */
public class TMBaseConfig {

    @SerializedName("site_code")
    private String siteCode;
    private String domain;

    public String getSiteCode() {
        return siteCode;
    }

    public String getDomain() {
        return domain;
    }
}
