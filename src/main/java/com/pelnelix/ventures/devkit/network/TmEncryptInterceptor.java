/*
 * Builds the encryption interceptor from the Context that TmDevkit.init saved.
 */
package com.pelnelix.ventures.devkit.network;

import com.pelnelix.ventures.api.encrypt.EncryptInterceptor;
import com.pelnelix.ventures.devkit.TmDevkit;

/**
 * 开发包的加密拦截器：即EncryptInterceptor（见TMEncryptBean的请求头），用TmDevkit的Context。
 */
public class TmEncryptInterceptor extends EncryptInterceptor {

    public TmEncryptInterceptor() {
        // The Context is read once, at construction, so TmDevkit.init must already have run.
        super(TmDevkit.getInstance().getApplicationContext());
    }
}
