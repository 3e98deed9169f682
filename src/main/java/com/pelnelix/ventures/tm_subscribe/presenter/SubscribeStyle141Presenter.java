/*
 * A presenter that issues two queries through the shared model: one for the subscription types and
 * one for a paged list filtered by type. Each reads the stored token at call time and forwards the
 * JSON result to the attached view. Unlike the success-only presenters, it reports failure to the
 * view by calling the same success method with null. Callbacks are ignored once detachView has
 * cleared the view.
 */
package com.pelnelix.ventures.tm_subscribe.presenter;

import android.content.Context;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.log.TMLog;
import com.pelnelix.ventures.tm_news.server.RxNewsBaseCallBack;
import com.pelnelix.ventures.tm_subscribe.contract.SubscribeStyle141Contract;
import com.pelnelix.ventures.tm_subscribe.model.SubscribeModel;
import com.pelnelix.ventures.tm_subscribe.model.SubscribeModelImpl;

public class SubscribeStyle141Presenter implements SubscribeStyle141Contract.Presenter {

    private static String TAG = SubscribeStyle141Presenter.class.getSimpleName();
    private final Context mContext;
    private final SubscribeModel mModel;
    /**
     * Both requests read this field only when their responses arrive, so one detach silences every
     * callback still pending.
     */
    private SubscribeStyle141Contract.View mView;
    public SubscribeStyle141Presenter(Context context){
        this.mContext = context;
        mModel = SubscribeModelImpl.getInstance(context);
    }

    @Override
    public void attachView(SubscribeStyle141Contract.View view) {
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
                // The refresh is stopped before null is delivered, the reverse of the order in
                // SubscribeStyle142Presenter.
                mView.stopRefresh();
                // On failure the view receives null through its success method, so
                // getSubscribeTypeSuccess must handle a null response.
                mView.getSubscribeTypeSuccess(null);
            }
        });
    }

    @Override
    public void getSubscribeListByType(int typeId, int pageIndex, int pageSize) {

        String token = TMSharedPUtil.getTMToken(mContext);
        TMLog.i(TAG, "getSubscribeListByType");

        // For example, typeId 3, pageIndex 1 and pageSize 20 produce
        // {"type_id":3,"index":1,"page_size":20}, which the model sends unchanged.
        JsonObject params = new JsonObject();
        params.addProperty("type_id", typeId);
        params.addProperty("index", pageIndex);
        params.addProperty("page_size", pageSize);


        mModel.getSubscribeListByType(token,params, new RxNewsBaseCallBack<JsonObject>(mContext) {
            @Override
            protected void OnNext(Object tag, int code, String msg, JsonObject response) {
                if (mView == null) return;//视图销毁
                mView.stopRefresh();
                mView.getSubscribeListByTypeSuccess(response);
            }

            @Override
            public void onError(Object tag, Throwable e) {
                if (mView == null) return;//视图销毁
                super.onError(tag, e);
                mView.stopRefresh();
                // As with the type query, a failed page reaches the view as a null response to
                // getSubscribeListByTypeSuccess.
                mView.getSubscribeListByTypeSuccess(null);
            }
        });
    }

}
