/*
 * Two stateless lookups for a device record: the Settings.Secure ANDROID_ID, with null mapped to
 * "", and Build.MODEL.
 */
package t.m.s;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Device identity for statistics records (obfuscated name kept).
 */
public class da {

    /** The device's id (ANDROID_ID), "" when there is none. */
    public static String a(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The device model. */
    public static String a() {
        return Build.MODEL;
    }
}
