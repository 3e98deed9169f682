/*
 * Presenter for a view that shows followed subscriptions and can swap in another batch of
 * suggested subscriptions. Both requests go through the SubscribeModel obtained from
 * SubscribeModelImpl.getInstance and read the token from shared preferences on each call. Results
 * come back through mView. Each callback returns early while mView is null, which is also how
 * detachView silences requests still in flight.
 */
package com.pelnelix.ventures.tm_subscribe.presenter;

import android.content.Context;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.tm_news.server.RxNewsBaseCallBack;
import com.pelnelix.ventures.tm_subscribe.contract.SubscribeStyle144Contract;
import com.pelnelix.ventures.tm_subscribe.model.SubscribeModel;
import com.pelnelix.ventures.tm_subscribe.model.SubscribeModelImpl;

public class SubscribeStyle144Presenter implements SubscribeStyle144Contract.Presenter {
    private static String TAG = SubscribeStyle144Presenter.class.getSimpleName();
    private final Context mContext;
    private final SubscribeModel mModel;
    private SubscribeStyle144Contract.View mView;

    public SubscribeStyle144Presenter(Context mContext) {
        this.mContext = mContext;
        this.mModel = SubscribeModelImpl.getInstance(mContext);
    }

    @Override
    public void attachView(SubscribeStyle144Contract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }

    @Override
    public void getMyFollowedSubscribeList(int page, int pageSize) {
        String token = TMSharedPUtil.getTMToken(mContext);
        // A fixed 1 is sent ahead of the caller's page and pageSize.
        mModel.getMyFollowedSubscribeList(token, 1, page, pageSize, new RxNewsBaseCallBack<JsonObject>(mContext) {
            @Override
            protected void OnNext(Object tag, int code, String message, JsonObject response) {
                if (mView == null) {
                    return;
                }
                mView.stopRefresh();
                mView.getMyFollowedSubscribeListSuccess(response);
            }

            @Override
            public void onError(Object tag, Throwable e) {
                if (mView == null) {
                    return;
                }
                super.onError(tag, e);
                mView.stopRefresh();
                // A null here reports failure to the view through the same method used for
                // success.
                mView.getMyFollowedSubscribeListSuccess(null);
            }
        });
    }

    /**
     * 换一批获取订阅列表
     */
    @Override
    public void getChangeABatchSubscribeList() {
        String token = TMSharedPUtil.getTMToken(mContext);
        mModel.getChangeABatchSubscribeList(token, new RxNewsBaseCallBack<JsonObject>(mContext) {
            @Override
            protected void OnNext(Object tag, int code, String message, JsonObject response) {
                if (mView == null) {
                    return;
                }
                mView.stopRefresh();
                mView.getChangeABatchSubscribeSuccess(response);
            }

            @Override
            public void onError(Object tag, Throwable e) {
                if (mView == null) {
                    return;
                }
                // On failure the view gets only stopRefresh and no data callback, unlike the
                // followed-list path, so keeping the batch it already shows is left to the view.
                super.onError(tag, e);
                mView.stopRefresh();
            }
        });
    }
}
