/*
 * Thin read and write helpers over named private SharedPreferences files. A missing string reads
 * as empty and a missing int reads as 0, so a caller cannot tell an absent key from a stored empty
 * string or zero.
 */
package com.pelnelix.ventures.tools;

import android.content.Context;

/**
 * 按文件名和键读写SharedPreferences。
 */
public class TMSharedP {

    public static String getString(Context context, String spName, String key) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putString(Context context, String spName, String key, String value) {
        // apply writes to disk asynchronously, but the next get in the same process already sees
        // the new value.
        context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String spName, String key) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static void putInt(Context context, String spName, String key, int value) {
        context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
