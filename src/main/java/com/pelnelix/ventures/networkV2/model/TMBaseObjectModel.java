/*
 * Generic response wrapper. Only data has a getter, so callers never read code or msg from this
 * class.
 */
package com.pelnelix.ventures.networkV2.model;

/**
 * 接口响应的信封{code, msg, data}，data为T。
 */
public class TMBaseObjectModel<T> {

    private int code;
    private String msg;
    private T data;

    public T getData() {
        return data;
    }
}
