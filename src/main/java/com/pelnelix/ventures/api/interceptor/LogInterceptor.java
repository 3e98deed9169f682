/*
 * Logs each HTTP call through TMLog in two lines: before sending, the method, URL and request
 * body; after the response arrives, the status code, URL, elapsed milliseconds and response body.
 * The response body is read in full to log it and then replaced by a new body holding the same
 * bytes and content type, so later interceptors and the caller can still read it.
 */
package com.pelnelix.ventures.api.interceptor;

import com.pelnelix.ventures.log.TMLog;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * 日志拦截器：记下请求的方法、地址、请求体，响应的状态码、耗时和响应体。
 */
public class LogInterceptor implements Interceptor {

    private static final String TAG = "LogInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        StringBuilder sb = new StringBuilder(request.method()).append(' ').append(request.url());
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            sb.append(' ').append(buffer.readUtf8());
        }
        TMLog.i(TAG, sb.toString());
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // Example: 2,500,000 ns elapsed gives 2 ms, because integer division drops the fraction.
        long tookMs = (System.nanoTime() - start) / 1000000L;
        ResponseBody body = response.body();
        if (body == null) {
            TMLog.i(TAG, response.code() + " " + request.url() + " (" + tookMs + "ms)");
            return response;
        }
        MediaType contentType = body.contentType();
        byte[] bytes = body.bytes();
        String text = new String(bytes, Charset.forName("UTF-8"));
        TMLog.i(TAG, response.code() + " " + request.url() + " (" + tookMs + "ms) " + text);
        return response.newBuilder().body(ResponseBody.create(contentType, bytes)).build();
    }
}
