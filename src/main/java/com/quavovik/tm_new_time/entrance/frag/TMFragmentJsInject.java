/*
 * Runs the whole TmNewJsFragment setup first, then replaces the WebView client that the base
 * initView installed. The replacement keeps the progress bar but drops the base step that fills an
 * empty title from the page.
 */
package com.quavovik.tm_new_time.entrance.frag;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.tools.GsonUtil;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 新JS网页，另注入脚本：参数param里的jsurl在每个页面加载完后以script标签加入页面。
 */
public class TMFragmentJsInject extends TmNewJsFragment {

    @Override
    public void initView(View view) {
        super.initView(view);
        Bundle arguments = getArguments() == null ? new Bundle() : getArguments();
        JsonObject param = arguments.getString("param") == null ? new JsonObject()
                : GsonUtil.gson.fromJson(arguments.getString("param"), JsonObject.class);
        String jsUrl = param.has("jsurl") ? param.get("jsurl").getAsString() : "";
        // The base initView has already called loadUrl, but the load finishes asynchronously, so
        // this client still receives the first page's onPageFinished.
        wvWebContainer.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                startLoadingAnimated();
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                stopLoadingAnimated();
                // Runs after every finished page, including each back navigation; the escaping
                // keeps a quote in jsUrl from ending the JS string, so a'b is written as a\'b.
                webView.loadUrl("javascript:(function(){var s=document.createElement('script');s.src='"
                        + jsUrl.replace("\\", "\\\\").replace("'", "\\'")
                        + "';document.body.appendChild(s);})()");
            }
        });
    }
}
