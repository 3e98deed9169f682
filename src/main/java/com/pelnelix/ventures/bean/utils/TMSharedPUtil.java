/*
 * Reads and writes the app's settings in one private SharedPreferences file named tm_config.
 * Simple values are stored as strings, ints, booleans or longs with fixed defaults, while the user
 * and the base configuration are stored as Gson JSON and parsed on every read. Saving or clearing
 * the user also notifies TMLoginManager of the new login state. Writes use apply, so later reads
 * see them at once while they reach disk in the background.
 */
package com.pelnelix.ventures.bean.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.pelnelix.ventures.bean.TMBaseConfig;
import com.pelnelix.ventures.bean.TMUser;
import com.pelnelix.ventures.tools.TMLoginManager;

/**
 * 应用保存的配置：主题色、标题文字色、状态栏文字色、登录token、用户、基础配置、用户中心配置、设置项。
 */
public class TMSharedPUtil {

    private static final String SP_NAME = "tm_config";
    private static final String KEY_THEME_COLOR = "theme_color";
    private static final String KEY_TITLE_TEXT_COLOR = "title_text_color";
    private static final String KEY_STATUS_BAR_TEXT_COLOR = "status_bar_text_color";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_NIGHT_THEME_COLOR = "night_theme_color";
    private static final String KEY_TITLE_BAR_COLOR = "title_bar_color";
    private static final String KEY_USER = "tm_user";
    private static final String KEY_BASE_CONFIG = "base_config";
    private static final String KEY_USER_CENTER_CONFIG = "user_center_config";
    private static final String KEY_FONT_SIZE = "font_size";
    private static final String KEY_PUSH = "push";
    private static final String KEY_ONLY_WIFI_LOAD = "only_wifi_load";
    private static final String KEY_LIST_VIDEO_AUTO_PLAY = "list_video_auto_play";
    private static final String KEY_AGREE_AGREEMENT = "agree_agreement";
    private static final String KEY_AUTO_GO_TO_HOME_TIME = "auto_go_to_home_time";

    /**
     * Each call looks up the same named file; the platform keeps one instance per name in the
     * process, so values written with apply are seen by any later call.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getTMThemeColor(Context context) {
        // Color getters return an empty string when nothing is saved; TMActivity.initTheme then
        // leaves the status bar alone.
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
        // An empty token is how TMActivity and TMFragment decide the user is logged out.
        return sp(context).getString(KEY_TOKEN, "");
    }

    public static void saveTMToken(Context context, String token) {
        sp(context).edit().putString(KEY_TOKEN, token).apply();
    }

    public static String getTMNightThemeColor(Context context) {
        return sp(context).getString(KEY_NIGHT_THEME_COLOR, "");
    }

    /** 标题栏背景图（保存为PNG的Base64），没有时为null */
    public static Bitmap getTMTitleBarColor(Context context) {
        String encoded = sp(context).getString(KEY_TITLE_BAR_COLOR, "");
        if (TextUtils.isEmpty(encoded)) {
            return null;
        }
        // Base64.decode throws IllegalArgumentException on malformed text, and decodeByteArray
        // returns null when the bytes are not an image.
        byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** 登录的用户，未登录时为null */
    public static TMUser getTMUser(Context context) {
        String json = sp(context).getString(KEY_USER, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Fields missing from the stored JSON keep their Java defaults, 0 or null.
        return new Gson().fromJson(json, TMUser.class);
    }

    public static void saveTMUser(Context context, TMUser user) {
        sp(context).edit().putString(KEY_USER, new Gson().toJson(user)).apply();
        // Listeners are told after apply has updated memory, so reading the user from their
        // callback sees the new value.
        TMLoginManager.notifyLoginChanged(true);
    }

    public static void clearTMUser(Context context) {
        // Only the user entry is removed. The token is stored separately and checkLogin reads the
        // token, so this alone doesn't change what checkLogin returns.
        sp(context).edit().remove(KEY_USER).apply();
        TMLoginManager.notifyLoginChanged(false);
    }

    /** 基础配置，没有时为null */
    public static TMBaseConfig getTMBaseConfig(Context context) {
        String json = getTMBaseConfigString(context);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, TMBaseConfig.class);
    }

    public static String getTMBaseConfigString(Context context) {
        // Raw JSON, or an empty string when absent; getTMBaseConfig parses it.
        return sp(context).getString(KEY_BASE_CONFIG, "");
    }

    public static String getTMUserCenterConfig(Context context) {
        return sp(context).getString(KEY_USER_CENTER_CONFIG, "");
    }

    /** 字体大小档位，默认1（标准） */
    public static int getTMFontSize(Context context) {
        return sp(context).getInt(KEY_FONT_SIZE, 1);
    }

    /** 是否接收推送，默认是 */
    public static boolean getTMPush(Context context) {
        return sp(context).getBoolean(KEY_PUSH, true);
    }

    public static boolean getTMOnlyWiFiLoad(Context context) {
        return sp(context).getBoolean(KEY_ONLY_WIFI_LOAD, false);
    }

    public static boolean getTMListVideoAutoPlay(Context context) {
        return sp(context).getBoolean(KEY_LIST_VIDEO_AUTO_PLAY, false);
    }

    /** 是否已同意隐私协议 */
    public static boolean getTMAgreeAgreement(Context context) {
        return sp(context).getBoolean(KEY_AGREE_AGREEMENT, false);
    }

    /** 自动回到首页的间隔（毫秒），0为关闭 */
    public static long getAutoGoToHomeTime(Context context) {
        return sp(context).getLong(KEY_AUTO_GO_TO_HOME_TIME, 0L);
    }
}
