/*
 * Holds image settings as snake_case fields with getters and setters and no logic: a cloud type,
 * two int switches, a style key and four ratio strings.
 */
package com.pelnelix.ventures.tm_news.bean.v3;

public class ImgSettingBean {

    /**
     * img_cloud_type : seven
     * enable_cut : 1
     * style_key : lateral_screen
     * style_one : 16-9
     * style_two : 3-2
     * style_three : 4-3
     * style_four : 1-1
     */

    private String img_cloud_type;
    /**
     * The switches are ints, so an unset one reads 0.
     */
    private int enable_cut;
    /**
     * Stored as given; nothing here ties it to one of the four style fields.
     */
    private String style_key;
    /**
     * The ratios stay as text, such as the sample's 16-9; nothing here splits or checks them.
     */
    private String style_one;
    private String style_two;
    private String style_three;
    private String style_four;
    /**
     * Not listed in the sample above; if the source omits it, it stays 0.
     */
    private int enable_exchange;

    public String getImg_cloud_type() {
        return img_cloud_type;
    }

    public void setImg_cloud_type(String img_cloud_type) {
        this.img_cloud_type = img_cloud_type;
    }

    public int getEnable_cut() {
        return enable_cut;
    }

    public void setEnable_cut(int enable_cut) {
        this.enable_cut = enable_cut;
    }

    public String getStyle_key() {
        return style_key;
    }

    public void setStyle_key(String style_key) {
        this.style_key = style_key;
    }

    public String getStyle_one() {
        return style_one;
    }

    public void setStyle_one(String style_one) {
        this.style_one = style_one;
    }

    public String getStyle_two() {
        return style_two;
    }

    public void setStyle_two(String style_two) {
        this.style_two = style_two;
    }

    public String getStyle_three() {
        return style_three;
    }

    public void setStyle_three(String style_three) {
        this.style_three = style_three;
    }

    public String getStyle_four() {
        return style_four;
    }

    public void setStyle_four(String style_four) {
        this.style_four = style_four;
    }

    public int getEnable_exchange() {
        return enable_exchange;
    }

    public void setEnable_exchange(int enable_exchange) {
        this.enable_exchange = enable_exchange;
    }
}
