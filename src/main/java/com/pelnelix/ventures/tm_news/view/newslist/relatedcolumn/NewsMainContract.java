/*
 * Pairs a view that receives a channel-list JSON object with a presenter that fetches it by token
 * and can be attached and detached.
 */
package com.pelnelix.ventures.tm_news.view.newslist.relatedcolumn;

import com.google.gson.JsonObject;

public interface NewsMainContract {

    interface View {
        void refreshChannelList(JsonObject jsonObject);
    }

    interface Presenter {
        void attachView(NewsMainContract.View mView);

        public void detachView();

        void getChannelList(String tmToken);
    }

}
