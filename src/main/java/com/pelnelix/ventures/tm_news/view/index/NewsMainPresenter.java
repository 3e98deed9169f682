/*
 * Presenter that forwards each request to the NewsModelImpl singleton and passes successful
 * JsonObject responses to the attached view. Only OnNext is overridden, so failures take
 * RxNewsBaseCallBack's default handling and the view gets no callback.
 */
package com.pelnelix.ventures.tm_news.view.index;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.tm_news.model.NewsModel;
import com.pelnelix.ventures.tm_news.model.NewsModelImpl;
import com.pelnelix.ventures.tm_news.server.RxNewsBaseCallBack;

public class NewsMainPresenter implements NewsMainContract.Presenter {

    private final Context mContext;

    private final NewsModel mModel;
    private NewsMainContract.View mView;


    /**
     * The model is fixed at construction; mView stays null until attachView, and responses
     * arriving before then are dropped.
     */
    public NewsMainPresenter(Context context) {
        this.mContext = context;
        this.mModel = NewsModelImpl.getInstance(context);
    }

    @Override
    public void attachView(NewsMainContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
        Log.i("saveToken", "checkLogin: getInstance2 ");
    }

    @Override
    public void getChannelList(String tmToken) {
        mModel.getChannelList(tmToken, new RxNewsBaseCallBack<JsonObject>(mContext) {
            @Override
            protected void OnNext(Object tag, int code, String msg, JsonObject jsonObject) {
                // mView is null-checked, so a response that arrives after detachView is dropped.
                if (mView != null) mView.getChannelListCallback(jsonObject);
            }
        });
    }

    @Override
    public void getConfigList(String keys) {
        mModel.getConfigList(keys, new RxNewsBaseCallBack<JsonObject>(mContext) {
            @Override
            protected void OnNext(Object tag, int code, String msg, JsonObject jsonObject) {
            if (mView != null) mView.getConfigListCallback(jsonObject);
            }
        });
    }

    @Override
    public void getOneTypeList(boolean isAlwaysRefresh) {
        mModel.getOneTypeList(new RxNewsBaseCallBack<JsonObject>(mContext) {
            @Override
            protected void OnNext(Object tag, int code, String msg, JsonObject jsonObject) {
                // isAlwaysRefresh is never sent to the model; the callback keeps it and hands it
                // back with the result so the view knows which kind of load finished.
                if (mView != null) mView.getOneTypeListCallback(isAlwaysRefresh,jsonObject);
            }
        });
    }
}
