/*
 * Models the top-of-page site header: images, colors, a calendar title color and a content list.
 * It also holds a secondary "two_" target: image, outside link, jump type, native and non-native
 * component info, an article and parameters. Gson fills it by field name since nothing is
 * annotated. Most keys are therefore snake_case, but selectedColor and calendarColor expect
 * camelCase keys. Fields whose JSON type varies are declared Object or List<?> and are handed back
 * exactly as Gson built them, leaving type checks to callers.
 */
package com.pelnelix.ventures.tm_news.bean.v3;

import java.util.List;

public class TopSiteBean {

    private String img_url;
    /**
     * As an Object field, Gson keeps the parsed JSON value as is: a number arrives as Double, so 3
     * reads back as 3.0; a string stays a String; and an object becomes a map. Compare with that
     * in mind.
     */
    private Object type;
    private String two_img_url;
    /**
     * Same Object handling as type, so an id sent as 12 comes back as the Double 12.0, and as the
     * String "12" if sent quoted.
     */
    private Object two_article_id;
    private String two_out_url;

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public Object getTwo_article_id() {
        return two_article_id;
    }

    public void setTwo_article_id(Object two_article_id) {
        this.two_article_id = two_article_id;
    }

    /**
     * Both info beans can be filled at once; nothing in this class picks between them or reads
     * two_jump_type.
     */
    private TwoNonativeInfoBean two_nonativeInfo;
    private TwoNativeInfoBean two_nativeInfo;
    private String two_jump_type;

    private TwoArticleBean two_article;
    private String color;
    /**
     * Without an annotation the JSON key must be spelled selectedColor exactly, unlike the
     * snake_case keys around it.
     */
    private String selectedColor;

    private List<TopSiteTwoContentBean> content;

    private String search_img_url;

    /**
     * 顶部页面标题颜色
     */
    private String calendarColor;

    /**
     * The wildcard element type gives Gson no target class, so elements come back as generic
     * values such as String, Double or map objects.
     */
    private List<?> two_param;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getTwo_img_url() {
        return two_img_url;
    }

    public void setTwo_img_url(String two_img_url) {
        this.two_img_url = two_img_url;
    }

    /**
     * Declared to return Object although the field is a String, so callers must cast or call
     * toString to use it as text.
     */
    public Object getTwo_out_url() {
        return two_out_url;
    }

    public void setTwo_out_url(String two_out_url) {
        this.two_out_url = two_out_url;
    }

    public TwoNonativeInfoBean getTwo_nonativeInfo() {
        return two_nonativeInfo;
    }

    public void setTwo_nonativeInfo(TwoNonativeInfoBean two_nonativeInfo) {
        this.two_nonativeInfo = two_nonativeInfo;
    }

    public TwoNativeInfoBean getTwo_nativeInfo() {
        return two_nativeInfo;
    }

    public void setTwo_nativeInfo(TwoNativeInfoBean two_nativeInfo) {
        this.two_nativeInfo = two_nativeInfo;
    }

    public String getTwo_jump_type() {
        return two_jump_type;
    }

    public void setTwo_jump_type(String two_jump_type) {
        this.two_jump_type = two_jump_type;
    }

    public TwoArticleBean getTwo_article() {
        return two_article;
    }

    public void setTwo_article(TwoArticleBean two_article) {
        this.two_article = two_article;
    }

    public List<?> getTwo_param() {
        return two_param;
    }

    public void setTwo_param(List<?> two_param) {
        this.two_param = two_param;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(String selectedColor) {
        this.selectedColor = selectedColor;
    }

    public List<TopSiteTwoContentBean> getContent() {
        return content;
    }

    public void setContent(List<TopSiteTwoContentBean> content) {
        this.content = content;
    }

    public String getCalendarColor() {
        return calendarColor;
    }

    public void setCalendarColor(String calendarColor) {
        this.calendarColor = calendarColor;
    }

    public String getSearch_img_url() {
        return search_img_url;
    }

    public void setSearch_img_url(String search_img_url) {
        this.search_img_url = search_img_url;
    }

    /**
     * Non-native counterpart of TwoNativeInfoBean with the same six fields; having two classes
     * lets each JSON object map to its own type.
     */
    public static class TwoNonativeInfoBean {

        /**
         * Object for the same reason as the outer type field: a numeric id is delivered as a
         * Double.
         */
        private Object component_id;
        private String component_name;
        private String index_url;
        /**
         * Both platform strings are kept whatever device runs the code; choosing the Android one
         * is up to the caller.
         */
        private String ios_info;
        private String android_info;
        private String linkman;

        public Object getComponent_id() {
            return component_id;
        }

        public void setComponent_id(Object component_id) {
            this.component_id = component_id;
        }

        public String getComponent_name() {
            return component_name;
        }

        public void setComponent_name(String component_name) {
            this.component_name = component_name;
        }

        public String getIndex_url() {
            return index_url;
        }

        public void setIndex_url(String index_url) {
            this.index_url = index_url;
        }

        public String getIos_info() {
            return ios_info;
        }

        public void setIos_info(String ios_info) {
            this.ios_info = ios_info;
        }

        public String getAndroid_info() {
            return android_info;
        }

        public void setAndroid_info(String android_info) {
            this.android_info = android_info;
        }

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }
    }

    public static class TwoNativeInfoBean {

        private Object component_id;
        private String component_name;
        private String index_url;
        private String ios_info;
        private String android_info;
        private String linkman;

        public Object getComponent_id() {
            return component_id;
        }

        public void setComponent_id(Object component_id) {
            this.component_id = component_id;
        }

        public String getComponent_name() {
            return component_name;
        }

        public void setComponent_name(String component_name) {
            this.component_name = component_name;
        }

        public String getIndex_url() {
            return index_url;
        }

        public void setIndex_url(String index_url) {
            this.index_url = index_url;
        }

        public String getIos_info() {
            return ios_info;
        }

        public void setIos_info(String ios_info) {
            this.ios_info = ios_info;
        }

        public String getAndroid_info() {
            return android_info;
        }

        public void setAndroid_info(String android_info) {
            this.android_info = android_info;
        }

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }
    }

    /**
     * Only the title and mode of the linked article are mapped; Gson ignores any other keys in
     * that JSON object.
     */
    public static class TwoArticleBean {
        private String title;
        /**
         * Typed as Object, so a numeric mode comes back as a Double, e.g. 1 as 1.0, not as an int.
         */
        private Object article_mode;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Object getArticle_mode() {
            return article_mode;
        }

        public void setArticle_mode(Object article_mode) {
            this.article_mode = article_mode;
        }
    }
}
