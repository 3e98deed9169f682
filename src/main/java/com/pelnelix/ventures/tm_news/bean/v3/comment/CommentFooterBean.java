/*
 * A node for the adapter library's BaseNode tree. It carries an int position, a loading flag and a
 * link to a CommentParentBean, which is set through the constructor or the setter.
 */
package com.pelnelix.ventures.tm_news.bean.v3.comment;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class CommentFooterBean extends BaseNode {

    private int position;
    private boolean isLoading;
    private CommentParentBean commentParentBean;

    /**
     * Leaves commentParentBean null and isLoading false until the setters are called.
     */
    public CommentFooterBean() {

    }

    public CommentFooterBean(CommentParentBean commentParentBean) {
        this.commentParentBean = commentParentBean;
    }

    /**
     * Returns null instead of a list, so this node reports no children to the tree.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }

    public CommentParentBean getCommentParentBean() {
        return commentParentBean;
    }

    public void setCommentParentBean(CommentParentBean commentParentBean) {
        this.commentParentBean = commentParentBean;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }
}
