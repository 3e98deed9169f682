/*
 * Supplies the socket factory for HTTPS clients, switched by a global flag. It returns null when
 * SSL is off or setup fails.
 */
package com.pelnelix.ventures.inf;

import android.content.Context;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * HTTPS设置：needSSL为false（服务器走HTTP）时getSSLSocketFactory给出null，用默认设置；
 * 为true时给出信任系统证书的TLS工厂。
 */
public class SSLHelper {

    public static boolean needSSL = false;

    public static SSLSocketFactory getSSLSocketFactory(Context context) {
        if (!needSSL) {
            return null;
        }
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Passing null key managers, trust managers and random source makes TLS use the
            // platform defaults, so system CA certificates are trusted.
            sslContext.init(null, null, null);
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            // Any setup failure returns null, the same result as needSSL being false.
            return null;
        }
    }
}
