/*
 * Logs content-interaction reports through one lazily created instance. Each public report method
 * passes a fixed type tag to record. record appends {type, id, url} to an in-memory list and
 * writes one info log line.
 */
package com.pelnelix.ventures.statistics;

import com.pelnelix.ventures.log.TMLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * DZ统计的替身（厂商统计SDK不在构建里）：记下每次上报的类型、资讯id和地址，并写日志，不发往外部。
 */
public class TMDZAnalyticsUtil {

    private static final String TAG = "TMDZAnalyticsUtil";
    /**
     * volatile, so a thread that sees a non-null instance in the unlocked check also sees a fully
     * built object.
     */
    private static volatile TMDZAnalyticsUtil instance;

    /**
     * Each entry is a three-element array in the order type, id, url, kept in call order. The list
     * is synchronized, so add calls from several threads are serialized.
     */
    private final List<String[]> reports = Collections.synchronizedList(new ArrayList<>());

    private TMDZAnalyticsUtil() {
    }

    /**
     * Double-checked locking: the lock is taken only while instance is still null, and the second
     * check stops two racing threads from each creating one.
     */
    public static TMDZAnalyticsUtil getInstance() {
        if (instance == null) {
            synchronized (TMDZAnalyticsUtil.class) {
                if (instance == null) {
                    instance = new TMDZAnalyticsUtil();
                }
            }
        }
        return instance;
    }

    public void reportCollect(String id, String url) {
        record("collect", id, url);
    }

    public void reportPraise(String id, String url) {
        record("praise", id, url);
    }

    public void reportNews(String id, String url) {
        record("news", id, url);
    }

    public void reportComment(String id, String url) {
        record("comment", id, url);
    }

    public void reportShare(String id, String url) {
        record("share", id, url);
    }

    /**
     * The log line joins the three values with spaces: record("praise", "42", "u") logs "praise 42
     * u". A null id or url is logged as "null".
     */
    private void record(String type, String id, String url) {
        reports.add(new String[]{type, id, url});
        TMLog.i(TAG, type + " " + id + " " + url);
    }
}
