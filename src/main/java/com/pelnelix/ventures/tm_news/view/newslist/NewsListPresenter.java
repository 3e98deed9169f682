/*
 * Passes list requests from a news list screen to the shared NewsModel singleton and hands the
 * replies back to whichever NewsListContract.View is attached. Call attachView before making
 * requests and detachView when the screen goes away. Each request is wrapped in an
 * RxNewsBaseCallBack whose handlers first check the current view, so replies that arrive after
 * detachView are dropped. On failure the view gets stopRefresh followed by a refresh call with
 * null, so the view must treat null as a failed load rather than as an empty page.
 */
package com.pelnelix.ventures.tm_news.view.newslist;

import android.content.Context;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.log.TMLog;
import com.pelnelix.ventures.tm_news.model.NewsModel;
import com.pelnelix.ventures.tm_news.model.NewsModelImpl;
import com.pelnelix.ventures.tm_news.server.RxNewsBaseCallBack;
import com.pelnelix.ventures.tm_news.util.GsonUtil;

public class NewsListPresenter implements NewsListContract.Presenter {
    /**
     * Not final: it is null before attachView and after detachView, and every callback below reads
     * it when the reply arrives, not when the request is made.
     */
    private NewsListContract.View view;
    private final NewsModel mModel;
    private final Context mContext;

    public NewsListPresenter(Context mContext) {
        this.mContext = mContext;
        // The model comes from NewsModelImpl.getInstance, so all presenters built with a context
        // share the same model through that accessor.
        mModel = NewsModelImpl.getInstance(mContext);
    }

    @Override
    public void attachView(NewsListContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void getIndexAndSearchV3(JsonObject object) {
        // Logs the outgoing request body as JSON under the "TMCallback" tag before sending it.
        TMLog.i("TMCallback", GsonUtil.gson.toJson(object));
        // Unlike the other requests, this one sends no token, and its results go to
        // refreshRecommendList instead of refreshListV3.
        mModel.getIndexAndSearchV3(object, new RxNewsBaseCallBack<JsonObject>(mContext) {
            @Override
            protected void OnNext(Object tag, int code, String msg, JsonObject obj) {
                if (view == null) {
                    return;
                }
                view.refreshRecommendList(obj);
            }

            @Override
            public void onError(Object tag, Throwable e) {
                if (view == null) {
                    return;
                }
                // The view check comes first, so once the view is detached the base class error
                // handling is skipped as well.
                super.onError(tag, e);
                view.stopRefresh();
                // A null list tells the view the load failed, after the refresh indicator has been
                // stopped on the line above.
                view.refreshRecommendList(null);
            }
        });

    }

    @Override
    public void getTypeArticleListV3(JsonObject object) {
        TMLog.i("TMCallback", GsonUtil.gson.toJson(object));
        // The token is read from shared preferences on each call, so a login or logout between
        // requests is reflected in the next one.
        String requestToken = TMSharedPUtil.getTMToken(mContext);
        mModel.getTypeArticleListV3(requestToken, object, new RxNewsBaseCallBack<JsonObject>(mContext) {
            @Override
            protected void OnNext(Object tag, int code, String msg, JsonObject obj) {
                if (view == null) {
                    return;
                }
                view.refreshListV3(obj);
            }

            @Override
            public void onError(Object tag, Throwable e) {
                if (view == null) {
                    return;
                }
                super.onError(tag, e);
                view.stopRefresh();
                view.refreshListV3(null);
            }
        });
    }

    @Override
    public void getExtendTypeArticleList(JsonObject object) {
        TMLog.i("TMCallback", GsonUtil.gson.toJson(object));
        String requestToken = TMSharedPUtil.getTMToken(mContext);
        // The reply goes to refreshListV3, the same method the type list uses, so the view cannot
        // tell which request a page came from.
        mModel.getExtendTypeArticleList(requestToken, object, new RxNewsBaseCallBack<JsonObject>(mContext) {
            @Override
            protected void OnNext(Object tag, int code, String msg, JsonObject obj) {
                if (view == null) {
                    return;
                }
                view.refreshListV3(obj);
            }

            @Override
            public void onError(Object tag, Throwable e) {
                if (view == null) {
                    return;
                }
                super.onError(tag, e);
                view.stopRefresh();
                view.refreshListV3(null);
            }
        });
    }

    @Override
    public void getSubscribeArticleListByType(String subscribeTypeId, String subscribeId, int pageIndex, int pageSize, String articleModes) {
        // itemType starts as the given id and is passed to the model unchanged, except for the two
        // ids cleared below.
        String itemType = subscribeTypeId;
        // Only the exact string "-88" takes this branch; it calls a separate model method that
        // takes no token, item type, subscribeId or articleModes.
        if ("-88".equals(subscribeTypeId)) {
            //热门订阅
            mModel.getHotSubscribeArticleList(pageIndex, pageSize, new RxNewsBaseCallBack<JsonObject>(mContext) {
                @Override
                protected void OnNext(Object tag, int code, String msg, JsonObject obj) {
                    if (view == null) {
                        return;
                    }
                    view.refreshListV3(obj);
                }

                @Override
                public void onError(Object tag, Throwable e) {
                    if (view == null) {
                        return;
                    }
                    super.onError(tag, e);
                    view.stopRefresh();
                    view.refreshListV3(null);
                }
            });
        } else {
            if ("-1".equals(subscribeTypeId) || "-99".equals(subscribeTypeId)) {
                // these ids are requested without a type filter
                itemType = "";
            }

            // For example, subscribeTypeId "-99" is sent as itemType "", while "5" is sent as "5".
            // subscribeId, the paging values and articleModes are passed through unchanged in both
            // cases.
            String requestToken = TMSharedPUtil.getTMToken(mContext);
            mModel.getSubscribeArticleListByType(requestToken, itemType, subscribeId, pageIndex, pageSize, articleModes, new RxNewsBaseCallBack<JsonObject>(mContext) {
                @Override
                protected void OnNext(Object tag, int code, String msg, JsonObject obj) {
                    if (view == null) {
                        return;
                    }
                    view.refreshListV3(obj);
                }

                @Override
                public void onError(Object tag, Throwable e) {
                    if (view == null) {
                        return;
                    }
                    super.onError(tag, e);
                    view.stopRefresh();
                    view.refreshListV3(null);
                }
            });

        }
    }

    @Override
    public void getSubscribeFollowArticleList(int pageIndex, int pageSize) {
        String requestToken = TMSharedPUtil.getTMToken(mContext);
        // Uses the same token and error handling as the type list, but asks only for paging, with
        // no type or subscription id.
        mModel.getSubscribeFollowArticleList(requestToken, pageIndex, pageSize, new RxNewsBaseCallBack<JsonObject>(mContext) {
            @Override
            protected void OnNext(Object tag, int code, String msg, JsonObject obj) {
                if (view == null) {
                    return;
                }
                view.refreshListV3(obj);
            }

            @Override
            public void onError(Object tag, Throwable e) {
                if (view == null) {
                    return;
                }
                super.onError(tag, e);
                view.stopRefresh();
                view.refreshListV3(null);
            }
        });
    }
}
