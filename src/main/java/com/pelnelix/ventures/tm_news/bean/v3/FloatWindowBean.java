/*
 * Carries the settings of one floating window entry as four snake_case fields with getters and
 * setters: an image, a link, a name, and a hide flag for the name.
 */
package com.pelnelix.ventures.tm_news.bean.v3;

public class FloatWindowBean {
    private String float_img;
    private String float_url;
    private String float_name;
    /**
     * An int flag that reads 0 when it is never set.
     */
    private int float_name_hide;

    public int getFloat_name_hide() {
        return float_name_hide;
    }

    public void setFloat_name_hide(int float_name_hide) {
        this.float_name_hide = float_name_hide;
    }

    public String getFloat_name() {
        return float_name;
    }

    public void setFloat_name(String float_name) {
        this.float_name = float_name;
    }

    public String getFloat_url() {
        return float_url;
    }

    public void setFloat_url(String float_url) {
        this.float_url = float_url;
    }

    public String getFloat_img() {
        return float_img;
    }

    public void setFloat_img(String float_img) {
        this.float_img = float_img;
    }
}
