/*
 * A presenter for one subscription's detail. It reads the stored token, requests the detail for
 * the given id through the shared model singleton, and passes the JSON result to the attached
 * view. Each callback first checks whether the view has been detached. On success the refresh
 * indicator is stopped before the data is delivered. On error the base callback's handling runs
 * first, and then the refresh is stopped.
 */
package com.pelnelix.ventures.tm_subscribe.presenter;

import android.content.Context;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.log.TMLog;
import com.pelnelix.ventures.tm_news.server.RxNewsBaseCallBack;
import com.pelnelix.ventures.tm_subscribe.contract.SubscribeHomePageContract;
import com.pelnelix.ventures.tm_subscribe.model.SubscribeModel;
import com.pelnelix.ventures.tm_subscribe.model.SubscribeModelImpl;

public class SubscribeHomePagePresenter implements SubscribeHomePageContract.Presenter {
    private static String TAG = SubscribeHomePagePresenter.class.getSimpleName();
    private final Context mContext;
    private final SubscribeModel mModel;
    private SubscribeHomePageContract.View mView;

    public SubscribeHomePagePresenter(Context context){
        this.mContext = context;
        mModel = SubscribeModelImpl.getInstance(context);
    }

    @Override
    public void attachView(SubscribeHomePageContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }

    @Override
    public void getSubscribeDetail(int subscribeId) {
        String token = TMSharedPUtil.getTMToken(mContext);
        TMLog.i(TAG, "getSubscribeDetail");

        // The anonymous callback holds this presenter and reads mView only when the response
        // arrives, so detaching in the meantime makes both branches no-ops.
        mModel.getSubscribeDetail(token, subscribeId, new RxNewsBaseCallBack<JsonObject>(mContext) {
            @Override
            protected void OnNext(Object tag, int code, String msg, JsonObject response) {
                if (mView == null) return;//视图销毁
                mView.stopRefresh();
                mView.getSubscribeDetailSuccess(response);
            }

            @Override
            public void onError(Object tag, Throwable e) {
                if (mView == null) return;//视图销毁
                // The base error handling runs only while a view is attached, because the null
                // check comes first.
                super.onError(tag, e);
                mView.stopRefresh();
            }
        });
    }
}
