/*
 * Plain data holder for one selectable type entry: id, logo, name, sort value and a selection
 * flag.
 */
package com.pelnelix.ventures.tm_news.bean.v3.creator;

public class CreateTypeBean {

    private int type_id;
    private String head_logo;
    private String type_name;
    private int sort;
    /**
     * Defaults to false. Unlike the other fields, it is read and written through isSelected and
     * setSelected, without the underscore naming.
     */
    private boolean is_selected; //是否选中

    public boolean isSelected() {
        return is_selected;
    }

    public void setSelected(boolean selected) {
        is_selected = selected;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getHead_logo() {
        return head_logo;
    }

    public void setHead_logo(String head_logo) {
        this.head_logo = head_logo;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }


}
