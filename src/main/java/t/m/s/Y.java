/*
 * Saves and reads one string through ea, in its own preferences file under a fixed key.
 */
package t.m.s;

import android.content.Context;

/**
 * The token the statistics server gave at app authentication (obfuscated name kept), kept with ea.
 */
public class Y {

    private static final String FILE = "STATISTICS_TOKEN";
    private static final String KEY = "token";

    /** Stores the token. */
    public static void a(Context context, String token) {
        ea.a(context, FILE, KEY, token);
    }

    /** The stored token, "" before authentication or without a context. */
    public static String a(Context context) {
        // A null context short-circuits to "" before ea would need it.
        return context == null ? "" : ea.a(context, FILE, KEY);
    }

    /** The stored token for a header value: never null. */
    public static String b(Context context) {
        String token = a(context);
        // Maps a null read to "", so the result can go straight into a header.
        return token == null ? "" : token;
    }
}
