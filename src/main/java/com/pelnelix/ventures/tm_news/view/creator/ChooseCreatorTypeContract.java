/*
 * Pairs the creator-type screen with a presenter that loads the category list for a token and
 * attaches or detaches its view.
 */
package com.pelnelix.ventures.tm_news.view.creator;

import com.pelnelix.ventures.api.callback.RxStringCallback;

public interface ChooseCreatorTypeContract {

    interface View {

    }

    interface Presenter{

        /**
         * 获取创作分类
         * @param tmToken token
         * @param callback 回调
         */
        void getCreatorTypeList(String tmToken, RxStringCallback callback);

        void attachView(View view);

        void detachView();
    }

}
