/*
 * Each public method builds a request carrying the stored token and hands it to call. call runs
 * the blocking OkHttp request on the io scheduler and delivers the raw body string on the main
 * thread to an RxSubscriber tagged with the endpoint path. One lazily created client is shared by
 * all instances.
 */
package com.pelnelix.ventures.usercenter.server;

import android.content.Context;

import com.pelnelix.ventures.api.RxSubscriber;
import com.pelnelix.ventures.api.callback.RxStringCallback;
import com.pelnelix.ventures.api.utils.Utils;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.config.TMServerConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 用户中心接口（TMServerConfig.BASE_URL上）：手机号验证码登录、用户协议。结果在主线程交给回调。
 */
public class TMUCModel {

    public static final String MOBILE_LOGIN = "/member/Member/mobileLogin";
    public static final String AGREEMENT = "/member/Agreement/getAgreement";

    private static OkHttpClient client;

    private final Context context;

    public TMUCModel(Context context) {
        // Application context only, so a model still waiting on a request never keeps an Activity
        // alive.
        this.context = context.getApplicationContext();
    }

    /** 登录：json为{mobile, code}，响应{code, msg, data:{member_info, token, appname}} */
    public void mobileLogin(String json, RxStringCallback callback) {
        call(MOBILE_LOGIN, request(MOBILE_LOGIN).post(Utils.createJson(json)), callback);
    }

    /** 协议：type "b"用户协议、"1"隐私政策，响应{code, msg, data:{title, content}} */
    public void getAgreement(String type, RxStringCallback callback) {
        // type is appended without URL encoding, so it must already be URL-safe, like "b" or "1".
        call(AGREEMENT, request(AGREEMENT + "?type=" + type).get(), callback);
    }

    private Request.Builder request(String path) {
        // The token is read when the request is built, so a login in between takes effect on the
        // next call.
        return new Request.Builder().url(TMServerConfig.BASE_URL + path)
                .header("token", TMSharedPUtil.getTMToken(context));
    }

    private void call(String tag, Request.Builder builder, RxStringCallback callback) {
        Observable.fromCallable(() -> {
            // try-with-resources closes the response even when reading fails. The body is read
            // here on the io thread because string() blocks.
            try (Response response = client().newCall(builder.build()).execute()) {
                ResponseBody body = response.body();
                // A missing body becomes empty text rather than null, which fromCallable would
                // report as an error.
                return body == null ? "" : body.string();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>(tag, callback));
    }

    /**
     * synchronized so concurrent first calls create just one client.
     */
    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
