/*
 * One picture of a gallery article: its image URL and caption, both read-only.
 */
package com.pelnelix.ventures.tm_news.bean.v3;

/**
 * One picture of a gallery article (the article's content is a JSON array of these).
 */
public class GalleryBean {

    private String img_url;
    private String img_describe;

    public String getImg_url() {
        return img_url;
    }

    public String getImg_describe() {
        return img_describe;
    }
}
