// Stands in for AMap search's com.amap.api.services.poisearch.PoiSearch (the served search jar calls AMap's own
// servers, which a run here must not reach): a keyword search of places, asked of the app's server
// (TMServerConfig.BASE_URL + "/poi/search", the stand-in server holds the places) off the main thread; the
// listener hears the result on the main thread, with code 1000 on success (a failed search has no list).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelnelix.ventures.config.TMServerConfig;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PoiSearch {
    private static final int CODE_SUCCESS = 1000;
    private static final int CODE_FAILED = 1802;

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ArrayList<PoiItem> items = new ArrayList<>();
            int code = CODE_SUCCESS;
            try {
                items = search();
            } catch (IOException | RuntimeException e) {
                code = CODE_FAILED;
                items = null;
            }
            PoiResult result = new PoiResult(items);
            int answer = code;
            main.post(() -> {
                if (listener != null) listener.onPoiSearched(result, answer);
            });
        }).start();
    }

    private ArrayList<PoiItem> search() throws IOException {
        HttpUrl url = HttpUrl.get(TMServerConfig.BASE_URL + "/poi/search").newBuilder()
                .addQueryParameter("keywords", query.query)
                .addQueryParameter("city", query.city)
                .build();
        ArrayList<PoiItem> items = new ArrayList<>();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
            for (JsonElement e : body.getAsJsonArray("pois")) {
                JsonObject p = e.getAsJsonObject();
                PoiItem item = new PoiItem(p.get("title").getAsString(), p.get("snippet").getAsString(),
                        new LatLonPoint(p.get("latitude").getAsDouble(), p.get("longitude").getAsDouble()));
                item.setProvinceName(p.get("province").getAsString());
                item.setCityName(p.get("city").getAsString());
                item.setAdName(p.get("district").getAsString());
                items.add(item);
            }
        }
        return items;
    }

    /** What to search: a keyword, a category ("" for any) and a city code ("" for anywhere). */
    public static class Query {
        private final String query;
        private final String ctgr;
        private final String city;

        public Query(String query, String ctgr, String city) {
            this.query = query == null ? "" : query;
            this.ctgr = ctgr == null ? "" : ctgr;
            this.city = city == null ? "" : city;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }
}
