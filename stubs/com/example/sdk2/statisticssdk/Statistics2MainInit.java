// Stand-in for the "sichuan" statistics vendor SDK (com.example.sdk2, not rebuilt): it keeps every
// call it is given, as "method(arg, ...)", in calls.
package com.example.sdk2.statisticssdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Keeps one text line per call in the shared calls list, formatted by keep from Arrays.toString
 * with the brackets cut off, so appLogin("t", 2) becomes "appLogin(t, 2)", a null argument shows
 * as null, and a call with no arguments would give "name()".
 */
public class Statistics2MainInit {

    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    private static void keep(String method, Object... args) {
        String text = Arrays.toString(args);
        calls.add(method + "(" + text.substring(1, text.length() - 1) + ")");
    }

    public static void SDKInit(Context context, String areaId, String version, String netType, String channel) {
        keep("SDKInit", areaId, version, netType, channel);
    }

    public static void appStart(String channel) {
        keep("appStart", channel);
    }

    public static void appLogin(String tel, int operationType) {
        keep("appLogin", tel, operationType);
    }

    public static void newsInfoVisit(String tel, String id, String name, String slotId, String onoffType, String progName,
                                     int timeLength, String contentType, String onOffTime, String opPath, String summary) {
        keep("newsInfoVisit", tel, id, name, slotId, onoffType, progName, timeLength, contentType, onOffTime, opPath, summary);
    }

    public static void appStop(int startTime, int duration) {
        keep("appStop", startTime, duration);
    }

    public static void newsInfoCollect(String tel, String id, String name, String contentType, boolean collect) {
        keep("newsInfoCollect", tel, id, name, contentType, collect);
    }

    public static void commentaryLog(String tel, String id, String name, String content, String contentType) {
        keep("commentaryLog", tel, id, name, content, contentType);
    }

    public static void shareLog(String tel, String id, String name, int platform, String contentType) {
        keep("shareLog", tel, id, name, platform, contentType);
    }

    public static void thumbsUpLog(String tel, String id, String name, int operationType, String contentType) {
        keep("thumbsUpLog", tel, id, name, operationType, contentType);
    }

    public static void newsVideoPlay(String tel, String id, String programName, int contentLen, boolean isComplete) {
        keep("newsVideoPlay", tel, id, programName, contentLen, isComplete);
    }

    public static void searchLog(String tel, String key) {
        keep("searchLog", tel, key);
    }

    public static void reportLog(String tel, String id, String content, String title, String contentType) {
        keep("reportLog", tel, id, content, title, contentType);
    }

    public static void pageInfoVisit(String tel, String id, String name, int timeLength, int type, int isHome,
                                     String action, String contentType, String sourcePage, String pChannel) {
        keep("pageInfoVisit", tel, id, name, timeLength, type, isHome, action, contentType, sourcePage, pChannel);
    }
}
