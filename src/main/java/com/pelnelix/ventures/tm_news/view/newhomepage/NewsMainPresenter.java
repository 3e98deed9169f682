/*
 * Turns home-page requests into NewsModel calls and forwards each result to the attached view.
 * Each request is asynchronous: its callback runs later and checks the view field first, so a
 * result that arrives after detachView is dropped. Failures are handled differently per request.
 * The banner, top-article and V3 list requests push null to the view, while the others leave
 * errors to the base callback class. The model comes from NewsModelImpl.getInstance, and requests
 * can start with no view attached.
 */
package com.pelnelix.ventures.tm_news.view.newhomepage;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.api.callback.RxStringCallback;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.log.TMLog;
import com.pelnelix.ventures.tm_news.model.NewsModel;
import com.pelnelix.ventures.tm_news.model.NewsModelImpl;
import com.pelnelix.ventures.tm_news.server.RxNewsBaseCallBack;

/**
 * Holds the view only between attachView and detachView; callbacks skip the view once it is
 * detached.
 */
public class NewsMainPresenter implements NewsMainContract.Presenter {

    private final Context mContext;
    private final NewsModel mModel;
    private NewsMainContract.View mView;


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
        Log.i("saveToken", "checkLogin: " + "getInstance2 ");

    }

    @Override
    public void getChannelList(String token) {
        // The channel response is not passed on: on success the view only gets refreshBannerList
        // with an empty string, and the token goes straight to the model.
        mModel.getChannelList(token, new RxNewsBaseCallBack<JsonObject>(mContext) {
            @Override
            protected void OnNext(Object tag, int errorCode, String message, JsonObject jsonObject) {
                if (mView != null) mView.refreshBannerList("");
            }
        });
    }

    @Override
    public void getBannerList(int ad_position_id) {
        // The raw response string goes to the view unparsed. A cancel leaves the view untouched
        // and an error hands it null, so refreshBannerList must accept JSON text, null and an
        // empty string.
        mModel.getBannerList(ad_position_id,
            new RxStringCallback() {

                @Override
                public void onNext(Object tag, String response) {
                    if (mView != null) mView.refreshBannerList(response);
                    TMLog.i("banner00 onNext", response + " s");
                }

                @Override
                public void onCancel(Object tag, Throwable e) {

                }

                @Override
                public void onError(Object tag, Throwable e) {
                    if (mView != null) mView.refreshBannerList(null);

                    TMLog.i("banner00 error", e.getMessage());
                }
            });
    }

    @Override
    public void getArticleList(int index, int pageSize) {
        // Page index and size go to the V2 list call; errors go only to the base callback, and
        // this class makes no view call for them.
        mModel.getArticleListV2(index, pageSize, new RxNewsBaseCallBack<JsonObject>(mContext) {
            @Override
            protected void OnNext(Object tag, int errorCode, String message, JsonObject jsonObject) {
                if (mView != null) mView.refreshList(jsonObject);
            }

            @Override
            public void onError(Object tag, Throwable e) {
                super.onError(tag, e);
            }
        });
    }




    @Override
    public void getConfigList(String regionId) {
        // The region id goes to the model unchanged, and the view is updated only from OnNext.
        mModel.getConfigList(regionId, new RxNewsBaseCallBack<JsonObject>(mContext) {
            @Override
            protected void OnNext(Object tag, int errorCode, String message, JsonObject jsonObject) {
                if (mView != null) mView.refreshConfig(jsonObject);
            }
        });
    }

    /**
     * 获取一级类型文章
     */
    @Override
    public void getOneTypeList() {
        mModel.getOneTypeList(new RxNewsBaseCallBack<JsonObject>(mContext) {
            @Override
            protected void OnNext(Object tag, int errorCode, String message, JsonObject jsonObject) {
               if (mView != null) mView.refreshTypeList(jsonObject);
            }
        });

    }

    /**
     * 获取二级类型文章
     *
     * @param typeId      类型id
     * @param index       当前页
     * @param pageSize    每页显示条数
     * @param isTwoType   是否是二级类型
     * @param articleModes 文章展示模式
     */
    @Override
    public void getTypeArticleListV3(String typeId, int index, int pageSize, String isTwoType, String articleModes) {
        // Builds the request body with snake_case keys. is_two_type is sent only when isTwoType is
        // exactly "2", so any other value, including null, leaves the key out. component_version
        // is a fixed value sent with every request.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type_id",typeId);
        jsonObject.addProperty("index", index);
        jsonObject.addProperty("page_size", pageSize);
        if ("2".equals(isTwoType)) {
            jsonObject.addProperty("is_two_type", isTwoType);
        }
        jsonObject.addProperty("article_modes", articleModes);
        jsonObject.addProperty("component_version", 3932);
        // The stored token is read at call time, so a login or logout before this call changes the
        // token that is sent.
        String token = TMSharedPUtil.getTMToken(mContext);
        mModel.getTypeArticleListV3(token,jsonObject, new RxNewsBaseCallBack<JsonObject>(mContext) {
            @Override
            protected void OnNext(Object tag, int errorCode, String message, JsonObject jsonObject) {
                if (mView != null) mView.refreshListV3(jsonObject);
            }

            @Override
            public void onError(Object tag, Throwable e) {
                // After the base error handling the view receives refreshListV3(null), which lets
                // it tell a failure apart from a result.
                super.onError(tag, e);
                if (mView != null) mView.refreshListV3(null);

            }
        });

    }

    @Override
    public void getTopArticleList(int pageIndex) {
        // pageIndex is not sent to the model. It is captured and echoed back with the response, or
        // with null on error, so the view can match the result to the page it asked for.
        mModel.getTopArticleList( new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                if (mView != null) mView.refreshTopArticleList(response, pageIndex);
            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }

            @Override
            public void onError(Object tag, Throwable e) {
                if (mView != null) mView.refreshTopArticleList(null,pageIndex);
            }
        });
    }


}
