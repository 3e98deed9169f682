package com.pelnelix.ventures.bean.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用保存的配置：主题色、标题文字色、状态栏文字色、登录token。
 */
public class TMSharedPUtil {

    private static final String SP_NAME = "tm_config";
    private static final String KEY_THEME_COLOR = "theme_color";
    private static final String KEY_TITLE_TEXT_COLOR = "title_text_color";
    private static final String KEY_STATUS_BAR_TEXT_COLOR = "status_bar_text_color";
    private static final String KEY_TOKEN = "token";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getTMThemeColor(Context context) {
        return sp(context).getString(KEY_THEME_COLOR, "");
    }

    public static void saveTMThemeColor(Context context, String color) {
        sp(context).edit().putString(KEY_THEME_COLOR, color).apply();
    }

    public static String getTMTitleTextColor(Context context) {
        return sp(context).getString(KEY_TITLE_TEXT_COLOR, "");
    }

    public static void saveTMTitleTextColor(Context context, String color) {
        sp(context).edit().putString(KEY_TITLE_TEXT_COLOR, color).apply();
    }

    public static String getTMStatusBarTextColor(Context context) {
        return sp(context).getString(KEY_STATUS_BAR_TEXT_COLOR, "");
    }

    public static void saveTMStatusBarTextColor(Context context, String color) {
        sp(context).edit().putString(KEY_STATUS_BAR_TEXT_COLOR, color).apply();
    }

    public static String getTMToken(Context context) {
        return sp(context).getString(KEY_TOKEN, "");
    }

    public static void saveTMToken(Context context, String token) {
        sp(context).edit().putString(KEY_TOKEN, token).apply();
    }
}
