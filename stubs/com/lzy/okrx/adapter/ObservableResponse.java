// Stand-in for OkRx's ObservableResponse (OkGo with RxJava 1): a request as an Observable of its OkGo Response,
// converted with the request's converter and emitted on the main thread.
package com.lzy.okrx.adapter;

import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import rx.Observable;
import rx.Subscriber;

@SuppressWarnings("rawtypes")
public class ObservableResponse<T> implements CallAdapter<T, Observable<Response<T>>> {
    @Override
    public Observable<Response<T>> adapt(final Request<T, ? extends Request> request) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<Response<T>>() {
            @Override
            public void call(final Subscriber<? super Response<T>> subscriber) {
                request.enqueue(new AbsCallback<T>() {
                    @Override
                    public T convertResponse(okhttp3.Response response) throws Throwable {
                        Converter<T> converter = request.getConverter();
                        if (converter == null) {
                            throw new IllegalStateException("no converter set on the request");
                        }
                        return converter.convertResponse(response);
                    }

                    @Override
                    public void onSuccess(Response<T> response) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(response);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onError(Response<T> response) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(response.getException());
                        }
                    }
                });
            }
        });
    }
}
