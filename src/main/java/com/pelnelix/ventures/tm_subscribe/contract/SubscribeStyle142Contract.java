/*
 * Declares the view and presenter pair for a screen that only loads the subscription categories
 * and gets them back as a raw JsonObject.
 */
package com.pelnelix.ventures.tm_subscribe.contract;

import com.google.gson.JsonObject;

/**
 * 订阅分类界面协议
 */
public interface SubscribeStyle142Contract {

    interface View {

        void stopRefresh();

        void getSubscribeTypeSuccess(JsonObject responseJson);

    }

    interface Presenter {

        /**
         * 获取订阅分类
         */
        void getSubscribeType();

        void attachView(View view);

        void detachView();

    }

}
