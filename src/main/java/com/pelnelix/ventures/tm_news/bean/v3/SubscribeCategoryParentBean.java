/*
 * Groups subscription accounts under one tab: a title, a picture, a style number and the child
 * beans, each read by Gson from the key in its annotation. Nothing is initialized, so absent keys
 * leave the strings and the list null and tabStyle 0.
 */
package com.pelnelix.ventures.tm_news.bean.v3;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 订阅栏目父容器
 */
public class SubscribeCategoryParentBean {

    @SerializedName("tab_name")
    private String tabName;//栏目标题

    @SerializedName("tab_pic")
    private String tabPic;//栏目头像

    @SerializedName("tab_style")
    private int tabStyle;//栏目风格

    @SerializedName("list")
    private List<SubscribeCategoryChildBean> list;//子项订阅号

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getTabPic() {
        return tabPic;
    }

    public void setTabPic(String tabPic) {
        this.tabPic = tabPic;
    }

    public int getTabStyle() {
        return tabStyle;
    }

    public void setTabStyle(int tabStyle) {
        this.tabStyle = tabStyle;
    }

    public List<SubscribeCategoryChildBean> getList() {
        return list;
    }

    public void setList(List<SubscribeCategoryChildBean> list) {
        this.list = list;
    }
}
