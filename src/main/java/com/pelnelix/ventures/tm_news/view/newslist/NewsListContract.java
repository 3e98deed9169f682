/*
 * Declares both sides of the news list screen. The presenter fetches type, extended, subscribe and
 * followed article lists and guide articles. The view receives list and guide results and is told
 * when to stop refreshing.
 */
package com.pelnelix.ventures.tm_news.view.newslist;

import com.google.gson.JsonObject;

public interface NewsListContract {

    interface View {
        /**
         * 刷新文章列表
         */
        void refreshListV3(JsonObject jsonObject);

        /**
         * 停止刷新
         */
        void stopRefresh();

        /**
         * 刷新导读文章
         */
        void refreshRecommendList(JsonObject jsonObject);
    }

    /**
     * Three fetches take a prebuilt JSON body, while the two subscribe fetches take separate
     * paging and filter arguments.
     */
    interface Presenter {
        /**
         * 绑定视图
         */
        void attachView(NewsListContract.View view);

        /**
         * 解绑视图
         */
        void detachView();

        /**
         * 获取二级类型文章
         */
        void getTypeArticleListV3(JsonObject jsonObject);

        /**
         * 获取导读
         */
        void getIndexAndSearchV3(JsonObject paramBody);

        /**
         * 获取扩展文章
         */
        void getExtendTypeArticleList(JsonObject paramBody);

        /**
         * 获取订阅列表文章列表
         */
        void getSubscribeArticleListByType(String token, String typeId, int pageIndex, int pageSize, String articleModes);

        /**
         * 请求订阅文章列表
         */
        void getSubscribeFollowArticleList(int pageIndex, int pageSize);

    }
}
