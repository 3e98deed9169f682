/*
 * Posts reading, sharing and commenting actions on an article to EventBus as TMOperateEvent
 * objects. Each method builds a Gson JsonObject with a behavior code (5 read, 6 share, 7 comment),
 * the fixed component code, and the article id, mode and title, plus any field for that action. It
 * serializes the object with GsonUtil.gson and wraps it with event type 3. The Context is cast to
 * Activity, so passing any other Context throws ClassCastException.
 */
package com.pelnelix.ventures.tm_news.util;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.event.TMOperateEvent;
import com.pelnelix.ventures.tools.GsonUtil;

import org.greenrobot.eventbus.EventBus;

public class OperateUtil {

    private static final String COMPONENT_CODE = "tenma01zx_eqlil";

    /**
     * 阅读资讯
     */
    public static void readNews(Context context, int articleId, int articleMode, String title) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("to_behavior", 5);
        jsonObject.addProperty("component_code", COMPONENT_CODE);
        jsonObject.addProperty("article_id", articleId);
        jsonObject.addProperty("article_mode", articleMode);
        jsonObject.addProperty("title", title);
        // post hands the event to subscribers registered on the default bus; the method does not
        // wait for or check any result.
        TMOperateEvent event = new TMOperateEvent((Activity) context, 3, GsonUtil.gson.toJson(jsonObject));
        EventBus.getDefault().post(event);
    }

    /**
     * 分享资讯
     */
    public static void shareNews(Context context, int articleId, int articleMode, String title, int sharePlatformType) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("to_behavior", 6);
        jsonObject.addProperty("component_code", COMPONENT_CODE);
        jsonObject.addProperty("article_id", articleId);
        jsonObject.addProperty("article_mode", articleMode);
        jsonObject.addProperty("title", title);
        // share_platform_type is the only field that sharing adds to the common set.
        jsonObject.addProperty("share_platform_type", sharePlatformType);
        TMOperateEvent event = new TMOperateEvent((Activity) context, 3, GsonUtil.gson.toJson(jsonObject));
        EventBus.getDefault().post(event);
    }

    /**
     * 评论资讯
     */
    public static void commentNews(Context context, int articleId, int articleMode, String title, String commentContent) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("to_behavior", 7);
        jsonObject.addProperty("component_code", COMPONENT_CODE);
        jsonObject.addProperty("article_id", articleId);
        jsonObject.addProperty("article_mode", articleMode);
        jsonObject.addProperty("title", title);
        // The comment text goes in as a string property, and Gson escapes it during serialization.
        jsonObject.addProperty("comment_content", commentContent);
        TMOperateEvent event = new TMOperateEvent((Activity) context, 3, GsonUtil.gson.toJson(jsonObject));
        EventBus.getDefault().post(event);
    }
}
