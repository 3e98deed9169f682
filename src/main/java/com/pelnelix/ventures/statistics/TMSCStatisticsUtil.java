/*
 * Builds statistics events and posts them on the default EventBus. Each public method puts its
 * fields into a JsonObject, most starting from source() with sourceId, sourceName and sourceType.
 * post then wraps that object under a fixed eventId. Nothing is sent from here; delivery depends
 * on whoever subscribes to TMSCStatisticsEvent.
 */
package com.pelnelix.ventures.statistics;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.event.TMSCStatisticsEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * SC统计上报：每次上报组成{"eventId", "eventData"}，以TMSCStatisticsEvent经EventBus交给TMSCStatistics。
 */
public class TMSCStatisticsUtil {

    /**
     * Created lazily by getInstance. volatile makes the double-checked locking see a fully built
     * instance.
     */
    private static volatile TMSCStatisticsUtil instance;

    private TMSCStatisticsUtil() {
    }

    /**
     * The lock is taken only while instance is null, and the inner check keeps racing threads to
     * one object.
     */
    public static TMSCStatisticsUtil getInstance() {
        if (instance == null) {
            synchronized (TMSCStatisticsUtil.class) {
                if (instance == null) {
                    instance = new TMSCStatisticsUtil();
                }
            }
        }
        return instance;
    }

    /** 收藏：operationType 1收藏，2取消 */
    public void newsInfoCollect(String sourceId, String sourceName, String sourceType, int operationType) {
        JsonObject data = source(sourceId, sourceName, sourceType);
        // operationType is stored as a JSON number, not a string.
        data.addProperty("operationType", operationType);
        post("newsInfoCollect", data);
    }

    /** 点赞：operationType 1点赞，2取消 */
    public void thumbsUpLog(String sourceId, String sourceName, String sourceType, int operationType) {
        JsonObject data = source(sourceId, sourceName, sourceType);
        data.addProperty("operationType", operationType);
        post("thumbsUpLog", data);
    }

    /** 资讯内页访问：栏目、动作、停留时长 */
    public void newsInfoVisit(String sourceId, String sourceName, String sourceType, String channelId, String action, int timeLength) {
        // channelId and action are strings and timeLength is a number, all added next to the three
        // source fields.
        JsonObject data = source(sourceId, sourceName, sourceType);
        data.addProperty("channelId", channelId);
        data.addProperty("action", action);
        data.addProperty("timeLength", timeLength);
        post("newsInfoVisit", data);
    }

    /** 视频播放：节目名、时长、是否播完 */
    public void newsVideoPlay(String sourceId, String programName, int contentLen, boolean isComplete) {
        // Does not use source(): the event carries sourceId but no sourceName or sourceType.
        JsonObject data = new JsonObject();
        data.addProperty("sourceId", sourceId);
        data.addProperty("programName", programName);
        data.addProperty("contentLen", contentLen);
        data.addProperty("isComplete", isComplete);
        post("newsVideoPlay", data);
    }

    /** 评论：评论内容 */
    public void commentaryLog(String sourceId, String sourceName, String sourceType, String discussContent) {
        JsonObject data = source(sourceId, sourceName, sourceType);
        data.addProperty("discussContent", discussContent);
        post("commentaryLog", data);
    }

    /** 分享：分享平台 */
    public void shareLog(String sourceId, String sourceName, String sourceType, int sharePlatformType) {
        JsonObject data = source(sourceId, sourceName, sourceType);
        // Unlike the other numeric fields, the platform type is sent as a string: 3 becomes "3".
        data.addProperty("sharePlatformType", String.valueOf(sharePlatformType));
        post("shareLog", data);
    }

    /** 页面浏览：动作、停留时长、是否首页 */
    public void pageInfoVisit(String sourceId, String sourceName, String sourceType, String action, int timeLength, int isHome) {
        JsonObject data = source(sourceId, sourceName, sourceType);
        data.addProperty("action", action);
        data.addProperty("timeLength", timeLength);
        data.addProperty("isHome", isHome);
        post("pageInfoVisit", data);
    }

    /** 页面浏览：停留时长、类型、是否首页、动作、来源页面、频道 */
    public void pageInfoVisit(String sourceId, String sourceName, String sourceType, int timeLength, int type,
                              int isHome, String action, String sourcePage, String pChannel) {
        // This overload adds type, sourcePage and pChannel. Its parameter order differs from the
        // other overload, so check the argument positions when calling it.
        JsonObject data = source(sourceId, sourceName, sourceType);
        data.addProperty("timeLength", timeLength);
        data.addProperty("type", type);
        data.addProperty("isHome", isHome);
        data.addProperty("action", action);
        data.addProperty("sourcePage", sourcePage);
        data.addProperty("pChannel", pChannel);
        post("pageInfoVisit", data);
    }

    /** 搜索：关键词 */
    public void searchLog(String searchKey) {
        // Sends only the keyword, without the source fields.
        JsonObject data = new JsonObject();
        data.addProperty("searchKey", searchKey);
        post("searchLog", data);
    }

    /**
     * Starts every source-based event with the same three string fields. Each caller then adds its
     * own fields to the returned object.
     */
    private static JsonObject source(String sourceId, String sourceName, String sourceType) {
        JsonObject data = new JsonObject();
        data.addProperty("sourceId", sourceId);
        data.addProperty("sourceName", sourceName);
        data.addProperty("sourceType", sourceType);
        return data;
    }

    /**
     * eventData is stored as a JSON string, not a nested object. For example, searchLog("abc")
     * posts {"eventId":"searchLog","eventData":"{\"searchKey\":\"abc\"}"}, so the receiver must
     * parse eventData a second time.
     */
    private static void post(String eventId, JsonObject eventData) {
        JsonObject event = new JsonObject();
        event.addProperty("eventId", eventId);
        event.addProperty("eventData", eventData.toString());
        EventBus.getDefault().post(new TMSCStatisticsEvent(event.toString()));
    }
}
