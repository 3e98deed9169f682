/*
 * Public fields keep the last response's code, msg and data between calls, so a response without
 * code or msg leaves the earlier values in place. Subclasses must implement onNext; onError and
 * onCancel do nothing by default.
 */
package com.pelnelix.ventures.api.callback;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * 实体回调：RxSubscriber先用transform把响应{code, msg, data}转成T，再调用onNext(tag, code, msg, T)。
 * T由子类的泛型参数得出（见RxSubscriber）。
 */
public abstract class RxResultCallback<T> {

    protected final String TAG = getClass().getSimpleName();

    public int code;
    public String msg;
    public T dataResponse;

    /**
     * 读出code、msg，把data（没有data时为整个响应）转成cls；cls为空或是JsonObject时给出JsonObject。
     */
    @SuppressWarnings("unchecked")
    public T transform(String response, Class cls) throws ClassCastException {
        Gson gson = new Gson();
        JsonObject json = gson.fromJson(response, JsonObject.class);
        // A response that parses to null, such as an empty body, returns the previous dataResponse
        // unchanged.
        if (json == null) {
            return dataResponse;
        }
        if (json.has("code") && json.get("code").isJsonPrimitive()) {
            code = json.get("code").getAsInt();
        }
        if (json.has("msg") && json.get("msg").isJsonPrimitive()) {
            msg = json.get("msg").getAsString();
        }
        // For {"code":200,"msg":"ok","data":{"title":"A"}} with cls null, code becomes 200, msg
        // becomes ok and the result is {"title":"A"}. With cls String the result is that object's
        // JSON text. Array data with cls null falls back to the whole response object.
        JsonElement data = json.has("data") && !json.get("data").isJsonNull() ? json.get("data") : json;
        if (cls == null || cls == JsonObject.class) {
            dataResponse = (T) (data.isJsonObject() ? data.getAsJsonObject() : json);
        } else if (cls == String.class) {
            dataResponse = (T) (data.isJsonPrimitive() ? data.getAsString() : data.toString());
        } else {
            dataResponse = (T) gson.fromJson(data, cls);
        }
        return dataResponse;
    }

    public abstract void onNext(Object tag, int code, String msg, T t);

    public void onError(Object tag, Throwable e) {
    }

    public void onCancel(Object tag, Throwable e) {
    }
}
