/*
 * Callback for the raw response text. Only onNext must be implemented; the error, cancel and
 * completion hooks do nothing by default.
 */
package com.pelnelix.ventures.api.callback;

/**
 * 字符串回调：RxSubscriber把响应体原样（字符串）交给onNext。
 */
public abstract class RxStringCallback {

    protected final String TAG = getClass().getSimpleName();

    public abstract void onNext(Object tag, String response);

    public void onError(Object tag, Throwable e) {
    }

    public void onCancel(Object tag, Throwable e) {
    }

    public void onComplete(Object tag) {
    }
}
