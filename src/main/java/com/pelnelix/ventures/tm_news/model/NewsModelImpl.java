/*
 * Turns each news, comment, creator, draft, subscription and favourite operation into one HTTP
 * request through a Retrofit service. Most methods build their inputs (a JsonObject serialized to
 * a string, a form content type, a parameter map or plain arguments), ask newsApiService for an
 * Observable of the raw ResponseBody, and pass it to newsApiManager.call with an RxSubscriber
 * built from a path string and the caller's callback, so results reach the caller only through
 * that callback. getRegionList and getWeather instead return typed Observables for the caller to
 * subscribe to. Two lazily built singletons share this code: one whose client adds an encryption
 * header and interceptor, and one without them. Some write actions check the token first and then
 * return quietly, open the login screen, or cancel the callback and open the login screen.
 */
package com.pelnelix.ventures.tm_news.model;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.api.RxSubscriber;
import com.pelnelix.ventures.api.callback.RxResultCallback;
import com.pelnelix.ventures.api.callback.RxStringCallback;
import com.pelnelix.ventures.api.interceptor.LogInterceptor;
import com.pelnelix.ventures.api.utils.Utils;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.config.TMServerConfig;
import com.pelnelix.ventures.inf.SSLHelper;
import com.pelnelix.ventures.log.TMLog;
import com.pelnelix.ventures.networkV2.model.TMBaseObjectModel;
import com.pelnelix.ventures.tm_news.bean.v3.lbs.RegionBean;
import com.pelnelix.ventures.tm_news.bean.v3.lbs.WeatherBean;
import com.pelnelix.ventures.tm_news.server.NewsApiManager;
import com.pelnelix.ventures.tm_news.server.NewsApiService;
import com.pelnelix.ventures.tm_news.server.NewsEncryptInterceptor;
import com.pelnelix.ventures.tm_news.server.NewsUrlConfig;
import com.pelnelix.ventures.tm_news.server.RxNewsBaseCallBack;
import com.pelnelix.ventures.tools.GsonUtil;
import com.pelnelix.ventures.tools.encrypt.TMEncryptBean;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements NewsModel by handing every request to one NewsApiManager built in the constructor.
 * Both constructors are private, so instances only come from the two static factories, and each
 * instance keeps its client configuration for as long as it lives.
 */
public class NewsModelImpl implements NewsModel {

    private final Context mContext;

    /**
     * Service proxy created once from newsApiManager in the constructor and reused by nearly every
     * request method; getRegionList and getWeather ask the manager for their own instead.
     */
    private final NewsApiService newsApiService;
    /**
     * Holds the built client configuration and runs each request Observable through call(). It has
     * to be built before newsApiService, which is derived from it.
     */
    private final NewsApiManager newsApiManager;

    /**
     * Singleton whose client adds the encryption header and interceptor. volatile lets the
     * double-checked lazy creation in getInstance publish a fully constructed object to other
     * threads.
     */
    private static volatile NewsModelImpl instance = null;
    /**
     * Separate singleton built without encryption. It can exist alongside instance, so one process
     * may hold two clients that handle requests differently; both are created under the same class
     * lock.
     */
    private static volatile NewsModelImpl instanceNotEncrypt = null;

    /**
     * Delegates with isEncrypt true, so getInstance always yields the encrypting variant and is
     * the only path that reaches the encrypting branch.
     */
    private NewsModelImpl(Context context) {
        this(context, true);
    }


    private NewsModelImpl(Context context, boolean isEncrypt) {
        // This keeps the application context of the one passed. It is later used by goLogin to
        // start an activity and by the member-code lookups. The builder and SSL helper get the
        // application context too.
        this.mContext = context.getApplicationContext();
        // Settings shared by both variants: base URL from TMServerConfig, 30 for both connect and
        // read timeouts in the builder's own unit, an RxJava2 call adapter so service methods can
        // return Observables, a Gson converter for the typed endpoints, a logging interceptor, an
        // SSL socket factory and caching turned off.
        NewsApiManager.Builder builder = new NewsApiManager.Builder(context.getApplicationContext())
                .baseUrl(TMServerConfig.BASE_URL)
                .connectTimeout(30)
                .readTimeout(30)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addInterceptor(new LogInterceptor())
                .addSSLSocketFactory(SSLHelper.getSSLSocketFactory(context.getApplicationContext()))
                .addCache(false);
        
        //加密时添加加密请求头和加密拦截器
        if (isEncrypt) {
            // A new TMEncryptBean supplies the header at build time. Because only getInstance
            // reaches this branch and that instance is never replaced, this runs at most once per
            // process.
            builder.addHeader(new TMEncryptBean().getEncryptHeader());
            // Added after LogInterceptor, so in the builder's interceptor list the encryption step
            // comes after logging.
            builder.addInterceptor(new NewsEncryptInterceptor(context));
        }
        // build() must come after every builder option, including the optional encryption ones,
        // because the service on the next line is created from the finished manager.
        newsApiManager = builder.build();
        newsApiService = newsApiManager.create(NewsApiService.class);
    }

    /**
     * Only the context from the first call is kept. Later calls return the existing instance and
     * ignore their context argument, so goLogin always starts from that first context's application.
     */
    public static NewsModelImpl getInstance(Context context) {
        // The first unsynchronized check skips the lock on every call after creation.
        if (instance == null) {
            synchronized (NewsModelImpl.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building an instance.
                if (instance == null) {
                    instance = new NewsModelImpl(context);
                }
            }
        }
        return instance;
    }

    /**
     * Uses the same double-checked pattern as getInstance but builds the client without
     * encryption. Here too only the first caller's context is kept.
     */
    public static NewsModelImpl getInstanceNotEncrypt(Context context) {
        if (instanceNotEncrypt == null) {
            synchronized (NewsModelImpl.class) {
                if (instanceNotEncrypt == null) {
                    instanceNotEncrypt = new NewsModelImpl(context, false);
                }
            }
        }
        return instanceNotEncrypt;
    }

    /**
     * The intent action is the app's package name plus ".usercenter.login", so it only resolves if
     * an activity in this app declares that action. The new-task flag is added because mContext is
     * the application context.
     */
    private void goLogin() {
        Intent intent = new Intent(mContext.getPackageName() + ".usercenter.login");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void getChannelList(String tmToken, RxNewsBaseCallBack<JsonObject> callBack) {
        String content = "application/x-www-form-urlencoded";
        Observable<ResponseBody> observable = newsApiService.getChannelList(tmToken, content);
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/Types/getTypeList", callBack));
    }

    @Override
    public void getArticleList(String tmToken, String type, int pageIndex, int pageSize, String is_index, String input, String article_modes, RxNewsBaseCallBack<JsonObject> callBack) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type_id", type);
        jsonObject.addProperty("index", pageIndex);
        jsonObject.addProperty("page_size", pageSize);
        jsonObject.addProperty("is_index", is_index);
        jsonObject.addProperty("input", input);
        jsonObject.addProperty("article_modes", article_modes);
        // component_version is a fixed value here and goes out with every article list request,
        // whatever the arguments.
        jsonObject.addProperty("component_version", 3932);
        // Utils.createJson wraps the serialized string for the service call. The token travels as
        // its own argument, not inside the body.
        Observable<ResponseBody> observable = newsApiService.getArticleList(tmToken, Utils.createJson(jsonObject.toString()));
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/Article/getArticleList", callBack));
    }

    @Override
    public void getCommentList(String tmToken, Map<String, Object> params, RxNewsBaseCallBack<JsonObject> callBack) {
        String content = "application/x-www-form-urlencoded";
        Observable<ResponseBody> observable = newsApiService.getCommentList(tmToken, content, params);
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/Comment/getCommentList", callBack));
    }

    @Override
    public void getLike(String tmToken, int articleId, RxNewsBaseCallBack<JsonObject> refreshChannelList) {

    }

    @Override
    public void hideArticle(String token, String articleId, String reason, RxNewsBaseCallBack<JsonObject> rxNewsBaseCallBack) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("article_id", articleId);
        jsonObject.addProperty("title", reason);
        Observable<ResponseBody> observable = newsApiService.hideArticle(token, Utils.createJson(jsonObject.toString()));
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/Article/hideArticle", rxNewsBaseCallBack));
    }

    @Override
    public void getWordsList(int index, int pageSize, RxNewsBaseCallBack<JsonObject> rxNewsBaseCallBack) {
        String content = "application/x-www-form-urlencoded";
        Observable<ResponseBody> observable = newsApiService.getWordsList(index, pageSize, content);
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/Hotwords/getWordsList", rxNewsBaseCallBack));
    }

    @Override
    public void getArticleOne(String tmToken, int articleId, int articleSource, String lazyLoad, RxStringCallback rxStringCallback) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("article_id", articleId);
        if (!TextUtils.isEmpty(lazyLoad)) {
            jsonObject.addProperty("lazy_load", lazyLoad);
        }
          /*need_incr_readnum 控制是否自增阅读数*/
        jsonObject.addProperty("need_incr_readnum", 1);
        jsonObject.addProperty("source_type", 1);
        Observable<ResponseBody> observable = newsApiService.getArticleOne(tmToken, Utils.createJson(jsonObject.toString()));
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/Article/getArticleOne", rxStringCallback));

    }

    @Override
    public void getArticleVideoOne(String tmToken, int articleId, RxNewsBaseCallBack<JsonObject> rxNewsBaseCallBack) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("article_id", articleId);
        Observable<ResponseBody> observable = newsApiService.getArticleVideoOne(tmToken, Utils.createJson(jsonObject.toString()));
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/Article/getArticleVideoOne", rxNewsBaseCallBack));

    }

    @Override
    public void likeArticle(String tmToken, int articleId, RxStringCallback rxStringCallback) {
        if (TextUtils.isEmpty(tmToken)) {
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("article_id", articleId);

        jsonObject.addProperty("source_type", 1);
        Observable<ResponseBody> observable = newsApiService.likeArticle(tmToken, Utils.createJson(jsonObject.toString()));
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/Articlelike/likeArticle", rxStringCallback));

    }

    @Override
    public void noLikeArticle(String tmToken, int articleId, RxNewsBaseCallBack<JsonObject> rxNewsBaseCallBack) {
        if (TextUtils.isEmpty(tmToken)) {
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("article_id", articleId);
        Observable<ResponseBody> observable = newsApiService.noLikeArticle(tmToken, Utils.createJson(jsonObject.toString()));
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/Articlelike/noLikeArticle", rxNewsBaseCallBack));

    }

    @Override
    public void likeComment(String tmToken, final int commentId, RxNewsBaseCallBack<JsonObject> rxNewsBaseCallBack) {
        if (TextUtils.isEmpty(tmToken)) {
            goLogin();
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("comment_id", commentId);
        Observable<ResponseBody> observable = newsApiService.likeComment(tmToken, Utils.createJson(jsonObject.toString()));
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/Comment/likeComment", rxNewsBaseCallBack));
    }

    @Override
    public void noLikeComment(String tmToken, final int commentId, RxNewsBaseCallBack<JsonObject> rxNewsBaseCallBack) {
        if (TextUtils.isEmpty(tmToken)) {
            goLogin();
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("comment_id", commentId);
        Observable<ResponseBody> observable = newsApiService.noLikeComment(tmToken, Utils.createJson(jsonObject.toString()));
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/Comment/noLikeComment", rxNewsBaseCallBack));
    }

    @Override
    public void reportComment(String tmToken, final int commentId, RxNewsBaseCallBack<JsonObject> rxNewsBaseCallBack) {
        if (TextUtils.isEmpty(tmToken)) {
            goLogin();
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("comment_id", commentId);
        Observable<ResponseBody> observable = newsApiService.reportComment(tmToken, Utils.createJson(jsonObject.toString()));
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/Comment/reportComment", rxNewsBaseCallBack));
    }

    @Override
    public void addComment(String tmToken, int articleId, String content, String parentCommentId, RxStringCallback rxStringCallback) {
        if (TextUtils.isEmpty(tmToken)) {
            goLogin();
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("article_id", articleId);
        jsonObject.addProperty("content", content);
        jsonObject.addProperty("parent_comment_id", parentCommentId);
        jsonObject.addProperty("source_type", 1);

        Observable<ResponseBody> observable = newsApiService.addComment(tmToken, Utils.createJson(jsonObject.toString()));
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/Comment/addComment", rxStringCallback));
    }

    @Override
    public void addHistory(String tmToken, String title, int articleId, String intro, String extend, String pic, RxStringCallback rxStringCallBack) {
        if (TextUtils.isEmpty(tmToken)) {
            return;
        }
        JsonObject jsonObject = new JsonObject();
        // The member code is read from the user stored by TMSharedPUtil, so this step needs that
        // store to hold a user whenever a token is passed in.
        jsonObject.addProperty("member_code", TMSharedPUtil.getTMUser(mContext).getMember_code());
        jsonObject.addProperty("title", title);
        jsonObject.addProperty("app_id", NewsUrlConfig.APP_ID);
        jsonObject.addProperty("article_id", articleId);
        jsonObject.addProperty("intro", intro);
        jsonObject.addProperty("tag", "");
        jsonObject.addProperty("extend", extend);
        jsonObject.addProperty("pic", pic);
        jsonObject.addProperty("type", 1);

        Observable<ResponseBody> observable = newsApiService.addHistory(tmToken, Utils.createJson(jsonObject.toString()));
        newsApiManager.call(observable, new RxSubscriber<>("/member/Memberfootprint/addFootprint", rxStringCallBack));
    }

    @Override
    public void checkIsStar(String tmToken, final String articleId, RxNewsBaseCallBack<JsonObject> rxNewsBaseCallBack) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("member_code", TMSharedPUtil.getTMUser(mContext) == null ? "" : TMSharedPUtil.getTMUser(mContext).getMember_code()); // mended: a guest has no user
        jsonObject.addProperty("app_id", NewsUrlConfig.APP_ID);
        jsonObject.addProperty("article_id", articleId);

        Observable<ResponseBody> observable = newsApiService.checkIsStar(tmToken, Utils.createJson(jsonObject.toString()));
        newsApiManager.call(observable, new RxSubscriber<>("/member/Memberstar/checkIsStar", rxNewsBaseCallBack));
    }

    @Override
    public void addStar(String tmToken, String title, String articleId, String intro, String extend, String pic, RxStringCallback rxStringCallBack,int type) {
        if (TextUtils.isEmpty(tmToken)) {
            rxStringCallBack.onCancel("cancel",null);
            goLogin();
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("member_code", TMSharedPUtil.getTMUser(mContext).getMember_code());
        jsonObject.addProperty("title", title);
        jsonObject.addProperty("app_id", NewsUrlConfig.APP_ID);
        jsonObject.addProperty("article_id", articleId);
        jsonObject.addProperty("intro", intro);
        jsonObject.addProperty("tag", "");
        jsonObject.addProperty("extend", extend);
        jsonObject.addProperty("pic", pic);
        // type comes from the caller here, while addHistory always sends 1.
        jsonObject.addProperty("type", type);

        Observable<ResponseBody> observable = newsApiService.addStar(tmToken, Utils.createJson(jsonObject.toString()));
        newsApiManager.call(observable, new RxSubscriber<>("/member/Memberstar/addStar", rxStringCallBack));
    }

    @Override
    public void deleteStar(String tmToken, String starId, RxStringCallback rxNewsBaseCallBack) {

        if (TextUtils.isEmpty(tmToken)) {
            rxNewsBaseCallBack.onCancel("cancel",null);
            goLogin();
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("star_id", starId);

        Observable<ResponseBody> observable = newsApiService.deleteStar(tmToken, Utils.createJson(jsonObject.toString()));
        newsApiManager.call(observable, new RxSubscriber<>("/member/Memberstar/deleteStar", rxNewsBaseCallBack));

    }

    @Override
    public void getWordsIsCorrect(String words, RxStringCallback callBack) {
        String contentType = "application/x-www-form-urlencoded";
        Observable<ResponseBody> observable = newsApiService.getWordsIsCorrect(contentType, words);
        newsApiManager.call(observable, new RxSubscriber<>("/api/Sensitivewords/getWordsIsCorrect", callBack));
    }

    @Override
    public void getBannerList(int typeId, RxStringCallback callBack) {

        Observable<ResponseBody> observable = newsApiService.getBannerList();
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/Article/getBannerList", callBack));
    }

    @Override
    public void getArticleListV2(int index, int pageSize, RxNewsBaseCallBack<JsonObject> callBack) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("index",index);
        jsonObject.addProperty("page_size",pageSize);
        jsonObject.addProperty("article_modes","1,2,3,4");
        Observable<ResponseBody> observable = newsApiService.getArticleListV2(Utils.createJson(jsonObject.toString()));
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/Article/getArticleListV2", callBack));
    }

    @Override
    public void getConfigList(String keys, RxNewsBaseCallBack<JsonObject> rxNewsBaseCallBack) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("keys",keys);
        Observable<ResponseBody> observable = newsApiService.getConfigList(Utils.createJson(jsonObject.toString()));
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/Types/getConfigList", rxNewsBaseCallBack));

    }

    @Override
    public void getOneTypeList(RxNewsBaseCallBack<JsonObject> rxNewsBaseCallBack) {
        // Calls the service with no token or arguments.
        Observable<ResponseBody> observable = newsApiService.getOneTypeList();
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/Types/getOneTypeList", rxNewsBaseCallBack));
    }

    @Override
    public void getOneTypeByIds(String typeIds, RxNewsBaseCallBack<JsonObject> rxNewsBaseCallBack) {

        Observable<ResponseBody> observable = newsApiService.getOneTypeByIds(typeIds);
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/Types/getByIds", rxNewsBaseCallBack));
    }


    @Override
    public void getIndexAndSearchV3(JsonObject param, RxNewsBaseCallBack<JsonObject> callBack) {
        Observable<ResponseBody> observable = newsApiService.getIndexAndSearchV3(Utils.createJson(GsonUtil.gson.toJson(param)));
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/Article/getIndexAndSearchV3", callBack));
    }

    @Override
    public void getRecommendListV3(RxStringCallback rxStringCallback) {
        // Takes no token or parameters, and the raw string result reaches rxStringCallback.
        Observable<ResponseBody> observable = newsApiService.getRecommendListV3();
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/Article/getRecommendListV3", rxStringCallback));
    }

    @Override
    public void getTypeArticleListV3(JsonObject param, RxNewsBaseCallBack<JsonObject> callBack) {
        Observable<ResponseBody> observable = newsApiService.getTypeArticleListV3(Utils.createJson(GsonUtil.gson.toJson(param)));
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/Article/getTypeArticleListV3", callBack));
    }

    @Override
    public void getTypeArticleListV3(String tmToken, JsonObject params, RxNewsBaseCallBack<JsonObject> callBack) {
        Observable<ResponseBody> observable = newsApiService.getTypeArticleListV3(tmToken, Utils.createJson(GsonUtil.gson.toJson(params)));
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/Article/getTypeArticleListV3", callBack));
    }

    @Override
    public void getExtendTypeArticleList(String tmToken, JsonObject params, RxNewsBaseCallBack<JsonObject> callBack) {
        Observable<ResponseBody> observable = newsApiService.getExtendTypeArticleList(tmToken, Utils.createJson(GsonUtil.gson.toJson(params)));
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/Article/extendTypeArticle", callBack));
    }

    @Override
    public void deleteComment(String tmToken, int commentId, RxStringCallback callBack) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("comment_id", commentId);
        Observable<ResponseBody> observable = newsApiService.deleteComment(tmToken, Utils.createJson(jsonObject.toString()));
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/Comment/deleteComment", callBack));
    }

    @Override
    public void shareArticle(String tmToken, int articleId, int toType, RxStringCallback callBack) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("article_id", articleId);
        jsonObject.addProperty("source_type", 1);
        jsonObject.addProperty("to_type", toType);
        Observable<ResponseBody> observable = newsApiService.shareArticle(tmToken, Utils.createJson(jsonObject.toString()));
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/Articleshare/shareArticle", callBack));

    }

    @Override
    public void getLikeNum(int articleId, RxNewsBaseCallBack<JsonObject> callBack) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("article_id", articleId);
        Observable<ResponseBody> observable = newsApiService.getLikeNum(Utils.createJson(jsonObject.toString()));
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/Articlelike/getLikeNum", callBack));
    }

    @Override
    public void getSubscribeArticleListByType(String tmToken, String subscribeTypeId, String subscribeId, int pageIndex, int pageSize, String article_modes, RxNewsBaseCallBack<JsonObject> callBack) {
        JsonObject jsonObject = new JsonObject();
        if (!TextUtils.isEmpty(subscribeTypeId)) {
            jsonObject.addProperty("type_id", subscribeTypeId);
        }
        if (!TextUtils.isEmpty(subscribeId)) {
            jsonObject.addProperty("subscribe_id", subscribeId);
        }
        jsonObject.addProperty("article_modes", article_modes);
        // Page values are written as strings here, unlike the numeric index in getArticleList:
        // pageIndex 2 and pageSize 10 give "index":"2","page_size":"10".
        jsonObject.addProperty("index", String.valueOf(pageIndex));
        jsonObject.addProperty("page_size", String.valueOf(pageSize));
        Map<String, Object> headerMap = new HashMap<>();
        // The token goes into the map only when present, so a guest call passes an empty map
        // instead of a blank token entry.
        if (!TextUtils.isEmpty(tmToken)) {
            headerMap.put("token", tmToken);
        }
        // Logs the body, serialized with GsonUtil.gson, before the service call is made.
        TMLog.i("getSubscribeArticleListByType",GsonUtil.gson.toJson(jsonObject));
        Observable<ResponseBody> observable = newsApiService.getSubscribeArticleListByType(headerMap, Utils.createJson(jsonObject.toString()));
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/Clientsubscriber/GetArticleList", callBack));
    }

    @Override
    public void getHotSubscribeArticleList(int pageIndex, int pageSize, RxNewsBaseCallBack<JsonObject> callBack) {
        Observable<ResponseBody> observable = newsApiService.getHotSubscribeArticleList(pageIndex, pageSize);
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/article/hotSubscribeArticle", callBack));
    }

    @Override
    public void getSubscribeFollowArticleList(String tmToken, int pageIndex, int pageSize, RxNewsBaseCallBack<JsonObject> callBack) {
        Map<String, Object> headerMap = new HashMap<>();
        if (!TextUtils.isEmpty(tmToken)) {
            headerMap.put("token", tmToken);
        }
        Observable<ResponseBody> observable = newsApiService.getSubscribeFollowArticleList(headerMap, pageIndex, pageSize);
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/Clientsubscriber/GetFollowArticleList", callBack));
    }

    @Override
    public void getArticleWhetherSubscribed(String tmToken, int articleId, RxStringCallback callBack) {
        Observable<ResponseBody> observable = newsApiService.getArticleWhetherSubscribed(tmToken, articleId);
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/Clientsubscriber/GetWhetherSubscribed", callBack));
    }

    @Override
    public void videoListAdmin(int index, int pageSize, String key, RxNewsBaseCallBack<JsonObject> callBack) {
        Observable<ResponseBody> observable = newsApiService.videoListAdmin(index, pageSize, key, 1, 1);
        newsApiManager.call(observable, new RxSubscriber<>("/fcvideo/Video/videoListAdmin", callBack));
    }

    @Override
    public void getSubscriptionsList(String keywords, String tmToken, RxStringCallback callBack) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("keywords", keywords);
        Observable<ResponseBody> observable = newsApiService.getSubscriptionsList(tmToken, Utils.createJson(jsonObject.toString()));
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/Search/SearchSubscribe", callBack));
    }

    @Override
    public void searchArticle(int pageIndex, int pageSize, String keywords, RxStringCallback callBack) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("page", pageIndex);
        jsonObject.addProperty("page_size", pageSize);
        jsonObject.addProperty("keywords", keywords);
        Observable<ResponseBody> observable = newsApiService.searchArticle(Utils.createJson(jsonObject.toString()));
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/Search/SearchArticle", callBack));
    }

    @Override
    public void getTopArticleList(RxStringCallback callBack) {
        Observable<ResponseBody> observable = newsApiService.getTopArticleList();
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/Top/GetTopArticleList", callBack));
    }

    @Override
    public void getCreatorTypeList(String tmToken, RxStringCallback callBack) {
        Observable<ResponseBody> observable = newsApiService.getCreatorTypeList(tmToken);
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/creator/typeList", callBack));
    }

    @Override
    public void registerCreator(String tmToken, JsonObject params, RxStringCallback callBack) {

        Observable<ResponseBody> observable = newsApiService.registerCreator(tmToken, Utils.createJson(params.toString()));
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/creator/register", callBack));
    }


    @Override
    public void getMySubscribeList(String tmToken, RxStringCallback callBack) {

        Observable<ResponseBody> observable = newsApiService.getMySubscribeList(tmToken);
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/creator/mySubscribe", callBack));

    }

    @Override
    public void getCreatorArticleList(String tmToken, Map<String, Object> params, boolean isSelf, RxStringCallback callBack) {
        if (isSelf) {
            Observable<ResponseBody> observable = newsApiService.getCreatorArticleList(tmToken, params);
            newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/creator/articleList", callBack));
        } else {
            Observable<ResponseBody> observable = newsApiService.getOtherCreatorArticleList(tmToken, params);
            newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/creator/creatorHome", callBack));
        }
    }

    @Override
    public void saveDraft(String tmToken, JsonObject params, RxStringCallback callBack) {

        Observable<ResponseBody> observable = newsApiService.saveDraft(tmToken, Utils.createJson(params.toString()));
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/creator/saveDraft", callBack));
    }

    @Override
    public void addArticle(String tmToken, JsonObject params, RxStringCallback callBack) {
        Observable<ResponseBody> observable = newsApiService.addArticle(tmToken, Utils.createJson(params.toString()));
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/creator/addArticle", callBack));
    }

    @Override
    public void editArticle(String tmToken, JsonObject params, RxStringCallback callBack) {

        Observable<ResponseBody> observable = newsApiService.editArticle(tmToken, Utils.createJson(params.toString()));
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/creator/editArticle", callBack));

    }

    @Override
    public void deleteArticle(String tmToken, JsonObject params, RxStringCallback callBack) {

        Observable<ResponseBody> observable = newsApiService.deleteArticle(tmToken, Utils.createJson(params.toString()));
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/creator/deleteArticle", callBack));

    }

    @Override
    public void praiseArticle(String tmToken, JsonObject params, RxStringCallback callBack) {

        params.addProperty("source_type", 1);
        Observable<ResponseBody> observable = newsApiService.praiseArticle(tmToken, Utils.createJson(params.toString()));
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/article/praise", callBack));

    }

    @Override
    public void cancelPraiseArticle(String tmToken, JsonObject params, RxStringCallback callBack) {

        Observable<ResponseBody> observable = newsApiService.cancelPraiseArticle(tmToken, Utils.createJson(params.toString()));
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/article/cancelPraise", callBack));

    }

    @Override
    public void getArticleListByMarks(String tmToken, JsonObject params, RxStringCallback callBack) {

        Observable<ResponseBody> observable = newsApiService.getArticleListByMarks(tmToken, Utils.createJson(GsonUtil.gson.toJson(params)));
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/article/listForMarks", callBack));

    }

    @Override
    public void getArticleFloatWindow(String tmToken, int articleId, RxStringCallback callBack) {

        Observable<ResponseBody> observable = newsApiService.getArticleFloatWindow(tmToken, articleId);
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/article/articleFloatWindow", callBack));

    }

    @Override
    public void getCommentParentItems(String tmToken, Map<String, Object> params, RxNewsBaseCallBack<JsonObject> callBack) {

        Observable<ResponseBody> observable = newsApiService.getCommentParentItems(tmToken, params);
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/commentV2/parentItems", callBack));

    }

    @Override
    public void getCommentChildItems(String tmToken, Map<String, Object> params, RxNewsBaseCallBack<JsonObject> callBack) {

        Observable<ResponseBody> observable = newsApiService.getCommentChildItems(tmToken, params);
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/article/articleFloatWindow", callBack));
    }

    @Override
    public void addCommentV2(String tmToken, JsonObject params, RxStringCallback rxStringCallback) {

        Observable<ResponseBody> observable = newsApiService.addCommentV2(tmToken, Utils.createJson(params.toString()));
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/comment/addComment", rxStringCallback));

    }

    @Override
    public void reportCommentV2(String tmToken, JsonObject params, RxStringCallback rxStringCallback) {
        Observable<ResponseBody> observable = newsApiService.reportCommentV2(tmToken, Utils.createJson(params.toString()));
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/comment/reportComment", rxStringCallback));
    }

    @Override
    public void likeComment(String tmToken, final int commentId, RxStringCallback rxStringCallback) {
        if (TextUtils.isEmpty(tmToken)) {
            goLogin();
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("comment_id", commentId);
        Observable<ResponseBody> observable = newsApiService.likeComment(tmToken, Utils.createJson(jsonObject.toString()));
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/Comment/likeComment", rxStringCallback));
    }

    @Override
    public void noLikeComment(String tmToken, final int commentId, RxStringCallback rxStringCallback) {
        if (TextUtils.isEmpty(tmToken)) {
            goLogin();
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("comment_id", commentId);
        Observable<ResponseBody> observable = newsApiService.noLikeComment(tmToken, Utils.createJson(jsonObject.toString()));
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/Comment/noLikeComment", rxStringCallback));
    }


    @Override
    public Observable<TMBaseObjectModel<List<RegionBean>>> getRegionList() {
        Observable<TMBaseObjectModel<List<RegionBean>>> observable = newsApiManager.create(NewsApiService.class).getRegionList();
        return observable;
    }

    @Override
    public Observable<TMBaseObjectModel<WeatherBean>> getWeather(Map<String, Object> params) {

        Observable<TMBaseObjectModel<WeatherBean>> observable = newsApiManager.create(NewsApiService.class).getWeather(params);
        return observable;
    }

    @Override
    public void collectArticle(String tmToken, JsonObject params, RxNewsBaseCallBack<JsonObject> callBack) {
        Observable<ResponseBody> observable = newsApiService.collectArticle(tmToken, Utils.createJson(params.toString()));
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/articleLike/like", callBack));
    }

    @Override
    public void cancelCollectArticle(String tmToken, JsonObject params, RxNewsBaseCallBack<JsonObject> callBack) {
        Observable<ResponseBody> observable = newsApiService.cancelCollectArticle(tmToken, Utils.createJson(params.toString()));
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/articleLike/cancel", callBack));

    }

    @Override
    public void getCreatorInfo(String tmToken, RxStringCallback rxStringCallback) {
        Observable<ResponseBody> observable = newsApiService.getCreatorInfo(tmToken);
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/creator/myinfo", rxStringCallback));
    }

    @Override
    public void applyCreator(String tmToken, JsonObject params, RxStringCallback rxStringCallback) {
        Observable<ResponseBody> observable = newsApiService.applyCreator(tmToken, Utils.createJson(GsonUtil.gson.toJson(params)));
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/creator/apply", rxStringCallback));
    }

    @Override
    public void followCreator(String tmToken, int memberId, RxResultCallback<JsonObject> rxNewsBaseCallBack) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("member_id", memberId);
        Observable<ResponseBody> observable = newsApiService.followCreator(tmToken, Utils.createJson(jsonObject.toString()));
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/creator/like", rxNewsBaseCallBack));

    }

    @Override
    public void unFollowCreator(String tmToken, int memberId, RxResultCallback<JsonObject> rxNewsBaseCallBack) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("member_id", memberId);
        Observable<ResponseBody> observable = newsApiService.unFollowCreator(tmToken, Utils.createJson(jsonObject.toString()));
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/creator/unlike", rxNewsBaseCallBack));
    }

    @Override
    public void getDraftList(String tmToken, Map<String, Object> params, RxStringCallback callBack) {
        Observable<ResponseBody> observable = newsApiService.getDraftList(tmToken, params);
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/draft/lists", callBack));
    }

    @Override
    public void saveDraftV2(String tmToken, JsonObject params, RxStringCallback callBack) {

        Observable<ResponseBody> observable = newsApiService.saveDraftV2(tmToken, Utils.createJson(params.toString()));
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/draft/save", callBack));
    }

    @Override
    public void deleteDraft(String tmToken, int draftId, RxStringCallback callBack) {
        Observable<ResponseBody> observable = newsApiService.deleteDraft(tmToken, draftId);
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/draft/delete", callBack));
    }

    @Override
    public void getDraftDetail(String tmToken, int draftId, RxStringCallback callBack) {
        Observable<ResponseBody> observable = newsApiService.getDraftDetail(tmToken, draftId);
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/draft/detail", callBack));
    }

    @Override
    public void addReadLog(int articleId, int sourceType, RxStringCallback callBack) {
        Observable<ResponseBody> observable = newsApiService.addReadLog(articleId, sourceType);
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/article/readlog", callBack));
    }

    @Override
    public void getAudioTopicList(Map<String, Object> params, RxStringCallback callBack) {
        Observable<ResponseBody> observable = newsApiService.getAudioTopicList(params);
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/Article/getAudioTopicList", callBack));
    }

    @Override
    public void addAudioPlayCount(JsonObject params, RxStringCallback rxStringCallback) {

        Observable<ResponseBody> observable = newsApiService.addAudioPlayCount(Utils.createJson(params.toString()));
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/Article/playAudio", rxStringCallback));
    }

    @Override
    public void getSubscribeCategory(int typeId, RxNewsBaseCallBack<JsonObject> callBack) {
        Observable<ResponseBody> observable = newsApiService.getSubscribeCategory(typeId);
        newsApiManager.call(observable, new RxSubscriber<>("/tenma01zx_eqlil/Types/typeSubscription", callBack));
    }

    @Override
    public void getLikeComment(String tmToken, int articleId, RxNewsBaseCallBack<JsonObject> refreshChannelList) {

    }
}
