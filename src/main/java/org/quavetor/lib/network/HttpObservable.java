/*
 * Adapts a Retrofit Observable of raw responses into an Observable of only the payload, turning
 * each non-success outcome into an ErrorResponse. The constructor casts each upstream Response to
 * the HttpResponse envelope form. subscribeActual wraps the downstream observer in BodyObserver,
 * which unpacks the body, forwards the data when the code is "200" and sends an error otherwise.
 * Transport errors are translated to coded ErrorResponse values. A terminated flag keeps a later
 * upstream completion or error from reaching the downstream once BodyObserver has sent its own
 * error.
 */
package org.quavetor.lib.network;

import android.text.TextUtils;

import com.example.componentslib.R;
import com.socks.library.KLog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.greenrobot.eventbus.EventBus;
import org.quavetor.lib.context.BaseApplication;
import org.quavetor.lib.event.ConnectedFailedEvent;
import org.quavetor.lib.network.response.ErrorResponse;
import org.quavetor.lib.network.response.HttpResponse;
import org.quavetor.lib.utils.AppUtil;

import retrofit2.Response;

/**
 * - retrofit返回数据预处理
 */
public final class HttpObservable<T, R> extends Observable<T> {
    private final Observable<Response<HttpResponse<T>>> upstream;

    public HttpObservable(Observable<Response<R>> upstream) {
        this.upstream = upstream.map(new Function<Response<R>, Response<HttpResponse<T>>>() {
            @Override
            public Response<HttpResponse<T>> apply(Response<R> tResponse) throws Exception {
                // The cast does no conversion, so the upstream's body type must already be
                // HttpResponse<T>.
                return (Response<HttpResponse<T>>)tResponse;
            }
        });
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        upstream.subscribe(new BodyObserver(observer));
    }

    private static class BodyObserver<R> implements Observer<Response<HttpResponse<R>>> {
        private final Observer<? super R> observer;
        /**
         * Set whenever this observer emits onError itself, so the upstream's following onComplete
         * or onError is not passed on.
         */
        private boolean terminated;

        BodyObserver(Observer<? super R> observer) {
            this.observer = observer;
        }

        @Override
        public void onSubscribe(Disposable d) {
            observer.onSubscribe(d);
        }

        @Override
        public void onNext(Response<HttpResponse<R>> response) {
            if (response.isSuccessful()) {
                HttpResponse<R> body = response.body();
                if (body != null) {
                    String code = body.getCode();
                    // Only the string code "200" counts as success. Any other code, including
                    // null, becomes an ErrorResponse that carries that code.
                    if (TextUtils.equals(code, "200")) {
                        if (body.getData() == null) {
                            //如果返回的data数据为空，默认抛出error
                            terminated = true;
                            // A 200 response with null data is still reported as an error, with
                            // code "200" and an empty message.
                            observer.onError(new ErrorResponse("200", ""));
                        } else {
                            observer.onNext(body.getData());
                        }
                    } else {
                        terminated = true;
                        if (TextUtils.isEmpty(body.getMessage())) {
                            // Falls back to the localized unknown-error text when the server sends
                            // no message.
                            observer.onError(new ErrorResponse(body.getCode(), BaseApplication.instance.getString(com.example.componentslib.R.string.unknown_error)));
                        } else {
                            observer.onError(new ErrorResponse(body.getCode(), body.getMessage()));
                        }
                    }
                } else {
                    // A successful HTTP status with no parsed body is reported as code "0x555"
                    // with the connect-timeout text.
                    terminated = true;
                    observer.onError(new ErrorResponse("0x555", BaseApplication.instance.getString(com.example.componentslib.R.string.error_server_connect_time_out)));
                }
            } else {
                terminated = true;
                String errorMsg = BaseApplication.instance.getString(com.example.componentslib.R.string.error_server_connect_time_out);
                // For a non-2xx status, the "-1" ErrorResponse passes through operateThrowable.
                // Its type matches none of the network exceptions there, so the final branch
                // replaces it with code "0x555".
                observer.onError(operateThrowable(new ErrorResponse("-1", errorMsg)));
            }
        }

        @Override
        public void onComplete() {
            if (!terminated) {
                observer.onComplete();
            }
        }

        @Override
        public void onError(Throwable t) {
            // The throwable is translated before the terminated check, so a ConnectException still
            // posts its event even when the error itself is then dropped.
            t = operateThrowable(t);
            if (!terminated) {
                observer.onError(t);
            }
        }

        private Throwable operateThrowable(Throwable t) {
            ErrorResponse raw = null;
            String errorMsg = BaseApplication.instance.getString(com.example.componentslib.R.string.error_server_connect_time_out);
            if (t != null) {
                // A null t is only skipped for logging; it matches none of the checks below and
                // becomes "0x555".
                KLog.e(t.getMessage());
            }
            // Connect timeouts map to "0x222", socket timeouts to "0x333" and all other failures
            // to "0x555", each with the connect-timeout text.
            if (t instanceof ConnectTimeoutException) {
                raw = new ErrorResponse("0x222", errorMsg);
            } else if (t instanceof ConnectException) {
                // A failed connection always posts ConnectedFailedEvent. It is rewritten to
                // "0x111" only when no network is available; otherwise raw stays null and the
                // original ConnectException is returned.
                EventBus.getDefault().post(new ConnectedFailedEvent());
                if (!AppUtil.INSTANCE.isNetworkAvailable()) {
                    raw = new ErrorResponse("0x111", BaseApplication.instance.getString(com.example.componentslib.R.string.error_server_connect_time_out));
                }
            } else if (t instanceof SocketTimeoutException) {
                raw = new ErrorResponse("0x333", errorMsg);
            } else {
                raw = new ErrorResponse("0x555", errorMsg);
            }
            return raw != null ? raw : t;
        }
    }
}
