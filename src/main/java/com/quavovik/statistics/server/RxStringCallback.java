/*
 * Bridges the generic callback z to a simpler two-argument onNext by turning each response body
 * into a String and logging it.
 */
package com.quavovik.statistics.server;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.ResponseBody;

import t.m.s.z;

public abstract class RxStringCallback extends z<String, ResponseBody> {
    public abstract void onNext(Object tag, String response);
    @Override
    public void onNext(Object tag, Call call, String t) {
        this.onNext(tag,t);
    }

    @Override
    public String onHandleResponse(ResponseBody responseBody) throws IOException {
        // The bytes are decoded with the platform default charset, and the whole body is logged
        // under the tag TM.
        String string = new String(responseBody.bytes());
        Log.d("TM",string);
        return string;
    }
}
