// Stand-in for OkGo's CallAdapter: turns a request into another form of call (okrx: an Observable).
package com.lzy.okgo.adapter;

import com.lzy.okgo.request.base.Request;

public interface CallAdapter<T, R> {
    @SuppressWarnings("rawtypes")
    R adapt(Request<T, ? extends Request> request);
}
