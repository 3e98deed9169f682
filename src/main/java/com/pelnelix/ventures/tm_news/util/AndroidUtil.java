/*
 * Reads the app's display label and the device brand, and tests the brand against a few vendor
 * names without regard to case.
 */
package com.pelnelix.ventures.tm_news.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

public class AndroidUtil {

    /**
     * 获取App 名称
     */
    public static String getAppName(Context context) {
        // A null context gives null, the same result as a failed lookup below.
        if(context == null) {
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            CharSequence applicationLabel = packageManager.getApplicationLabel(applicationInfo);
            return String.valueOf(applicationLabel);
        }catch (Throwable e){
            Log.i("AndroidUtil","getAppName >> e:"+e.toString());
            return null;
        }
    }



    /**
     * Returns Build.BRAND as given; only the log line and the is- checks upper-case it.
     */
    public static String getDeviceBrand(){
        String brand = Build.BRAND;
        Log.i("AndroidUtil","getDeviceBrand >> e:"+ brand.toUpperCase());
        return brand;
    }

    public static boolean isOppo(){
        // Each check calls getDeviceBrand again, so it logs once per call. For example, a brand of
        // "oppo" upper-cases to OPPO and matches.
        return getDeviceBrand().toUpperCase().equals("OPPO");
    }

    public static boolean isVivo(){
        return getDeviceBrand().toUpperCase().equals("VIVO");
    }

    public static boolean isHuawei(){
        // Two brand names count as one vendor here: "honor" becomes HONOR and returns true.
        return getDeviceBrand().toUpperCase().equals("HUAWEI") || getDeviceBrand().toUpperCase().equals("HONOR");
    }

    public static boolean isXiaomi(){
        return getDeviceBrand().toUpperCase().equals("XIAOMI") || getDeviceBrand().toUpperCase().equals("REDMI");
    }
    public static boolean isMeizu(){
        return getDeviceBrand().toUpperCase().equals("MEIZU") ;
    }
}
