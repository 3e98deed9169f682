/*
 * Fetches the channel list through the NewsModel obtained by getInstance and hands each result to
 * the attached view. A view must be attached via attachView before getChannelList for the result
 * to reach anything.
 */
package com.pelnelix.ventures.tm_news.view.newslist.relatedcolumn;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.tm_news.model.NewsModel;
import com.pelnelix.ventures.tm_news.model.NewsModelImpl;
import com.pelnelix.ventures.tm_news.server.RxNewsBaseCallBack;

public class NewsMainPresenter implements NewsMainContract.Presenter {
    private NewsMainContract.View mView;
    private final NewsModel mModel;
    private final Context mContext;

    NewsMainPresenter(Context context) {
        mContext = context;
        // The model is obtained by getInstance with the context, not created per presenter.
        mModel = NewsModelImpl.getInstance(mContext);

    }


    @Override
    public void attachView(NewsMainContract.View mView) {
        this.mView = mView;

    }

    @Override
    public void detachView() {
        // After detach, mView is null, so a request already in flight drops its result in
        // OnNext.
        this.mView = null;
        Log.i("saveToken", "checkLogin: getInstance2 ");
    }

    @Override
    public void getChannelList(String tmToken) {
        mModel.getChannelList(tmToken, new RxNewsBaseCallBack<JsonObject>(mContext) {

            @Override
            protected void OnNext(Object tag, int state, String message, JsonObject result) {
                if (mView != null) {
                    mView.refreshChannelList(result);
                }
            }

        });
    }

}
