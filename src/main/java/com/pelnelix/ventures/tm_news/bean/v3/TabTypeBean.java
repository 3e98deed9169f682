/*
 * Describes how one tab's content is shown, as read by Gson from the annotated keys. listStyle,
 * videoStyle and subCate are stored as strings but returned as ints. Each of those getters parses
 * on every call and returns 0 for null, empty or non-numeric text, while the setters store the raw
 * text unchanged.
 */
package com.pelnelix.ventures.tm_news.bean.v3;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class TabTypeBean {
    @SerializedName("tab_name")
    private String tabName;//栏目标题

    @SerializedName("article_modes")
    private String articleModes;//文章类型（1 文章  3 图集  4 视频（无用）5 广告  6 直播  99 清算样式）

    @SerializedName("list_style")
    private String listStyle;//列表样式（2000 头像 2001 小图）

    @SerializedName("video_style")
    private String videoStyle;//视频栏目（2000 正常视频号 2001 服务号视频 2002 短视频）

    @SerializedName("extend_type_id")
    private int extendTypeId;//功能分类ID（从-1 自定义扩展模板）

    @SerializedName("sub_cate")
    private String subCate;

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getArticleModes() {
        return articleModes;
    }

    public void setArticleModes(String articleModes) {
        this.articleModes = articleModes;
    }

    /**
     * For example "2001" returns 2001, and null or "" returns 0 before any parsing. "2001a" throws
     * NumberFormatException inside parseInt, which is caught and also gives 0, so 0 means both
     * absent and unreadable.
     */
    public int getListStyle() {
        if (TextUtils.isEmpty(listStyle)) {
            return 0;
        }
        try {
            return Integer.parseInt(listStyle);
        } catch (Exception e) {
            return 0;
        }
    }

    public void setListStyle(String listStyle) {
        this.listStyle = listStyle;
    }

    /**
     * Same parse-or-0 rule as getListStyle, applied to videoStyle.
     */
    public int getVideoStyle() {
        if (TextUtils.isEmpty(videoStyle)) {
            return 0;
        }
        try {
            return Integer.parseInt(videoStyle);
        } catch (Exception e) {
            return 0;
        }
    }

    public void setVideoStyle(String videoStyle) {
        this.videoStyle = videoStyle;
    }

    public int getExtendTypeId() {
        return extendTypeId;
    }

    public void setExtendTypeId(int extendTypeId) {
        this.extendTypeId = extendTypeId;
    }

    /**
     * Same rule again; the getter returns an int even though setSubCate takes the raw string.
     */
    public int getSubCate() {
        if (TextUtils.isEmpty(subCate)) {
            return 0;
        }
        try {
            return Integer.parseInt(subCate);
        } catch (Exception e) {
            return 0;
        }
    }

    public void setSubCate(String subCate) {
        this.subCate = subCate;
    }
}
