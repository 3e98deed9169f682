/*
 * Wraps the stock RxJava 2 factory. For a parameterised Observable<T> return type, it asks the
 * stock factory for an adapter of Observable<Response<T>>, so each call yields the whole Response,
 * and hands that stream to HttpObservable. Every other return type goes to the stock factory
 * untouched.
 */
package org.quavetor.lib.network.retrofit2.adapter.rxjava2;

import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Observable;

import org.quavetor.lib.network.HttpObservable;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Call adapter for service methods returning {@code Observable<T>}: the call is made as an
 * {@code Observable<Response<T>>} by Retrofit's RxJava 2 adapter and handed to {@link HttpObservable},
 * which unwraps the {code, message, data} envelope into T or an ErrorResponse.
 */
public final class RxJava2CallAdapterFactory extends CallAdapter.Factory {
    private final retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory delegate =
            retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create();

    public static RxJava2CallAdapterFactory create() {
        return new RxJava2CallAdapterFactory();
    }

    private RxJava2CallAdapterFactory() {
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // A raw Observable or any other type, such as Single, falls through to the stock factory.
        if (getRawType(returnType) != Observable.class || !(returnType instanceof ParameterizedType)) {
            return delegate.get(returnType, annotations, retrofit);
        }
        // For Observable<User>, dataType is User; a wildcard such as ? extends User is reduced to
        // its upper bound.
        Type dataType = getParameterUpperBound(0, (ParameterizedType) returnType);
        Type responseObservable = TypeToken.getParameterized(Observable.class,
                TypeToken.getParameterized(Response.class, dataType).getType()).getType();
        @SuppressWarnings("unchecked")
        final CallAdapter<Object, Observable<Response<Object>>> inner =
                (CallAdapter<Object, Observable<Response<Object>>>) delegate.get(responseObservable, annotations, retrofit);
        // Returning null tells Retrofit to try the next registered factory.
        if (inner == null) {
            return null;
        }
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                // The stock adapter reports T, the type inside Response, so the converter is asked
                // to produce T.
                return inner.responseType();
            }

            @Override
            public Object adapt(Call<Object> call) {
                return new HttpObservable<Object, Object>(inner.adapt(call));
            }
        };
    }
}
