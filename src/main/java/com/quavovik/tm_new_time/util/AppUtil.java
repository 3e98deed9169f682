/*
 * Returns the raw query value of a URL parameter; values are not URL-decoded.
 */
package com.quavovik.tm_new_time.util;

/**
 * H5容器的工具方法。
 */
public class AppUtil {

    /**
     * 链接中名为name的参数值（问号后的第一个同名参数，含#后的路由参数），没有时为空串。
     */
    public static String getValueByName(String url, String name) {
        if (url == null) {
            return "";
        }
        int index = url.indexOf('?');
        if (index < 0) {
            return "";
        }
        for (String item : url.substring(index + 1).split("[&#?]")) {
            int eq = item.indexOf('=');
            if (eq > 0 && item.substring(0, eq).equals(name)) {
                return item.substring(eq + 1);
            }
        }
        return "";
    }
}
