/*
 * Extension functions that subscribe an Observable with upstream work on the IO scheduler and
 * callbacks on the Android main thread, all ending in a RequestObserver that is returned as the
 * Disposable. Lambda overloads adapt their callbacks to NullableConsumer, Consumer and Action,
 * then call the next overload down. Each overload fills one missing callback with a RxJava no-op,
 * until the full version builds the observer. The FragmentManager family follows the same chain
 * and also hands fm to RequestObserver. The top-level functions take the observable as an argument
 * and turn a null value into Unit.
 */
package org.quavetor.lib.network

import androidx.fragment.app.FragmentManager

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

import org.quavetor.lib.network.observer.NullableConsumer
import org.quavetor.lib.network.observer.RequestObserver

/**
 * @description 与[Observable]相关的拓展函数
 */

//region 简单的订阅
/**
 * 方式1：Lambda表达式方式
 * 其他 (Throwable, () -> Unit) 方式即为重载该方法
 */
fun <T> Observable<T>.request(onNext: (T?) -> Unit): Disposable {
    // NullableConsumer lets the callback receive null, so answers without data still reach onNext.
    return request(NullableConsumer(onNext))
}

fun <T> Observable<T>.request(onNext: (T?) -> Unit, onError: (Throwable) -> Unit): Disposable {
    // The Kotlin error lambda is adapted to RxJava's Consumer so the call can reach the
    // NullableConsumer overloads.
    return request(NullableConsumer(onNext), Consumer { throwable -> onError(throwable) })
}

fun <T> Observable<T>.request(onNext: (T?) -> Unit,
                              onError: (Throwable) -> Unit,
                              onComplete: () -> Unit): Disposable {
    return request(NullableConsumer(onNext), Consumer { throwable -> onError(throwable) }, Action { onComplete() })
}

/**
 * 安全订阅
 */
fun <T> Observable<T>.request(onNext: NullableConsumer<in T>): Disposable {
    // A missing error handler is filled with RxJava's no-op consumer, so here errors reach no
    // caller code.
    return request(onNext, Functions.emptyConsumer())
}

fun <T> Observable<T>.request(onNext: NullableConsumer<in T>, onError: Consumer<in Throwable>): Disposable {
    // Completion defaults to the no-op action.
    return request(onNext, onError, Functions.EMPTY_ACTION)
}

fun <T> Observable<T>.request(onNext: NullableConsumer<in T>, onError: Consumer<in Throwable>, onComplete: Action): Disposable {
    // The subscribe callback defaults to a no-op consumer.
    return request(onNext, onError, onComplete, Functions.emptyConsumer())
}

fun <T> Observable<T>.request(onNext: NullableConsumer<in T>, onError: Consumer<in Throwable>, onComplete: Action, onSubscribe: Consumer<in Disposable?>): Disposable {
    // NullDataObserver holds the four callbacks, and RequestObserver is what actually subscribes.
    val observer = RequestObserver(RequestObserver.NullDataObserver(onNext, onError, onComplete, onSubscribe))
    // subscribeOn moves the upstream work to the IO pool, and observeOn then delivers every
    // callback on the main thread, so the callbacks may touch views.
    subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    // The observer itself is the Disposable, so disposing it ends the subscription.
    return observer
}
//endregion 简单的订阅

//region 绑定 [FragmentManager] 的订阅
/**
 * 方式1：Lambda表达式方式
 * 其他 (Throwable, () -> Unit) 方式即为重载该方法
 */
fun <T> Observable<T>.request(fm: FragmentManager, onNext: (T?) -> Unit): Disposable {
    return request(fm, NullableConsumer(onNext))
}

fun <T> Observable<T>.request(fm: FragmentManager, onNext: (T?) -> Unit, onError: (Throwable) -> Unit): Disposable {
    return request(fm, NullableConsumer(onNext), Consumer { throwable -> onError(throwable) })
}

fun <T> Observable<T>.request(fm: FragmentManager, onNext: (T?) -> Unit,
                              onError: (Throwable) -> Unit,
                              onComplete: () -> Unit): Disposable {
    return request(fm, NullableConsumer(onNext), Consumer { throwable -> onError(throwable) }, Action { onComplete() })
}

fun <T> Observable<T>.request(fm: FragmentManager, onNext: NullableConsumer<in T>): Disposable {
    return request(fm, onNext, Functions.emptyConsumer())
}

fun <T> Observable<T>.request(fm: FragmentManager, onNext: NullableConsumer<in T>, onError: Consumer<in Throwable>): Disposable {
    return request(fm, onNext, onError, Functions.EMPTY_ACTION)
}

fun <T> Observable<T>.request(fm: FragmentManager, onNext: NullableConsumer<in T>, onError: Consumer<in Throwable>, onComplete: Action): Disposable {
    return request(fm, onNext, onError, onComplete, Functions.emptyConsumer())
}

fun <T> Observable<T>.request(fm: FragmentManager, onNext: NullableConsumer<in T>, onError: Consumer<in Throwable>, onComplete: Action, onSubscribe: Consumer<in Disposable?>): Disposable {
    // This matches the plain version except that fm is also passed to RequestObserver.
    val observer = RequestObserver(RequestObserver.NullDataObserver(onNext, onError, onComplete, onSubscribe), fm)
    subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    return observer
}
//endregion 绑定 [FragmentManager] 的订阅

//region 以参数传入 [Observable] 的订阅
/**
 * The same subscriptions with the observable as the first argument; the value reaches onNext as
 * it came; an answer without data (the server's "ignored" results) reaches it as Unit.
 */
@Suppress("UNCHECKED_CAST")
@JvmName("requestWith1")
fun <T> request(observable: Observable<T>, onNext: (T) -> Unit): Disposable {
    // A null value becomes Unit before an unchecked cast to T, so onNext never receives null; for
    // example, an empty answer on Observable<Unit> arrives as onNext(Unit).
    return observable.request(NullableConsumer<T> { onNext((it ?: Unit) as T) })
}

/**
 * A top-level request(observable, onNext) compiles to the same static signature as the extension
 * request(onNext), so each of these needs its own JvmName.
 */
@Suppress("UNCHECKED_CAST")
@JvmName("requestWith2")
fun <T> request(observable: Observable<T>, onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable {
    // The same null-to-Unit mapping applies, and errors go to the given lambda.
    return observable.request(NullableConsumer<T> { onNext((it ?: Unit) as T) }, Consumer { onError(it) })
}

@Suppress("UNCHECKED_CAST")
@JvmName("requestWith3")
fun <T> request(observable: Observable<T>, fm: FragmentManager, onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable {
    // This delegates to the FragmentManager chain with the same null-to-Unit mapping.
    return observable.request(fm, NullableConsumer<T> { onNext((it ?: Unit) as T) }, Consumer { onError(it) })
}
//endregion
