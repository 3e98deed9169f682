/*
 * Pairs a view and a presenter for the news main screen: each Presenter request ends by handing
 * the server's JsonObject to the matching View callback, and only after attachView.
 */
package com.pelnelix.ventures.tm_news.view.index;

import com.google.gson.JsonObject;

public interface NewsMainContract {

    interface View{

        void getChannelListCallback(JsonObject jsonObject);
        void getConfigListCallback(JsonObject jsonObject);
        /**
         * isAlwaysRefresh is the same flag the view passed to getOneTypeList, returned with the
         * result.
         */
        void getOneTypeListCallback(boolean isAlwaysRefresh,JsonObject jsonObject);

    }

    interface Presenter{

        void attachView(View view);

        void detachView();

        void getChannelList(String tmToken);
        void getConfigList(String keys);

        void getOneTypeList(boolean isAlwaysRefresh);
    }
}
