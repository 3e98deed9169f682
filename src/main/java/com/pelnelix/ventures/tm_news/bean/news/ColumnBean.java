/*
 * Describes one column as Gson-mapped fields, each bound to its JSON key by @SerializedName, so
 * Java field names can change without changing the keys read. Columns nest: relationTypeList holds
 * child ColumnBean objects of the same shape. Besides getters and setters, three derived readers
 * turn raw server text into usable values. getMarksList parses the loosely typed marks into
 * strings, getTags builds a comma-separated tag line from the hot flag and those marks, and
 * getRemarksBean parses remarks into a RemarksBean.
 */
package com.pelnelix.ventures.tm_news.bean.news;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.pelnelix.ventures.tm_news.bean.v3.RemarksBean;
import com.pelnelix.ventures.tm_news.util.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ColumnBean implements Serializable {

    /**
     * 栏目id
     */
    @SerializedName("type_id")
    private int typeId;

    /**
     * 栏目名
     */
    @SerializedName("type_name")
    private String typeName;

    /**
     * 排序值
     */
    @SerializedName("sort")
    private int sort;

    /**
     * 栏目类型,1聚合栏目,2文章栏目,3单页栏目,4外链栏目,5组件栏目,6志愿填报,7绩效考核,8抗疫工作,9考核评价,10分支链接
     */
    @SerializedName("data_type")
    private int dataType;

    //分类2大标题
    @SerializedName("small_style_one")
    private int smallStyleOne;

    //分类2小标题
    @SerializedName("small_style_two")
    private int smallStyleTwo;

    /**
     * 是否首页
     */
    @SerializedName("is_home_page")
    private int isHomePage;

    /**
     * No meaning is attached here; like every int field, it reads 0 when the key is missing from
     * the JSON.
     */
    @SerializedName("is_default")
    private int isDefault;

    @SerializedName("show_head")
    private int showHead;

    /**
     * 是否显示,1是,2否
     */
    @SerializedName("is_show")
    private int isShow;

    /**
     * 是否自定义,1是,2否
     */
    @SerializedName("own_style")
    private int ownStyle;

    /**
     * 缩略图样式（PK模式：1为大图模式 2或无：小图模式）
     */
    @SerializedName("thumbnail_style")
    private int thumbnailStyle;

    //选中动效
    @SerializedName("select_img")
    private String selectImg;
    //未选中动效
    @SerializedName("not_select_img")
    private String notSelectImg;

    /**
     * 链接参数
     */
    @SerializedName("param")
    private String param;

    /**
     * 跳转内置页面json参数
     */
    @SerializedName("nativeInfo")
    private String nativeInfo;

    /**
     * 跳转外置页面json参数
     */
    @SerializedName("nonativeInfo")
    private String noNativeInfo;

    /**
     * Held as raw text next to relationTypeList; nothing in this class links the two or parses
     * this value.
     */
    @SerializedName("relation_type")
    private String relationType;

    /**
     * 子栏目
     */
    @SerializedName("relation_type_list")
    private List<ColumnBean> relationTypeList;

    /**
     * 标记,0无,1标星,2标红,3标蓝,4标紫
     */
    @SerializedName("enable_hot")
    private int enableHot;

    /**
     * 扩展标签
     */
    @SerializedName("marks")
    private Object marks;

    /**
     * 备注
     */
    @SerializedName("remarks")
    private String remarks;

    /**
     * 自定义比例(
     * lateral_screen+4-3&--+4-2&vertical_screen+9-16&--+4-3&one_small+4-3&-+4-3&one_one+4-3&-+4-3&one_two+2-3&two_one+3-2&one_three+16-9&three_one+4-3&one_four+1-2&four_one+3-4&sixone+1-2&three_left+3-2&three_right+3-2&&--+4-3&)
     */
    @SerializedName("customize_scale")
    private String customizeScale;

    /**
     * 页面展示,1列表,2宫格,小视频类型下传
     */
    @SerializedName("page_num")
    private int pageNum;

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getOwnStyle() {
        return ownStyle;
    }

    public void setOwnStyle(int ownStyle) {
        this.ownStyle = ownStyle;
    }

    public String getSelectImg() {
        return selectImg;
    }

    public void setSelectImg(String selectImg) {
        this.selectImg = selectImg;
    }

    public String getNotSelectImg() {
        return notSelectImg;
    }

    public void setNotSelectImg(String notSelectImg) {
        this.notSelectImg = notSelectImg;
    }

    public int getThumbnailStyle() {
        return thumbnailStyle;
    }

    public void setThumbnailStyle(int thumbnailStyle) {
        this.thumbnailStyle = thumbnailStyle;
    }

    public int getShowHead() {
        return showHead;
    }

    public void setShowHead(int showHead) {
        this.showHead = showHead;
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

    public String getNoNativeInfo() {
        return noNativeInfo;
    }

    public void setNoNativeInfo(String noNativeInfo) {
        this.noNativeInfo = noNativeInfo;
    }

    public String getNativeInfo() {
        return nativeInfo;
    }

    public void setNativeInfo(String nativeInfo) {
        this.nativeInfo = nativeInfo;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getRelationType() {
        return relationType;
    }

    public int getEnableHot() {
        return enableHot;
    }

    public void setEnableHot(int enableHot) {
        this.enableHot = enableHot;
    }

    public Object getMarks() {
        return marks;
    }

    public void setMarks(Object marks) {
        this.marks = marks;
    }

    public void setRelationType(String relationType) {
        this.relationType = relationType;
    }

    public List<ColumnBean> getRelationTypeList() {
        return relationTypeList;
    }

    public void setRelationTypeList(List<ColumnBean> relationTypeList) {
        this.relationTypeList = relationTypeList;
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

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int getIsHomePage() {
        return isHomePage;
    }

    public void setIsHomePage(int isHomePage) {
        this.isHomePage = isHomePage;
    }

    public String getCustomizeScale() {
        return customizeScale;
    }

    public void setCustomizeScale(String customizeScale) {
        this.customizeScale = customizeScale;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Builds a fresh list on each call, so callers may change it freely. Gson fills an Object
     * field with whatever the JSON held: a JSON string stays a String and a JSON array becomes a
     * List. A non-empty String is parsed as a JSON array of strings. An empty string or a null
     * marks gives an empty list.
     */
    public List<String> getMarksList() {
        List<String> tagsList = new ArrayList<>();
        if (getMarks() instanceof String) {
            String marks = (String) getMarks();
            if (!TextUtils.isEmpty(marks)) {
                // The marks string is parsed directly as a JSON array and read back as a List<String>.
                tagsList.addAll((Collection) GsonUtil.gson.fromJson(marks, new TypeToken<List<String>>() {
                }.getType()));
            }
        } else if (getMarks() != null) {
            // Any other non-null value is turned back into text with String.valueOf and parsed the
            // same way, so a List built by Gson is reparsed from its printed form. Input that is
            // not an array makes Gson throw JsonSyntaxException, which nothing here catches, so
            // getTags fails as well.
            tagsList.addAll((Collection) GsonUtil.gson.fromJson(String.valueOf(getMarks()), new TypeToken<List<String>>() {
            }.getType()));
        }
        return tagsList;
    }

    public RemarksBean getRemarksBean() {
        // Gson returns null for null or empty remarks text, and the fallback below turns that into
        // a new RemarksBean, so callers get a non-null result. Malformed text still makes fromJson
        // throw.
        RemarksBean remarksBean = GsonUtil.gson.fromJson(getRemarks(), RemarksBean.class);
        if (remarksBean == null) {
            remarksBean = new RemarksBean();
        }
        return remarksBean;
    }

    /**
     * 标签名，逗号分割
     */
    public String getTags() {
        // Each tag is appended with a comma after it, and the last comma is cut at the end. The
        // result has no trailing separator and is empty when no tag applies.
        StringBuilder tagsList = new StringBuilder();
        List<String> marksList = getMarksList();
        // The leading 全部 entry is added only when at least one real tag follows it, that is, when
        // enableHot is 2 or marks is non-empty. Example: enableHot 2 with marks ["a","b"] gives
        // "全部,热门,a,b"; enableHot 1 with marks ["a"] gives "全部,a"; enableHot 0 with no marks gives
        // "".
        if (getEnableHot() == 2 || (marksList != null && !marksList.isEmpty())) {
            tagsList.append("全部").append(",");
        }
        // Only the value 2 adds the 热门 tag; other enableHot codes add nothing here.
        if (getEnableHot() == 2) {
            tagsList.append("热门").append(",");
        }
        if (marksList != null && !marksList.isEmpty()) {
            // Marks keep their parsed order and are not de-duplicated, so a mark equal to 全部 or 热门
            // appears twice.
            for (String tag : marksList) {
                tagsList.append(tag).append(",");
            }
        }
        if (tagsList.length() > 0) {
            tagsList.deleteCharAt(tagsList.length() - 1);
        }
        return tagsList.toString();
    }
}
