// Stand-in for OkGo's Callback: converts the response (on OkHttp's thread) and is told, on the main thread, when a
// request starts, succeeds, fails and finishes.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> extends Converter<T> {
    @SuppressWarnings("rawtypes")
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();
}
