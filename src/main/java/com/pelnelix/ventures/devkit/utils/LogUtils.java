/*
 * Debug and error logging; String.valueOf turns a null message into the text "null".
 */
package com.pelnelix.ventures.devkit.utils;

import android.util.Log;

/**
 * 日志。
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
