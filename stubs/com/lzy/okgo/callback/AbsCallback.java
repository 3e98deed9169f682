// Stand-in for OkGo's AbsCallback: a Callback whose start, error and finish do nothing until overridden.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> implements Callback<T> {
    @SuppressWarnings("rawtypes")
    @Override
    public void onStart(Request<T, ? extends Request> request) {
    }

    /**
     * Does nothing here, where the library's AbsCallback prints the exception's stack trace.
     */
    @Override
    public void onError(Response<T> response) {
    }

    @Override
    public void onFinish() {
    }
}
