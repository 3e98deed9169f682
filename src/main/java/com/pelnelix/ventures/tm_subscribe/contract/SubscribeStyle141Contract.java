/*
 * Declares the view and presenter pair for browsing subscriptions by category. The presenter
 * fetches the categories and then a page of subscriptions for one category id, and each result
 * reaches the view through its own success method.
 */
package com.pelnelix.ventures.tm_subscribe.contract;

import com.google.gson.JsonObject;

/**
 * 分类订阅列表界面协议
 */
public interface SubscribeStyle141Contract {

    interface View {

        void stopRefresh();

        void getSubscribeTypeSuccess(JsonObject responseJson);

        /**
         * typeId and page are not echoed back, so a view that asks for several categories must
         * match responses to requests itself.
         */
        void getSubscribeListByTypeSuccess(JsonObject responseJson);

    }

    interface Presenter {

        /**
         * 获取订阅分类
         */
        void getSubscribeType();

        /**
         * 通过分类获取订阅列表
         *
         * @param parserType 解析类型
         * @param typeId     分类Id
         * @param page       页数
         */
        void getSubscribeListByType(int parserType, int typeId, int page);

        void attachView(View view);

        void detachView();

    }

}
