/*
 * Each subscriber holds exactly one callback, chosen by the constructor used. onNext turns the
 * item into text and then either hands it to the string callback or has deliver run transform with
 * the type found by resultClass. Errors are split into cancellations and failures for whichever
 * callback is set. Only the string callback is told about completion.
 */
package com.pelnelix.ventures.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.pelnelix.ventures.api.callback.RxResultCallback;
import com.pelnelix.ventures.api.callback.RxStringCallback;
import com.pelnelix.ventures.log.TMLog;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.CancellationException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

/**
 * 请求的观察者：把结果（String、ResponseBody、Gson对象）变成字符串，交给RxStringCallback，
 * 或经RxResultCallback.transform转成实体后交给它。tag是接口路径，回调里原样带回。
 */
public class RxSubscriber<T> implements Observer<T> {

    private static final String TAG = "RxSubscriber";

    private final String tag;
    private RxStringCallback stringCallback;
    private RxResultCallback<?> resultCallback;

    public RxSubscriber(String tag, RxStringCallback callback) {
        this.tag = tag;
        this.stringCallback = callback;
    }

    public RxSubscriber(String tag, RxResultCallback<?> callback) {
        this.tag = tag;
        this.resultCallback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        String response;
        try {
            // Reading a ResponseBody can fail part-way through. That failure is routed through
            // onError like a network error.
            response = asString(t);
        } catch (IOException e) {
            onError(e);
            return;
        }
        TMLog.i(TAG, tag + " -> " + response);
        if (stringCallback != null) {
            stringCallback.onNext(tag, response);
        } else if (resultCallback != null) {
            deliver(resultCallback, response);
        }
    }

    private <R> void deliver(RxResultCallback<R> callback, String response) {
        R result;
        try {
            // A parse error or ClassCastException thrown in transform goes to the callback's
            // onError, and onNext is skipped.
            result = callback.transform(response, resultClass(callback));
        } catch (RuntimeException e) {
            callback.onError(tag, e);
            return;
        }
        // code and msg are read after transform, which has just filled them from this response.
        callback.onNext(tag, callback.code, callback.msg, result);
    }

    @Override
    public void onError(Throwable e) {
        TMLog.i(TAG, tag + " error: " + e);
        // OkHttp reports a cancelled call as an IOException with the message Canceled; that and
        // CancellationException go to onCancel instead of onError.
        boolean cancelled = e instanceof CancellationException
                || (e instanceof IOException && "Canceled".equals(e.getMessage()));
        if (stringCallback != null) {
            if (cancelled) stringCallback.onCancel(tag, e);
            else stringCallback.onError(tag, e);
        } else if (resultCallback != null) {
            if (cancelled) resultCallback.onCancel(tag, e);
            else resultCallback.onError(tag, e);
        }
    }

    @Override
    public void onComplete() {
        if (stringCallback != null) {
            stringCallback.onComplete(tag);
        }
    }

    private static String asString(Object t) throws IOException {
        // Null becomes empty text. Anything other than a string, a body or a JSON tree is
        // serialised with Gson.
        if (t == null) return "";
        if (t instanceof String) return (String) t;
        if (t instanceof ResponseBody) return ((ResponseBody) t).string();
        if (t instanceof JsonElement) return t.toString();
        return new Gson().toJson(t);
    }

    /** The T of the callback's class, as declared by the first generic superclass that names a class. */
    private static Class<?> resultClass(Object callback) {
        // Walks up from the callback's own class, so an anonymous new
        // RxResultCallback<NewsBean>(){} gives NewsBean and a List<NewsBean> argument gives List.
        // A type-variable argument matches neither branch and the walk continues. If no class
        // qualifies, null is returned, and the base transform then yields a JsonObject.
        for (Class<?> c = callback.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class) return (Class<?>) arg;
                if (arg instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) arg).getRawType();
            }
        }
        return null;
    }
}
