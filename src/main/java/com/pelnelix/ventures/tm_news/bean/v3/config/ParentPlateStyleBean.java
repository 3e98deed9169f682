/*
 * Holds three strings that Gson binds to bg_img, no_select_color and select_color.
 * TopLevelConfig.getParentPlateStyleBean parses it from parent_plate_style, or returns a new one
 * when that string is empty.
 */
package com.pelnelix.ventures.tm_news.bean.v3.config;

import com.google.gson.annotations.SerializedName;

public class ParentPlateStyleBean {

    /**
     * Each field starts as an empty string, so a new instance, or a parse that lacks a key, gives
     * "" rather than null.
     */
    @SerializedName("bg_img")
    private String bgImg = "";
    @SerializedName("no_select_color")
    private String noSelectColor = "";
    @SerializedName("select_color")
    private String selectColor = "";

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public String getNoSelectColor() {
        return noSelectColor;
    }

    public void setNoSelectColor(String noSelectColor) {
        this.noSelectColor = noSelectColor;
    }

    public String getSelectColor() {
        return selectColor;
    }

    public void setSelectColor(String selectColor) {
        this.selectColor = selectColor;
    }
}
