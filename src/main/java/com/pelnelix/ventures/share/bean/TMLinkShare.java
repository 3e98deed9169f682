/*
 * Mutable holder for a link share, filled through setters before it is passed to
 * TMShareUtil.shareLink and its variants.
 */
package com.pelnelix.ventures.share.bean;

/**
 * 分享一个链接：标题、描述、链接、缩略图（网址或本地路径）、来源logo、发布时间。
 */
public class TMLinkShare {

    private String title;
    private String description;
    private String url;
    /**
     * TMShareUtil.linkParams uses thumb as the share image when it is non-empty. Otherwise it uses
     * logo, so logo only matters when thumb is null or empty.
     */
    private String thumb;
    private String logo;
    private String time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
