/*
 * Fetches column data for a set of ids through the shared NewsModel singleton and passes the JSON
 * result to the attached NewsTypeContract.View. attachView must come before getOneTypeByIds, and
 * replies that arrive after detachView are dropped.
 */
package com.pelnelix.ventures.tm_news.view.newslist;

import android.content.Context;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.tm_news.model.NewsModel;
import com.pelnelix.ventures.tm_news.model.NewsModelImpl;
import com.pelnelix.ventures.tm_news.server.RxNewsBaseCallBack;

public class NewsTypePresenter implements NewsTypeContract.Presenter{
    private final NewsModel mModel;
    private NewsTypeContract.View mView;
    private final Context mContext;


    public NewsTypePresenter(Context mContext) {
        this.mContext = mContext;
        // The model is taken from NewsModelImpl.getInstance, the same accessor NewsListPresenter
        // uses.
        mModel = NewsModelImpl.getInstance(mContext);
    }

    @Override
    public void attachView(NewsTypeContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }


    @Override
    public void getOneTypeByIds(String object) {
        // Only OnNext is overridden, so a failed request never reaches the view; failures get only
        // the default handling in RxNewsBaseCallBack.
        mModel.getOneTypeByIds(object, new RxNewsBaseCallBack<JsonObject>(mContext) {
            @Override
            protected void OnNext(Object tag, int code, String msg, JsonObject result) {
                if (mView == null) {
                    return;
                }
                mView.getOneTypeByIdsCallback(result);
            }

        });
    }

}
