/*
 * Provides one shared TMUserAjaxModel whose two calls each fetch a TMUserAcAPIService from the
 * static tmApiManager, wrap a JSON body with X.a, and pass the Observable plus an i holding the
 * path and callback back to tmApiManager. Every getInstance overload rebuilds tmApiManager through
 * the m.a_2 builder with a header map, so whichever overload ran last sets the configuration for
 * all later calls on any reference. getInstance must run before appAuth or batchAddStatistics,
 * because tmApiManager starts as null and those calls would throw NullPointerException.
 */
package com.quavovik.statistics.server.impl;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.quavovik.statistics.server.RxStringCallback;
import com.quavovik.statistics.server.TMUserAjaxModel;
import com.quavovik.statistics.server.apiserver.TMUserAcAPIService;

import java.util.HashMap;
import java.util.Map;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import t.m.s.N;
import t.m.s.S;
import t.m.s.X;
import t.m.s.Y;
import t.m.s.Z;
import t.m.s.aa;
import t.m.s.ga;
import t.m.s.i;
import t.m.s.m;

public class TMUserAjaxModelImpl implements TMUserAjaxModel {
    /**
     * Created once on the first getInstance and never replaced, so every overload returns the same
     * object.
     */
    static TMUserAjaxModelImpl instance;
    /**
     * Static and reassigned on every getInstance call, so it is shared by all references to
     * instance.
     */
    static m tmApiManager;
    public static TMUserAjaxModelImpl getInstance(Context context) {
        Map<String, String> headMap = new HashMap<>();
        // Here the token header is added unconditionally from Y.b.
        headMap.put("token", Y.b(context));
        if(instance ==null) {
            instance = new TMUserAjaxModelImpl();
        }
        // Rebuilt even when instance already existed, so a second call with a different context
        // replaces the earlier configuration.
        tmApiManager =new m.a_2(context)
                .a(Z.a)
                .a(RxJava2CallAdapterFactory.create())
                .a(GsonConverterFactory.create())
                .a(new S())
                .a(false)
                .a(headMap)
                .a(aa.a(context.getApplicationContext()))
                .a(new ga().b())
                .a();

        return instance;
    }

    /**
     * 使用指定的服务地址；token 仅在非空时加入请求头
     */
    public static TMUserAjaxModelImpl getInstance(Context context,String connUrl){
        Map<String, String> headMap = new HashMap<>();
        if(!TextUtils.isEmpty(Y.a(context))) headMap.put("token", Y.a(context));
        if(instance ==null) {
            instance = new TMUserAjaxModelImpl();
        }
        tmApiManager = new m.a_2(context)
                .a(connUrl)
                .a(RxJava2CallAdapterFactory.create())
                .a(GsonConverterFactory.create())
                .a(new ga().a())
                .a(new N())
                .a(new S())
                .a(false)
                .a(headMap)
                .a();
        return instance;
    }

    /**
     * 使用调用方传入的请求头，并向其中写入 token
     */
    public static TMUserAjaxModelImpl getInstance(Context context,Map<String, String> mapHead) {
        // Writes into the caller's map, so the caller sees the token added and any earlier token
        // replaced; a null map throws NullPointerException.
        mapHead.put("token", Y.b(context));
        if(instance ==null) {
            instance = new TMUserAjaxModelImpl();
        }
        tmApiManager =new m.a_2(context)
                .a(Z.a)
                .a(RxJava2CallAdapterFactory.create())
                .a(GsonConverterFactory.create())
                .a(false)
                .a(mapHead)
                .a(new N())
                .a(new S())
                .a(aa.a(context.getApplicationContext()))
                .a(new ga().b())
                .a();
        return instance;
    }

    /**
     * AppAuth - 应用认证
     * @param callback 异步结果返回
     */
    @Override
    public void appAuth(String app_key, String app_secret, RxStringCallback callback) {
        // Looked up on each call, so it follows the most recent getInstance configuration.
        TMUserAcAPIService apiService = tmApiManager.a(TMUserAcAPIService.class);
        // Matches the @POST path declared on TMUserAcAPIService.appAuth.
        String connUrl_appAuth = "/Auth/appAuth";
        // For example appAuth("k", "s", cb) sends the body {"app_key":"k","app_secret":"s"}.
        JsonObject postJson = new JsonObject();
        postJson.addProperty("app_key",app_key);
        postJson.addProperty("app_secret",app_secret);
        tmApiManager.a(apiService.appAuth(X.a(postJson.toString())),new i(connUrl_appAuth,callback));
    }

    /**
     * 新增用户行为统计记录 - batchAddStatistics
     */
    @Override
    public void batchAddStatistics(String batchJson, RxStringCallback callback) {
        TMUserAcAPIService apiService = tmApiManager.a(TMUserAcAPIService.class);
        String connUrl_batchstat = "/Statistics/batchAddStatistics";
        // batchJson is passed through unchanged, so the caller must supply JSON text.
        tmApiManager.a(apiService.batchAddStatistics(X.a(batchJson)),new i(connUrl_batchstat,callback));
    }

}
