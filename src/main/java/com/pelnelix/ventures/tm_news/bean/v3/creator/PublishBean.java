/*
 * Holds an article draft being written or edited and converts it for the other steps. It is
 * Parcelable so the draft can pass between screens, and toValueOfJsonObject shapes it into the
 * JSON object used for publishing. toValueOfArticleManage builds the ArticleManageBean shown after
 * a successful post, and transformFromArticleManage goes the other way to load a managed article
 * back into a draft. Content is always kept as a string here: plain text for article mode 1 and
 * JSON array text of ContentBean items for modes 2 and 3. Each conversion parses or rebuilds that
 * string per mode, and modes outside 1 to 3 get no content conversion.
 */
package com.pelnelix.ventures.tm_news.bean.v3.creator;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.pelnelix.ventures.tm_news.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class PublishBean implements Parcelable {

    private static final String TAG = "PublishBean";

    @SerializedName("id")
    private int id; // 文章编辑 参数 id

    @SerializedName("draft_id")
    private int draftId; // 文章编辑 参数 id

    @SerializedName("article_id")
    private int articleId; // 文章编辑 参数 id

    /**
     * Title and content default to empty strings, though the Parcel constructor or a setter can
     * still make them null.
     */
    @SerializedName("title")
    private String title = ""; // 文章标题

    @SerializedName("other_title")
    private String otherTitle; // 文章其他标题

    @SerializedName("content")
    private String content = ""; // 文章内容

    /**
     * May be null after Gson or a Parcel fills it. getThumbnail replaces null with a new empty
     * list, but writeToParcel and the Gson serialisation in toValueOfJsonObject read the field
     * directly.
     */
    @SerializedName("thumbnail")
    private List<String> thumbnail; // 文章封面图 url

    @SerializedName("article_mode")
    private int articleMode; // 文章模式类型（1=固定样式，2=号外模式，3=专栏模式）

    @SerializedName("thumbnail_style")
    private int thumbnailStyle; // 封面图模式:1=单图，2=三图，3=大图

    @SerializedName("img_shape")
    private int imgShape; // 文章封面图形状：1=竖图，2=横图

    @SerializedName("vertical_img")
    private String verticalImg; // 文章竖版图 url（img_shape=1 时生效）

    @SerializedName("vertical_img_shape")
    private int verticalImgShape; // 文章竖版图形状：1=竖图，2=横图（img_shape=1 时生效）

    @SerializedName("is_comment")
    private int isComment; // 是否可以评论：1=是，2=否

    @SerializedName("publish_type")
    private int publishType; // 发布类型：2=定时发布，1=立即发布 或 保存草稿，是否公开发布：1=公开，2=不公开（文章编辑时的预览状态，该参数必传，非提交给接口的参数）

    @SerializedName("status")
    private int status; // 文章编辑状态，0=草稿，10=审核中，20=未通过，21=用户删除，30=通过，31=管理删除（该参数在预览页不用传）

    @SerializedName("video_id")
    private String videoId;

    @SerializedName("editMode")
    private int editMode; // 发文章的时候 号外是预览还是编辑 1预览 2编辑，专栏模式 1是预览，2是编辑,非接口交互参数

    public PublishBean() {}

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDraftId() {
        return draftId;
    }

    public void setDraftId(int draftId) {
        this.draftId = draftId;
    }

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOtherTitle() {
        return otherTitle;
    }

    public void setOtherTitle(String otherTitle) {
        this.otherTitle = otherTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Lazily replaces a null list with an empty one and returns the field itself, so callers that
     * add URLs change this bean's list directly.
     */
    public List<String> getThumbnail() {
        if (thumbnail == null) {
            thumbnail = new ArrayList<>();
        }
        return thumbnail;
    }

    public void setThumbnail(List<String> thumbnail) {
        this.thumbnail = thumbnail;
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

    public int getImgShape() {
        return imgShape;
    }

    public void setImgShape(int imgShape) {
        this.imgShape = imgShape;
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

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public int getPublishType() {
        return publishType;
    }

    public void setPublishType(int publishType) {
        this.publishType = publishType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getEditMode() {
        return editMode;
    }

    public void setEditMode(int editMode) {
        this.editMode = editMode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, which is not declaration order:
     * content comes after isComment. A new field must be read and written at the same position in
     * both methods, or every later value shifts.
     */
    public PublishBean(Parcel in) {
        id = in.readInt();
        draftId = in.readInt();
        articleId = in.readInt();
        title = in.readString();
        otherTitle = in.readString();
        // createStringArrayList returns null when a null list was written, and getThumbnail later
        // replaces that null.
        thumbnail = in.createStringArrayList();
        articleMode = in.readInt();
        thumbnailStyle = in.readInt();
        imgShape = in.readInt();
        verticalImg = in.readString();
        verticalImgShape = in.readInt();
        isComment = in.readInt();
        content = in.readString();
        publishType = in.readInt();
        status = in.readInt();
        videoId = in.readString();
        editMode = in.readInt();
    }

    /**
     * Android uses this to rebuild a PublishBean from a Parcel through the constructor above.
     */
    public static final Creator<PublishBean> CREATOR = new Creator<PublishBean>() {
        @Override
        public PublishBean createFromParcel(Parcel in) {
            return new PublishBean(in);
        }

        @Override
        public PublishBean[] newArray(int size) {
            return new PublishBean[size];
        }
    };

    /**
     * The write order mirrors the Parcel constructor; writeStringList records a null list so that
     * it reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(draftId);
        dest.writeInt(articleId);
        dest.writeString(title);
        dest.writeString(otherTitle);
        dest.writeStringList(thumbnail);
        dest.writeInt(articleMode);
        dest.writeInt(thumbnailStyle);
        dest.writeInt(imgShape);
        dest.writeString(verticalImg);
        dest.writeInt(verticalImgShape);
        dest.writeInt(isComment);
        dest.writeString(content);
        dest.writeInt(publishType);
        dest.writeInt(status);
        dest.writeString(videoId);
        dest.writeInt(editMode);
    }


    /**
     * 发文成功跳转文章管理所需要的参数，
     * 创造实体默认填充，
     * 除去发文需要的参数
     * @param publishBean 需要的文章模式基本单位
     * @return 返回文章管理所需的字段
     */
    public static ArticleManageBean toValueOfArticleManage(PublishBean publishBean) {
        ArticleManageBean articleManageBean = new ArticleManageBean();
        articleManageBean.setId(publishBean.getId());
        articleManageBean.setDraftId(publishBean.getDraftId());
        articleManageBean.setArticleId(publishBean.getArticleId());
        // publishType 1 maps to publishStatus 1; every other value, including 0 and 2, maps to 3.
        if (publishBean.getPublishType() == 1) {
            articleManageBean.setPublishStatus(1);// 公开内容
        }else {
            articleManageBean.setPublishStatus(3);
        }
        articleManageBean.setArticleMode(publishBean.getArticleMode());
        // Mode 1 keeps content as plain text, while modes 2 and 3 turn the JSON array text into
        // ContentBean objects.
        if (publishBean.getArticleMode() == 1) {
            articleManageBean.setContent(publishBean.getContent());

        }else if (publishBean.getArticleMode() == 2 || publishBean.getArticleMode() == 3) {
            // Throws if content is not a JSON array, and a null or empty content string makes
            // contentList null; mode 1 skips the parse.
            List<ContentBean> contentList = GsonUtil.gson.fromJson(publishBean.getContent(),
                    new TypeToken<List<ContentBean>>() {
                    }.getType());
            // Mode 2 stores only the first ContentBean, matching the single object
            // ArticleManageBean holds for that mode, so an empty list leaves content null. Mode 3
            // stores the whole list, even when it is null.
            if (articleManageBean.getArticleMode() == 2 && contentList != null && !contentList.isEmpty()) {
                articleManageBean.setContent(contentList.get(0));
            }else if (articleManageBean.getArticleMode() == 3) {
                articleManageBean.setContent(contentList);
            }
        }
        articleManageBean.setImgShape(publishBean.getImgShape());
        articleManageBean.setTitle(publishBean.getTitle());
        articleManageBean.setOtherTitle(publishBean.getOtherTitle());
        // Passes the same List instance, so later changes to either bean's thumbnail list show in
        // both.
        articleManageBean.setThumbnail(publishBean.getThumbnail());
        articleManageBean.setThumbnailStyle(publishBean.getThumbnailStyle());
        articleManageBean.setVerticalImg(publishBean.getVerticalImg());
        articleManageBean.setImgShape(publishBean.getImgShape());
        // Stamps the current time in whole seconds; for example, 12,345,678 ms becomes 12,345.
        articleManageBean.setPublishTime((int) (System.currentTimeMillis() / 1000L));
        articleManageBean.setStatus(publishBean.getStatus());
        articleManageBean.setVideoId(publishBean.getVideoId());
        return articleManageBean;
    }

    /**
     * Builds the publishing JSON by serialising the whole bean with Gson and then editing keys:
     * draft_id and article_id are dropped, and content is rewritten per mode. Mode 1 keeps the
     * text. Mode 2 sends the first item as an object without image fields and moves a video id to
     * the top level. Mode 3 sends every item in an array without video fields. Other keys pass
     * through as serialised.
     */
    public static JsonObject toValueOfJsonObject(PublishBean publishBean) {
        JsonObject jsonObject = GsonUtil.gson.fromJson(GsonUtil.gson.toJson(publishBean), JsonObject.class);
        jsonObject.remove("draft_id");
        jsonObject.remove("article_id");
        // 复制过程中可能包括其他的字段是编辑文章详情需要的字段 发文不需要 减掉
        if (publishBean.getArticleMode() == 1) {
            // addProperty replaces the content key that serialisation already wrote, keeping it a
            // plain string.
            jsonObject.addProperty("content", publishBean.getContent());
        }else if (publishBean.getArticleMode() == 2 || publishBean.getArticleMode() == 3) {
            List<ContentBean> contentList = GsonUtil.gson.fromJson(publishBean.getContent(),
                    new TypeToken<List<ContentBean>>() {
                    }.getType());
            // Gson returns null for null or empty text. An empty list makes mode 2 keep the
            // serialised content string and makes mode 3 send an empty array.
            if (contentList == null) {
                contentList = new ArrayList<>();
            }
            if (publishBean.getArticleMode() == 2) {
                if (!contentList.isEmpty()) {
                    JsonObject contentJson = GsonUtil.gson.fromJson(GsonUtil.gson.toJson(contentList.get(0)), JsonObject.class);
                    contentJson.remove("img_url");// 去掉多余的图片数据还有文字数据
                    contentJson.remove("img_describe");
                    // The item's own video_id wins, and the bean's videoId is the fallback. For
                    // example, an item video_id of "" and a bean videoId of "v1" give a top-level
                    // video_id of "v1" and no video_url in content. When neither is set, video_url
                    // is kept.
                    String videoId = "";
                    if (contentJson.has("video_id")) {
                        videoId = contentJson.get("video_id").getAsString();
                    }
                    if (TextUtils.isEmpty(videoId)) {
                        videoId = publishBean.getVideoId();
                    }
                    if (!TextUtils.isEmpty(videoId)) {
                        contentJson.remove("video_url");
                        jsonObject.addProperty("video_id", videoId);
                    }
                    jsonObject.add("content", contentJson);
                }
            }else if (publishBean.getArticleMode() == 3) {
                // Each item is serialised separately so its video fields can be stripped, and item
                // order is kept.
                JsonArray jsonArray = new JsonArray();
                for (ContentBean contentBean : contentList) {
                    JsonObject contentJson = GsonUtil.gson.fromJson(GsonUtil.gson.toJson(contentBean), JsonObject.class);
                    contentJson.remove("video_url");// 去掉多余的数据
                    contentJson.remove("video_name");
                    contentJson.remove("video_time");
                    jsonArray.add(contentJson);
                }
                jsonObject.add("content", jsonArray);
            }

        }

        return jsonObject;
    }

    /**
     * 从文章管理的内容继承到发文使用
     * @param articleManageBean 文章管理 bean 结构
     * @return 返回发文所需要的实体
     */
    public static PublishBean transformFromArticleManage(ArticleManageBean articleManageBean) {
        PublishBean publishBean = new PublishBean();
        publishBean.setId(articleManageBean.getId());
        publishBean.setDraftId(articleManageBean.getDraftId());
        publishBean.setArticleId(articleManageBean.getArticleId());
        publishBean.setArticleMode(articleManageBean.getArticleMode());
        publishBean.setTitle(articleManageBean.getTitle());
        publishBean.setOtherTitle(articleManageBean.getOtherTitle());
        publishBean.setVideoId(articleManageBean.getVideoId());
        // Each mode ends with content in the string form PublishBean uses: plain text for mode 1
        // and JSON array text for modes 2 and 3.
        if (articleManageBean.getArticleMode() == 1) {
            publishBean.setContent(String.valueOf(articleManageBean.getContent()));

        }else if (articleManageBean.getArticleMode() == 2) {
            List<ContentBean> contentList = new ArrayList<>();
            // Content may still be raw JSON text or an object Gson produced, such as a map or a
            // ContentBean. A string is parsed directly, and anything else is round-tripped through
            // JSON to become a ContentBean.
            if (articleManageBean.getContent() instanceof String) {
                contentList.add(GsonUtil.gson.fromJson(String.valueOf(articleManageBean.getContent()), ContentBean.class));
            }else {
                contentList.add(GsonUtil.gson.fromJson(GsonUtil.gson.toJson(articleManageBean.getContent()), ContentBean.class));
            }
            // Wrapped in a one-item list so that mode 2 content is array text, as
            // toValueOfJsonObject and toValueOfArticleManage expect when they parse it.
            publishBean.setContent(GsonUtil.gson.toJson(contentList));

        }else if (articleManageBean.getArticleMode() == 3) {
            publishBean.setContent(GsonUtil.gson.toJson(articleManageBean.getContent()));
        }
        // Uses the normalised URL list, so a string thumbnail and a JSON-array thumbnail both
        // arrive as a list; a null result is later replaced by getThumbnail.
        publishBean.setThumbnail(articleManageBean.getThumbnailUrlList());
        publishBean.setVerticalImg(articleManageBean.getVerticalImg());
        publishBean.setVerticalImgShape(articleManageBean.getVerticalImgShape());
        publishBean.setImgShape(articleManageBean.getImgShape());
        publishBean.setThumbnailStyle(articleManageBean.getThumbnailStyle());
        publishBean.setIsComment(articleManageBean.getIsComment());
        // publishType and editMode are not copied here and stay 0.
        publishBean.setStatus(articleManageBean.getStatus());

        return publishBean;
    }
}
