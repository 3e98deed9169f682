/*
 * Holds one reply as read from JSON, with field names matching the keys since there are no
 * @SerializedName annotations. Only the like count and the like flag have setters, so a like
 * toggle can update the item in place while the rest stays as loaded.
 */
package com.pelnelix.ventures.tm_news.bean.v3.comment;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * A reply under a top-level comment (commentV2/childItems "list", or a parent's "child"): a leaf
 * node of the tree adapter; reply_member is the one it answers.
 */
public class CommentChildBean extends BaseNode {

    private int comment_id;
    private String content;
    private int create_time;
    private int like_num;
    private boolean is_like;
    private boolean is_self;
    private boolean is_author;
    private int is_hot;
    private int status;
    private CommentMemberBean member;
    private CommentMemberBean reply_member;

    /**
     * Returning null marks this node as a leaf, so the tree adapter never looks for nodes beneath
     * a reply.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }

    public int getComment_id() {
        return comment_id;
    }

    public String getContent() {
        return content;
    }

    public int getCreate_time() {
        return create_time;
    }

    public int getLike_num() {
        return like_num;
    }

    /**
     * No bounds are kept, so callers must change like_num and is_like together to keep the count
     * matching the flag.
     */
    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public boolean isIs_like() {
        return is_like;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }

    public boolean isIs_self() {
        return is_self;
    }

    public boolean isIs_author() {
        return is_author;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public int getStatus() {
        return status;
    }

    public CommentMemberBean getMember() {
        return member;
    }

    public CommentMemberBean getReply_member() {
        return reply_member;
    }
}
