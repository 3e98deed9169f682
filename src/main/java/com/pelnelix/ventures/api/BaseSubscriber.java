/*
 * Default observer that only logs each item and error through toString. onSubscribe keeps no
 * Disposable, so this class can't dispose the subscription, and onComplete does nothing.
 */
package com.pelnelix.ventures.api;

import com.pelnelix.ventures.log.TMLog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 基础观察者：子类覆盖onNext/onError时先调用super，这里只记日志。
 */
public class BaseSubscriber<T> implements Observer<T> {

    private static final String TAG = "BaseSubscriber";

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        TMLog.i(TAG, "onNext " + t);
    }

    @Override
    public void onError(Throwable e) {
        TMLog.i(TAG, "onError " + e);
    }

    @Override
    public void onComplete() {
    }
}
