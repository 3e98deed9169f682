/*
 * Static entry point for event statistics. SDKInit stores the context and creates an empty
 * listener list. appAuth requests authorization once and, on success, records a login event. The
 * public batchAddStatistics overloads build an event, add device fields, wrap it in a one-item
 * JSON array and pass that array to each registered CommonStatisticsListener. The class makes no
 * upload itself: the listeners receive the context, the base url, the body, a local flag and a log
 * flag. SDKInit must run first, since every path reads the stored context and registration uses
 * the list it creates.
 */
package com.quavovik.statistics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.quavovik.statistics.server.RxStringCallback;
import com.quavovik.statistics.server.TMUserAjaxModel;
import com.quavovik.statistics.server.impl.TMUserAjaxModelImpl;
import com.quavovik.statistics.ui.UserWatchingActivity;

import java.util.ArrayList;
import java.util.List;

import t.m.s.Y;
import t.m.s.aa;
import t.m.s.da;
import t.m.s.ea;
import t.m.s.ga;
import t.m.s.ha;

public class StatisticsTM {
    public static String TAG = "STATISTICS_PLATFORM";
    public static String url = "https://stats-api.example";
    public static Gson gson = new Gson();
    /**
     * Empty until a response with code 200 arrives, then set to "OK"; appAuth sends a request only
     * while it is empty, so failed attempts can be retried.
     */
    private static String token = "";
    private static String mRegion = "";
    private static Context mContext;
    /**
     * Null until SDKInit, so registering or unregistering a listener before SDKInit runs requires
     * that call to have happened.
     */
    private static List<CommonStatisticsListener> mCommonStatisticsListenerList;
    /**
     * 初始化
     *
     * @param context 上下文
     */
    public static void SDKInit(Context context) {
        mContext = context;
        // A fresh list is created on each call, so calling SDKInit again drops every registered
        // listener.
        mCommonStatisticsListenerList = new ArrayList<>();
        ga.a = true;
        aa.b = false;
        TMLog.i(TAG,"初始化成功");
    }

    /**
     * 应用鉴权
     */
    public static void appAuth(String appKey,String appSecret) {
        if (TextUtils.isEmpty(token)) {
            TMUserAjaxModel ajaxModel = TMUserAjaxModelImpl.getInstance(mContext, url);
            TMLog.i(TAG,"appAuth appKey:"+appKey);
            // Cancel and error callbacks only log the throwable's message and leave token empty.
            ajaxModel.appAuth(appKey,appSecret,new RxStringCallback() {
                @Override
                public void onCancel(Object o, Throwable throwable) {
                    TMLog.i(TAG + " onCancel",throwable.getMessage());
                }

                @Override
                public void onError(Object o, Throwable throwable) {
                    TMLog.i(TAG + " onError",throwable.getMessage());
                }

                @Override
                public void onNext(Object o, String result) {
                    // This runs on every response, before parsing and whatever the code is, with
                    // the same "ABA" pair that saveLocal uses.
                    clearLocal("ABA");
                    try {
                        JsonObject response = gson.fromJson(result,JsonObject.class);
                        // Success requires a "code" field equal to 200; a missing code counts as
                        // failure.
                        if(response.has("code")&&response.get("code").getAsInt()==200){
                            TMLog.i(TAG,"应用鉴权成功");
                            // The field is set before "data" is read, so it stays "OK" even if
                            // "data" is absent or a later step throws.
                            token = "OK";
                            if (response.has("data")) {
                                JsonObject jsData = gson.fromJson(response.get("data").toString(), JsonObject.class);
                                // This local of the same name holds the server's token and is
                                // handed to Y.a; the static field keeps "OK".
                                String token = jsData.get("token").getAsString();
                                Y.a(mContext,token);
                                // Records a login event: type 1, id 0, time in seconds from
                                // currentTimeMillis divided by 1000, and use time 1. Because its
                                // type is 1 and its id is 0, the request log is skipped for it.
                                batchAddStatistics(1,0,"用户登录", System.currentTimeMillis()/1000,1,null,null);
                            }
                        }else {
                            TMLog.i(TAG,"应用鉴权失败");
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }



    /**
     * 批量上传用户行为（登录，观看，推送）
     * @param eventType         事件类型
     * @param eventId           事件ID
     * @param eventName         事件名称
     * @param censusTime        统计时间（秒）
     * @param useTimes          使用时长
     * @param userCode          用戶ID
     * @param channel           渠道
     */
    public static void batchAddStatistics(final int eventType,
                                          int eventId,
                                          String eventName,
                                          long censusTime,
                                          int useTimes,
                                          String userCode,
                                          String channel){
        // The event is dropped silently when Y.a(mContext) returns an empty value. The item built
        // here is only logged; the forwarded call builds its own.
        if (!TextUtils.isEmpty(Y.a(mContext))) {
            JsonObject item = new JsonObject();
            item.addProperty("event_type",eventType);
            item.addProperty("event_id",eventId);
            if (!TextUtils.isEmpty(eventName)) {
              item.addProperty("event_name",eventName);
            }
            item.addProperty("census_time",censusTime);
            // In this logged copy, use_times is added when censusTime is positive.
            if (censusTime > 0) {
                item.addProperty("use_times",useTimes);
            }
            if (!TextUtils.isEmpty(userCode)) {
                item.addProperty("user_code",userCode);
            }
            if (!TextUtils.isEmpty(channel)) {
                item.addProperty("channel",channel);
            }
            // Only the login event, type 1 with id 0, is left out of the log.
            if(eventType!=1||eventId!=0){
                TMLog.i(TAG,"request: "+gson.toJson(item));
            }
            // Forwards with no mobile, event class type 0, an empty localData and local false, so
            // a fresh item is built.
            batchAddStatistics(eventType,eventId,eventName,null,0,censusTime,useTimes,userCode,channel,"",false);
        }
    }

    /**
     * 批量上传用户行为（登录，观看，推送）
     * @param eventType         事件类型
     * @param eventId           事件ID
     * @param eventName         事件名称
     * @param mobile            手机号
     * @param eventClassType    事件分类类型
     * @param censusTime        统计时间（秒）
     * @param useTimes          使用时长
     * @param userCode          用戶ID
     * @param channel           渠道
     */
    public static void batchAddStatistics(final int eventType,
                                          int eventId,
                                          String eventName,
                                          String mobile,
                                          int eventClassType,
                                          long censusTime,
                                          int useTimes,
                                          String userCode,
                                          String channel){
        if (!TextUtils.isEmpty(Y.a(mContext))) {
            JsonObject item = new JsonObject();
            item.addProperty("event_type",eventType);
            item.addProperty("event_id",eventId);
            if (!TextUtils.isEmpty(eventName)) {
                item.addProperty("event_name",eventName);
            }
            if (!TextUtils.isEmpty(mobile)) {
                item.addProperty("mobile",mobile);
            }
            // event_class_type and census_time are always sent, even when they are zero.
            item.addProperty("event_class_type",eventClassType);
            item.addProperty("census_time",censusTime);
            if (censusTime > 0) {
                item.addProperty("use_times",useTimes);
            }
            if (!TextUtils.isEmpty(userCode)) {
                item.addProperty("user_code",userCode);
            }
            if (!TextUtils.isEmpty(channel)) {
                item.addProperty("channel",channel);
            }
            if(eventType!=1||eventId!=0){
                TMLog.i(TAG,"request: "+gson.toJson(item));
            }
            batchAddStatistics(eventType,eventId,eventName,mobile,eventClassType,censusTime,useTimes,userCode,channel,"",false);
        }
    }

    private static void batchAddStatistics(final int eventType,
                                          int eventId,
                                          String eventName,
                                          String mobile,
                                          int eventClassType,
                                          long censusTime,
                                          int useTimes,
                                          String userCode,
                                          String channel,
                                          String localData,
                                          boolean local){
        List<JsonObject> list = new ArrayList<>();
        // With local false, a new item starts from the device fields, and the serialized one-item
        // array replaces localData. With local true, localData is passed on unchanged.
        if (!local) {
            JsonObject item = getObject();
            item.addProperty("event_type",eventType);
            item.addProperty("event_id",eventId);
            if (!TextUtils.isEmpty(eventName)) {
                item.addProperty("event_name",eventName);
            }
            if (!TextUtils.isEmpty(mobile)) {
                item.addProperty("mobile",mobile);
            }
            item.addProperty("event_class_type",eventClassType);
            item.addProperty("census_time",censusTime);
            // use_times is left out when it is zero or negative.
            if (useTimes > 0) {
                item.addProperty("use_times",useTimes);
            }
            if (!TextUtils.isEmpty(userCode)) {
                item.addProperty("user_code",userCode);
            }
            if (!TextUtils.isEmpty(channel)) {
                item.addProperty("channel",channel);
            }else {
                // A missing channel defaults to "quavovik_bucket".
                item.addProperty("channel","quavovik_bucket");
            }
            list.add(item);
            localData = gson.toJson(list);
        }
        // Before SDKInit the list is null and nothing is dispatched. The last argument tells each
        // listener whether to log, which is false only for the type-1, id-0 login event.
        if (mCommonStatisticsListenerList != null) {
            for (CommonStatisticsListener showLister : mCommonStatisticsListenerList) {
                showLister.batchAddStatistics(mContext,url,localData,local,eventType!=1||eventId!=0);
            }
        }
    }

    public static void clearLocal(String phone){
        // Passes an empty string to ea.a for the "UN_SUCCESS_DATA" key under the given phone.
        ea.a(mContext,"UN_SUCCESS_DATA",phone,"");
    }

    private static JsonObject getObject() {
        // app_version is fixed at "1.0", and os_version is prefixed with "Android ".
        JsonObject item = new JsonObject();
        item.addProperty("app_version","1.0");
        item.addProperty("device_uid", da.a(mContext));
        item.addProperty("os_type","Android");
        item.addProperty("os_version","Android " + ha.b());
        item.addProperty("brand",ha.a());
        item.addProperty("device_type", da.a());
        item.addProperty("isp",ha.c(mContext));
        item.addProperty("network",ha.b(mContext));
        item.addProperty("screen",ha.a(mContext));
        return item;
    }

    private static void handLocal(String phone) {
        // When the string returned for this phone is non-empty, it is logged and forwarded with
        // local true, so no new item is built and only localData reaches the listeners.
        String localData = ea.a(mContext,"UN_SUCCESS_DATA",phone);
        if (!TextUtils.isEmpty(localData)) {
            TMLog.i(TAG,"未上传数据:\n" + localData);
            batchAddStatistics(0, 0,null, null,
                    0,0, 0,null,
                    null,  localData,true);
        }
    }

    /**
     * 跳转到个人投票记录
     * @param phone             手机号
     */
    public static void jumpToMyVotes(Context context,String phone) {
        // The phone number travels in the "phone" extra, and the passed context starts the
        // activity.
        Intent intent = new Intent(context, UserWatchingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("phone",phone);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * 统计监听
     */
    public interface CommonStatisticsListener {
        /**
         * 批量上传用户行为（登录，观看，推送）
         */
        void batchAddStatistics(Context context, String url, String body,boolean local,boolean showLog);

        void appAuth(Context context, String url, String appKey, String appSecret);
    }

    /**
     * 注册统计接口监听
     */
    public static void registerStatisticsListener(CommonStatisticsListener monitor) {
        // contains uses equals, so a listener that is already registered, or an equal one, is not
        // added twice.
        if (!mCommonStatisticsListenerList.contains(monitor)) {
            mCommonStatisticsListenerList.add(monitor);
        }
    }

    /**
     * 解除统计接口监听
     */
    public static void unregisterStatisticsListener(CommonStatisticsListener monitor) {
        // Removing is skipped when the listener is absent, so unregistering twice has no effect.
        if (mCommonStatisticsListenerList.contains(monitor)) {
            mCommonStatisticsListenerList.remove(monitor);
        }
    }

    public static void saveLocal(JsonObject body){
        // Always uses the fixed "ABA" pair, the same one appAuth's clearLocal call uses.
        String data = ea.a(mContext,"UN_SUCCESS_DATA","ABA");
        List<JsonObject> list = new ArrayList<>();
        // An empty string starts a new list. Otherwise the stored string is parsed as a JSON
        // array, the body is appended, and the whole array is written back.
        if (!TextUtils.isEmpty(data)) {
            list = gson.fromJson(data,new TypeToken<List<JsonObject>>(){}.getType());
        }
        list.add(body);
        ea.a(mContext,"UN_SUCCESS_DATA","ABA",gson.toJson(list));
    }
}
