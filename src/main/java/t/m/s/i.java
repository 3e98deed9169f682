/*
 * Rx observer for one request. onNext lets the callback turn the body into a string, then passes
 * it on with the tag and a null Call. Errors, including one thrown during that conversion, are
 * sorted into onCancel or onError.
 */
package t.m.s;

import java.util.concurrent.CancellationException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

/**
 * Observer of one request (obfuscated name kept): hands the response body to the callback, with the
 * request path as tag.
 */
public class i implements Observer<ResponseBody> {

    private final String tag;
    private final z<String, ResponseBody> callback;
    private Disposable disposable;

    public i(String tag, z<String, ResponseBody> callback) {
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(ResponseBody body) {
        String response;
        try {
            response = callback.onHandleResponse(body);
        } catch (Exception e) {
            onError(e);
            return;
        }
        callback.onNext(tag, null, response);
    }

    @Override
    public void onError(Throwable e) {
        // A cancellation exception or an already disposed subscription counts as cancelled;
        // everything else is a failure.
        if (e instanceof CancellationException || (disposable != null && disposable.isDisposed())) {
            callback.onCancel(tag, e);
        } else {
            callback.onError(tag, e);
        }
    }

    /**
     * Nothing to do at completion; the result already went out in onNext.
     */
    @Override
    public void onComplete() {
    }
}
