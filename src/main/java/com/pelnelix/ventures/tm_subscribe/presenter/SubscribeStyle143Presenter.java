/*
 * Presenter that fetches the user's followed subscriptions and the recommended subscriptions
 * through SubscribeModel, then hands the JSON results to an attached view. The view is set by
 * attachView and cleared by detachView. Every callback checks mView first, so replies that arrive
 * after detach are dropped. Each request reads the token from shared preferences at call time.
 * Each outcome stops the view's refresh before it delivers data.
 */
package com.pelnelix.ventures.tm_subscribe.presenter;

import android.content.Context;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.tm_news.server.RxNewsBaseCallBack;
import com.pelnelix.ventures.tm_subscribe.contract.SubscribeStyle143Contract;
import com.pelnelix.ventures.tm_subscribe.model.SubscribeModel;
import com.pelnelix.ventures.tm_subscribe.model.SubscribeModelImpl;

public class SubscribeStyle143Presenter implements SubscribeStyle143Contract.Presenter {
    private static String TAG = SubscribeStyle143Presenter.class.getSimpleName();
    private final Context mContext;
    private final SubscribeModel mModel;
    /**
     * Null until attachView and null again after detachView; it is the only state shared between
     * the request callbacks and the lifecycle calls.
     */
    private SubscribeStyle143Contract.View mView;

    public SubscribeStyle143Presenter(Context mContext) {
        this.mContext = mContext;
        this.mModel = SubscribeModelImpl.getInstance(mContext);
    }

    @Override
    public void attachView(SubscribeStyle143Contract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }

    @Override
    public void getMyFollowedSubscribeList(int page, int pageSize) {
        String token = TMSharedPUtil.getTMToken(mContext);
        // The 1 before page and pageSize is fixed here; only the paging values come from the
        // caller.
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
                // Returning before super.onError means the base callback's own error handling is
                // also skipped once the view is gone.
                if (mView == null) {
                    return;
                }
                super.onError(tag, e);
                mView.stopRefresh();
                // Failure reuses the success method with null, so the view has to treat null as a
                // failed or empty load.
                mView.getMyFollowedSubscribeListSuccess(null);
            }
        });
    }

    /**
     * 获取推荐订阅列表
     */
    @Override
    public void getRecommendSubscribeList() {
        String token = TMSharedPUtil.getTMToken(mContext);
        mModel.getRecommendSubscribeList(token, new RxNewsBaseCallBack<JsonObject>(mContext) {
            @Override
            protected void OnNext(Object tag, int code, String message, JsonObject response) {
                if (mView == null) {
                    return;
                }
                mView.stopRefresh();
                mView.getRecommendSubscribeSuccess(response);
            }

            @Override
            public void onError(Object tag, Throwable e) {
                if (mView == null) {
                    return;
                }
                super.onError(tag, e);
                mView.stopRefresh();
                // Mend: was getMyFollowedSubscribeListSuccess(null), which with nothing followed asked
                // for recommendations again, endlessly while the call failed; now the failed view shows.
                mView.getRecommendSubscribeSuccess(null);
            }
        });
    }
}
