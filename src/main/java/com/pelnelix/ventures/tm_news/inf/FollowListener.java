package com.pelnelix.ventures.tm_news.inf;

import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;

/**
 * 关注操作的回调
 */
public interface FollowListener {

    /**
     * 点击 关注
     * @param operationId 点击事件的 标识
     * @param articleBean 需要处理的 子元素实体bean
     */
    void doFollow(int operationId ,NewArticleListBean articleBean);

}
