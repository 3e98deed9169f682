/*
 * Collects the display settings for one column in a plain mutable object, with a getter and setter
 * for each field and no logic. Several fields start with non-zero defaults: needHideStatus and
 * displayLabel are true; articleSource, voiceListButton, reportListEnter and gridSpanCount are 1;
 * thumbnailStyle is 2; articleType is "type". A new instance is usable as it is, and callers set
 * only what differs. Fields without an initializer read 0 or null until they are set.
 */
package com.pelnelix.ventures.tm_news.bean.v3;

public class ColumnParamsBean {
    private int typeId;
    private String typeName;
    private int dataType;
    /**
     * 文章截图比例
     */
    private int ratio;
    //自定义尺寸
    private String customizeScale;

    /**
     * 隐藏发布状态
     */
    private boolean needHideStatus = true;

    /**
     * 文章栏目
     */
    private int articleSource = 1;

    /**
     * 是否显示语音列表按钮（1是 2否）
     */
    private int voiceListButton = 1;

    /**
     * The only String field with a default. Passing null to the setter replaces it, so readers can
     * still see null.
     */
    private String articleType = "type";

    /**
     * 是否展示报名入口,1展示,2不展示
     */
    private int reportListEnter = 1;

    /**
     * 1小图模式 2大图模式
     */
    private int thumbnailStyle = 2;

    /**
     * 展示类型1列表2宫格
     */
    private int gridSpanCount = 1;

    /**
     * 列表2顺序，1自定义顺序 2上传时间
     */
    private int smallTypeOne;
    /**
     * Unlike many int fields here it has no default, so 0 means it was never set or was set to 0.
     */
    private int articleId;
    /**
     * 视频类型，1分栏目，2聚合
     */
    private int videoType;

    /**
     * 使用2级颜色
     */
    private int textColor;

    /**
     * Starts true, so a fresh instance reports true until setDisplayLabel(false) is called.
     */
    private boolean displayLabel = true;

    /**
     * 仅展示自定义订阅号文章ids
     */
    private String subscribeIds;

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    /**
     * Reports true on a fresh instance, because the field is initialised to true.
     */
    public boolean isNeedHideStatus() {
        return needHideStatus;
    }

    public void setNeedHideStatus(boolean needHideStatus) {
        this.needHideStatus = needHideStatus;
    }

    public int getArticleSource() {
        return articleSource;
    }

    public void setArticleSource(int articleSource) {
        this.articleSource = articleSource;
    }

    public int getVoiceListButton() {
        return voiceListButton;
    }

    public void setVoiceListButton(int voiceListButton) {
        this.voiceListButton = voiceListButton;
    }

    public String getArticleType() {
        return articleType;
    }

    public void setArticleType(String articleType) {
        this.articleType = articleType;
    }

    public int getReportListEnter() {
        return reportListEnter;
    }

    public void setReportListEnter(int reportListEnter) {
        this.reportListEnter = reportListEnter;
    }

    public int getThumbnailStyle() {
        return thumbnailStyle;
    }

    public void setThumbnailStyle(int thumbnailStyle) {
        this.thumbnailStyle = thumbnailStyle;
    }

    public int getSmallTypeOne() {
        return smallTypeOne;
    }

    /**
     * The parameter name differs, but the value goes to smallTypeOne.
     */
    public void setSmallTypeOne(int smallType) {
        this.smallTypeOne = smallType;
    }

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public String getCustomizeScale() {
        return customizeScale;
    }

    public void setCustomizeScale(String customizeScale) {
        this.customizeScale = customizeScale;
    }

    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public int getGridSpanCount() {
        return gridSpanCount;
    }

    /**
     * Starts at 1; any int is accepted, including 0 or negative values.
     */
    public void setGridSpanCount(int gridSpanCount) {
        this.gridSpanCount = gridSpanCount;
    }

    public boolean isDisplayLabel() {
        return displayLabel;
    }

    public void setDisplayLabel(boolean displayLabel) {
        this.displayLabel = displayLabel;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public String getSubscribeIds() {
        return subscribeIds;
    }

    /**
     * Kept as one string; splitting it into ids is left to readers.
     */
    public void setSubscribeIds(String subscribeIds) {
        this.subscribeIds = subscribeIds;
    }
}
