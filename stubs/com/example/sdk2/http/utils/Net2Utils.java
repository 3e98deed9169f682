// Stand-in for the "sichuan" statistics vendor SDK's network helper (com.example.sdk2, not rebuilt):
// the active network's type, as Android numbers it (-1 when offline).
package com.example.sdk2.http.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Net2Utils {

    public static int GetNetype(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null || !info.isConnected() ? -1 : info.getType();
    }
}
