/*
 * Builds logging interceptors whose level is fixed, from the static switch a, at the moment a() or
 * b() is called.
 */
package t.m.s;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Request logs of the statistics client (obfuscated name kept): a is the log switch (SDKInit turns
 * it on); a() logs requests with their bodies, b() their headers only; both are silent while a is off.
 */
public class ga {

    public static boolean a;

    public Interceptor a() {
        // Turning the switch on later does not change an interceptor already built; it stays at
        // NONE.
        return new HttpLoggingInterceptor().setLevel(a ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
    }

    public Interceptor b() {
        return new HttpLoggingInterceptor().setLevel(a ? HttpLoggingInterceptor.Level.HEADERS : HttpLoggingInterceptor.Level.NONE);
    }
}
