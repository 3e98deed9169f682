/*
 * Each instance carries one header map made by the caller. bindMobile sets the token first, then
 * copies every entry of that map. The request runs on the io scheduler through a client whose
 * EncryptInterceptor acts on those headers.
 */
package com.pelnelix.ventures.usercenter.server.impl;

import android.content.Context;

import com.pelnelix.ventures.api.RxSubscriber;
import com.pelnelix.ventures.api.callback.RxStringCallback;
import com.pelnelix.ventures.api.encrypt.EncryptInterceptor;
import com.pelnelix.ventures.api.utils.Utils;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.config.TMServerConfig;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Requests of a signed-in member on TMServerConfig.BASE_URL, sent with the member's token and the
 * encryption header the caller made (TMEncryptBean.getEncryptHeader; EncryptInterceptor acts on it).
 * Called by SubscribeBindPhoneActivity: bindMobile. The response string goes to the callback on the
 * main thread.
 */
public class TMLoginedUserAjaxModelImpl {

    /** json {mobile, code, member_code, site_code}; response {code, msg, data:{member_info, token, appname}} */
    public static final String BIND_MOBILE = "/member/Member/bindMobile";

    private static OkHttpClient client;

    private final Context context;

    /**
     * Kept as given, not copied, so entries the caller changes before bindMobile runs are the ones
     * sent.
     */
    private final Map<String, String> header;

    private TMLoginedUserAjaxModelImpl(Context context, Map<String, String> header) {
        this.context = context.getApplicationContext();
        this.header = header;
    }

    /** A model for one request: the header carries that request's time stamp and random number. */
    public static TMLoginedUserAjaxModelImpl getInstance(Context context, Map<String, String> header) {
        // A new object on every call rather than a singleton, so one request's headers never reach
        // another; only the client is shared.
        return new TMLoginedUserAjaxModelImpl(context, header);
    }

    public void bindMobile(String json, RxStringCallback callback) {
        Request.Builder builder = new Request.Builder().url(TMServerConfig.BASE_URL + BIND_MOBILE)
                .header("token", TMSharedPUtil.getTMToken(context))
                .post(Utils.createJson(json));
        // With a null map, only the token header is sent.
        if (header != null) {
            for (Map.Entry<String, String> entry : header.entrySet()) {
                // header replaces any earlier value with the same name, so a token entry in the
                // map overrides the stored token.
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        Observable.fromCallable(() -> {
            // Blocking execute on the io thread; try-with-resources closes the response.
            try (Response response = client(context).newCall(builder.build()).execute()) {
                ResponseBody body = response.body();
                // A missing body gives empty text instead of null, which fromCallable would report
                // as an error.
                return body == null ? "" : body.string();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>(BIND_MOBILE, callback));
    }

    /**
     * The interceptor is built once, with the first caller's application context, and serves every
     * later request.
     */
    private static synchronized OkHttpClient client(Context context) {
        if (client == null) {
            client = new OkHttpClient.Builder().addInterceptor(new EncryptInterceptor(context.getApplicationContext())).build();
        }
        return client;
    }
}
