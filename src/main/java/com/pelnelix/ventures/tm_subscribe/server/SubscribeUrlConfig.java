/*
 * Relative endpoint paths for the subscription API, read by the Retrofit annotations in
 * SubscribeApiService.
 */
package com.pelnelix.ventures.tm_subscribe.server;

/**
 * Each path begins with a slash, so Retrofit resolves it from the host root of the base URL and
 * drops any path that base URL carries. All of the paths share the same first segment.
 */
public class SubscribeUrlConfig {

    //订阅分类
    public static final String GET_SUBSCRIBE_TYPE = "/tenma01zx_eqlil/ClientSubscriber/getSubscribeType";

    //获取推荐订阅列表
    public static final String GET_RECOMMEND_SUBSCRIBE_LIST = "/tenma01zx_eqlil/ClientSubscriber/RecommendSubscribe";

    //热门订阅号文章
    public static final String GET_HOT_SUBSCRIBE_ARTICLE_LIST = "/tenma01zx_eqlil/article/hotSubscribeArticle";

    //订阅列表
    public static final String GET_SUBSCRIBE_LIST = "/tenma01zx_eqlil/ClientSubscriber/getSubscribe";

    //关注
    public static final String FOLLOW_SUBSCRIBE = "/tenma01zx_eqlil/ClientSubscriber/Subscribe";

    //取消关注
    public static final String UN_FOLLOW_SUBSCRIBE = "/tenma01zx_eqlil/ClientSubscriber/Unsubscribe";

    //获取订阅换一批列表
    public static final String GET_CHANGE_A_BATCH_SUBSCRIBE_LIST = "/tenma01zx_eqlil/subscribe/listForFocus";

    //订阅详情
    public static final String GET_SUBSCRIBE_DETAIL = "/tenma01zx_eqlil/Clientsubscriber/GetSubscribedDetails";

}
