package com.pelnelix.ventures.tm_news.inf;

import com.pelnelix.ventures.tm_news.bean.news.CommentBean;

/**
 * 评论页面的 热门评论
 */
public interface CommentOperationListener {

    /**
     * 评论的 热门评论点击
     * @param commentBean 需要操作的 子元素实体bean
     */
    void clickHotDiscuss(CommentBean commentBean);

    /**
     * 评论的 点击更多
     * @param commentBean 需要处理的 子元素实体bean
     */
    public void clickMore(CommentBean commentBean);

}
