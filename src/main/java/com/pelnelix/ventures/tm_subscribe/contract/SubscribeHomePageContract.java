/*
 * Declares the view and presenter pair for one subscription's home page. getSubscribeDetail takes
 * a subscription id, the view receives the raw JsonObject response, and stopRefresh lets the
 * presenter end the view's refresh indicator.
 */
package com.pelnelix.ventures.tm_subscribe.contract;

import com.google.gson.JsonObject;

/**
 * 订阅首页界面协议
 */
public interface SubscribeHomePageContract {

    interface View {

        void getSubscribeDetailSuccess(JsonObject responseJson);

        void stopRefresh();

    }

    interface Presenter {

        /**
         * 获取订阅详情
         *
         * @param subscribeId 订阅Id
         */
        void getSubscribeDetail(int subscribeId);

        void attachView(View view);

        void detachView();

    }

}
