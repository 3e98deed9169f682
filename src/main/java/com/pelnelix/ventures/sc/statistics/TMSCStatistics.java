/*
 * Singleton that, on init, reads the stored base config and enables statistics only when its
 * "statistics" entry has key "sichuan" and an object "attach". In that case the user-center
 * "statistics_switch" must allow it and the config must carry an appId; AutoTracker and
 * Statistics2MainInit are then set up. Events arrive through EventBus in onEvent, from the
 * broadcast receiver, or by direct recordEvent calls. recordEvent parses an {eventId, eventData}
 * JSON and forwards it to the matching Statistics2MainInit call. context, appChannel and
 * appStartTime come from init, so init has to run before events are recorded.
 */
package com.pelnelix.ventures.sc.statistics;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.example.sdk2.http.utils.Net2Utils;
import com.example.sdk2.statisticssdk.Statistics2MainInit;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sobey.tmkit.dev.track2.AutoTracker;
import com.sobey.tmkit.dev.track2.model.UserInfo;
import com.pelnelix.ventures.bean.TMUser;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.event.TMSCStatisticsEvent;
import com.pelnelix.ventures.log.TMLog;
import com.pelnelix.ventures.sc.statistics.model.SCStatisticsConfigModel;
import com.pelnelix.ventures.tools.GsonUtil;
import com.pelnelix.ventures.tools.TMAndroid;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TMSCStatistics {
    /**
     * Set by init; recordEvent passes it to TMSharedPUtil.getTMUser to look up the user's mobile
     * number.
     */
    private Context context;
    private static final String TAG = "TMSCStatistics";
    /**
     * Channel from the config, reused when an "appStart" event is recorded later.
     */
    private String appChannel = "";
    /**
     * Seconds since the epoch at the last init, cast to int. appStop durations are measured from
     * it.
     */
    private int appStartTime = 0;
    /**
     * Starts true and only becomes false when the sichuan config is found and either the switch is
     * off or the appId is empty. When no such config exists, it stays true.
     */
    private boolean isEnableSCStatistics = true;

    private TMSCStatistics() {

    }

    /**
     * Holder class so the instance is created on first getInstance call, with the JVM's
     * class-initialization locking.
     */
    private static class TMDataStatisticsInstance {
        private static final TMSCStatistics instance = new TMSCStatistics();
    }

    public static TMSCStatistics getInstance() {
        return TMDataStatisticsInstance.instance;
    }

    /**
     * The isRegistered check keeps repeated init calls from registering twice. Each call still
     * re-reads the config, resets appStartTime and reruns the SDK setup.
     */
    public void init(Context context) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.context = context;
        appStartTime = (int) (System.currentTimeMillis() / 1000);
        String configString = TMSharedPUtil.getTMBaseConfigString(context);
        SCStatisticsConfigModel scStatisticsConfigModel = null;
        boolean isOpenStatisticsSwitch = true;
        if (!TextUtils.isEmpty(configString)) {
            JsonObject tmBaseConfigJsonObject = new Gson().fromJson(configString, JsonObject.class);
            // Leaves before the SDK block, with the enabled flag unchanged.
            if (tmBaseConfigJsonObject == null) return;
            // 获取插件配置信息
            if (tmBaseConfigJsonObject.has("statistics") &&
                    tmBaseConfigJsonObject.get("statistics").isJsonObject()) {
                // 获取SC统计的配置信息
                JsonObject statisticsJsonObject = tmBaseConfigJsonObject.getAsJsonObject("statistics");
                String pluginKey = statisticsJsonObject.get("key").getAsString();
                if (!TextUtils.isEmpty(pluginKey) && "sichuan".equals(pluginKey) &&
                        statisticsJsonObject.get("attach").isJsonObject()) {
                    JsonObject attachJsonObject = statisticsJsonObject.getAsJsonObject("attach");
                    if (attachJsonObject != null) {
                        // 获取本地的用户中心配置信息
                        try {
                            // Looks for the item with key "statistics_switch" in data.data. A
                            // value of 1 enables statistics and any other int disables it; if
                            // several items match, the last one wins. On a parse error the switch
                            // keeps whatever value it held when the exception was thrown, true by
                            // default.
                            String userCenterConfigString = TMSharedPUtil.getTMUserCenterConfig(context);
                            if (!TextUtils.isEmpty(userCenterConfigString)) {
                                JsonObject userCenterConfigJsonObject = GsonUtil.gson.fromJson(userCenterConfigString, JsonObject.class);
                                JsonArray jsonArray = userCenterConfigJsonObject.getAsJsonObject("data").getAsJsonArray("data");
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    if (jsonArray.get(i).getAsJsonObject().get("key").getAsString().equals("statistics_switch")) {
                                        isOpenStatisticsSwitch = jsonArray.get(i).getAsJsonObject().get("value").getAsInt() == 1;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            TMLog.i(TAG, "获取本地数据统计配置失败");
                        }
                        scStatisticsConfigModel = GsonUtil.gson.fromJson(attachJsonObject, SCStatisticsConfigModel.class);
                        // The switch overwrites any enable value that attach carried. A non-empty
                        // appId is then also required; for example, switch 1 with appId "" leaves
                        // statistics disabled.
                        scStatisticsConfigModel.setEnable(isOpenStatisticsSwitch);
                        isEnableSCStatistics = scStatisticsConfigModel.isEnable();
                        if (isEnableSCStatistics) {
                            isEnableSCStatistics = !TextUtils.isEmpty(scStatisticsConfigModel.getAppId());
                        }

                    }
                }
            }
        }
        // SDK setup runs only when the sichuan config was found and enabled. Otherwise
        // scStatisticsConfigModel is still null.
        if (isEnableSCStatistics && scStatisticsConfigModel != null) {
            appChannel = scStatisticsConfigModel.getChannel();
            // AutoTracker failures are caught separately, so the Statistics2MainInit setup below
            // still runs.
            try {
                // 启动自动埋点
                AutoTracker.setAppChannel(scStatisticsConfigModel.getChannel());
                AutoTracker.enableClickEvent(true);
                AutoTracker.init((Application) context.getApplicationContext());
                // 设置appId
                AutoTracker.getInstance().setAppId(scStatisticsConfigModel.getAppId());
                // 获取用户信息
                TMUser tmUser = TMSharedPUtil.getTMUser(context);
                // User details are attached only for a stored user with a positive member_id.
                if (tmUser != null && tmUser.getMember_id() > 0) {
                    UserInfo build = new UserInfo();
                    build.appId = scStatisticsConfigModel.getAppId();
                    build.userCode = tmUser.getMember_code();
                    build.mobile = tmUser.getMobile();
                    build.headPic = tmUser.getHead_pic();
                    build.email = tmUser.getEmail();
                    AutoTracker.getInstance().setUser(build);
                }
            } catch (Exception e) {
                TMLog.i(TAG, "自动埋点初始化报错");
            }
            // The network type is converted to a string for SDKInit.
            String netType = String.valueOf(Net2Utils.GetNetype(context));
            String version = TMAndroid.getVersionName(context);
            Statistics2MainInit.SDKInit(context, scStatisticsConfigModel.getAreaId(), version, netType, scStatisticsConfigModel.getChannel());
            // One appStart is reported at init with the configured channel. Later "appStart"
            // events use the appChannel field.
            Statistics2MainInit.appStart(scStatisticsConfigModel.getChannel());
        }
    }

    /**
     * Only stops EventBus delivery; SDK state and the enabled flag are left as they are.
     */
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread. Events are dropped while statistics are disabled, and a null event
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TMSCStatisticsEvent event) {
        if (!isEnableSCStatistics) {
            return;
        }
        if (event == null) return;
        String data = event.getData();
        recordEvent(data);
    }

    /**
     * Expects outer JSON such as {"eventId":"searchLog","eventData":"{\"searchKey\":\"x\"}"},
     * where eventData is itself a JSON string that is parsed again. Malformed outer JSON throws to
     * the caller, and a missing eventId or eventData returns silently. Failures inside the try are
     * only logged.
     */
    public void recordEvent(String eventString) {
        if (TextUtils.isEmpty(eventString)) return;
        JsonObject paramJsonObject = GsonUtil.gson.fromJson(eventString, JsonObject.class);
        if (!paramJsonObject.has("eventId") || !paramJsonObject.has("eventData")) return;
        String eventId = paramJsonObject.get("eventId").getAsString();
        String eventData = paramJsonObject.get("eventData").getAsString();
        try {
            JsonObject eventDataJsonObject = GsonUtil.gson.fromJson(eventData, JsonObject.class);
            // userTel stays empty when no user or no mobile number is stored.
            TMUser tmUser = TMSharedPUtil.getTMUser(context);
            String userTel = "";
            if (tmUser != null && !TextUtils.isEmpty(tmUser.getMobile())) {
                userTel = tmUser.getMobile();
            }
            // newsId, newsName and contentType are shared by several events and default to "" when
            // absent.
            String newsId = "";
            if (eventDataJsonObject.has("sourceId")) {
                newsId = eventDataJsonObject.get("sourceId").getAsString();
            }
            String newsName = "";
            if (eventDataJsonObject.has("sourceName")) {
                newsName = eventDataJsonObject.get("sourceName").getAsString();
            }
            String contentType = "";
            if (eventDataJsonObject.has("sourceType")) {
                contentType = eventDataJsonObject.get("sourceType").getAsString();
            }
            // Unknown eventIds match no case, so no SDK call is made, but the completion line is
            // still logged.
            switch (eventId) {
                case "appLogin":
                    // operationType is required here; if it is missing, the exception is caught
                    // and logged, and nothing is reported.
                    Statistics2MainInit.appLogin(userTel, eventDataJsonObject.get("operationType").getAsInt());
                    break;
                case "newsInfoVisit":
                    /*
                     * 栏目编号
                     * */
                    String progName = "";
                    if (eventDataJsonObject.has("channelId")) {
                        progName = eventDataJsonObject.get("channelId").getAsString();
                    }
                    String onoffType = "";
                    if (eventDataJsonObject.has("action")) {
                        onoffType = eventDataJsonObject.get("action").getAsString();
                    }
                    String onOffTime = "";
                    if (eventDataJsonObject.has("offtime")) {
                        onOffTime = eventDataJsonObject.get("offtime").getAsString();
                    }
                    String opPath = "";
                    if (eventDataJsonObject.has("path")) {
                        opPath = eventDataJsonObject.get("path").getAsString();
                    }
                    String summary = "";
                    if (eventDataJsonObject.has("summary")) {
                        summary = eventDataJsonObject.get("summary").getAsString();
                    }
                    String slotId = "";
                    if (eventDataJsonObject.has("sourceTag")) {
                        slotId = eventDataJsonObject.get("sourceTag").getAsString();
                    }
                    // timeLength is required for this event, unlike pageInfoVisit, which defaults
                    // it to 0.
                    Statistics2MainInit.newsInfoVisit(userTel, newsId, newsName, slotId, onoffType, progName,
                            eventDataJsonObject.get("timeLength").getAsInt(), contentType,
                            onOffTime, opPath, summary);
                    break;
                case "appStart":
                    Statistics2MainInit.appStart(appChannel);
                    break;
                case "appStop":
                    int appEndTime = (int) (System.currentTimeMillis() / 1000);
                    // Elapsed seconds since init. For example, appStartTime 1000 and now 1090
                    // report appStop(1000, 90).
                    Statistics2MainInit.appStop(appStartTime, appEndTime - appStartTime);
                    break;
                case "newsInfoCollect":
                    Statistics2MainInit.newsInfoCollect(userTel, newsId,
                            newsName, contentType, eventDataJsonObject.get("operationType").getAsInt() == 1);
                    break;
                case "commentaryLog":
                    String contentString = "";
                    if (eventDataJsonObject.has("discussContent")) {
                        contentString = eventDataJsonObject.get("discussContent").getAsString();
                    } else if (eventDataJsonObject.has("commentDetail")) {
                        contentString = eventDataJsonObject.get("commentDetail").getAsString();
                    }
                    Statistics2MainInit.commentaryLog(userTel, newsId, newsName, contentString, contentType);
                    break;
                case "shareLog":
                    String shareType = eventDataJsonObject.get("sharePlatformType").getAsString();
                    // Maps incoming platform codes: 1 or 2 becomes 0, 6 becomes 1, 4 or 5 becomes
                    // 2, and anything else becomes 3. For example, "5" is reported as 2, and an
                    // empty string keeps the default 3. A non-numeric string throws in parseInt
                    // and is only logged.
                    int sharePlatformType = 3;
                    if (!TextUtils.isEmpty(shareType)) {
                        sharePlatformType = Integer.parseInt(shareType);
                    }
                    if (sharePlatformType == 1 || sharePlatformType == 2) {
                        sharePlatformType = 0;
                    } else if (sharePlatformType == 6) {
                        sharePlatformType = 1;
                    } else if (sharePlatformType == 4 || sharePlatformType == 5) {
                        sharePlatformType = 2;
                    } else {
                        sharePlatformType = 3;
                    }
                    Statistics2MainInit.shareLog(userTel, newsId, newsName,
                            sharePlatformType, contentType);
                    break;
                case "thumbsUpLog":
                    Statistics2MainInit.thumbsUpLog(userTel, newsId, newsName,
                            eventDataJsonObject.get("operationType").getAsInt(), contentType);
                    break;
                case "newsVideoPlay":
                    // programName, contentLen and isComplete are all required; a missing one sends
                    // the call to the catch.
                    Statistics2MainInit.newsVideoPlay(userTel, newsId, eventDataJsonObject.get("programName").getAsString(),
                            eventDataJsonObject.get("contentLen").getAsInt(), eventDataJsonObject.get("isComplete").getAsBoolean());
                    break;
                case "searchLog":
                    Statistics2MainInit.searchLog(userTel, eventDataJsonObject.get("searchKey").getAsString());
                    break;
                case "reportLog":
                    String reportCommentStr = "";
                    if (eventDataJsonObject.has("sourceContent")) {
                        reportCommentStr = eventDataJsonObject.get("sourceContent").getAsString();
                    }
                    String reportTitle = "";
                    if (eventDataJsonObject.has("blTitle")) {
                        reportTitle = eventDataJsonObject.get("blTitle").getAsString();
                    }
                    Statistics2MainInit.reportLog(userTel, newsId, reportCommentStr,
                            reportTitle, contentType);
                    break;
                case "pageInfoVisit":
                    // Defaults when absent: type 0, isHome 1, timeLength 0, action "0", and empty
                    // sourcePage and pChannel.
                    int type = 0;
                    if (eventDataJsonObject.has("type")) {
                        type = eventDataJsonObject.get("type").getAsInt();
                    }
                    int isHome = 1;
                    if (eventDataJsonObject.has("isHome")) {
                        isHome = eventDataJsonObject.get("isHome").getAsInt();
                    }
                    int timeLength = 0;
                    if (eventDataJsonObject.has("timeLength")) {
                        timeLength = eventDataJsonObject.get("timeLength").getAsInt();
                    }
                    String action = "0";
                    if (eventDataJsonObject.has("action")) {
                        action = eventDataJsonObject.get("action").getAsString();
                    }
                    String sourcePage = "";
                    if (eventDataJsonObject.has("sourcePage")) {
                        sourcePage = eventDataJsonObject.get("sourcePage").getAsString();
                    }
                    String pChannel = "";
                    if (eventDataJsonObject.has("pChannel")) {
                        pChannel = eventDataJsonObject.get("pChannel").getAsString();
                    }
                    Statistics2MainInit.pageInfoVisit(userTel, newsId, newsName,
                            timeLength, type, isHome, action, contentType, sourcePage, pChannel);
                    break;
            }
            TMLog.i(TAG, "统计数据调用SDK完成，eventId = " + eventId + "，eventData = " + eventData);
        } catch (Exception e) {
            // Catches missing required fields, bad eventData JSON and SDK errors alike, logging
            // the id and data without rethrowing.
            TMLog.i(TAG, "上报统计数据出错，eventId = " + eventId + "，eventData = " + eventData);
        }
    }
}
