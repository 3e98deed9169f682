/*
 * Responses and requests take different paths here. Each response body is parsed by this factory's
 * own Gson as HttpResponse of the type Retrofit asks for. Request bodies go to the stock Gson
 * factory, which is built on the same Gson instance. When RxJava2CallAdapterFactory reports T as
 * the body type, the object Retrofit receives is therefore the envelope.
 */
package org.quavetor.lib.network.retrofit2.converter.gson;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.quavetor.lib.network.response.HttpResponse;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converter that reads every response body as the envelope {@code HttpResponse<T>}
 * ({code, message, data}) for a declared type T; HttpObservable takes the data out. Request
 * bodies are written as plain JSON.
 */
public final class GsonConverterFactory extends Converter.Factory {
    private final Gson gson;
    private final retrofit2.converter.gson.GsonConverterFactory delegate;

    public static GsonConverterFactory create() {
        return new GsonConverterFactory(new Gson());
    }

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
        this.delegate = retrofit2.converter.gson.GsonConverterFactory.create(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // For type User the envelope is HttpResponse<User>; a generic type such as List<User>
        // stays intact inside it.
        final Type envelope = TypeToken.getParameterized(HttpResponse.class, type).getType();
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws java.io.IOException {
                try {
                    return gson.fromJson(value.charStream(), envelope);
                } finally {
                    // Closing in finally releases the body even when parsing throws; the Gson
                    // exception still reaches the caller.
                    value.close();
                }
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
