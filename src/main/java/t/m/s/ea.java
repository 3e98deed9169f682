/*
 * Reads and writes strings in a named private SharedPreferences file; a missing key reads as ""
 * and writes are applied asynchronously.
 */
package t.m.s;

import android.content.Context;

/**
 * Key-value store (obfuscated name kept): a text under a key in a SharedPreferences file.
 */
public class ea {

    public static String a(Context context, String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void a(Context context, String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
