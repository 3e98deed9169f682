/*
 * Wraps one Retrofit instance built by the nested builder a_2. The builder collects settings. Its
 * a() builds an OkHttpClient with 30-second connect and read timeouts, a header interceptor, the
 * added interceptors, and an optional disk cache and TLS factory, then sets that client on
 * Retrofit. Callers create a service with a(Class), get an Observable<ResponseBody> from it, and
 * pass that with an i observer to a(Observable, i).
 */
package t.m.s;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * The statistics client's request manager (obfuscated name kept): a Retrofit on the given address
 * whose services are made with a(Class); a(Observable, i) runs a request off the main thread and
 * delivers its answer on it. Built with m.a_2.
 */
public class m {

    private final Retrofit retrofit;

    private m(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public <T> T a(Class<T> service) {
        return retrofit.create(service);
    }

    public void a(Observable<ResponseBody> observable, i subscriber) {
        // The request runs on the io scheduler, and i's callbacks run on the Android main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Builder: address, call adapter, converter, interceptors, a response cache switch, headers
     * sent with every request, a TLS factory (null: the default).
     */
    public static class a_2 {
        private final Context context;
        private String baseUrl;
        private CallAdapter.Factory callAdapterFactory;
        private Converter.Factory converterFactory;
        private final List<Interceptor> interceptors = new ArrayList<>();
        private boolean cache;
        private final Map<String, String> headers = new HashMap<>();
        private SSLSocketFactory sslSocketFactory;

        public a_2(Context context) {
            // Keeps the application context when there is one; it is used only for the cache
            // directory.
            this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        }

        public a_2 a(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public a_2 a(CallAdapter.Factory factory) {
            this.callAdapterFactory = factory;
            return this;
        }

        public a_2 a(Converter.Factory factory) {
            this.converterFactory = factory;
            return this;
        }

        public a_2 a(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public a_2 a(boolean cache) {
            this.cache = cache;
            return this;
        }

        public a_2 a(Map<String, String> headers) {
            // Headers accumulate across calls; a later map overrides earlier values for the same
            // name.
            this.headers.putAll(headers);
            return this;
        }

        public a_2 a(SSLSocketFactory factory) {
            this.sslSocketFactory = factory;
            return this;
        }

        public m a() {
            OkHttpClient.Builder client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS);
            // Copied here so header changes made on the builder after a() do not reach the built
            // client.
            final Map<String, String> sent = new HashMap<>(headers);
            // Added before the caller's interceptors, which run in the order added, so they
            // already see these headers. header() replaces any header of the same name, and null
            // values are skipped.
            client.addInterceptor(chain -> {
                Request.Builder request = chain.request().newBuilder();
                for (Map.Entry<String, String> header : sent.entrySet()) {
                    if (header.getValue() != null) request.header(header.getKey(), header.getValue());
                }
                return chain.proceed(request.build());
            });
            for (Interceptor interceptor : interceptors) {
                client.addInterceptor(interceptor);
            }
            if (cache) {
                // 10 * 1024 * 1024 bytes gives a 10 MiB cache in the statistics folder of the
                // cache directory.
                client.cache(new Cache(new File(context.getCacheDir(), "statistics"), 10 * 1024 * 1024));
            }
            if (sslSocketFactory != null) {
                client.sslSocketFactory(sslSocketFactory);
            }
            Retrofit.Builder retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                    .client(client.build());
            // Unset factories are skipped, leaving Retrofit's built-in adapter and converters.
            if (callAdapterFactory != null) retrofit.addCallAdapterFactory(callAdapterFactory);
            if (converterFactory != null) retrofit.addConverterFactory(converterFactory);
            return new m(retrofit.build());
        }
    }
}
