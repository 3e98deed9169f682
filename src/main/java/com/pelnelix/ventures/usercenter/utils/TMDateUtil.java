/*
 * Picks a login greeting from the device's local hour: before 6 late night, 6–11 morning, 12–13
 * noon, 14–17 afternoon, and 18 onward evening. For example, 13:59 gets the noon greeting and
 * 14:00 the afternoon one. The context is not used.
 */
package com.pelnelix.ventures.usercenter.utils;

import android.content.Context;

import java.util.Calendar;

/**
 * 时间相关：登录页按当前钟点给出问候语。
 */
public class TMDateUtil {

    public static String getGreetings(Context context) {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour < 6) {
            return "夜深了，欢迎登录";
        } else if (hour < 12) {
            return "上午好，欢迎登录";
        } else if (hour < 14) {
            return "中午好，欢迎登录";
        } else if (hour < 18) {
            return "下午好，欢迎登录";
        }
        return "晚上好，欢迎登录";
    }
}
