/*
 * Carries a banner as plain mutable fields with matching getters and setters. Its fields are a
 * subset of BannerInfo's, with the same names and types. It leaves out the label, the hide flag,
 * param and the nativeInfo/nonativeInfo text.
 */
package com.pelnelix.ventures.tm_news.bean.news;

public class Banner {
    /**
     * Every int field here defaults to 0 when it is never set, so an unset value can't be told
     * apart from an explicit 0.
     */
    private int banner_id;
    private String title;
    private String banner_img_url;
    private int url_mode;
    private int article_id;
    private String out_url;
    private int article_mode;
    //是否是订阅参数。1是，0不是
    private int is_subscribe;

    public int getBanner_id() {
        return banner_id;
    }

    public void setBanner_id(int banner_id) {
        this.banner_id = banner_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBanner_img_url() {
        return banner_img_url;
    }

    public void setBanner_img_url(String banner_img_url) {
        this.banner_img_url = banner_img_url;
    }

    public int getUrl_mode() {
        return url_mode;
    }

    public void setUrl_mode(int url_mode) {
        this.url_mode = url_mode;
    }

    public int getArticle_id() {
        return article_id;
    }

    public void setArticle_id(int article_id) {
        this.article_id = article_id;
    }

    public String getOut_url() {
        return out_url;
    }

    public void setOut_url(String out_url) {
        this.out_url = out_url;
    }

    public int getArticle_mode() {
        return article_mode;
    }

    public void setArticle_mode(int article_mode) {
        this.article_mode = article_mode;
    }

    public int getIs_subscribe() {
        return is_subscribe;
    }

    public void setIs_subscribe(int is_subscribe) {
        this.is_subscribe = is_subscribe;
    }
}
