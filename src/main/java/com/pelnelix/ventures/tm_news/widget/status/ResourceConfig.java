/*
 * Holds optional image URLs for the status panels, set through chained setters that each return
 * the same instance. Every field starts as the empty string, and the panels check values with
 * TextUtils.isEmpty, so an unset or null URL means the bundled drawable is used. The panels read
 * the loading, load-failed and empty URLs in setStatus.
 */
package com.pelnelix.ventures.tm_news.widget.status;

/**
 * Description: 加载图片配置
 */
public class ResourceConfig {
    /**
     * 头像图片
     */
    private String avatarUrl = "";

    /**
     * H5加载图片
     */
    private String h5LoadingUrl = "";

    /**
     * 加载图片
     */
    private String loadingUrl = "";

    /**
     * 加载失败图片
     */
    private String loadFailedUrl = "";

    /**
     * 空数据图片
     */
    private String emptyUrl = "";

    /**
     * 下拉刷新图片
     */
    private String pullRefreshUrl = "";

    /**
     * 默认图片
     */
    private String defaultUrl = "";

    public ResourceConfig setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        return this;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getH5LoadingUrl() {
        return h5LoadingUrl;
    }

    public ResourceConfig setH5LoadingUrl(String h5LoadingUrl) {
        this.h5LoadingUrl = h5LoadingUrl;
        return this;
    }

    public String getLoadingUrl() {
        return loadingUrl;
    }

    public ResourceConfig setLoadingUrl(String loadingUrl) {
        this.loadingUrl = loadingUrl;
        return this;
    }

    public String getLoadFailedUrl() {
        return loadFailedUrl;
    }

    public ResourceConfig setLoadFailedUrl(String loadFailedUrl) {
        this.loadFailedUrl = loadFailedUrl;
        return this;
    }

    public String getEmptyUrl() {
        return emptyUrl;
    }

    public ResourceConfig setEmptyUrl(String emptyUrl) {
        this.emptyUrl = emptyUrl;
        return this;
    }

    public String getPullRefreshUrl() {
        return pullRefreshUrl;
    }

    public ResourceConfig setPullRefreshUrl(String pullRefreshUrl) {
        this.pullRefreshUrl = pullRefreshUrl;
        return this;
    }

    public String getDefaultUrl() {
        return defaultUrl;
    }

    public ResourceConfig setDefaultUrl(String defaultUrl) {
        this.defaultUrl = defaultUrl;
        return this;
    }

    /**
     * Returns this same object rather than a copy, so later setter calls still change what a
     * status panel holding it will use.
     */
    public ResourceConfig build() {
        return this;
    }
}
