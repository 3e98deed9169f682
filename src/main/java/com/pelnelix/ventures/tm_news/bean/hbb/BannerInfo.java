/*
 * Holds one banner entry's data as mutable fields, with a getter and setter for each and no logic
 * of its own. The field names are in snake_case. If instances are filled by a name-matching JSON
 * mapper such as the Gson used elsewhere in the program, those names are the keys it reads, so
 * renaming a field changes the mapping.
 */
package com.pelnelix.ventures.tm_news.bean.hbb;

public class BannerInfo {
    /**
     * This is a primitive int, so an absent value reads as 0 rather than null. The same holds for
     * url_mode, article_id, article_mode, hide_title and is_subscribe.
     */
    private int banner_id;
    private String title;
    private String banner_img_url;
    /**
     * Callers decide what each url_mode or article_mode code means; this class stores any int
     * without checking it.
     */
    private int url_mode;
    private int article_id;
    private String out_url;
    private int article_mode;
    /**
     * Kept as raw text and never parsed here, so its inner format is whatever the reader of
     * nativeInfo or nonativeInfo expects.
     */
    private String nativeInfo;
    private String nonativeInfo;
    private String param;
    private String banner_label;
    //1：隐藏。0：不隐藏
    private int hide_title;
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

    public String getNativeInfo() {
        return nativeInfo;
    }

    public void setNativeInfo(String nativeInfo) {
        this.nativeInfo = nativeInfo;
    }

    public String getNonativeInfo() {
        return nonativeInfo;
    }

    public void setNonativeInfo(String nonativeInfo) {
        this.nonativeInfo = nonativeInfo;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getBanner_label() {
        return banner_label;
    }

    public void setBanner_label(String banner_label) {
        this.banner_label = banner_label;
    }

    public int getHide_title() {
        return hide_title;
    }

    public void setHide_title(int hide_title) {
        this.hide_title = hide_title;
    }

    public int getIs_subscribe() {
        return is_subscribe;
    }

    public void setIs_subscribe(int is_subscribe) {
        this.is_subscribe = is_subscribe;
    }
}
