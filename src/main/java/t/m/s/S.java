/*
 * Interceptor that hands the request on unaltered and returns whatever the rest of the chain
 * answers, leaving traffic as it was.
 */
package t.m.s;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * An interceptor of the statistics client (obfuscated name kept). What it did in the SDK is not
 * visible from its callers; here it passes each request on unchanged.
 */
public class S implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
