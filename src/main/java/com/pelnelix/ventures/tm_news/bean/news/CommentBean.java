/*
 * A Serializable comment record whose fields have no setters and are filled by deserialization;
 * only is_like can be changed afterwards. member and parent are typed as Object, so any JSON shape
 * is accepted and callers convert them into the nested bean types. The nested ParentBean, unlike
 * the outer class, holds a typed MemberBeanX.
 */
package com.pelnelix.ventures.tm_news.bean.news;

import java.io.Serializable;

/**
 * A comment of the old comment list (Comment/getCommentList "list"). member and parent arrive in
 * whatever shape the server sends and are read through MemberBeanX / ParentBean.
 */
public class CommentBean implements Serializable {

    /**
     * The ids and counts are ints and default to 0 when the JSON omits them.
     */
    private int comment_id;
    private int article_id;
    private int member_id;
    private String content;
    private int create_time;
    private int is_hot;
    private int comment_num;
    private boolean is_like;
    /**
     * Object, so this class cannot tell a missing member from one of an unexpected shape. Callers
     * must check the runtime type before converting.
     */
    private Object member;
    private Object parent;

    public int getComment_id() {
        return comment_id;
    }

    public int getArticle_id() {
        return article_id;
    }

    public int getMember_id() {
        return member_id;
    }

    public String getContent() {
        return content;
    }

    public int getCreate_time() {
        return create_time;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public int getComment_num() {
        return comment_num;
    }

    public boolean isIs_like() {
        return is_like;
    }

    /**
     * The only mutator, so a like toggle can update the item in place without fetching it again.
     */
    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }

    public Object getMember() {
        return member;
    }

    public Object getParent() {
        return parent;
    }

    /** The commenter. */
    public static class MemberBeanX implements Serializable {
        private String head_pic;
        private String member_nickname;
        private String member_name;

        public String getHead_pic() {
            return head_pic;
        }

        public String getMember_nickname() {
            return member_nickname;
        }

        public String getMember_name() {
            return member_name;
        }
    }

    /** The comment this one replies to. */
    public static class ParentBean implements Serializable {
        private int comment_id;
        private String content;
        private int create_time;
        private int status;
        private MemberBeanX member;

        public int getComment_id() {
            return comment_id;
        }

        public String getContent() {
            return content;
        }

        public int getCreate_time() {
            return create_time;
        }

        public int getStatus() {
            return status;
        }

        public MemberBeanX getMember() {
            return member;
        }
    }
}
