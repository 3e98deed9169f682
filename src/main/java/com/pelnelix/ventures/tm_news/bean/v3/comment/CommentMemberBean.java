/*
 * Holds three values, head_pic, member_nickname and member_id, each with a plain getter and setter
 * that pass the value through without checks or defaults.
 */
package com.pelnelix.ventures.tm_news.bean.v3.comment;

public class CommentMemberBean {
    private String head_pic;
    private String member_nickname;
    /**
     * Has no initializer, so it is 0 until set.
     */
    private int member_id;

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public String getMember_nickname() {
        return member_nickname;
    }

    public void setMember_nickname(String member_nickname) {
        this.member_nickname = member_nickname;
    }

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }
}
