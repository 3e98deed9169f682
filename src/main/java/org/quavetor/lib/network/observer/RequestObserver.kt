/*
 * Wraps a NullDataObserver so that a request accepts its upstream subscription at most once. An
 * optional loading dialog is shown on subscribe and dismissed on each data or terminal signal.
 * Exceptions thrown by the callbacks become ErrorResponse errors with code "-1". The
 * AtomicReference it extends holds the upstream Disposable and switches to DISPOSED once a
 * terminal event arrives, so later signals are dropped. The inner observer turns an ErrorResponse
 * with code "200" into a null onNext before the user's error consumer sees it.
 */
package org.quavetor.lib.network.observer

import androidx.fragment.app.FragmentManager
import com.example.componentslib.R
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.internal.functions.Functions
import io.reactivex.observers.LambdaConsumerIntrospection
import org.quavetor.lib.context.BaseApplication
import org.quavetor.lib.network.response.ErrorResponse
import org.quavetor.lib.ui.LoadingDialogFragment
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference

internal class RequestObserver<T>
        (private val innerObserver: NullDataObserver<T>, val fm: FragmentManager? = null)
    : AtomicReference<Disposable>(), Observer<T>, Disposable, LambdaConsumerIntrospection {
    /**
     * Set only when a FragmentManager is given, which is why fm can be asserted non-null when the
     * dialog is shown.
     */
    private var loading: WeakReference<LoadingDialogFragment>? = null

    init {
        if (fm != null) {
            loading = WeakReference(LoadingDialogFragment())
        }
    }

    override fun onSubscribe(s: Disposable) {
        // setOnce rejects any second upstream, so the dialog and the inner onSubscribe run only
        // for the first one.
        if (DisposableHelper.setOnce(this, s)) {
            loading?.get()?.show(fm!!)
            try {
                innerObserver.onSubscribe(s)
            } catch (t: Throwable) {
                s.dispose()
                // The suffixes "~", "!" and "!!" on this message show which callback failed.
                innerObserver.onError(ErrorResponse(code = "-1", msg = BaseApplication.instance.getString(R.string.unknown_error) + "~"))
            }
        }
    }

    override fun onNext(t: T) {
        loading?.get()?.dismiss()
        if (!isDisposed) {
            try {
                // A throwing consumer disposes the upstream, then reports a "-1" ErrorResponse
                // through the inner onError.
                innerObserver.onNext(t)
            } catch (t: Throwable) {
                get().dispose()
                t.printStackTrace()
                innerObserver.onError(ErrorResponse(code = "-1", msg = BaseApplication.instance.getString(R.string.unknown_error) + "!"))
            }
        }
    }

    override fun onError(throwable: Throwable) {
        loading?.get()?.dismiss()
        if (!isDisposed) {
            // Marking this observer disposed before forwarding makes any later onNext, onError or
            // onComplete be ignored.
            lazySet(DisposableHelper.DISPOSED)
            try {
                innerObserver.onError(throwable)
            } catch (t: Throwable) {
                t.printStackTrace()
                innerObserver.onError(ErrorResponse(code = "-1", msg = BaseApplication.instance.getString(R.string.unknown_error) + "!!"))
            }
        }
    }

    override fun onComplete() {
        loading?.get()?.dismiss()
        if (!isDisposed) {
            lazySet(DisposableHelper.DISPOSED)
            try {
                innerObserver.onComplete()
            } catch (t: Throwable) {
                innerObserver.onError(ErrorResponse(code = "-1", msg = BaseApplication.instance.getString(R.string.unknown_error) + "!!"))
            }
        }
    }

    override fun dispose() {
        DisposableHelper.dispose(this)
    }

    override fun isDisposed(): Boolean = get() === DisposableHelper.DISPOSED

    /**
     * Tells RxJava whether the wrapped error consumer is a real handler rather than its
     * placeholder for a missing one.
     */
    override fun hasCustomOnError(): Boolean = innerObserver.onError !== Functions.ON_ERROR_MISSING

    /**
     * Adapts four separate callbacks to one Observer. Its onNext consumer accepts null, which only
     * the onError path passes in.
     */
    internal class NullDataObserver<R>
    (private val onNext: NullableConsumer<in R>, val onError: Consumer<in Throwable>,
     private val onComplete: Action, private val onSubscribe: Consumer<in Disposable>)
        : Observer<R> {
        override fun onSubscribe(s: Disposable) {
            onSubscribe.accept(s)
        }

        override fun onNext(t: R) {
            onNext.accept(t)
        }

        override fun onError(throwable: Throwable) {
            if (throwable is ErrorResponse && throwable.code == "200") {
                // 接口返回body无解析的数据，但确实是访问到服务器了，所以视为成功去回调onNext，否则onError会吞掉异常数据（后台返回一个文本很可能属于这种情况）
                onNext.accept(null)
            } else {
                onError.accept(throwable)
            }
        }

        override fun onComplete() {
            onComplete.run()
        }
    }
}
