/*
 * Contract between a news type screen and its presenter: the view requests a single column by ids
 * and receives the JSON result through a callback.
 */
package com.pelnelix.ventures.tm_news.view.newslist;

import com.google.gson.JsonObject;

public interface NewsTypeContract {
    interface View {

        /**
         * 根据ids获取单个栏目数据回调
         */
        void getOneTypeByIdsCallback(JsonObject obj);

    }

    interface Presenter {
        void attachView(View view);

        void detachView();
        /**
         * 根据ids获取单个栏目
         */
        void getOneTypeByIds(String typeIds);
    }

}
