package com.pelnelix.ventures.config;

import android.net.Uri;
import android.text.TextUtils;

/**
 * 服务器地址，不带末尾的"/"；由Application按设置赋值。
 */
public class TMServerConfig {

    public static String BASE_URL = "";

    /** 应用自己的网页：在服务器BASE_URL上（同协议、同主机和端口），或随应用带的file:///android_asset/ */
    public static boolean isAppPage(String url) {
        if (url == null) return false;
        if (url.startsWith("file:///android_asset/")) return true;
        Uri page = Uri.parse(url);
        Uri server = Uri.parse(BASE_URL);
        return !TextUtils.isEmpty(server.getAuthority()) && server.getAuthority().equals(page.getAuthority())
                && TextUtils.equals(server.getScheme(), page.getScheme());
    }
}
