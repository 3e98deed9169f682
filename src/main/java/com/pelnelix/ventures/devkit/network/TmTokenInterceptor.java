/*
 * Adds the saved login token to outgoing OkHttp requests that lack one, reading it through the
 * Context held by TmDevkit on every request.
 */
package com.pelnelix.ventures.devkit.network;

import android.content.Context;
import android.text.TextUtils;

import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.devkit.TmDevkit;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * token拦截器：请求没有token头时加上保存的登录token。
 */
public class TmTokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Context context = TmDevkit.getInstance().getApplicationContext();
        // A token header the caller already set is kept. Without a Context, because init was not
        // called, the request goes out unchanged.
        if (context != null && request.header("token") == null) {
            String token = TMSharedPUtil.getTMToken(context);
            if (!TextUtils.isEmpty(token)) {
                // OkHttp requests are immutable, so a rebuilt copy carrying the header replaces
                // the original.
                request = request.newBuilder().header("token", token).build();
            }
        }
        return chain.proceed(request);
    }
}
