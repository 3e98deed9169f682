/*
 * Holds one article record as Gson reads it from snake_case JSON keys, with a getter and setter
 * for every field. Content, thumbnail and extends are typed as Object because their JSON shape
 * varies, and Gson fills such fields with a String, a List, a map or a number depending on the
 * incoming value. The thumbnail helpers turn either a list or a string into a list of URL strings.
 * A list is first re-serialised to JSON, then the text is parsed as a string array, and a string
 * that is not an array is kept as a one-item list. PublishBean builds instances from a draft and
 * reads them back into a draft, so its conversions depend on these field shapes.
 */
package com.pelnelix.ventures.tm_news.bean.v3.creator;

import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.pelnelix.ventures.tm_news.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class ArticleManageBean {

    @SerializedName("id")
    private int id;
    @SerializedName("article_id")
    private int articleId;
    @SerializedName("subscribe_id")
    private int subscribeId;
    /**
     * 根据articleMode 为字符串、ContentBean 或 ContentBean 列表
     */
    @SerializedName("content")
    private Object content;
    @SerializedName("title")
    private String title;
    /**
     * Seconds, not milliseconds: PublishBean fills it from System.currentTimeMillis() / 1000.
     */
    @SerializedName("publish_time")
    private int publishTime;
    @SerializedName("create_time")
    private int createTime;
    @SerializedName("update_time")
    private int updateTime;
    @SerializedName("status")
    private int status;
    @SerializedName("is_up")
    private int isUp;
    /**
     * Either a List of URLs or a String holding one URL or JSON array text;
     * PublishBean.toValueOfArticleManage stores a List<String> here. Read it through
     * getThumbnailUrl or getThumbnailUrlList rather than casting it.
     */
    @SerializedName("thumbnail")
    private Object thumbnail;
    @SerializedName("other_title")
    private String otherTitle;
    @SerializedName("vertical_img")
    private String verticalImg;
    @SerializedName("article_mode")
    private int articleMode;
    @SerializedName("article_sort")
    private int articleSort;
    @SerializedName("img_shape")
    private int imgShape;
    @SerializedName("thumbnail_style")
    private int thumbnailStyle;
    @SerializedName("vertical_img_shape")
    private int verticalImgShape;
    @SerializedName("is_comment")
    private int isComment;
    @SerializedName("remark")
    private String remark;
    @SerializedName("publish_status")
    private int publishStatus;
    @SerializedName("draft_id")
    private int draftId;
    @SerializedName("extends")
    private Object extendsX;
    @SerializedName("video_id")
    private String videoId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public int getSubscribeId() {
        return subscribeId;
    }

    public void setSubscribeId(int subscribeId) {
        this.subscribeId = subscribeId;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(int publishTime) {
        this.publishTime = publishTime;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsUp() {
        return isUp;
    }

    public void setIsUp(int isUp) {
        this.isUp = isUp;
    }

    public Object getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Object thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getOtherTitle() {
        return otherTitle;
    }

    public void setOtherTitle(String otherTitle) {
        this.otherTitle = otherTitle;
    }

    public String getVerticalImg() {
        return verticalImg;
    }

    public void setVerticalImg(String verticalImg) {
        this.verticalImg = verticalImg;
    }

    public int getArticleMode() {
        return articleMode;
    }

    public void setArticleMode(int articleMode) {
        this.articleMode = articleMode;
    }

    public int getArticleSort() {
        return articleSort;
    }

    public void setArticleSort(int articleSort) {
        this.articleSort = articleSort;
    }

    public int getImgShape() {
        return imgShape;
    }

    public void setImgShape(int imgShape) {
        this.imgShape = imgShape;
    }

    public int getThumbnailStyle() {
        return thumbnailStyle;
    }

    public void setThumbnailStyle(int thumbnailStyle) {
        this.thumbnailStyle = thumbnailStyle;
    }

    public int getVerticalImgShape() {
        return verticalImgShape;
    }

    public void setVerticalImgShape(int verticalImgShape) {
        this.verticalImgShape = verticalImgShape;
    }

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(int publishStatus) {
        this.publishStatus = publishStatus;
    }

    public int getDraftId() {
        return draftId;
    }

    public void setDraftId(int draftId) {
        this.draftId = draftId;
    }

    public Object getExtendsX() {
        return extendsX;
    }

    public void setExtendsX(Object extendsX) {
        this.extendsX = extendsX;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * Counters for one article, keyed by article_id. The field names already match the snake_case
     * JSON keys, so Gson's default field naming maps them without annotations.
     */
    public static class Extends {

        private int article_id;
        private int read_num;
        private int comment_num;
        private int like_num;
        private int praise_num;

        public int getArticle_id() {
            return article_id;
        }

        public void setArticle_id(int article_id) {
            this.article_id = article_id;
        }

        public int getRead_num() {
            return read_num;
        }

        public void setRead_num(int read_num) {
            this.read_num = read_num;
        }

        public int getComment_num() {
            return comment_num;
        }

        public void setComment_num(int comment_num) {
            this.comment_num = comment_num;
        }

        public int getLike_num() {
            return like_num;
        }

        public void setLike_num(int like_num) {
            this.like_num = like_num;
        }

        public int getPraise_num() {
            return praise_num;
        }

        public void setPraise_num(int praise_num) {
            this.praise_num = praise_num;
        }
    }

    /**
     * Shorthand for the first thumbnail; returns an empty string when there is none.
     */
    public String getThumbnailUrl() {
        return getThumbnailUrl(0);
    }

    /**
     * Normalises the thumbnail to JSON text, parses it as a string list and picks the entry at
     * index. For example, a thumbnail holding ["a.jpg", "b.jpg"] gives "b.jpg" for index 1 and ""
     * for index 2. A null thumbnail becomes the text "null", which Gson parses to null, so the
     * result is also "".
     */
    public String getThumbnailUrl(int index) {
        String json;
        // Gson maps a JSON array in an Object field to a List, so this branch covers arrays from
        // the server as well as lists set by PublishBean. Re-serialising lets one parser handle
        // both shapes.
        if (getThumbnail() instanceof List) {
            json = GsonUtil.gson.toJson(getThumbnail());
        }else {
            json = String.valueOf(getThumbnail());
        }
        // A plain string that is not a JSON array is treated as a single URL.
        List<String> thumbnailList = parseThumbnailList(json);
        if (thumbnailList != null && !thumbnailList.isEmpty() && thumbnailList.size() > index) {
            return thumbnailList.get(index);
        }else {
            return "";
        }
    }

    /**
     * Uses the same normalisation as getThumbnailUrl but returns the whole list. The result can be
     * null for a null thumbnail, so callers must check it before iterating.
     */
    public List<String> getThumbnailUrlList() {
        String json;
        if (getThumbnail() instanceof List) {
            json = GsonUtil.gson.toJson(getThumbnail());
        }else {
            json = String.valueOf(getThumbnail());
        }
        List<String> thumbnailList = parseThumbnailList(json);
        return thumbnailList;
    }

    /**
     * Parses JSON text as an ArrayList<String>. On a syntax error the text is kept as one URL only
     * when the stored thumbnail is itself a String; for any other type the exception is rethrown.
     * For example, the thumbnail "cover.jpg" fails to parse as an array and yields ["cover.jpg"],
     * while the text ["a.jpg"] parses normally.
     */
    private List<String> parseThumbnailList(String json) {
        try {
            return GsonUtil.gson.fromJson(json, new TypeToken<ArrayList<String>>(){}.getType());
        } catch (JsonSyntaxException e) {
            if (!(getThumbnail() instanceof String)) {
                throw e;
            }
            List<String> single = new ArrayList<>();
            single.add(json);
            return single;
        }
    }
}
