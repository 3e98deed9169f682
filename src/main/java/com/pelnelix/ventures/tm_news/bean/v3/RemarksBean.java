/*
 * Carries the display and filtering settings of one column, read by Gson from the JSON keys named
 * in each @SerializedName annotation. The class has an implicit no-argument constructor, so the
 * field initializers run first. A key missing from the JSON therefore leaves the field at its
 * declared default, such as "" for most strings and 0 for the ints. An explicit JSON null still
 * overwrites a string with null. Most members are plain accessors: getTitleTextSize turns stored
 * text into a usable size, and IconsBean holds the image pair for each entry in the icons list.
 */
package com.pelnelix.ventures.tm_news.bean.v3;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RemarksBean implements Serializable {


    @SerializedName("hide_dot")
    private int hideDot = 0;//是否隐藏点（0 不隐藏 1 隐藏）

    @SerializedName("hide_title")
    private int hideTitle = 0;//是否隐藏标题（0 不隐藏 1 隐藏）

    @SerializedName("dot_url")
    private String dotUrl = "";//小圆点图片

    @SerializedName("bg_color")
    private String bgColor = "";//顶部菜单栏背景色

    @SerializedName("text_color")
    private String textColor = "";//文字高亮颜色

    /**
     * Kept as raw text; read it through getTitleTextSize to get a float with a fallback instead of
     * parsing it at each call site.
     */
    @SerializedName("title_size")
    private String titleSize = "";//标题大小

    @SerializedName("cover_style")
    private String coverStyle = "";//封面风格（62:多图正常 1255:多图透明 6318:多图正常+角标 12557:多图透明+渐变）

    @SerializedName("title_position")
    private String titlePosition = "";//标题位置（102:栏目内 103:封面内）

    @SerializedName("none_title")
    private int noneTitle = 0;//有些类型网页不显示标题（例如 地方台二维码）

    @SerializedName("none_extra")
    private int noneExtra = 0;//有些类型网页不显示extra（例如视频当封面栏）

    /**
     * Unlike the flags above it has no initializer, so an absent key leaves the int default 0.
     */
    @SerializedName("none_video_flag")
    private int noneVideoFlag;//是否不显示视频标记（2000是显示，2001是不显示）

    @SerializedName("area_scope")
    private String areaScope = "";//地区限制（all:不限制 one:仅限指定地区 multi:限制指定区域）

    @SerializedName("commonly_area")
    private String commonlyArea = "";

    @SerializedName("commonly_limit")
    private int commonlyLimit = 0;//常用地：1表示 只显示对应区域

    @SerializedName("commonly_province_text")
    private String commonlyProvinceText = "";//常用省

    @SerializedName("commonly_city_text")
    private String commonlyCityText = "";//常用市

    @SerializedName("commonly_district_text")
    private String commonlyDistrictText = "";//常用区

    @SerializedName("when_none")
    private int whenNone = 0;//无内容栏目显示为0 隐藏为1

    @SerializedName("appoint_codes")
    private String appointCodes = "";//运营平台适用地区

    /**
     * Unlike the neighbouring strings this has no initializer, so it is null, not "", when the key
     * is missing; check for null before use.
     */
    @SerializedName("appoint_alias")
    private String appointAlias;//设备别名

    @SerializedName("date_scope")
    private int dateScope = 0;//文章距离当前时间以内,文章时间格式为 日期加地点，星期加天气，（必须都传 0--1--7）

    @SerializedName("show_weather")
    private int showWeather = 0;//显示天气，1（地点后面添加天气显示）

    /**
     * Kept as a string so a code with leading zeros, like the one listed beside it, keeps them;
     * parsed as an int "0001" would become 1.
     */
    @SerializedName("show_mode")
    private String showMode = "";//展示风格（0001 闪电风格）

    @SerializedName("voice_list_button")
    private int voiceListButton = 0;//语音列表 button 显示（2000-隐藏 2001-显示）

    /**
     * Kept as a raw Gson JsonObject tree, so no schema is applied at parse time and every member
     * the JSON carries is kept; null when the key is absent.
     */
    @SerializedName("tab_all")
    private JsonObject tabAll;//lbs搜索关键字与 全部设置

    /**
     * Raw JsonArray, like tabValue, left for the caller to walk element by element; null when the
     * key is absent.
     */
    @SerializedName("tab_type")
    private JsonArray tabType;//lbs搜索不同类型展示形式（服务号、文章、视频、直播）

    @SerializedName("topic_num")
    private int topicNum;//主题分类总页脚文章数目

    @SerializedName("topic_article_num")
    private int topicArticleNum;//主题在分类总页脚文章数目

    /**
     * The int fields from here to colorChange have no initializer and read as 0 whenever their
     * keys are absent.
     */
    @SerializedName("lbs_style")
    private int lbsStyle;

    /**
     * Null, not "", when absent, because it has no initializer.
     */
    @SerializedName("head_bg")
    private String headBg;

    @SerializedName("show_head_enter")
    private int showHeadEnter;

    @SerializedName("card_width")
    private int cardWidth;

    @SerializedName("content_type")
    private int contentType;

    @SerializedName("show_style")
    private int showStyle;

    @SerializedName("color_change")
    private int colorChange;

    @SerializedName("tab_value")
    private JsonArray tabValue;//lbs搜索不同类型展示内容（栏目id或者模版组别）

    /**
     * Null when the key is absent rather than an empty list, so iterate only after a null check.
     */
    @SerializedName("icons")
    private List<IconsBean> icons;


    public int getHideDot() {
        return hideDot;
    }

    public void setHideDot(int hideDot) {
        this.hideDot = hideDot;
    }

    public int getHideTitle() {
        return hideTitle;
    }

    public void setHideTitle(int hideTitle) {
        this.hideTitle = hideTitle;
    }

    public String getDotUrl() {
        return dotUrl;
    }

    public void setDotUrl(String dotUrl) {
        this.dotUrl = dotUrl;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(String titleSize) {
        this.titleSize = titleSize;
    }

    public String getCoverStyle() {
        return coverStyle;
    }

    public void setCoverStyle(String coverStyle) {
        this.coverStyle = coverStyle;
    }

    public String getTitlePosition() {
        return titlePosition;
    }

    public void setTitlePosition(String titlePosition) {
        this.titlePosition = titlePosition;
    }

    public int getNoneTitle() {
        return noneTitle;
    }

    public void setNoneTitle(int noneTitle) {
        this.noneTitle = noneTitle;
    }

    public int getNoneExtra() {
        return noneExtra;
    }

    public void setNoneExtra(int noneExtra) {
        this.noneExtra = noneExtra;
    }

    public int getNoneVideoFlag() {
        return noneVideoFlag;
    }

    public void setNoneVideoFlag(int noneVideoFlag) {
        this.noneVideoFlag = noneVideoFlag;
    }

    public String getAreaScope() {
        return areaScope;
    }

    public void setAreaScope(String areaScope) {
        this.areaScope = areaScope;
    }

    public String getCommonlyArea() {
        return commonlyArea;
    }

    public void setCommonlyArea(String commonlyArea) {
        this.commonlyArea = commonlyArea;
    }

    public int getCommonlyLimit() {
        return commonlyLimit;
    }

    public void setCommonlyLimit(int commonlyLimit) {
        this.commonlyLimit = commonlyLimit;
    }

    public String getCommonlyProvinceText() {
        return commonlyProvinceText;
    }

    public void setCommonlyProvinceText(String commonlyProvinceText) {
        this.commonlyProvinceText = commonlyProvinceText;
    }

    public String getCommonlyCityText() {
        return commonlyCityText;
    }

    public void setCommonlyCityText(String commonlyCityText) {
        this.commonlyCityText = commonlyCityText;
    }

    public String getCommonlyDistrictText() {
        return commonlyDistrictText;
    }

    public void setCommonlyDistrictText(String commonlyDistrictText) {
        this.commonlyDistrictText = commonlyDistrictText;
    }

    public int getWhenNone() {
        return whenNone;
    }

    public void setWhenNone(int whenNone) {
        this.whenNone = whenNone;
    }

    public String getAppointAlias() {
        return appointAlias;
    }

    public void setAppointAlias(String appointAlias) {
        this.appointAlias = appointAlias;
    }

    public String getAppointCodes() {
        return appointCodes;
    }

    public void setAppointCodes(String appointCodes) {
        this.appointCodes = appointCodes;
    }

    public int getDateScope() {
        return dateScope;
    }

    public void setDateScope(int dateScope) {
        this.dateScope = dateScope;
    }

    public int getShowWeather() {
        return showWeather;
    }

    public void setShowWeather(int showWeather) {
        this.showWeather = showWeather;
    }

    public String getShowMode() {
        return showMode;
    }

    public void setShowMode(String showMode) {
        this.showMode = showMode;
    }

    public int getVoiceListButton() {
        return voiceListButton;
    }

    public void setVoiceListButton(int voiceListButton) {
        this.voiceListButton = voiceListButton;
    }

    public JsonObject getTabAll() {
        return tabAll;
    }

    public void setTabAll(JsonObject tabAll) {
        this.tabAll = tabAll;
    }

    public JsonArray getTabType() {
        return tabType;
    }

    public void setTabType(JsonArray tabType) {
        this.tabType = tabType;
    }

    public int getTopicNum() {
        return topicNum;
    }

    public void setTopicNum(int topicNum) {
        this.topicNum = topicNum;
    }

    public int getTopicArticleNum() {
        return topicArticleNum;
    }

    public void setTopicArticleNum(int topicArticleNum) {
        this.topicArticleNum = topicArticleNum;
    }

    public int getLbsStyle() {
        return lbsStyle;
    }

    public void setLbsStyle(int lbsStyle) {
        this.lbsStyle = lbsStyle;
    }

    public String getHeadBg() {
        return headBg;
    }

    public void setHeadBg(String headBg) {
        this.headBg = headBg;
    }

    public int getShowHeadEnter() {
        return showHeadEnter;
    }

    public void setShowHeadEnter(int showHeadEnter) {
        this.showHeadEnter = showHeadEnter;
    }

    public int getCardWidth() {
        return cardWidth;
    }

    public void setCardWidth(int cardWidth) {
        this.cardWidth = cardWidth;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getShowStyle() {
        return showStyle;
    }

    public void setShowStyle(int showStyle) {
        this.showStyle = showStyle;
    }

    public int getColorChange() {
        return colorChange;
    }

    public void setColorChange(int colorChange) {
        this.colorChange = colorChange;
    }

    public JsonArray getTabValue() {
        return tabValue;
    }

    public void setTabValue(JsonArray tabValue) {
        this.tabValue = tabValue;
    }

    public List<IconsBean> getIcons() {
        return icons;
    }

    public void setIcons(List<IconsBean> icons) {
        this.icons = icons;
    }

    /**
     * Turns titleSize into a float text size, with 15 as the fallback. TextUtils.isEmpty treats
     * both null and "" as empty and returns 15. Otherwise Float.parseFloat is tried, and any
     * exception also yields 15. For example "18" gives 18.0, "16.5" gives 16.5, and "18sp" throws
     * NumberFormatException and gives 15.
     */
    public float getTitleTextSize() {
        if (TextUtils.isEmpty(getTitleSize())) {
            return 15;
        } else {
            try {
                return Float.parseFloat(getTitleSize());
            } catch (Exception e) {
                return 15;
            }
        }
    }

    /**
     * Image pair for one icon; as a MultiItemEntity it always reports view type 0, so the adapter
     * library's multi-type adapter treats every icon as the same kind of item.
     */
    public static class IconsBean implements MultiItemEntity {
        /**
         * Read from the one-letter JSON key y; the paired noSelectedImg comes from key n.
         */
        @SerializedName("y")
        private String selectedImg;

        @SerializedName("n")
        private String noSelectedImg;

        /**
         * Has no annotation, so Gson would only fill it from a key spelled exactly like the field.
         * Otherwise it stays false until setSeleceted is called, which makes it selection state
         * held on the client per item.
         */
        private boolean seleceted;

        public String getSelectedImg() {
            return selectedImg;
        }

        public void setSelectedImg(String selectedImg) {
            this.selectedImg = selectedImg;
        }

        public String getNoSelectedImg() {
            return noSelectedImg;
        }

        public void setNoSelectedImg(String noSelectedImg) {
            this.noSelectedImg = noSelectedImg;
        }

        public boolean isSeleceted() {
            return seleceted;
        }

        public void setSeleceted(boolean seleceted) {
            this.seleceted = seleceted;
        }

        /**
         * Constant 0; the selection flag has no effect on the view type.
         */
        @Override
        public int getItemType() {
            return 0;
        }
    }

}
