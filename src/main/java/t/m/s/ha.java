/*
 * Stateless lookups of device facts. The context-taking ones turn a missing value into "" rather
 * than null, so callers can use the strings directly.
 */
package t.m.s;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * Device facts for statistics records (obfuscated name kept): brand, system version, screen,
 * network and carrier.
 */
public class ha {

    public static String a() {
        return Build.BRAND;
    }

    public static String b() {
        return Build.VERSION.RELEASE;
    }

    /** Screen size in pixels, "width*height". */
    public static String a(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // A 1080 by 1920 pixel display gives "1080*1920"; the sizes come from the context's
        // resources.
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    /** The active network's type name (WIFI, MOBILE, ...), "" when offline. */
    public static String b(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service, no active network, or a network not yet connected all yield "".
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null || !info.isConnected() ? "" : info.getTypeName();
    }

    /** The carrier's name, "" when there is none. */
    public static String c(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing telephony service or a null operator name both become "".
        String name = manager == null ? null : manager.getNetworkOperatorName();
        return name == null ? "" : name;
    }
}
