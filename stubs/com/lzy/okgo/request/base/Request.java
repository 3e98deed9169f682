// Stand-in for OkGo's Request: url, params and headers of one call, run on OkHttp with the result converted off the
// main thread and the callback told on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class Request<T, R extends Request> implements Serializable {
    protected String url;
    protected Object tag;
    protected final LinkedHashMap<String, List<String>> params = new LinkedHashMap<>();
    protected final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    protected transient Converter<T> converter;
    protected transient Call rawCall;

    public Request(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, List<String>> getParams() {
        return params;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    /** Sets a param, replacing an earlier value of the same key. */
    public R params(String key, String value) {
        if (key != null && value != null) {
            List<String> values = new ArrayList<>();
            values.add(value);
            params.put(key, values);
        }
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, long value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, float value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, double value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, boolean value) {
        return params(key, String.valueOf(value));
    }

    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    public Converter<T> getConverter() {
        return converter;
    }

    public abstract okhttp3.Request generateRequest();

    public Call getRawCall() {
        rawCall = OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
        return rawCall;
    }

    /** Runs the call through an adapter (okrx turns it into an Observable); the request needs a converter. */
    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(this);
    }

    /** Runs the call: callback.onStart now (on the main thread), then onSuccess or onError, then onFinish. */
    public void execute(final Callback<T> callback) {
        final Request<T, R> request = this;
        Runnable start = new Runnable() {
            @Override
            public void run() {
                callback.onStart(request);
                enqueue(callback);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            OkGo.getInstance().getDelivery().post(start);
        }
    }

    /** Enqueues the call and converts with the callback; the callback is told the result on the main thread. */
    public void enqueue(final Callback<T> callback) {
        final Handler delivery = OkGo.getInstance().getDelivery();
        final Call call;
        try {
            call = getRawCall();
        } catch (final RuntimeException e) {
            delivery.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(Response.<T>error(e, null, null));
                    callback.onFinish();
                }
            });
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Fails at once, where the library retries a socket timeout up to the request's
                // retry count before telling onError.
                deliver(Response.<T>error(e, call, null));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                // Any status outside 2xx is an error here, where the library fails only on 404 and
                // 5xx and converts the body of other statuses as a success.
                if (!response.isSuccessful()) {
                    response.close();
                    deliver(Response.<T>error(new IOException("HTTP " + response.code() + " " + response.message()),
                            call, response));
                    return;
                }
                try {
                    deliver(Response.success(callback.convertResponse(response), call, response));
                } catch (Throwable throwable) {
                    deliver(Response.<T>error(throwable, call, response));
                }
            }

            private void deliver(final Response<T> result) {
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result.isSuccessful()) {
                            callback.onSuccess(result);
                        } else {
                            callback.onError(result);
                        }
                        callback.onFinish();
                    }
                });
            }
        });
    }
}
