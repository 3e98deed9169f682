/*
 * Setter-only model for an article's extend data. Code fills it and then serializes it; it is
 * never read back through getters.
 */
package com.pelnelix.ventures.tm_news.bean.news;

import com.google.gson.annotations.SerializedName;

/**
 * 新闻的extend字段：iOS和Android端打开详情页的方式，以及来源和发布时间。
 */
public class ExtendBean {

    private IosInfoBean iosInfo;
    private AndroidInfoBean androidInfo;
    private String source;
    /**
     * An int, unlike the string fields around it.
     */
    private int publishTime;

    public void setIosInfo(IosInfoBean iosInfo) {
        this.iosInfo = iosInfo;
    }

    public void setAndroidInfo(AndroidInfoBean androidInfo) {
        this.androidInfo = androidInfo;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setPublishTime(int publishTime) {
        this.publishTime = publishTime;
    }

    /**
     * "native" is a Java keyword, so the JSON key is bound to nativeX.
     */
    public static class IosInfoBean {
        @SerializedName("native")
        private boolean nativeX;
        private String src;
        private String paramStr;
        private String wwwFolder;

        public void setNativeX(boolean nativeX) {
            this.nativeX = nativeX;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public void setParamStr(String paramStr) {
            this.paramStr = paramStr;
        }

        public void setWwwFolder(String wwwFolder) {
            this.wwwFolder = wwwFolder;
        }
    }

    /**
     * Has exactly the same fields and JSON names as IosInfoBean and differs only in type, so both
     * platforms' entries share one shape.
     */
    public static class AndroidInfoBean extends IosInfoBean {
    }
}
