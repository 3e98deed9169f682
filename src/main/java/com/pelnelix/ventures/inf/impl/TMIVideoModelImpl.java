/*
 * Fetches video-on-demand info with a GET to BASE_URL plus the video-info path. Every parameter
 * goes into the query string and the caller's token goes into a header. The blocking call runs on
 * an RxJava io thread, and the raw body text reaches an RxSubscriber on the main thread, which
 * hands it to the callback.
 */
package com.pelnelix.ventures.inf.impl;

import android.content.Context;

import com.pelnelix.ventures.api.RxSubscriber;
import com.pelnelix.ventures.api.callback.RxStringCallback;
import com.pelnelix.ventures.api.interceptor.LogInterceptor;
import com.pelnelix.ventures.config.TMServerConfig;
import com.pelnelix.ventures.inf.TMIVideoModel;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 点播视频接口：GET BASE_URL/api/Vod/getVideoInfo，参数作查询串，带token头，结果在主线程交给回调。
 */
public class TMIVideoModelImpl implements TMIVideoModel {

    private static final String VIDEO_INFO = "/api/Vod/getVideoInfo";
    private static volatile TMIVideoModelImpl instance;

    /**
     * This client has only the log interceptor, so the token is set explicitly on each request
     * rather than by an interceptor.
     */
    private final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new LogInterceptor()).build();

    private TMIVideoModelImpl() {
    }

    /**
     * Lazy singleton with double-checked locking; volatile makes the published instance visible to
     * other threads.
     */
    public static TMIVideoModelImpl getInstance(Context context) {
        if (instance == null) {
            synchronized (TMIVideoModelImpl.class) {
                if (instance == null) {
                    instance = new TMIVideoModelImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public void getVideoInfo(String token, Map<String, Object> params, RxStringCallback callback) {
        // HttpUrl.get throws IllegalArgumentException on a malformed URL, for example while
        // BASE_URL is still empty.
        HttpUrl.Builder url = HttpUrl.get(TMServerConfig.BASE_URL + VIDEO_INFO).newBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Every value is turned into a string, so a null value becomes the query text "null".
            url.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        // A null token is sent as an empty header value.
        Request request = new Request.Builder().url(url.build()).header("token", token == null ? "" : token).build();
        // Nothing is sent until subscribe. The body, or "" when there is none, then reaches the
        // subscriber on the main thread, and try-with-resources closes the response.
        Observable.fromCallable(() -> {
            try (Response response = client.newCall(request).execute()) {
                return response.body() == null ? "" : response.body().string();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>(VIDEO_INFO, callback));
    }
}
