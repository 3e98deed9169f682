/*
 * Declares the view and presenter pair for a screen with the followed-subscriptions list plus a
 * "change a batch" set of suggestions. Each set arrives as a raw JsonObject through its own
 * success method.
 */
package com.pelnelix.ventures.tm_subscribe.contract;

import com.google.gson.JsonObject;

/**
 * 我订阅的列表与换一批订阅界面协议
 */
public interface SubscribeStyle144Contract {

    interface View {

        void stopRefresh();

        void getMyFollowedSubscribeListSuccess(JsonObject responseJson);

        /**
         * getChangeABatchSubscribeList takes no arguments, so which batch comes back depends only
         * on the implementation.
         */
        void getChangeABatchSubscribeSuccess(JsonObject responseJson);

    }

    interface Presenter {

        /**
         * 获取我订阅的列表
         *
         * @param parserType 解析类型
         * @param page       页数
         */
        void getMyFollowedSubscribeList(int parserType, int page);

        /**
         * 换一批
         */
        void getChangeABatchSubscribeList();

        void attachView(View view);

        void detachView();

    }

}
