package com.pelnelix.ventures.tm_news.inf;

import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;

/**
 * 文章列表操作的点击事件
 */
public interface TopListOperationListener {

    /**
     * 点击 文章列表操作的事件
     * @param articleBean 需要处理的 子元素实体bean
     * @param selectTopPosition 该元素在列表中的下标
     */
    void clickItem(NewArticleListBean articleBean, int selectTopPosition);

}
