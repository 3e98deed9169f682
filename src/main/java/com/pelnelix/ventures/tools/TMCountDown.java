/*
 * Runs one app-wide tick timer whose ticks are delivered on the main thread. The Disposable is
 * static and shared, so starting a new interval disposes the running one, and cancel clears it.
 * Both methods lock on the class.
 */
package com.pelnelix.ventures.tools;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 倒计时：interval每period秒在主线程给出一次计数（从0开始，立即给出第一次），cancel停止。
 * 同时只有一个计时，新的interval先停掉旧的。
 */
public class TMCountDown {

    private static Disposable disposable;

    public static synchronized void interval(long period, Consumer<Long> consumer) {
        cancel();
        // The initial delay is 0, so the first tick, value 0, arrives at once, then one per period
        // seconds. With period 1 this gives 0, 1, 2, … each second.
        disposable = Observable.interval(0, period, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    public static synchronized void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Nulled even when already disposed, so a later cancel does nothing.
        disposable = null;
    }
}
