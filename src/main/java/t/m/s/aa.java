/*
 * Gives the statistics client a TLS socket factory only while the static switch b is true.
 */
package t.m.s;

import android.content.Context;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * HTTPS setting of the statistics client (obfuscated name kept): b says whether a TLS factory is
 * set up; without it (SDKInit turns it off) a(Context) gives null and the default is used.
 */
public class aa {

    public static boolean b;

    public static SSLSocketFactory a(Context context) {
        if (!b) {
            return null;
        }
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Nulls select the default key managers, trust managers and random source; any failure
            // returns null, which also means the default.
            sslContext.init(null, null, null);
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            return null;
        }
    }
}
