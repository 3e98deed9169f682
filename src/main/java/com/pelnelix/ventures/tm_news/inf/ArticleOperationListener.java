package com.pelnelix.ventures.tm_news.inf;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;

/**
 * 文章列表操作的点击事件
 */
public interface ArticleOperationListener {
    //点击 普通布局
    public static final int OPERATION_CLICK = 1;
    //点击 不喜欢
    public static final int OPERATION_NO_LIKE = 2;
    //点击 分享
    public static final int OPERATION_SHARE = 3;
    //点击 进入我的关注(点击更多)
    public static final int OPERATION_GO_MORE = 4;
    //点击关注(xxx已关注)
    public static final int OPERATION_FOLLOW = 5;
    //电台 点击播放按钮
    public static final int OPERATION_PLAY_AUDIO = 6;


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
     * @param param 附加参数
     */
    void articleOperation(int operationId, NewArticleListBean articleBean, JsonObject param);
}
