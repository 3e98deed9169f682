/*
 * Declares the view and presenter pair for a screen that shows the user's followed subscriptions
 * with recommended ones alongside. The two loads are separate calls with separate success
 * callbacks.
 */
package com.pelnelix.ventures.tm_subscribe.contract;

import com.google.gson.JsonObject;

/**
 * 我的订阅列表界面协议
 */
public interface SubscribeStyle143Contract {

    interface View {

        void stopRefresh();

        void getMyFollowedSubscribeListSuccess(JsonObject responseJson);

        /**
         * The recommendation request takes no arguments and has no paging, unlike the followed
         * list.
         */
        void getRecommendSubscribeSuccess(JsonObject responseJson);

    }

    interface Presenter {

        /**
         * 获取我的订阅列表
         *
         * @param parserType 解析类型
         * @param page       页数
         */
        void getMyFollowedSubscribeList(int parserType, int page);

        /**
         * 获取推荐订阅
         */
        void getRecommendSubscribeList();

        void attachView(View view);

        void detachView();

    }

}
