/*
 * Turns a JSON reply into the callback's result type and hands it to a subclass's OnNext. The
 * code, msg and dataResponse fields it fills are inherited, not declared here.
 */
package com.pelnelix.ventures.tm_news.server;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelnelix.ventures.api.callback.RxResultCallback;
import com.pelnelix.ventures.log.TMLog;

/**
 * 将返回的json字符串转成实体类的回调,使用泛型来指定返回的实体类
 */
public abstract class RxNewsBaseCallBack<T> extends RxResultCallback<T> {

    private Context context;


    public RxNewsBaseCallBack(Context context) {
        this.context = context;
    }

    /**
     * 转换为对象的方法，如果执行错误会返回当前的 dataResponse
     */
    @Override
    public T transform(String response, Class cls) throws ClassCastException {
        TMLog.i(TAG, response);

        Gson gson = new Gson();
        JsonObject responseJson = gson.fromJson(response, JsonObject.class);
        try {
            if (responseJson == null) {
                return dataResponse;
            }
            if (responseJson.has("code")) {
                code = responseJson.get("code").getAsInt();
            }
            if (responseJson.has("msg")) {
                msg = responseJson.get("msg").getAsString();
            }

            if (responseJson.has("data") && responseJson.get("data") instanceof JsonObject) {
                dataResponse = (T) gson.fromJson(responseJson.getAsJsonObject("data"), cls);
            } else {
                dataResponse = (T) responseJson;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataResponse;
    }

    @Override
    public void onNext(Object o, int code, String msg, T t) {
        OnNext(o, code, msg, t);
    }

    protected abstract void OnNext(Object o, int code, String msg, T t);

    /**
     * Empty, as is onCancel, so failures go unreported unless a subclass overrides them.
     */
    @Override
    public void onError(Object o, Throwable throwable) {
    }

    @Override
    public void onCancel(Object o, Throwable throwable) {

    }


}
