package com.pelnelix.ventures.tm_news.inf;

import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;

/**
 * Same operation ids as the article list listener; the second overload also hands over a
 * FollowListener so the receiver can report the follow result back.
 */
public interface CreatorArticleOperationListener {
    /**
     * 点击 文章列表操作的事件
     * @param operationId 点击事件的 标识
     * @param articleBean 需要处理的 子元素实体bean
     */
    void articleOperation(int operationId, NewArticleListBean articleBean);

    /**
     * 点击 文章列表操作的事件
     * @param operationId 点击事件的 标识
     * @param articleBean 需要处理的 子元素实体bean
     * @param listener 关注监听
     */
    void articleOperation(int operationId, NewArticleListBean articleBean, FollowListener listener);
}
