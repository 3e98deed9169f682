/*
 * Keeps one process-wide holder of the application Context, which the token and encryption
 * interceptors read later.
 */
package com.pelnelix.ventures.devkit;

import android.content.Context;

/**
 * 开发包入口：init保存应用的Context，供网络层（证书、token）取用。
 */
public class TmDevkit {

    private static final TmDevkit instance = new TmDevkit();

    private Context applicationContext;

    private TmDevkit() {
    }

    public static void init(Context context) {
        // Stores the application Context rather than the caller's; until this runs,
        // getApplicationContext returns null.
        instance.applicationContext = context.getApplicationContext();
    }

    public static TmDevkit getInstance() {
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
