/*
 * Keeps one app-wide pool of X5 WebViews, each built on a MutableContextWrapper so its base
 * context can be swapped. getWebView moves a view from available to inUse and points it at the
 * caller's context; recycle removes it from its parent, points it back at the application context
 * and returns it to available. Callers must pair each getWebView with one recycle.
 */
package com.quavovik.tm_new_time.util;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * 预先创建的WebView：init时建好一个，getWebView取出一个空闲的（没有时新建）并换成调用方的Context，
 * 用完recycle放回。取出的WebView可先loadUrl预热页面资源。
 */
public class WebViewPool {

    private static WebViewPool instance;

    private final List<WebView> available = new ArrayList<>();
    private final List<WebView> inUse = new ArrayList<>();

    private WebViewPool() {
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new WebViewPool();
            instance.available.add(create(context));
        }
    }

    /**
     * Without init this creates an empty pool, and the first getWebView then builds a new view.
     */
    public static synchronized WebViewPool getInstance() {
        if (instance == null) {
            instance = new WebViewPool();
        }
        return instance;
    }

    public synchronized WebView getWebView(Context context) {
        // Views are handed out oldest first.
        WebView webView = available.isEmpty() ? create(context) : available.remove(0);
        ((MutableContextWrapper) webView.getContext()).setBaseContext(context);
        inUse.add(webView);
        return webView;
    }

    public synchronized void recycle(WebView webView) {
        // A view that was not handed out, or has already been recycled, is ignored, so it cannot
        // enter available twice.
        if (!inUse.remove(webView)) {
            return;
        }
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        ((MutableContextWrapper) webView.getContext()).setBaseContext(webView.getContext().getApplicationContext());
        available.add(webView);
    }

    private static WebView create(Context context) {
        WebView webView = new WebView(new MutableContextWrapper(context));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        return webView;
    }
}
