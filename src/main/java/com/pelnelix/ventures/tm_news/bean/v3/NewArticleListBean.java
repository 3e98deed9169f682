/*
 * Holds one item of a news list as Gson maps it from the server's JSON, and turns its loosely
 * typed fields into values ready for display and sharing. Fields typed as Object (content,
 * thumbnail, contentAudio and others) keep whatever shape the JSON had, and helper methods
 * re-encode or parse them on demand, returning empty or default values when parsing fails.
 * Thumbnail URLs are worked out through ConfigUtil and cached per index in thumbnailUrlList, so
 * the first call for an index fixes its URL. getShareInfoBean gathers the title, thumbnail, logo,
 * description and publish date into a ShareInfoBean, using the same thumbnail and parsing helpers.
 */
package com.pelnelix.ventures.tm_news.bean.v3;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.pelnelix.ventures.tm_news.util.ConfigUtil;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * getItemType always returns 0, so a multi-item adapter puts every instance under one view type;
 * Serializable lets the whole object, nested lists and cache included, be passed between screens.
 */
public class NewArticleListBean implements MultiItemEntity, Serializable {
    @SerializedName("comment_num")
    private int commentNum;
    /**
     * Gson fills an Object field with a String, a list or a map depending on the JSON;
     * getContentStr and getVideoDuration only use it when it arrived as a String.
     */
    @SerializedName("content")
    private Object content;
    @SerializedName("create_member_id")
    private int createMemberId;
    @SerializedName("data_type")
    private int dataType;// 1为文章
    @SerializedName("description")
    private String description;
    @SerializedName("editor")
    private String editor;
    @SerializedName("label")
    private String label;
    @SerializedName("label_arr")
    private ArrayList<String> labelArr;
    @SerializedName("label_color")
    private String labelColor;
    @SerializedName("display_label")
    private int displayLabel;// 是否展示标注
    @SerializedName("like_num")
    private int likeNum;
    @SerializedName("member")
    private Object member;
    @SerializedName("page_num")
    private int pageNum;
    @SerializedName("praise_num")
    private int praiseNum;
    @SerializedName("is_praise")
    private int isPraise;//0未点赞 1点赞
    @SerializedName("is_can_praise")
    private int isCanPraise;//0禁止点赞 1可以点赞
    /**
     * The implicit no-argument constructor keeps this -1 when the JSON has no is_subscribe key, so
     * -1 can be told apart from an explicit 0; getShareInfoBean forwards this value as the article
     * source.
     */
    @SerializedName("is_subscribe")
    private int isSubscribe = -1;//-1无订阅 0没订阅 1已订阅
    @SerializedName("subscribe_id")
    private int subscribeId;
    @SerializedName("subscribe")
    private Object subscribe;
    @SerializedName("subscribe_list")
    private Object subscribeList;
    @SerializedName("subscribe_ids")
    private String subscribeIds;// 订阅的ID
    @SerializedName("point")
    private int point;// 是否提交积分
    @SerializedName("is_share")
    private int isShare;// 0不展示 1展示
    @SerializedName("read_num")
    private int readNum;
    @SerializedName("publish_time")
    private int publishTime;
    @SerializedName("top_time")
    private int topTime;
    @SerializedName("video_time")
    private int videoTime;
    @SerializedName("source")
    private String source;
    @SerializedName("summary")
    private String summary;
    /**
     * A JSON array arrives here as a List and a JSON string as a String; the thumbnail helpers
     * below handle both.
     */
    @SerializedName(value = "thumbnail")
    private Object thumbnail;// 支持字符串和集合对象
    @SerializedName("author")
    private String author;
    @SerializedName("app_img")
    private String appImg;
    @SerializedName("vertical_img")
    private String verticalImg;
    @SerializedName("vertical_img_shape")
    private int verticalImgShape;
    @SerializedName("fill_screen")
    private int fillScreen;// 是否铺满屏幕宽度 0否 1是
    /**
     * Only read by getThumbnailRatio(true), where values 1 to 3 pick fixed ratios and anything
     * else falls back to 0.75.
     */
    @SerializedName("small_style_one")
    private int smallStyleOne;// 列表小样式一 0默认小样式 1小样式一 2通栏大样式一 3通栏大样式二
    @SerializedName("small_style_two")
    private int smallStyleTwo;// 列表小样式二 0默认小样式 1小样式一 2通栏大样式一 3通栏大样式二
    @SerializedName("small_style_three")
    private int smallStyleThree;// 列表小样式三 1左右 2上下
    @SerializedName("img_length")
    private int imgLength;
    @SerializedName("type_id")
    private int typeId;
    @SerializedName("type_name")
    private String typeName;
    @SerializedName("is_show_float")
    private int isShowFloat;// 是否展示浮动跳转 0否 1是
    @SerializedName("float_name")
    private String floatName;
    @SerializedName("float_img")
    private String floatImg;
    @SerializedName("float_url")
    private String floatUrl;
    @SerializedName("article_id")
    private int articleId;
    @SerializedName("article_mode")
    private int articleMode;// 类型
    @SerializedName("subject_cover")
    private String subjectCover;// 专题封面 modelId等于11 时候
    @SerializedName("subject_content")
    private List<SubjectContentBean> subjectContentBeans;
    @SerializedName("thumbnail_style")
    private int thumbnailStyle;// 类型
    @SerializedName("thumbnail_style_local")
    private int thumbnailStyleLocal;// 类型 自定义
    /**
     * Expected as "width:height" text; getThumbnailRatio and getThumbnailCustomizeScale parse it
     * and give it priority over any style-based ratio.
     */
    @SerializedName("customize_scale")
    private String customizeScale;
    @SerializedName("customize_scale_fixed")
    private String customizeScaleFixed;
    @SerializedName("title_align")
    private int titleAlign;// 标题对齐方式 0左对齐 1居中对齐
    @SerializedName("other_title")
    private String otherTitle;
    @SerializedName("fast_news_img")
    private String fastNewsImg;
    @SerializedName("normal_vertical_img")
    private String normalVerticalImg;
    @SerializedName("show_detail")
    private int showDetail;

    @SerializedName("courier")
    private String courier;
    @SerializedName("intern")
    private String intern;
    @SerializedName("duty_editor")
    private String dutyEditor;
    @SerializedName("show_head")
    private int showHead;
    @SerializedName("duty_person")
    private String dutyPerson;
    @SerializedName("is_like")
    private boolean isLike;
    /**
     * Defaults to -1 in the same way as isSubscribe when the key is absent.
     */
    @SerializedName("star_id")
    private int starId = -1;
    /**
     * Kept as raw JSON text and only parsed when getRemarksBean is called.
     */
    @SerializedName("remarks")
    private String remarks;
    @SerializedName("title_header")
    private String titleHeader;// 标题头部
    @SerializedName("reporter")
    private String reporter;// 记者
    @SerializedName("is_header")
    private boolean isHeader;// 是否是列表头（app自定义）
    /**
     * Same type as this class, so a list item can carry nested items; getArticleList creates it
     * lazily, while recommendList stays null when absent.
     */
    @SerializedName("article_list")
    private ArrayList<NewArticleListBean> articleList;
    @SerializedName("recommend_list")
    private ArrayList<NewArticleListBean> recommendList;
    /**
     * getThumbnailRatio(false) maps 1, 2 and 3 to 1, 0.75 and 0.5625 (height over width), with
     * 0.75 for any other value.
     */
    @SerializedName("img_shape")
    private int imgShape;// 图片样式和视差类型一致 1-方图 2-视图 3-长图
    @SerializedName("skip_info")
    private String skipInfo;// ②④栏目当content_type和type同时为栏目时，跳转用

    @SerializedName("share_img")
    private String shareImg;// 文章或者专题分享图片,优先于默认树配置的分享图
    @SerializedName("content_audio")
    private Object contentAudio;// 音频内容
    /**
     * Per-index cache of resolved thumbnail URLs with no JSON key of its own; getThumbnailUrl
     * grows it with null slots up to the index asked for and fills that slot.
     */
    private final List<String> thumbnailUrlList = new ArrayList<>();
    @SerializedName("is_secondary_column")
    private boolean isSecondaryColumn;// 是否是二级栏目
    @SerializedName("extend_content")
    private String extendContent;// 扩展样式
    @SerializedName("topic_id")
    private int topicId;
    @SerializedName("topic_type")
    private int topicType;
    @SerializedName(value = "audio_time")
    private String audioTime;
    @SerializedName(value = "audio_url")
    private String audioUrl;
    @SerializedName("is_cache_data")
    private boolean isCacheData;

    @SerializedName("thumb_color")
    private String thumbColor;
    @SerializedName("audit_editor")
    private String auditEditor;
    @SerializedName("show_more")
    private int showMore;// 文章列表：1为普通继续阅读 2配置继续阅读内容
    @SerializedName("own_style")
    private int ownStyle;
    @SerializedName("float_name_hide")
    private int floatNameHide;// 是否隐藏浮动彩蛋名称内容
    @SerializedName("link_type_name")
    private Object linkTypeName;
    @SerializedName("original_url")
    private String originalUrl;// 原始地址
    @SerializedName("is_original")
    private int isOriginal;// 是否展示原始链接的分享

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public String getSubjectCover() {
        return subjectCover;
    }

    public void setSubjectCover(String subjectCover) {
        this.subjectCover = subjectCover;
    }

    public List<SubjectContentBean> getSubjectContentBeans() {
        return subjectContentBeans;
    }

    public void setSubjectContentBeans(List<SubjectContentBean> subjectContentBeans) {
        this.subjectContentBeans = subjectContentBeans;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getSmallStyleOne() {
        return smallStyleOne;
    }

    public void setSmallStyleOne(int smallStyleOne) {
        this.smallStyleOne = smallStyleOne;
    }

    public int getSmallStyleTwo() {
        return smallStyleTwo;
    }

    public void setSmallStyleTwo(int smallStyleTwo) {
        this.smallStyleTwo = smallStyleTwo;
    }

    public int getArticleMode() {
        return articleMode;
    }

    public void setArticleMode(int articleMode) {
        this.articleMode = articleMode;
    }

    public int getThumbnailStyle() {
        return thumbnailStyle;
    }

    public void setThumbnailStyle(int thumbnailStyle) {
        this.thumbnailStyle = thumbnailStyle;
    }

    public int getThumbnailStyleLocal() {
        return thumbnailStyleLocal;
    }

    public void setThumbnailStyleLocal(int thumbnailStyleLocal) {
        this.thumbnailStyleLocal = thumbnailStyleLocal;
    }

    public String getCustomizeScale() {
        return customizeScale;
    }

    public void setCustomizeScale(String customizeScale) {
        this.customizeScale = customizeScale;
    }

    public String getCustomizeScaleFixed() {
        return customizeScaleFixed;
    }

    public void setCustomizeScaleFixed(String customizeScaleFixed) {
        this.customizeScaleFixed = customizeScaleFixed;
    }

    /**
     * Constant 0 for every item, whatever its dataType or articleMode.
     */
    @Override
    public int getItemType() {
        return 0;
    }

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

    /**
     * The replacement is written back into the field, so after the first call the stored title,
     * later serialization and setters that read it all see the replaced dashes; null or empty
     * titles are returned unchanged.
     */
    public String getTitle() {
        if (!TextUtils.isEmpty(title) && title.contains("——")) {
            title = title.replace("——", "──");
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Same write-back replacement as getTitle, applied to the alternate title that
     * getShareDescription uses for modes 2 and 4.
     */
    public String getOtherTitle() {
        if (!TextUtils.isEmpty(otherTitle) && otherTitle.contains("——")) {
            otherTitle = otherTitle.replace("——", "──");
        }
        return otherTitle;
    }

    public void setOtherTitle(String otherTitle) {
        this.otherTitle = otherTitle;
    }

    /**
     * Gson binds by annotation and field name, so this field is filled from "title" even though it
     * is declared among the methods.
     */
    @SerializedName("title")
    private String title;

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }

    public int getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(int publishTime) {
        this.publishTime = publishTime;
    }

    public int getTopTime() {
        return topTime;
    }

    public void setTopTime(int topTime) {
        this.topTime = topTime;
    }

    public int getImgLength() {
        return imgLength;
    }

    public void setImgLength(int imgLength) {
        this.imgLength = imgLength;
    }

    public int getCreateMemberId() {
        return createMemberId;
    }

    public void setCreateMemberId(int createMemberId) {
        this.createMemberId = createMemberId;
    }

    public Object getMember() {
        return member;
    }

    public void setMember(Object member) {
        this.member = member;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public Object getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Object thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * Returns the live cache list rather than a copy, so changes made by a caller also change what
     * getThumbnailUrl returns for cached indexes.
     */
    public List<String> getThumbnailUrlList() {
        return thumbnailUrlList;
    }

    public int getShowHead() {
        return showHead;
    }

    public void setShowHead(int showHead) {
        this.showHead = showHead;
    }

    public String getNormalVerticalImg() {
        return normalVerticalImg;
    }

    public void setNormalVerticalImg(String normalVerticalImg) {
        this.normalVerticalImg = normalVerticalImg;
    }

    public String getFastNewsImg() {
        return fastNewsImg;
    }

    public void setFastNewsImg(String fastNewsImg) {
        this.fastNewsImg = fastNewsImg;
    }

    public String getAppImg() {
        return appImg;
    }

    public void setAppImg(String appImg) {
        this.appImg = appImg;
    }

    public String getVerticalImg() {
        return verticalImg;
    }

    public void setVerticalImg(String verticalImg) {
        this.verticalImg = verticalImg;
    }

    public int getVerticalImgShape() {
        return verticalImgShape;
    }

    public void setVerticalImgShape(int verticalImgShape) {
        this.verticalImgShape = verticalImgShape;
    }

    public int getFillScreen() {
        return fillScreen;
    }

    public void setFillScreen(int fillScreen) {
        this.fillScreen = fillScreen;
    }

    public int getSmallStyleThree() {
        return smallStyleThree;
    }

    public void setSmallStyleThree(int smallStyleThree) {
        this.smallStyleThree = smallStyleThree;
    }

    public String getFloatImg() {
        return floatImg;
    }

    public void setFloatImg(String floatImg) {
        this.floatImg = floatImg;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<String> getLabelArr() {
        return labelArr;
    }

    public void setLabelArr(ArrayList<String> labelArr) {
        this.labelArr = labelArr;
    }

    public String getLabelColor() {
        return labelColor;
    }

    public void setLabelColor(String labelColor) {
        this.labelColor = labelColor;
    }

    public int getDisplayLabel() {
        return displayLabel;
    }

    public void setDisplayLabel(int displayLabel) {
        this.displayLabel = displayLabel;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getReporter() {
        return reporter;
    }

    public void setReporter(String reporter) {
        this.reporter = reporter;
    }

    public String getCourier() {
        return courier;
    }

    public void setCourier(String courier) {
        this.courier = courier;
    }

    public String getIntern() {
        return intern;
    }

    public void setIntern(String intern) {
        this.intern = intern;
    }

    public String getDutyEditor() {
        return dutyEditor;
    }

    public void setDutyEditor(String dutyEditor) {
        this.dutyEditor = dutyEditor;
    }

    public String getDutyPerson() {
        return dutyPerson;
    }

    public void setDutyPerson(String dutyPerson) {
        this.dutyPerson = dutyPerson;
    }

    public int getShowDetail() {
        return showDetail;
    }

    public void setShowDetail(int showDetail) {
        this.showDetail = showDetail;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public int getReadNum() {
        return readNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getIsCanPraise() {
        return isCanPraise;
    }

    public void setIsCanPraise(int isCanPraise) {
        this.isCanPraise = isCanPraise;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public int getSubscribeId() {
        return subscribeId;
    }

    public void setSubscribeId(int subscribeId) {
        this.subscribeId = subscribeId;
    }

    public Object getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(Object subscribe) {
        this.subscribe = subscribe;
    }

    public Object getSubscribeList() {
        return subscribeList;
    }

    public void setSubscribeList(Object subscribeList) {
        this.subscribeList = subscribeList;
    }

    public String getSubscribeIds() {
        return subscribeIds;
    }

    public void setSubscribeIds(String subscribeIds) {
        this.subscribeIds = subscribeIds;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public int getIsOriginal() {
        return isOriginal;
    }

    public void setIsOriginal(int isOriginal) {
        this.isOriginal = isOriginal;
    }

    public int getFloatNameHide() {
        return floatNameHide;
    }

    public void setFloatNameHide(int floatNameHide) {
        this.floatNameHide = floatNameHide;
    }

    public boolean isCacheData() {
        return isCacheData;
    }

    public void setCacheData(boolean cacheData) {
        isCacheData = cacheData;
    }

    public int getStarId() {
        return starId;
    }

    public void setStarId(int starId) {
        this.starId = starId;
    }

    /**
     * A fresh RemarksBean is parsed on every call; null remarks (Gson returns null for null
     * input), JSON null or malformed text all yield an empty RemarksBean rather than null.
     */
    public RemarksBean getRemarksBean() {
        RemarksBean remarksBean;
        try {
            // 传入类的类类型和json字符串解析成类类型的对象
            remarksBean = GsonUtil.gson.fromJson(getRemarksStr(), RemarksBean.class);
            if (remarksBean == null) {
                remarksBean = new RemarksBean();
            }
        } catch (Exception e) {
            remarksBean = new RemarksBean();
        }
        return remarksBean;
    }

    public String getRemarksStr() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public Object getLinkTypeName() {
        return linkTypeName;
    }

    public void setLinkTypeName(Object linkTypeName) {
        this.linkTypeName = linkTypeName;
    }

    public int getIsShowFloat() {
        return isShowFloat;
    }

    public void setIsShowFloat(int isShowFloat) {
        this.isShowFloat = isShowFloat;
    }

    public String getFloatName() {
        return floatName;
    }

    public void setFloatName(String floatName) {
        this.floatName = floatName;
    }

    public String getFloatUrl() {
        return floatUrl;
    }

    public void setFloatUrl(String floatUrl) {
        this.floatUrl = floatUrl;
    }

    public int getOwnStyle() {
        return ownStyle;
    }

    public void setOwnStyle(int ownStyle) {
        this.ownStyle = ownStyle;
    }

    public String getTitleHeader() {
        return titleHeader;
    }

    public void setTitleHeader(String titleHeader) {
        this.titleHeader = titleHeader;
    }

    public int getImgShape() {
        return imgShape;
    }

    public void setImgShape(int imgShape) {
        this.imgShape = imgShape;
    }

    public boolean isSecondaryColumn() {
        return isSecondaryColumn;
    }

    public void setSecondaryColumn(boolean secondaryColumn) {
        isSecondaryColumn = secondaryColumn;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    /**
     * Lazily replaces a null list with an empty one and keeps it, so callers can iterate or add
     * without a null check.
     */
    public ArrayList<NewArticleListBean> getArticleList() {
        if (articleList == null) {
            articleList = new ArrayList<>();
        }
        return articleList;
    }

    public void setArticleList(ArrayList<NewArticleListBean> articleList) {
        this.articleList = articleList;
    }

    /**
     * Unlike getArticleList, this returns null when the JSON had no recommend_list.
     */
    public List<NewArticleListBean> getRecommendList() {
        return recommendList;
    }


    public void setRecommendList(ArrayList<NewArticleListBean> recommendList) {
        this.recommendList = recommendList;
    }

    public Object getContentAudio() {
        return contentAudio;
    }

    public void setContentAudio(Object contentAudio) {
        this.contentAudio = contentAudio;
    }

    public String getExtendContent() {
        return extendContent;
    }

    public void setExtendContent(String extendContent) {
        this.extendContent = extendContent;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public int getTopicType() {
        return topicType;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    public String getAudioTime() {
        return audioTime;
    }

    public void setAudioTime(String audioTime) {
        this.audioTime = audioTime;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getThumbColor() {
        return thumbColor;
    }

    public void setThumbColor(String thumbColor) {
        this.thumbColor = thumbColor;
    }

    public String getAuditEditor() {
        return auditEditor;
    }

    public void setAuditEditor(String auditEditor) {
        this.auditEditor = auditEditor;
    }

    public int getTitleAlign() {
        return titleAlign;
    }

    public void setTitleAlign(int titleAlign) {
        this.titleAlign = titleAlign;
    }

    public int getShowMore() {
        return showMore;
    }

    public void setShowMore(int showMore) {
        this.showMore = showMore;
    }

    public String getSkipInfo() {
        return skipInfo;
    }

    public void setSkipInfo(String skipInfo) {
        this.skipInfo = skipInfo;
    }

    /**
     * Picks the first non-empty of three sources in order: this item's own share image, the
     * configured default share image, then the thumbnail at index 0; the last step goes through
     * getThumbnailUrl and so also fills cache slot 0.
     */
    public String getSharePicture() {
        String shareImg = getShareImg();
        if (!TextUtils.isEmpty(shareImg)) {
            return shareImg;
        }
        // 默认分享图
        String defaultShareImg = ConfigUtil.getInstance().getDefaultShareImg();
        if (!TextUtils.isEmpty(defaultShareImg)) {
            return defaultShareImg;
        }
        return getThumbnailUrl();
    }

    /**
     * 获取正文
     */
    public String getContentStr() {
        // Any non-String content, such as a list or map Gson built from a JSON array or object,
        // yields "" rather than its text form.
        if (getContent() == null || !(getContent() instanceof String)) {
            return "";
        }
        return String.valueOf(getContent());
    }

    public List<String> getAudioUrlList() {
        List<String> urlList = new ArrayList<>();
        try {
            ContentAudioBean bean;
            // A String is parsed as JSON directly; any other shape (for example a map Gson built
            // for a JSON object) is first written back to JSON text with toJson and then parsed,
            // so both arrive at the same ContentAudioBean.
            if (getContentAudio() instanceof String) {
                bean = GsonUtil.gson.fromJson(String.valueOf(getContentAudio()), ContentAudioBean.class);
            } else {
                bean = GsonUtil.gson.fromJson(GsonUtil.gson.toJson(getContentAudio()), ContentAudioBean.class);
            }
            // A null bean (JSON null input) leaves the list empty; any exception while parsing or
            // copying the URLs is swallowed and also yields the empty list.
            if (bean != null) {
                urlList.addAll(bean.getUrl());
            }
        } catch (Exception e) {

        }
        return urlList;
    }

    /**
     * Only succeeds when the thumbnail is, or serializes to, a JSON array of strings, and then
     * returns its first element; a null thumbnail becomes the text "null", which parses to null,
     * and unparseable text throws inside the try, so both cases return "".
     */
    public String getShareThumbnailUrl() {
        String url = "";
        try {
            String imageStr;
            if (getThumbnail() instanceof List) {
                imageStr = GsonUtil.gson.toJson(getThumbnail());
            } else {
                imageStr = String.valueOf(getThumbnail());
            }

            List<String> urlList = GsonUtil.gson.fromJson(imageStr, new TypeToken<ArrayList<String>>() {
            }.getType());
            // An empty array such as "[]" also leaves the result as "".
            if (urlList != null && !urlList.isEmpty()) {
                url = urlList.get(0);
            }
        } catch (Exception e) {
        }
        return url;
    }

    /**
     * Shorthand for index 0 with image style 0; its result is cached like any other index.
     */
    public String getThumbnailUrl() {
        return getThumbnailUrl(0);
    }

    /**
     * 根据索引获取图片地址
     */
    public String getThumbnailUrl(int index) {
        return getThumbnailUrl(index, 0);
    }

    /**
     * 根据索引和图片样式获取图片地址，结果按索引缓存
     */
    public String getThumbnailUrl(int index, int imageStyleIndex) {
        // The cache is keyed by index; positions not yet requested hold null until filled.
        if (thumbnailUrlList.isEmpty() || index >= thumbnailUrlList.size() || thumbnailUrlList.get(index) == null) {
            String imageStr;
            // Lists are re-encoded as JSON and other values, null included, are passed as their
            // String.valueOf text, so ConfigUtil always receives a string.
            if (getThumbnail() instanceof List) {
                imageStr = GsonUtil.gson.toJson(getThumbnail());
            } else {
                imageStr = String.valueOf(getThumbnail());
            }
            String imageUrl = ConfigUtil.getInstance().getThumbnailUrl(imageStr, index, imageStyleIndex);
            // Pads with nulls so set(index) is in range; e.g. an empty cache asked for index 2
            // becomes [null, null, url], and indexes 0 and 1 are still worked out on their first
            // request.
            while (thumbnailUrlList.size() <= index) {
                thumbnailUrlList.add(null);
            }
            // A null returned by ConfigUtil is stored as null, so that index is worked out again
            // on the next call.
            thumbnailUrlList.set(index, imageUrl);
        }
        return thumbnailUrlList.get(index);
    }

    /**
     * 获取视频时长
     */
    public int getVideoDuration() {
        // Only article mode 2 has a duration here; every other mode returns 0 without looking at
        // videoTime or content.
        if (getArticleMode() != 2) {
            return 0;
        }
        // A positive videoTime wins; zero or negative falls through to parsing content.
        if (getVideoTime() > 0) {
            return getVideoTime();
        }
        // 解析content
        if (getContent() != null && getContent() instanceof String) {
            try {

                String contentStr = String.valueOf(getContent());
                // Content must be JSON object text; JSON null text makes jsonObject null, and the
                // has() call then throws and is caught, giving 0.
                JsonObject jsonObject = GsonUtil.gson.fromJson(contentStr, JsonObject.class);
                if (jsonObject.has("video_time") && !jsonObject.get("video_time").isJsonNull()) {
                    // The value is read as a double and truncated, so 93.7 becomes 93; a
                    // non-numeric value throws and ends in 0.
                    return (int) jsonObject.get("video_time").getAsDouble();
                }
            } catch (Exception e) {

            }
        }

        return 0;
    }

    /**
     * labelArr takes priority over the single label, which is only used when the array is null or
     * empty; each label adds "[#x][x] ", so labels ["A","B"] give "[#A][A] [#B][B] ", and no
     * labels give "".
     */
    public String getLabelStr() {
        StringBuilder labelStr = new StringBuilder();
        List<String> labels = new ArrayList<>();
        if (getLabelArr() != null && !getLabelArr().isEmpty()) {
            labels.addAll(getLabelArr());
        } else if (!TextUtils.isEmpty(getLabel())) {
            labels.add(getLabel());
        }
        if (!labels.isEmpty()) {
            for (String label : labels) {
                labelStr.append(String.format("[#%s]", label));
                labelStr.append("[");
                labelStr.append(label);
                labelStr.append("]");
                labelStr.append(" ");
            }
        }
        return labelStr.toString();
    }

    /**
     * Same selection as getLabelStr: the array when it has entries, otherwise the single label
     * when non-empty, otherwise an empty list, never null.
     */
    public List<String> getLabelList() {
        List<String> labels = new ArrayList<>();
        if (getLabelArr() != null && !getLabelArr().isEmpty()) {
            labels.addAll(getLabelArr());
        } else if (!TextUtils.isEmpty(getLabel())) {
            labels.add(getLabel());
        }
        return labels;
    }

    /**
     * Parses the same fixed color text on every call; neither labelColor nor any other field is
     * read.
     */
    public int getLabelColorRes() {
        return Color.parseColor("#576B95");
    }

    /**
     * Non-matrix variant: the fallback ratio comes from imgShape instead of smallStyleOne.
     */
    public float getThumbnailRatio() {
        return getThumbnailRatio(false);
    }

    /**
     * 获取自定义比例
     */
    public float getThumbnailCustomizeScale() {
        try {
            if (!TextUtils.isEmpty(getCustomizeScale()) && getCustomizeScale().contains(":")) {
                // Only the first two parts are used, so "4:3:1" is read as 4:3; "16:" splits into
                // one part and skips to the fallback.
                String[] scales = getCustomizeScale().split(":");
                if (scales.length > 1) {
                    float width = Float.parseFloat(scales[0]);
                    float height = Float.parseFloat(scales[1]);
                    // Float division by a zero width raises no exception, so "0:5" returns
                    // Infinity rather than reaching the catch.
                    return height / width;
                }
            }
        } catch (Exception e) {

        }
        return 0;
    }

    /**
     * A parseable customizeScale always wins; otherwise the ratio comes from smallStyleOne when
     * isMatrixBanner is true and from imgShape when it is false, with 0.75 as the default in both
     * branches.
     */
    public float getThumbnailRatio(boolean isMatrixBanner) {
        try {
            if (!TextUtils.isEmpty(getCustomizeScale()) && getCustomizeScale().contains(":")) {
                String[] scales = getCustomizeScale().split(":");
                if (scales.length > 1) {
                    float width = Float.parseFloat(scales[0]);
                    float height = Float.parseFloat(scales[1]);
                    return height / width;
                }
            }
        } catch (Exception e) {

        }
        // For matrix banners, smallStyleOne 1 gives 0.5625, 2 gives 2 (height twice the width), 3
        // gives 1 and any other value gives 0.75.
        if (isMatrixBanner) {
            int smallStyleOne = getSmallStyleOne();
            switch (smallStyleOne) {
                case 1:
                    return 0.5625f;
                case 2:
                    return 2;
                case 3:
                    return 1;
                default:
                    return 0.75f;
            }
        } else {
            // 1-方图 2-视图 3-长图
            int imgShape = getImgShape();
            // imgShape 2 and unknown values both give 0.75, so a missing img_shape (0) looks like
            // shape 2.
            switch (imgShape) {
                case 1:
                    return 1;
                case 2:
                    return 0.75f;
                case 3:
                    return 0.5625f;
                default:
                    return 0.75f;
            }
        }
    }

    public ShareInfoBean getShareInfoBean() {
        ShareInfoBean shareInfoBean = new ShareInfoBean();
        shareInfoBean.setArticleId(getArticleId());
        shareInfoBean.setArticleMode(getArticleMode());
        // The subscription flag, which defaults to -1 when absent, is passed on as the article
        // source.
        shareInfoBean.setArticleSource(getIsSubscribe());
        // getTitle performs its dash replacement here if it has not already run.
        shareInfoBean.setTitle(getTitle());
        // The thumbnail is the first entry of a JSON-array thumbnail, while the logo below falls
        // back through share image, default share image and cached thumbnail 0.
        shareInfoBean.setThumbnail(getShareThumbnailUrl());
        shareInfoBean.setLogo(getSharePicture());
        shareInfoBean.setDescription(getShareDescription());
        // The int publishTime is formatted with the "yyyy-MM-dd" pattern by StringUtil.
        shareInfoBean.setPublishTime(StringUtil.getTimeStr(getPublishTime(), "yyyy-MM-dd"));
        // For mode 11 the item's own article id is sent as the topic id; every other mode uses
        // topicId.
        if (getArticleMode() == 11) {
            shareInfoBean.setTopicId(getArticleId());
        } else {
            shareInfoBean.setTopicId(getTopicId());
        }
        return shareInfoBean;
    }

    /**
     * Chooses share text by articleMode: a non-empty summary always wins for modes 1 to 4, mode 5
     * uses the summary even when null or empty, and modes 6 to 9, 11 and any unknown mode give "".
     */
    private String getShareDescription() {
        // 模型 1文章  2视频 3专题 4图集 5直播
        String shareDescription;
        switch (getArticleMode()) {
            case 1:
                // getContentStr never returns null, so the length check below is safe even when
                // content is not a String.
                shareDescription = getContentStr();
                if (!TextUtils.isEmpty(getSummary())) {
                    shareDescription = getSummary();
                } else if (shareDescription.length() > 54) {
                    shareDescription = shareDescription.substring(0, 54);
                }
                break;
            case 2:
            case 4:
                // Falls back to the alternate title, after the dash replacement done by
                // getOtherTitle; this can be null when both it and the summary are missing.
                shareDescription = getOtherTitle();
                if (!TextUtils.isEmpty(getSummary())) {
                    shareDescription = getSummary();
                }
                break;
            case 3:
                // Falls back to description, which may be null when both it and the summary are
                // absent.
                shareDescription = getDescription();
                if (!TextUtils.isEmpty(getSummary())) {
                    shareDescription = getSummary();
                }
                break;
            case 5:
                shareDescription = getSummary();
                break;
            case 6:
            case 7:
            case 8:
            case 9:
            case 11:
            default:
                shareDescription = "";
                break;
        }
        return shareDescription;
    }
}
