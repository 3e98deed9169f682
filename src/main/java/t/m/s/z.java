/*
 * Abstract request callback. onHandleResponse turns the raw response R into T and may throw
 * IOException; i calls it and then calls onNext, or onError or onCancel on failure.
 */
package t.m.s;

import java.io.IOException;

import okhttp3.Call;

/**
 * Callback of a request (obfuscated name kept): the response R is turned into T by onHandleResponse,
 * then handed to onNext; failures go to onError, cancelled requests to onCancel.
 */
public abstract class z<T, R> {

    public abstract void onNext(Object tag, Call call, T t);

    public abstract T onHandleResponse(R response) throws IOException;

    public abstract void onError(Object tag, Throwable throwable);

    public abstract void onCancel(Object tag, Throwable throwable);
}
