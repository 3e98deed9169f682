/*
 * Every callback path ends in StatisticsTM's local store. onNext either clears the kept records or
 * calls keep, while onError and onCancel always call keep, which splits the body back into single
 * records. appAuth only forwards to StatisticsTM, storing the url first.
 */
package com.quavovik.statistics.server.impl;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavovik.statistics.StatisticsTM;
import com.quavovik.statistics.server.RxStringCallback;

/**
 * The host's listener of StatisticsTM: sends each batch to the statistics server with
 * TMUserAjaxModelImpl. Records the server did not take (an error or a code other than 200) are kept
 * with StatisticsTM.saveLocal; a batch taken with code 200 clears the kept records.
 */
public class StatisticsUploadListener implements StatisticsTM.CommonStatisticsListener {

    @Override
    public void batchAddStatistics(Context context, String url, final String body, boolean local, final boolean showLog) {
        TMUserAjaxModelImpl.getInstance(context, url).batchAddStatistics(body, new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                JsonObject result = StatisticsTM.gson.fromJson(response, JsonObject.class);
                if (result != null && result.has("code") && result.get("code").getAsInt() == 200) {
                    StatisticsTM.clearLocal("ABA");
                } else {
                    keep(body);
                }
            }

            @Override
            public void onError(Object tag, Throwable throwable) {
                keep(body);
            }

            @Override
            public void onCancel(Object tag, Throwable throwable) {
                // A cancelled upload counts as failed, so its records are kept as well.
                keep(body);
            }
        });
    }

    @Override
    public void appAuth(Context context, String url, String appKey, String appSecret) {
        // The url is stored first, so anything StatisticsTM.appAuth reads from StatisticsTM.url
        // already sees it.
        StatisticsTM.url = url;
        StatisticsTM.appAuth(appKey, appSecret);
    }

    private static void keep(String body) {
        // body must be a JSON array of objects: an array of two records saves two, and Gson's
        // getAsJsonObject throws for an element that is not an object.
        JsonArray records = StatisticsTM.gson.fromJson(body, JsonArray.class);
        for (JsonElement record : records) {
            StatisticsTM.saveLocal(record.getAsJsonObject());
        }
    }
}
