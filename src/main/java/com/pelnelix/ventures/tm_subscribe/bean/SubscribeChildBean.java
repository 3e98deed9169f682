/*
 * Holds one subscription entry as Gson parses it from JSON: its id, name, logo, category, intro
 * texts, counts, flags and timestamps. The adapter reads the id, name, logo and follow flag. It
 * also writes the follow flag back after a follow or unfollow request succeeds, so an instance can
 * change after parsing.
 */
package com.pelnelix.ventures.tm_subscribe.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson matches the SerializedName keys, not the Java field names, so a field can be renamed
 * freely. If a key is changed and no longer matches the JSON, that field silently keeps its
 * default of 0 or null. Every field has a plain getter and setter that stores or returns the value
 * as is.
 */
public class SubscribeChildBean {

    /**
     * 订阅ID
     */
    @SerializedName("subscribe_id")
    private int subscribeId;

    /**
     * 订阅名称
     */
    @SerializedName("name")
    private String name;

    /**
     * 订阅logo
     */
    @SerializedName("head_logo")
    private String headLogo;

    /**
     * 分类ID
     */
    @SerializedName("type_id")
    private int typeId;

    /**
     * 分类名称
     */
    @SerializedName("type_name")
    private String typeName;

    /**
     * 订阅类型
     */
    @SerializedName("subscribe_type")
    private int subscribeType;

    /**
     * 介绍1
     */
    @SerializedName("intro_one")
    private String introOne;

    /**
     * 介绍2
     */
    @SerializedName("intro_two")
    private String introTwo;

    /**
     * 文章数量
     */
    @SerializedName("article_num")
    private int articleNum;

    /**
     * 关注数量
     */
    @SerializedName("follow_num")
    private int followNum;

    /**
     * 排序
     */
    @SerializedName("sort")
    private int sort;

    /**
     * 是否开启
     */
    @SerializedName("is_open")
    private int isOpen;

    /**
     * 是否推荐
     */
    @SerializedName("is_recommend")
    private int isRecommend;

    /**
     * 是否关注（1已关注）
     */
    @SerializedName("is_follow")
    private int isFollow;

    /**
     * 创建用户ID
     */
    @SerializedName("create_user_id")
    private int createUserId;

    /**
     * 删除时间
     */
    @SerializedName("delete_time")
    private int deleteTime;

    /**
     * 修改时间
     */
    @SerializedName("update_time")
    private long updateTime;

    /**
     * 创建时间
     */
    @SerializedName("create_time")
    private long createTime;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setSubscribeId(int subscribeId) {
        this.subscribeId = subscribeId;
    }

    /**
     * The adapter sends this id in follow and unfollow requests and uses it to open the
     * subscription's home page.
     */
    public int getSubscribeId() {
        return subscribeId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setHeadLogo(String headLogo) {
        this.headLogo = headLogo;
    }

    /**
     * Raw logo value; the adapter turns it into a thumbnail URL through ConfigUtil before Glide
     * loads it.
     */
    public String getHeadLogo() {
        return headLogo;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setSubscribeType(int subscribeType) {
        this.subscribeType = subscribeType;
    }

    public int getSubscribeType() {
        return subscribeType;
    }

    public void setIntroOne(String introOne) {
        this.introOne = introOne;
    }

    public String getIntroOne() {
        return introOne;
    }

    public void setIntroTwo(String introTwo) {
        this.introTwo = introTwo;
    }

    public String getIntroTwo() {
        return introTwo;
    }

    public void setArticleNum(int articleNum) {
        this.articleNum = articleNum;
    }

    public int getArticleNum() {
        return articleNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getSort() {
        return sort;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public int getIsOpen() {
        return isOpen;
    }

    /**
     * The flags are ints that mirror the JSON rather than booleans; only isFollow is given a
     * meaning, where 1 means followed.
     */
    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    /**
     * The adapter compares this with 1 to pick the button style and to choose between follow and
     * unfollow.
     */
    public int getIsFollow() {
        return isFollow;
    }

    /**
     * The adapter sets 1 or 0 here only after the server answers with code 200.
     */
    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    /**
     * Unlike the update and create times, this is an int, so a value outside int range in the JSON
     * would not fit this field.
     */
    public void setDeleteTime(int deleteTime) {
        this.deleteTime = deleteTime;
    }

    public int getDeleteTime() {
        return deleteTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateUserId(int createUserId) {
        this.createUserId = createUserId;
    }

    public int getCreateUserId() {
        return createUserId;
    }


}
