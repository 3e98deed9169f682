/*
 * Holds the top-level configuration as Gson reads it, mostly strings and int flags mapped by
 * @SerializedName and returned by plain getters. Three string fields, parent_plate_style,
 * inner_padding and transcoding_template, carry nested JSON. getParentPlateStyleBean,
 * getInnerPaddingBean and getTranscodingTemplateBean parse that JSON on demand into their own
 * beans. Two getters fill defaults lazily and write them back: getAlineStyle stores "mid" for a
 * null value, and getPlasteringColumnIds stores an empty list. Once they are called, those fields
 * stay non-null until a setter puts null back.
 */
package com.pelnelix.ventures.tm_news.bean.v3.config;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.pelnelix.ventures.tm_news.bean.v3.TranscodingTemplateBean;
import com.pelnelix.ventures.tm_news.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class TopLevelConfig {

    /**
     * String fields have no initializer, so a key missing from the JSON leaves its field null. Its
     * getter then returns null, except getAlineStyle, which substitutes "mid".
     */
    @SerializedName("top_label_site")
    private String topLabelSite;
    @SerializedName("font_style")
    private String fontStyle;
    @SerializedName("close_comment")
    private String closeComment;
    @SerializedName("comment_show_rule")
    private String commentShowRule;
    /**
     * Int fields read as 0 when their key is absent, so a 0 here cannot be told apart from a
     * missing key.
     */
    @SerializedName("creator_publish_bit")
    private int creatorPublishBit;
    @SerializedName("transcoding_setting_app")
    private int transcodingSettingApp;
    @SerializedName("transcoding_template")
    private String transcodingTemplate;  //JSON，见 getTranscodingTemplateBean()
    @SerializedName("creator_need_vertical")
    private int creatorNeedVertical;
    @SerializedName("cover_scale")
    private String coverScale;
    @SerializedName("logo")
    private String logo;
    @SerializedName("list_show_info")
    private String listShowInfo;
    @SerializedName("copyright_text")
    private String copyrightText;
    @SerializedName("list_type_show")
    private String listTypeShow;
    @SerializedName("wechat_share")
    private String wechatShare;
    @SerializedName("app_style")
    private String appStyle;
    @SerializedName("top_site_one")
    private String topSiteOne;
    @SerializedName("top_site_two")
    private String topSiteTwo;
    @SerializedName("top_site_four")
    private String topSiteFour;
    @SerializedName("top_site_three")
    private String topSiteThree;
    @SerializedName("top_site_three_2")
    private String topSiteThree2;
    @SerializedName("aline_style")
    private String alineStyle; //对齐方式，为空时默认mid
    @SerializedName("under_text_flag")
    private int underTextFlag;
    @SerializedName("rounded_cover")
    private int roundedCover;
    @SerializedName("vod_open")
    private int vodOpen;
    @SerializedName("show_index")
    private String showIndex;
    /**
     * Filled from a JSON array of numbers. It stays null when the key is missing, until
     * getPlasteringColumnIds replaces it with an empty list.
     */
    @SerializedName("plastering_column_ids")
    private List<Integer> plasteringColumnIds;
    @SerializedName("img_setting")
    private String imgSetting;
    @SerializedName("report_list_enter")
    private int reportListEnter;
    @SerializedName("site_three_enter_num")
    private int siteThreeEnterNum;
    private String article_details_show;
    /**
     * Holds inner_padding as a JSON string, not an object; getInnerPaddingBean parses it into
     * plate, content and page values.
     */
    @SerializedName("inner_padding")
    private String innerPadding;
    /**
     * Also a JSON string; getParentPlateStyleBean parses it into bg_img, no_select_color and
     * select_color strings.
     */
    @SerializedName("parent_plate_style")
    private String parentPlateStyle;
    @SerializedName("search_result")
    private int searchResult;
    @SerializedName("voice_pre_img")
    private String voicePreImg;
    @SerializedName("voice_ing_img")
    private String voiceIngImg;
    @SerializedName("voice_stop_img")
    private String voiceStopImg;
    @SerializedName("voice_show_button")
    private int voiceShowButton;
    @SerializedName("report_show")
    private int reportShow;
    @SerializedName("default_share_img")
    private String defaultShareImg;

    public String getTopSiteFour() {
        return topSiteFour;
    }

    public void setTopSiteFour(String topSiteFour) {
        this.topSiteFour = topSiteFour;
    }

    public String getCloseComment() {
        return closeComment;
    }

    public void setCloseComment(String closeComment) {
        this.closeComment = closeComment;
    }

    public String getCommentShowRule() {
        return commentShowRule;
    }

    public void setCommentShowRule(String commentShowRule) {
        this.commentShowRule = commentShowRule;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getListShowInfo() {
        return listShowInfo;
    }

    public void setListShowInfo(String listShowInfo) {
        this.listShowInfo = listShowInfo;
    }

    public String getCopyrightText() {
        return copyrightText;
    }

    public void setCopyrightText(String copyrightText) {
        this.copyrightText = copyrightText;
    }

    public String getListTypeShow() {
        return listTypeShow;
    }

    public void setListTypeShow(String listTypeShow) {
        this.listTypeShow = listTypeShow;
    }

    public String getTopLabelSite() {
        return topLabelSite;
    }

    public void setTopLabelSite(String topLabelSite) {
        this.topLabelSite = topLabelSite;
    }

    public String getShowIndex() {
        return showIndex;
    }

    public void setShowIndex(String showIndex) {
        this.showIndex = showIndex;
    }

    public String getWechatShare() {
        return wechatShare;
    }

    public void setWechatShare(String wechatShare) {
        this.wechatShare = wechatShare;
    }

    public String getAppStyle() {
        return appStyle;
    }

    public void setAppStyle(String appStyle) {
        this.appStyle = appStyle;
    }

    public String getTopSiteOne() {
        return topSiteOne;
    }

    public void setTopSiteOne(String topSiteOne) {
        this.topSiteOne = topSiteOne;
    }

    public String getTopSiteTwo() {
        return topSiteTwo;
    }

    public void setTopSiteTwo(String topSiteTwo) {
        this.topSiteTwo = topSiteTwo;
    }

    public String getTopSiteThree() {
        return topSiteThree;
    }

    public void setTopSiteThree(String topSiteThree) {
        this.topSiteThree = topSiteThree;
    }

    public String getTopSiteThree2() {
        return topSiteThree2;
    }

    public void setTopSiteThree2(String topSiteThree2) {
        this.topSiteThree2 = topSiteThree2;
    }

    public int getSiteThreeEnterNum() {
        return siteThreeEnterNum;
    }

    public void setSiteThreeEnterNum(int siteThreeEnterNum) {
        this.siteThreeEnterNum = siteThreeEnterNum;
    }

    public String getArticle_details_show() {
        return article_details_show;
    }

    public void setArticle_details_show(String article_details_show) {
        this.article_details_show = article_details_show;
    }

    public String getImgSetting() {
        return imgSetting;
    }

    public void setImgSetting(String imgSetting) {
        this.imgSetting = imgSetting;
    }

    public int getSearchResult() {
        return searchResult;
    }

    public void setSearchResult(int searchResult) {
        this.searchResult = searchResult;
    }

    public int getRoundedCover() {
        return roundedCover;
    }

    public void setRoundedCover(int roundedCover) {
        this.roundedCover = roundedCover;
    }

    public int getUnderTextFlag() {
        return underTextFlag;
    }

    public void setUnderTextFlag(int underTextFlag) {
        this.underTextFlag = underTextFlag;
    }

    public String getFontStyle() {
        return fontStyle;
    }

    public void setFontStyle(String fontStyle) {
        this.fontStyle = fontStyle;
    }

    public String getCoverScale() {
        return coverScale;
    }

    public void setCoverScale(String coverScale) {
        this.coverScale = coverScale;
    }

    public int getCreatorPublishBit() {
        return creatorPublishBit;
    }

    public void setCreatorPublishBit(int creatorPublishBit) {
        this.creatorPublishBit = creatorPublishBit;
    }

    public int getReportListEnter() {
        return reportListEnter;
    }

    public void setReportListEnter(int reportListEnter) {
        this.reportListEnter = reportListEnter;
    }

    public String getVoicePreImg() {
        return voicePreImg;
    }

    public void setVoicePreImg(String voicePreImg) {
        this.voicePreImg = voicePreImg;
    }

    public String getVoiceIngImg() {
        return voiceIngImg;
    }

    public void setVoiceIngImg(String voiceIngImg) {
        this.voiceIngImg = voiceIngImg;
    }

    public String getVoiceStopImg() {
        return voiceStopImg;
    }

    public void setVoiceStopImg(String voiceStopImg) {
        this.voiceStopImg = voiceStopImg;
    }

    public int getVoiceShowButton() {
        return voiceShowButton;
    }

    public void setVoiceShowButton(int voiceShowButton) {
        this.voiceShowButton = voiceShowButton;
    }

    public int getCreatorNeedVertical() {
        return creatorNeedVertical;
    }

    public void setCreatorNeedVertical(int creatorNeedVertical) {
        this.creatorNeedVertical = creatorNeedVertical;
    }

    public String getParentPlateStyle() {
        return parentPlateStyle;
    }

    public void setParentPlateStyle(String parentPlateStyle) {
        this.parentPlateStyle = parentPlateStyle;
    }

    public String getInnerPadding() {
        return innerPadding;
    }

    public void setInnerPadding(String innerPadding) {
        this.innerPadding = innerPadding;
    }

    /**
     * Only null is replaced; an empty string from the JSON is returned as it is. The default is
     * stored back into the field, so the first call changes this object's state and later calls
     * return the same "mid".
     */
    public String getAlineStyle() {
        if (alineStyle == null){
            alineStyle = "mid";
        }
        return alineStyle;
    }

    /**
     * Passing null makes the next getAlineStyle call fall back to "mid" again.
     */
    public void setAlineStyle(String alineStyle) {
        this.alineStyle = alineStyle;
    }

    public int getVodOpen() {
        return vodOpen;
    }

    public void setVodOpen(int vodOpen) {
        this.vodOpen = vodOpen;
    }

    public int getTranscodingSettingApp() {
        return transcodingSettingApp;
    }

    public void setTranscodingSettingApp(int transcodingSettingApp) {
        this.transcodingSettingApp = transcodingSettingApp;
    }

    public String getTranscodingTemplate() {
        return transcodingTemplate;
    }

    public void setTranscodingTemplate(String transcodingTemplate) {
        this.transcodingTemplate = transcodingTemplate;
    }

    public int getReportShow() {
        return reportShow;
    }

    public void setReportShow(int reportShow) {
        this.reportShow = reportShow;
    }


    public String getDefaultShareImg() {
        return defaultShareImg;
    }

    public void setDefaultShareImg(String defaultShareImg) {
        this.defaultShareImg = defaultShareImg;
    }

    /**
     * Creates and keeps an empty ArrayList when the field is null, so callers can loop without a
     * null check. The field itself is returned, not a copy, so adding to the result changes this
     * config's own list.
     */
    public List<Integer> getPlasteringColumnIds() {
        if (plasteringColumnIds == null){
            plasteringColumnIds = new ArrayList<>();
        }
        return plasteringColumnIds;
    }

    /**
     * A null argument is allowed; the getter swaps in a fresh empty list on its next call.
     */
    public void setPlasteringColumnIds(List<Integer> plasteringColumnIds) {
        this.plasteringColumnIds = plasteringColumnIds;
    }

    /**
     * Parses the string on every call and caches nothing, so each call returns a separate object
     * and edits to it are lost. TextUtils.isEmpty treats null and "" alike, and both give a new
     * bean whose three fields are empty strings. Otherwise the Gson result is returned as it is:
     * malformed JSON throws from fromJson to the caller, and the JSON literal null yields a null
     * result.
     */
    public ParentPlateStyleBean getParentPlateStyleBean(){
        if (TextUtils.isEmpty(getParentPlateStyle())){
            return new ParentPlateStyleBean();
        }
        return GsonUtil.gson.fromJson(getParentPlateStyle(), ParentPlateStyleBean.class);
    }

    /**
     * Same pattern as getParentPlateStyleBean. A null or empty string gives a new InnerPaddingBean
     * with plate, content and page all 0. For example, {"page":12} parses to page 12, with plate
     * and content left at 0.
     */
    public InnerPaddingBean getInnerPaddingBean(){
        if(TextUtils.isEmpty(getInnerPadding())){
            return new InnerPaddingBean();
        }
        return GsonUtil.gson.fromJson(getInnerPadding(), InnerPaddingBean.class);
    }

    /**
     * Parses the transcoding_template JSON the same way, afresh on each call. When the string is
     * null or empty, it falls back to a TranscodingTemplateBean built by its no-argument
     * constructor.
     */
    public TranscodingTemplateBean getTranscodingTemplateBean(){
        if(TextUtils.isEmpty(getTranscodingTemplate())){
            return new TranscodingTemplateBean();
        }
        return GsonUtil.gson.fromJson(getTranscodingTemplate(), TranscodingTemplateBean.class);
    }
}
