/*
 * Extends the shared web container bridge with news-specific calls from page scripts: queuing or
 * starting audio, announcing a follow change, and opening native article or subscribe screens. A
 * page call arrives at extendMethod with a function name and JSON arguments. The handlers parse
 * that JSON, drive the TMAudioPlayer singleton, and answer the page by loading a javascript: URL
 * that invokes a named callback. Navigation requests pass through goToNativeComponents, which
 * claims two kinds of screen and hands the rest to the base class. searchPolitics runs the other
 * way, pushing a search key from native code into the page.
 */
package com.pelnelix.ventures.tm_news.view.jsmodule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.sdk.WebView;
import com.pelnelix.ventures.tm_news.util.ActivityUtil;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.view.common.audioPlayer.NewsAudioBean;
import com.pelnelix.ventures.tm_news.view.common.audioPlayer.TMAudioPlayer;
import com.pelnelix.ventures.tm_news.view.detail.ArticleDetailActivity;
import com.pelnelix.ventures.tm_subscribe.event.RefreshFollowStatusEvent;
import com.quavovik.tm_new_time.container.TMWebContainerFunction;
import com.quavovik.tm_new_time.inf.WebContainerFunctionListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewsWebContainerFunction extends TMWebContainerFunction {
    public NewsWebContainerFunction(Context context, WebContainerFunctionListener webContainerFunctionListener, boolean showBackButton) {
        super(context, webContainerFunctionListener, showBackButton);
    }

    @Override
    public void extendMethod(WebView webView, String fcName, JsonObject jsonObject) {
        // The base implementation always runs first; the switch below only adds handling for three
        // names and ignores any other.
        super.extendMethod(webView, fcName, jsonObject);
        switch (fcName) {
            case "tmPlayAudio":
                tmPlayAudio(webView, jsonObject);
                break;
            case "tmPlayAudioURL":
                tmPlayAudioURL(webView, jsonObject);
                break;
            case "doFollowSubscribe":
                // Posts a RefreshFollowStatusEvent on the default EventBus so subscribers can
                // react; the JSON arguments are not read.
                EventBus.getDefault().post(new RefreshFollowStatusEvent(0, 0, true));
                break;
        }
    }

    @Override
    protected void goToNativeComponents(WebView webView, JsonObject paramsObj) {
        // Expects paramsObj.androidInfo with a src name and a paramStr that holds JSON encoded as
        // a string, which is parsed again into an object; this parse runs before any branch,
        // including the ones handed to the base class.
        JsonObject androidInfo = paramsObj.get("androidInfo").getAsJsonObject();
        String src = androidInfo.get("src").getAsString();
        JsonObject androidParamsObj = GsonUtil.gson.fromJson(androidInfo.get("paramStr").getAsString(), JsonObject.class);
        // Checks run in order: the exact name GoNativeArticleActivity opens a native article, then
        // any src containing SubscribeHomePageActivity is loaded as a class, and every other src
        // goes to the base class.
        if (src.contains("Activity")) {
            if (src.equals("GoNativeArticleActivity")) {
                goNativeArticle(androidParamsObj);
            } else {
                if (src.contains("SubscribeHomePageActivity")) {
                    goSubscribeHomePage(src, paramsObj);
                } else {
                    super.goToNativeComponents(webView, paramsObj);
                }
            }
        } else {
            super.goToNativeComponents(webView, paramsObj);
        }
    }

    private void goSubscribeHomePage(String src, JsonObject paramsObj) {
        try {
            // src must be a fully qualified class name because Class.forName resolves it; a
            // missing class, a bad number or absent androidInfo lands in the catch, which only
            // prints the trace, so no screen opens.
            Class srcClass = Class.forName(src);
            if (srcClass == null)
                return;
            JsonObject androidInfo = paramsObj.get("androidInfo").getAsJsonObject();
            JsonObject androidParamsObj = GsonUtil.gson.fromJson(androidInfo.get("paramStr").getAsString(), JsonObject.class);
            Intent intent = new Intent(mContext, srcClass);
            Bundle bundle = new Bundle();
            // id arrives as a string and is parsed to int, while subscribe_id is read as a JSON
            // number; either key may be absent and is then left out of the extras.
            if (androidParamsObj.has("id"))
                bundle.putInt("id", Integer.parseInt(androidParamsObj.get("id").getAsString()));
            if (androidParamsObj.has("subscribe_id"))
                bundle.putInt("subscribe_id", androidParamsObj.get("subscribe_id").getAsInt());
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void goNativeArticle(JsonObject jsonObject) {
        ActivityUtil.getInstance().goNativeArticle(mContext, jsonObject);
    }

    private void tmPlayAudio(WebView webView, JsonObject jsonObject) {
        if (jsonObject == null)
            return;
        // Needs playList as a JSON array of NewsAudioBean; a null object, a missing key or an
        // empty list returns without calling back to the page.
        if (!jsonObject.has("playList"))
            return;
        List<NewsAudioBean> newsAudioBeans = GsonUtil.gson.fromJson(jsonObject.get("playList"), new TypeToken<List<NewsAudioBean>>() {
        }.getType());
        if (newsAudioBeans == null || newsAudioBeans.isEmpty())
            return;
        // Both fields must be present once the list is non-empty, since get returns null for a
        // missing key and getAsInt on that would throw.
        int currentPlayPosition = jsonObject.get("currentPlayPosition").getAsInt();
        int playNow = jsonObject.get("playNow").getAsInt();
        // Only the value 1 starts playback; any other value, such as 0, stores the list and
        // position for later.
        if (playNow == 1) {
            // 立即播放
            TMAudioPlayer.getInstance().play(newsAudioBeans, currentPlayPosition);
        } else {
            // 仅加入播放列表
            TMAudioPlayer.getInstance().setPreAudioPlayList(newsAudioBeans, currentPlayPosition);
        }
        JsonObject callbackObj = new JsonObject();
        callbackObj.addProperty("tmCode", 200);
        callbackObj.addProperty("tmMsg", "成功");
        // The reply JSON goes inside a single-quoted JS string, so the page callback receives it
        // as text; it is sent only after the player call returns.
        webView.loadUrl("javascript:tmPlayAudioCallback('" + GsonUtil.gson.toJson(callbackObj) + "')");
    }

    /**
     * Builds a one-item play list from flat fields: title, cover, articleId and articleMode are
     * required, typeId is optional, and audioPlayUrl is read as an untyped list. The item is
     * staged at position 0, never started.
     */
    private void tmPlayAudioURL(WebView webView, JsonObject jsonObject) {
        if (jsonObject == null)
            return;
        List<NewsAudioBean> newsAudioBeans = new ArrayList<>();
        NewsAudioBean newsAudioBean = new NewsAudioBean();
        newsAudioBean.setTitle(jsonObject.get("title").getAsString());
        newsAudioBean.setCover(jsonObject.get("cover").getAsString());
        newsAudioBean.setArticleId(jsonObject.get("articleId").getAsInt());
        newsAudioBean.setArticleMode(jsonObject.get("articleMode").getAsInt());
        if (jsonObject.has("typeId"))
            newsAudioBean.setTypeId(jsonObject.get("typeId").getAsInt());
        newsAudioBean.setAudioPlayUrl(GsonUtil.gson.fromJson(jsonObject.get("audioPlayUrl"), List.class));
        newsAudioBeans.add(newsAudioBean);
        TMAudioPlayer.getInstance().setPreAudioPlayList(newsAudioBeans, 0);
        // When the container sits in an ArticleDetailActivity reached from outside, that activity
        // is asked to set its audio play button.
        if (mContext instanceof ArticleDetailActivity && ((ArticleDetailActivity) mContext).isFromOut()) {
            ((ArticleDetailActivity) mContext).setAudioPlayBtn();
        }
        JsonObject callbackObj = new JsonObject();
        callbackObj.addProperty("tmCode", 200);
        callbackObj.addProperty("tmMsg", "成功");
        webView.loadUrl("javascript:tmPlayAudioURLCallback('" + GsonUtil.gson.toJson(callbackObj) + "')");
    }

    public void searchPolitics(WebView webView, String searchKey) {
        // 转义后再放入JS单引号字符串
        String escapedKey = searchKey == null ? null : searchKey.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
        webView.loadUrl("javascript:handlePoliticsSearch('" + escapedKey + "')");
    }

}
