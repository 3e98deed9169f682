// Stand-in for OkRx's ObservableBody (OkGo with RxJava 1): a request as an Observable of its converted body.
package com.lzy.okrx.adapter;

import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import rx.Observable;
import rx.functions.Func1;

@SuppressWarnings("rawtypes")
public class ObservableBody<T> implements CallAdapter<T, Observable<T>> {
    @Override
    public Observable<T> adapt(Request<T, ? extends Request> request) {
        return new ObservableResponse<T>().adapt(request).map(new Func1<Response<T>, T>() {
            @Override
            public T call(Response<T> response) {
                return response.body();
            }
        });
    }
}
