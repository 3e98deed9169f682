/*
 * Calls the server's transcode endpoints through a shared OkHttp client. Both public methods go
 * through post, which sends JSON with the stored token, parses the reply envelope and hands the
 * result to the listener on the main thread through one Handler. The envelope's code replaces the
 * HTTP status when present, and msg defaults to empty. data is parsed into the requested class. A
 * parsing failure reports -1 with the exception message.
 */
package com.pelnelix.ventures.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnelix.ventures.api.interceptor.LogInterceptor;
import com.pelnelix.ventures.api.utils.Utils;
import com.pelnelix.ventures.bean.TMSubmitTransCode;
import com.pelnelix.ventures.bean.TMTransCode;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.config.TMServerConfig;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 视频转码：取转码配置（data转成TMTransCode）、提交转码任务。结果(code, msg, data)在主线程给出；
 * 网络失败时code为-1，data为null。
 */
public class TMTransCodeUtils {

    private static final String TRANS_CODE_CONFIG = "/api/Transcode/getConfig";
    private static final String SUBMIT_TRANS_CODE = "/api/Transcode/submitTranscode";
    /**
     * volatile so the double-checked creation in getInstance publishes a fully built object.
     */
    private static volatile TMTransCodeUtils instance;

    public interface OnResultListener<T> {
        void onResult(int code, String msg, T data);
    }

    /**
     * One client for all calls, so they share its connection pool and LogInterceptor sees every
     * request.
     */
    private final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new LogInterceptor()).build();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    private TMTransCodeUtils() {
    }

    public static TMTransCodeUtils getInstance() {
        if (instance == null) {
            synchronized (TMTransCodeUtils.class) {
                // The second check inside the lock means two threads racing past the first check
                // create only one instance.
                if (instance == null) {
                    instance = new TMTransCodeUtils();
                }
            }
        }
        return instance;
    }

    public void getTransCodeConfig(Context context, OnResultListener<TMTransCode> listener) {
        // Sends an empty JSON object; the data part is parsed as TMTransCode.
        post(context, TRANS_CODE_CONFIG, "{}", TMTransCode.class, listener);
    }

    public void submitTransCode(Context context, TMSubmitTransCode submitTransCode, OnResultListener<JsonElement> listener) {
        // data stays a raw JsonElement, so whatever shape the server returns is passed through.
        post(context, SUBMIT_TRANS_CODE, gson.toJson(submitTransCode), JsonElement.class, listener);
    }

    private <T> void post(Context context, String path, String json, Class<T> cls, OnResultListener<T> listener) {
        Request request = new Request.Builder()
                .url(TMServerConfig.BASE_URL + path)
                .header("token", TMSharedPUtil.getTMToken(context))
                .post(Utils.createJson(json))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures raised on OkHttp's thread are still delivered on the main thread.
                mainHandler.post(() -> listener.onResult(-1, e.getMessage(), null));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The HTTP status is the default code. For example, an empty 200 reply parses to a
                // null object and yields (200, "", null).
                int code = response.code();
                String msg = "";
                T data = null;
                try {
                    String body = response.body() == null ? "" : response.body().string();
                    JsonObject object = gson.fromJson(body, JsonObject.class);
                    if (object != null) {
                        // A non-numeric code makes getAsInt throw, which sends the whole result to
                        // the catch with code -1.
                        if (object.has("code")) code = object.get("code").getAsInt();
                        if (object.has("msg") && !object.get("msg").isJsonNull()) msg = object.get("msg").getAsString();
                        // A missing or JSON-null data leaves data null, while code and msg still
                        // come through.
                        if (object.has("data") && !object.get("data").isJsonNull()) data = gson.fromJson(object.get("data"), cls);
                    }
                } catch (Exception e) {
                    code = -1;
                    msg = e.getMessage();
                } finally {
                    // Closed in finally, so the connection is released even when parsing fails.
                    response.close();
                }
                // Effectively final copies, which the lambda needs.
                int resultCode = code;
                String resultMsg = msg;
                T resultData = data;
                mainHandler.post(() -> listener.onResult(resultCode, resultMsg, resultData));
            }
        });
    }
}
