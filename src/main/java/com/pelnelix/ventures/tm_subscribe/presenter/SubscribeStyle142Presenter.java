/*
 * A presenter that fetches the subscription types through the shared model and passes the JSON
 * result to the attached view. It reads the stored token at call time and drops callbacks that
 * arrive after detachView. A failure reaches the view as a null response to the success method.
 */
package com.pelnelix.ventures.tm_subscribe.presenter;

import android.content.Context;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.log.TMLog;
import com.pelnelix.ventures.tm_news.server.RxNewsBaseCallBack;
import com.pelnelix.ventures.tm_subscribe.contract.SubscribeStyle142Contract;
import com.pelnelix.ventures.tm_subscribe.model.SubscribeModel;
import com.pelnelix.ventures.tm_subscribe.model.SubscribeModelImpl;

public class SubscribeStyle142Presenter implements SubscribeStyle142Contract.Presenter {


    private static String TAG = SubscribeStyle142Presenter.class.getSimpleName();
    private final Context mContext;
    private final SubscribeModel mModel;
    /**
     * This is null until attachView and again after detachView; the callbacks test it before any
     * view call.
     */
    private SubscribeStyle142Contract.View mView;
    public SubscribeStyle142Presenter(Context context){
        this.mContext = context;
        mModel = SubscribeModelImpl.getInstance(context);
    }

    @Override
    public void attachView(SubscribeStyle142Contract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void getSubscribeType() {
        String token = TMSharedPUtil.getTMToken(mContext);
        TMLog.i(TAG, "getSubscribeType");

        mModel.getSubscribeType(token, new RxNewsBaseCallBack<JsonObject>(mContext) {
            @Override
            protected void OnNext(Object tag, int code, String msg, JsonObject response) {
                if (mView == null) return;//视图销毁
                mView.stopRefresh();
                mView.getSubscribeTypeSuccess(response);
            }

            @Override
            public void onError(Object tag, Throwable e) {
                if (mView == null) return;//视图销毁
                super.onError(tag, e);
                // Here null is delivered before the refresh is stopped, the reverse of the order
                // in SubscribeStyle141Presenter.
                mView.getSubscribeTypeSuccess(null);
                mView.stopRefresh();
            }
        });

    }
}
