/*
 * show needs no Context: it finds the running Application by reflection. It shows a short toast at
 * once when called on the main thread, or posts it there from any other thread.
 */
package com.pelnelix.ventures.widget.toast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 短提示：任何线程都可调用，在主线程弹出。
 */
public class TMToast {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(String message) {
        // Null or empty messages are dropped without a toast.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Context context = application();
        if (context == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
        }
    }

    /** The running Application; callers pass no Context. */
    @SuppressLint("PrivateApi")
    private static Context application() {
        try {
            // ActivityThread.currentApplication is reached by reflection. Any reflective failure
            // returns null, and show then drops the message.
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
