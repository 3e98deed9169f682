/*
 * A lazily created singleton that builds one network client and turns each SubscribeModel call
 * into a request. Most methods put the token into a header map only when it is non-empty, build a
 * Gson JsonObject body where the call needs one, obtain an Observable<ResponseBody> from
 * SubscribeApiService, and pass it to NewsApiManager.call. An RxSubscriber holding the endpoint
 * path string and the caller's callback receives the result. Follow and unfollow differ: they pass
 * the token directly to the service instead of through a header map.
 */
package com.pelnelix.ventures.tm_subscribe.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.api.RxSubscriber;
import com.pelnelix.ventures.api.callback.RxResultCallback;
import com.pelnelix.ventures.api.encrypt.EncryptInterceptor;
import com.pelnelix.ventures.api.interceptor.LogInterceptor;
import com.pelnelix.ventures.api.utils.Utils;
import com.pelnelix.ventures.config.TMServerConfig;
import com.pelnelix.ventures.inf.SSLHelper;
import com.pelnelix.ventures.tm_news.server.NewsApiManager;
import com.pelnelix.ventures.tm_news.server.RxNewsBaseCallBack;
import com.pelnelix.ventures.tm_subscribe.server.SubscribeApiService;
import com.pelnelix.ventures.tools.encrypt.TMEncryptBean;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class SubscribeModelImpl implements SubscribeModel {

    /**
     * Every method dispatches its request through this same manager, and the constructor also
     * creates the service from it.
     */
    private final NewsApiManager newsApiManager;
    private final SubscribeApiService subscribeApiService;
    /**
     * volatile is what makes the double-checked locking in getInstance publish a fully built
     * instance to other threads under the Java memory model.
     */
    private static volatile SubscribeModelImpl instance;

    /**
     * Runs once per process, through getInstance. The builder and the SSL socket factory receive
     * the application context, while EncryptInterceptor receives the context that was passed in.
     */
    private SubscribeModelImpl(Context context){
        //获取应用名
        SharedPreferences sharedPreferences = context.getSharedPreferences("app_name",Context.MODE_PRIVATE);
        // "tianmadev" is returned when no "app_name" entry exists in the "app_name" preferences
        // file.
        String app_name_value = sharedPreferences.getString("app_name","tianmadev");
        // Two encryption headers are added, from two separate TMEncryptBean instances. The
        // interceptors are registered in order, encryption first and logging second. Caching is
        // switched off.
        newsApiManager = new NewsApiManager.Builder(context.getApplicationContext())
                .baseUrl(TMServerConfig.BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //添加ReturnType返回对象
                .addConverterFactory(GsonConverterFactory.create()) //添加Json解析库
                .addHeader(new TMEncryptBean().getEncryptHeader()) //添加请求头(加密)
                .addInterceptor(new EncryptInterceptor(context)) //添加拦截器
                .addInterceptor(new LogInterceptor()) //添加拦截器
                .addSSLSocketFactory(SSLHelper.getSSLSocketFactory(context.getApplicationContext()))
                .addHeader(new TMEncryptBean().getEncryptHeaderNew())
                .addCache(false) //是否启用动态缓存
                .build();
        //创建由retrofit生成的services实例对象
        subscribeApiService = newsApiManager.create(SubscribeApiService.class);
    }

    /**
     * Uses double-checked locking. Only the context from the first call is used to build the
     * client, and later calls return the existing instance and ignore their argument.
     */
    public static SubscribeModelImpl getInstance(Context context){
        if(instance == null){
            synchronized (SubscribeModelImpl.class){
                if(instance == null){
                    instance = new SubscribeModelImpl(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void getMyFollowedSubscribeList(String token, int isFollow, int pageIndex, int pageSize, RxNewsBaseCallBack<JsonObject> rxResultCallback) {
        // When the token is null or empty, the header map stays empty and the request goes out
        // without a token header.
        Map<String, Object> headers = new HashMap<>();
        if(!TextUtils.isEmpty(token)){
            headers.put("token", token);
        }
        JsonObject params = new JsonObject();
        // For example, isFollow 1, pageIndex 2 and pageSize 10 produce the body
        // {"is_follow":1,"index":2,"page_size":10}.
        params.addProperty("is_follow", isFollow);
        params.addProperty("index", pageIndex);
        params.addProperty("page_size", pageSize);

        // getSubscribeListByType and getSubscribeListByIds use this same path string; the three
        // requests differ only in their JSON bodies.
        String url = "/tenma01zx_eqlil/ClientSubscriber/getSubscribe";
        Observable<ResponseBody> observable = subscribeApiService.getMyFollowedSubscribeList(headers, Utils.createJson(params.toString()));
        // The result and any error reach rxResultCallback through the RxSubscriber that this call
        // wraps it in.
        newsApiManager.call(observable, new RxSubscriber<>(url, rxResultCallback));
    }

    @Override
    public void followSubscribe(String token, int subScribeId, int memberId, RxResultCallback<JsonObject> rxResultCallback) {
        // The token goes straight to the service as an argument with no empty check, unlike the
        // header-map methods.
        JsonObject params = new JsonObject();
        params.addProperty("subscribe_id", subScribeId);
        // member_id is sent only for positive ids. Subscribe id 5 with memberId 0 gives
        // {"subscribe_id":5}, and with memberId 12 gives {"subscribe_id":5,"member_id":12}.
        if (memberId > 0) {
            params.addProperty("member_id", memberId);
        }

        String url = "/tenma01zx_eqlil/ClientSubscriber/Subscribe";
        Observable<ResponseBody> observable = subscribeApiService.followSubscribe(token, Utils.createJson(params.toString()));
        newsApiManager.call(observable, new RxSubscriber<>(url, rxResultCallback));

    }

    @Override
    public void unFollowSubscribe(String token, int subScribeId, int memberId, RxResultCallback<JsonObject> rxResultCallback) {
        // This mirrors followSubscribe, including the positive-only member_id rule, and differs
        // only in its path and service method.
        JsonObject params = new JsonObject();
        params.addProperty("subscribe_id", subScribeId);
        if (memberId > 0) {
            params.addProperty("member_id", memberId);
        }
        String url = "/tenma01zx_eqlil/ClientSubscriber/Unsubscribe";
        Observable<ResponseBody> observable = subscribeApiService.unFollowSubscribe(token, Utils.createJson(params.toString()));
        newsApiManager.call(observable, new RxSubscriber<>(url, rxResultCallback));

    }

    @Override
    public void getSubscribeType(String token, RxNewsBaseCallBack<JsonObject> rxResultCallback) {
        Map<String, Object> headers = new HashMap<>();
        if(!TextUtils.isEmpty(token)){
            headers.put("token", token);
        }

        String url = "/tenma01zx_eqlil/ClientSubscriber/getSubscribeType";
        Observable<ResponseBody> observable = subscribeApiService.getSubscribeType(headers);
        newsApiManager.call(observable, new RxSubscriber<>(url, rxResultCallback));

    }

    @Override
    public void getSubscribeListByType(String token, JsonObject params, RxNewsBaseCallBack<JsonObject> rxResultCallback) {
        Map<String, Object> headers = new HashMap<>();
        if(!TextUtils.isEmpty(token)){
            headers.put("token", token);
        }
        String url = "/tenma01zx_eqlil/ClientSubscriber/getSubscribe";
        Observable<ResponseBody> observable = subscribeApiService.getSubscribeListByType(headers, Utils.createJson(params.toString()));
        newsApiManager.call(observable, new RxSubscriber<>(url, rxResultCallback));

    }

    @Override
    public void getSubscribeDetail(String token, int subScribeId, RxNewsBaseCallBack<JsonObject> rxResultCallback) {
        Map<String, Object> headers = new HashMap<>();
        if(!TextUtils.isEmpty(token)){
            headers.put("token", token);
        }
        JsonObject params = new JsonObject();
        // The body carries a single subscribe_id, for example {"subscribe_id":7}.
        params.addProperty("subscribe_id", subScribeId);
        String url = "/tenma01zx_eqlil/Clientsubscriber/GetSubscribedDetails";
        Observable<ResponseBody> observable = subscribeApiService.getSubscribeDetail(headers, Utils.createJson(params.toString()));
        newsApiManager.call(observable,new RxSubscriber<>(url, rxResultCallback));
    }

    @Override
    public void getRecommendSubscribeList(String token, RxNewsBaseCallBack<JsonObject> rxResultCallback) {
        Map<String, Object> headers = new HashMap<>();
        if(!TextUtils.isEmpty(token)){
            headers.put("token", token);
        }

        String url = "/tenma01zx_eqlil/ClientSubscriber/RecommendSubscribe";
        Observable<ResponseBody> observable = subscribeApiService.getRecommendSubscribeList(headers);
        newsApiManager.call(observable, new RxSubscriber<>(url, rxResultCallback));

    }

    @Override
    public void getSubscribeListByIds(String token, String subscribeIds, RxNewsBaseCallBack<JsonObject> rxResultCallback) {
        Map<String, Object> headers = new HashMap<>();
        if(!TextUtils.isEmpty(token)){
            headers.put("token", token);
        }
        JsonObject params = new JsonObject();
        // All the ids go into one string property rather than a JSON array, so their format is
        // whatever the caller supplies.
        params.addProperty("subscribe_id", subscribeIds);

        String url = "/tenma01zx_eqlil/ClientSubscriber/getSubscribe";
        Observable<ResponseBody> observable = subscribeApiService.getSubscribeListByIds(headers, Utils.createJson(params.toString()));
        newsApiManager.call(observable, new RxSubscriber<>(url, rxResultCallback));
    }

    @Override
    public void getChangeABatchSubscribeList(String token, RxNewsBaseCallBack<JsonObject> rxResultCallback) {
        Map<String, Object> headers = new HashMap<>();
        if(!TextUtils.isEmpty(token)){
            headers.put("token", token);
        }
        // This path sits under a different segment from the other endpoints and sends no body.
        String url = "/tenma01zx_eqlil/subscribe/listForFocus";
        Observable<ResponseBody> observable = subscribeApiService.getChangeABatchSubscribeList(headers);
        newsApiManager.call(observable, new RxSubscriber<>(url, rxResultCallback));
    }
}
