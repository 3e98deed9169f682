/*
 * Small OkHttp helpers: createJson wraps a string as a UTF-8 JSON request body, and checkNotNull
 * returns its argument or throws NullPointerException with the given message.
 */
package com.pelnelix.ventures.api.utils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 网络工具：JSON请求体、判空。
 */
public class Utils {

    public static RequestBody createJson(String json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    public static <T> T checkNotNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
