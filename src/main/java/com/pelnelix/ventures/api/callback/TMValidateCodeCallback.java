/*
 * Runs the base transform without a class only to fill code and msg. It then parses the whole
 * response, not its data field, into cls.
 */
package com.pelnelix.ventures.api.callback;

import com.google.gson.Gson;

/**
 * 验证码回调：整个响应{code, msg}转成T（如TMValidateCode），onNext(tag, code, msg, T)。
 */
public abstract class TMValidateCodeCallback<T> extends RxResultCallback<T> {

    @SuppressWarnings("unchecked")
    @Override
    public T transform(String response, Class cls) throws ClassCastException {
        super.transform(response, null);
        dataResponse = (T) new Gson().fromJson(response, cls);
        return dataResponse;
    }
}
