/*
 * A presenter for the followed-subscription list. It reads the stored token, asks the shared model
 * for followed entries with the follow flag fixed at 1, and forwards the JSON response to the
 * attached view. The view must be attached before a response arrives for it to be shown.
 * detachView nulls the reference, so any late callback is dropped.
 */
package com.pelnelix.ventures.tm_subscribe.presenter;

import android.content.Context;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.log.TMLog;
import com.pelnelix.ventures.tm_news.server.RxNewsBaseCallBack;
import com.pelnelix.ventures.tm_subscribe.contract.MyFollowedSubscribeListContract;
import com.pelnelix.ventures.tm_subscribe.model.SubscribeModel;
import com.pelnelix.ventures.tm_subscribe.model.SubscribeModelImpl;

public class MyFollowedSubscribePresenter implements MyFollowedSubscribeListContract.Presenter {
    private static String TAG = MyFollowedSubscribePresenter.class.getSimpleName();
    private final Context mContext;
    private final SubscribeModel mModel;
    /**
     * This is null before attachView and after detachView; both callbacks check it before touching
     * the view.
     */
    private MyFollowedSubscribeListContract.View mView;
    public MyFollowedSubscribePresenter(Context context){
        this.mContext = context;
        mModel = SubscribeModelImpl.getInstance(context);
    }

    @Override
    public void attachView(MyFollowedSubscribeListContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }

    @Override
    public void getMyFollowedSubscribeList(int currentPage, int pageSize) {
        String token = TMSharedPUtil.getTMToken(mContext);
        TMLog.i(TAG, "getMyFollowedSubscribeList");
        // The literal 1 is the isFollow argument, which becomes "is_follow":1 in the request body.
        mModel.getMyFollowedSubscribeList(token, 1, currentPage, pageSize, new RxNewsBaseCallBack<JsonObject>(mContext) {
            @Override
            protected void OnNext(Object tag, int code, String msg, JsonObject response) {
                // The view is told to stop refreshing before it receives the data.
                if (mView == null) return;//视图销毁
                mView.stopRefresh();
                mView.getMyFollowedSubscribeListSuccess(response);
            }

            @Override
            public void onError(Object tag, Throwable e) {
                // When the view is gone, the method returns before super.onError, so the base
                // class's error handling is skipped as well.
                if (mView == null) return;//视图销毁
                super.onError(tag, e);
                mView.stopRefresh();
            }
        });
    }

}
