/*
 * Declares the view and presenter pair for the list of subscriptions the user follows. The
 * presenter loads one page, and the view receives the raw JsonObject and can stop its refresh
 * indicator.
 */
package com.pelnelix.ventures.tm_subscribe.contract;

import com.google.gson.JsonObject;

/**
 * 我订阅的列表界面协议
 */
public interface MyFollowedSubscribeListContract {

    interface View {

        void stopRefresh();

        /**
         * Only the response is passed back, without the parserType or page, so the view must track
         * which page it asked for.
         */
        void getMyFollowedSubscribeListSuccess(JsonObject responseJson);

    }

    interface Presenter {

        /**
         * 获取我的订阅列表
         *
         * @param parserType 解析类型
         * @param page       页数
         */
        void getMyFollowedSubscribeList(int parserType, int page);

        void attachView(View view);

        void detachView();

    }

}
