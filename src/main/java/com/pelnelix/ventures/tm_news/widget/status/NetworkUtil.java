/*
 * Reports connectivity as a three-valued Boolean: true when the active network is connected, false
 * when there is no active network or it is not connected, and null when the service is missing or
 * the lookup throws.
 */
package com.pelnelix.ventures.tm_news.widget.status;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    /**
     * 检测网络是否连接
     *
     * @return true 网络已连接 false 网络未连接 ;null 未知
     */
    public static Boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                return networkInfo != null && networkInfo.isConnected();
            }
        } catch (Exception ignored) {

        }
        // Callers treat null as unknown and only an explicit false as offline, so null falls back
        // to the generic failure text.
        return null;
    }
}
