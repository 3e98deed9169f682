/*
 * Holds two sets of author fields in one Gson-mapped object. One set is name and headLogo, tied to
 * subscribeId; the other is nickname, headPic and counts, tied to memberId. getUserHead and
 * getUserName hide that split by choosing fields according to which id is positive, checking
 * memberId first.
 */
package com.pelnelix.ventures.tm_news.bean.v3;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuthorInfoBean implements Serializable {

    //投稿作者信息
    /**
     * 作者头像logo
     */
    @SerializedName("head_logo")
    private String headLogo;

    /**
     * 用户名(投稿)
     */
    @SerializedName("name")
    private String name;

    //自媒体作者信息
    /**
     * 会员id
     */
    @SerializedName("member_id")
    private int memberId;

    /**
     * 作者
     */
    @SerializedName("member_nickname")
    private String memberNickname;

    /**
     * 作者头像
     */
    @SerializedName("head_pic")
    private String headPic;

    /**
     * 文章数量
     */
    @SerializedName("article_num")
    private int articleNum;

    /**
     * 显示关注数量
     */
    @SerializedName("follow_num")
    private int followNum;

    /**
     * 是否已关注: true/false
     */
    @SerializedName("is_like")
    private boolean isLike;

    /**
     * Only its sign matters to the readers below: a positive value selects name and headLogo when
     * memberId is not positive.
     */
    @SerializedName("subscribe_id")
    private int subscribeId;

    public int getSubscribeId() {
        return subscribeId;
    }

    public void setSubscribeId(int subscribeId) {
        this.subscribeId = subscribeId;
    }

    public String getHeadLogo() {
        return headLogo;
    }

    public void setHeadLogo(String headLogo) {
        this.headLogo = headLogo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getMemberNickname() {
        return memberNickname;
    }

    public void setMemberNickname(String memberNickname) {
        this.memberNickname = memberNickname;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public int getArticleNum() {
        return articleNum;
    }

    public void setArticleNum(int articleNum) {
        this.articleNum = articleNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public boolean isLike() {
        return isLike;
    }

    /**
     * Gson maps the isLike field through is_like directly, so the isLike/setLike accessor names
     * don't affect JSON mapping.
     */
    public void setLike(boolean like) {
        isLike = like;
    }

    /**
     * 用户头像
     */
    public String getUserHead() {
        // memberId wins when both ids are positive: memberId 5 with subscribeId 3 returns headPic.
        // memberId 0 with subscribeId 3 returns headLogo. With neither id positive the result is
        // "", although a chosen field may itself be null.
        if (memberId > 0) {
            return headPic;
        } else if (subscribeId > 0) {
            return headLogo;
        }
        return "";
    }

    /**
     * 用户昵称
     */
    public String getUserName() {
        // Uses the same id order as getUserHead, so the name and the avatar come from the same set
        // of fields.
        if (memberId > 0) {
            return memberNickname;
        } else if (subscribeId > 0) {
            return name;
        }
        return "";
    }
}
