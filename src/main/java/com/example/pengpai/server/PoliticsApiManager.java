/*
 * Wraps one Retrofit instance made by the nested Builder. The Builder collects Retrofit settings,
 * OkHttp settings (30 s connect and read timeouts by default) and a header map. build copies the
 * headers into an interceptor placed ahead of all others, then builds the client and Retrofit.
 * After that, create returns service proxies, and call subscribes their observables on the io
 * scheduler and delivers results on the main thread.
 */
package com.example.pengpai.server;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import java.security.KeyStore;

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
 * 政务接口的Retrofit客户端：Builder给出地址、适配器、转换器、公共请求头、拦截器、TLS和缓存；
 * call在io线程请求、主线程交给订阅者。
 */
public class PoliticsApiManager {

    private final Retrofit retrofit;

    private PoliticsApiManager(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void call(Observable observable, Observer subscriber) {
        // Raw types accept any Observable and Observer pair, so the caller must make their element
        // types match.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public static class Builder {
        private final Context context;
        private final Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        private final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS);
        private final Map<String, String> headers = new HashMap<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder baseUrl(String baseUrl) {
            // Retrofit needs a base URL that ends in a slash, so host/api becomes host/api/ and
            // host/api/ is kept as it is.
            retrofitBuilder.baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/");
            return this;
        }

        public Builder addCallAdapterFactory(CallAdapter.Factory factory) {
            retrofitBuilder.addCallAdapterFactory(factory);
            return this;
        }

        public Builder addConverterFactory(Converter.Factory factory) {
            retrofitBuilder.addConverterFactory(factory);
            return this;
        }

        public Builder addHeader(Map<String, String> header) {
            headers.putAll(header);
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            clientBuilder.addInterceptor(interceptor);
            return this;
        }

        /** 为null时用系统默认 */
        public Builder addSSLSocketFactory(SSLSocketFactory factory) {
            // The given factory is paired with the first trust manager of the platform default
            // factory, initialised with the system key store. If that lookup throws, the client
            // keeps OkHttp's defaults. A null factory changes nothing.
            if (factory != null) {
                try {
                    TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    tmf.init((KeyStore) null);
                    clientBuilder.sslSocketFactory(factory, (X509TrustManager) tmf.getTrustManagers()[0]);
                } catch (Exception ignored) {
                    // 取不到系统证书时保持默认
                }
            }
            return this;
        }

        public Builder addCache(boolean cache) {
            if (cache) {
                // Cache size is 10 * 1024 * 1024 = 10485760 bytes in the app's cache directory.
                // Passing false sets no cache.
                clientBuilder.cache(new Cache(context.getCacheDir(), 10L * 1024 * 1024));
            }
            return this;
        }

        public PoliticsApiManager build() {
            // Copied here, so addHeader calls made after build do not affect the client.
            Map<String, String> fixed = new HashMap<>(headers);
            // Inserted at index 0 so it runs before every interceptor added with addInterceptor,
            // which then already see these headers. header() replaces any value the request set
            // under the same name.
            clientBuilder.interceptors().add(0, chain -> {
                Request.Builder request = chain.request().newBuilder();
                for (Map.Entry<String, String> entry : fixed.entrySet()) {
                    request.header(entry.getKey(), entry.getValue());
                }
                return chain.proceed(request.build());
            });
            return new PoliticsApiManager(retrofitBuilder.client(clientBuilder.build()).build());
        }
    }
}
