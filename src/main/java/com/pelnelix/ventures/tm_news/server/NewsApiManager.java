/*
 * Builds the news module's HTTP stack from settings gathered by a fluent Builder. build turns
 * those settings into an OkHttp client with timeouts, a fixed-header interceptor, the caller's
 * interceptors, an optional socket factory and an optional disk cache, then wraps that client in
 * one Retrofit instance. create turns a service interface into a Retrofit implementation backed by
 * that client. call subscribes an RxJava Observable so the request runs on the io scheduler while
 * the Observer is notified on the Android main thread. The Builder keeps its lists, so build can
 * be called again to make another independent client.
 */
package com.pelnelix.ventures.tm_news.server;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 新闻模块的网络管理：按Builder的设置（地址、超时、请求头、拦截器、SSL、缓存）建一个OkHttp客户端和Retrofit，
 * create生成接口实例，call在io线程请求、主线程回调。
 */
public class NewsApiManager {

    private final Retrofit retrofit;

    private NewsApiManager(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * Both the work and its disposal run on io threads, so disposing from the main thread does not
     * block it. Results, errors and completion arrive on the main thread, so the Observer may
     * touch views.
     */
    public <T> void call(Observable<T> observable, Observer<T> subscriber) {
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public static class Builder {
        private final Context context;
        private String baseUrl;
        /**
         * Both timeouts default to 10 seconds when their setters are not called.
         */
        private long connectTimeout = 10;
        private long readTimeout = 10;
        private final List<CallAdapter.Factory> callAdapterFactories = new ArrayList<>();
        private final List<Converter.Factory> converterFactories = new ArrayList<>();
        private final List<Interceptor> interceptors = new ArrayList<>();
        /**
         * Insertion order is kept, so headers are applied in the order given. A later value for
         * the same name overwrites the earlier one.
         */
        private final Map<String, String> headers = new LinkedHashMap<>();
        private SSLSocketFactory sslSocketFactory;
        private boolean cache;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /** 秒 */
        public Builder connectTimeout(long seconds) {
            this.connectTimeout = seconds;
            return this;
        }

        /** 秒 */
        public Builder readTimeout(long seconds) {
            this.readTimeout = seconds;
            return this;
        }

        public Builder addCallAdapterFactory(CallAdapter.Factory factory) {
            callAdapterFactories.add(factory);
            return this;
        }

        public Builder addConverterFactory(Converter.Factory factory) {
            converterFactories.add(factory);
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        /** 每个请求都带的请求头，多次调用时合并 */
        public Builder addHeader(Map<String, String> headers) {
            if (headers != null) {
                this.headers.putAll(headers);
            }
            return this;
        }

        /** null时用默认设置 */
        public Builder addSSLSocketFactory(SSLSocketFactory sslSocketFactory) {
            this.sslSocketFactory = sslSocketFactory;
            return this;
        }

        /** 是否用OkHttp的磁盘缓存（应用缓存目录下的news_http） */
        public Builder addCache(boolean cache) {
            this.cache = cache;
            return this;
        }

        public NewsApiManager build() {
            // The write timeout reuses readTimeout, because there is no separate setter for it.
            OkHttpClient.Builder client = new OkHttpClient.Builder()
                    .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                    .readTimeout(readTimeout, TimeUnit.SECONDS)
                    .writeTimeout(readTimeout, TimeUnit.SECONDS);
            if (!headers.isEmpty()) {
                // Copied so that addHeader calls made after build cannot change a client that is
                // already built.
                final Map<String, String> fixed = new LinkedHashMap<>(headers);
                client.addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    for (Map.Entry<String, String> header : fixed.entrySet()) {
                        // Null keys or values are skipped. A header the request already carries is
                        // left alone, so a per-request header wins: a fixed token A with a request
                        // carrying token B sends B.
                        if (header.getKey() != null && header.getValue() != null
                                && chain.request().header(header.getKey()) == null) {
                            request.header(header.getKey(), header.getValue());
                        }
                    }
                    return chain.proceed(request.build());
                });
            }
            // These are added after the header interceptor, so they run later and already see the
            // fixed headers on the request.
            for (Interceptor interceptor : interceptors) {
                client.addInterceptor(interceptor);
            }
            if (sslSocketFactory != null) {
                client.sslSocketFactory(sslSocketFactory);
            }
            // Skipped when there is no context. The cache may hold 10 × 1024 × 1024 bytes, which
            // is 10 MiB.
            if (cache && context != null) {
                client.cache(new Cache(new File(context.getCacheDir(), "news_http"), 10L * 1024 * 1024));
            }
            // Retrofit throws if baseUrl is null or its path does not end in "/", so baseUrl must
            // be set before build.
            Retrofit.Builder retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client.build());
            // Retrofit tries adapter and converter factories in the order added and uses the first
            // that handles a type, so earlier registrations win.
            for (CallAdapter.Factory factory : callAdapterFactories) {
                retrofit.addCallAdapterFactory(factory);
            }
            for (Converter.Factory factory : converterFactories) {
                retrofit.addConverterFactory(factory);
            }
            return new NewsApiManager(retrofit.build());
        }
    }
}
