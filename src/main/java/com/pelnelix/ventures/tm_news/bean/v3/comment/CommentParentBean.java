/*
 * Holds one top-level comment and supplies its nodes to the tree adapter. Two lists exist: child
 * is the deserialized reply list, while childNode is the adapter's list, copied from child once on
 * first access. After that copy the lists are independent, so replies added to one do not show in
 * the other.
 */
package com.pelnelix.ventures.tm_news.bean.v3.comment;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.entity.node.NodeFooterImp;

import java.util.ArrayList;
import java.util.List;

/**
 * A top-level comment (commentV2/parentItems "list"): the tree adapter's parent node. Its first
 * replies come in "child"; the adapter's own child list starts as a copy of them, and the node
 * ends with a CommentFooterBean ("load more replies").
 */
public class CommentParentBean extends BaseNode implements NodeFooterImp {

    private int comment_id;
    private String content;
    private int create_time;
    private int like_num;
    private boolean is_like;
    private boolean is_self;
    private boolean is_author;
    private int is_hot;
    private int status;
    private int child_cnt;
    private CommentMemberBean member;
    private List<CommentChildBean> child;

    /**
     * transient keeps both cached nodes out of serialization; they are built lazily instead.
     */
    private transient List<BaseNode> childNode;
    private transient CommentFooterBean footerNode;

    @Override
    public List<BaseNode> getChildNode() {
        if (childNode == null) {
            childNode = new ArrayList<>();
            // A missing child key leaves childNode empty rather than null; two replies in child
            // give a two-item childNode.
            if (child != null) {
                childNode.addAll(child);
            }
        }
        return childNode;
    }

    @Override
    public BaseNode getFooterNode() {
        // One footer per parent is created and then reused, tied to this node.
        if (footerNode == null) {
            footerNode = new CommentFooterBean(this);
        }
        return footerNode;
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

    public int getChild_cnt() {
        return child_cnt;
    }

    /**
     * child_cnt is never derived from child: a value of 10 with two loaded replies stays 10 until
     * this setter changes it.
     */
    public void setChild_cnt(int child_cnt) {
        this.child_cnt = child_cnt;
    }

    public CommentMemberBean getMember() {
        return member;
    }

    public List<CommentChildBean> getChild() {
        // Creates an empty list on demand so callers never get null; a list made after
        // getChildNode has already copied child is not linked to childNode.
        if (child == null) {
            child = new ArrayList<>();
        }
        return child;
    }
}
