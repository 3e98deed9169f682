/*
 * Reads device and app facts through the Context. Each getter falls back to an empty string or 0
 * instead of null or an exception, so callers can use the result directly.
 */
package com.pelnelix.ventures.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.DisplayMetrics;

/**
 * 设备与应用信息：屏幕尺寸、Android ID、版本号。
 */
public class TMAndroid {

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Settings can return null for this key, which is turned into an empty string here.
        return id == null ? "" : id;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // A failed package lookup gives 0 instead of a version code.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // Empty when the lookup fails or when the package has no version name.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Looks up this app's own package with no extra flags; null tells the callers the
            // lookup failed.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
