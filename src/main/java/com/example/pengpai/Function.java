/*
 * Receives JSON messages from a web page through excute, switches on their "fcName" and runs the
 * matching native action on the UI thread. Most actions answer by loading a
 * "javascript:<name>Callback('<json>')" URL back into the same WebView. Answers are built from
 * values read through TMSharedPUtil (token, user, colours, title bar image) and from the bar
 * heights held in this instance. Location lookups run on a new thread and return to the UI thread
 * before calling the page. Uploads, sharing and audio recording pass a listener to another
 * component, and that listener later reports to the page. Many paths cast mContext to Activity, so
 * an instance needs an Activity context.
 */
package com.example.pengpai;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.smtt.sdk.WebView;
import com.pelnelix.ventures.base.TMActivity;
import com.pelnelix.ventures.bean.TMBaseConfig;
import com.pelnelix.ventures.bean.TMLocationInfo;
import com.pelnelix.ventures.bean.utils.TMLocationUtils;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.config.TMServerConfig;
import com.pelnelix.ventures.filter.VideoDurationFilter;
import com.pelnelix.ventures.h5.audio.recorder.TMAudioRecorder;
import com.pelnelix.ventures.log.TMLog;
import com.pelnelix.ventures.model.TMUploadUnify;
import com.pelnelix.ventures.share.bean.TMLinkShare;
import com.pelnelix.ventures.share.bean.TMTextShare;
import com.pelnelix.ventures.share.util.TMShareUtil;
import com.pelnelix.ventures.tools.Glide4Engine;
import com.pelnelix.ventures.tools.TMAndroid;
import com.pelnelix.ventures.tools.change_activity.TablayoutChange;
import com.quavovik.permissionlib.OnRequestPermissionListener;
import com.quavovik.permissionlib.TMPermission;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.utils.MediaStoreCompat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class Function {

    /**
     * Fragment that hosts the page. uploadFile takes its Activity for the media picker, and
     * "changePageLevel" reports new levels to it.
     */
    public BaseFragment mFragment;
    /**
     * Shared Gson used by the upload listener and getHeadInfo. Several other methods build a local
     * Gson instead.
     */
    private final Gson gson = new Gson();
    /**
     * Context given to the constructor. The casts to Activity in excute, exitApp, homeBackClicked,
     * onBackPressed and the location and audio callbacks require it to be an Activity.
     */
    private Context mContext;
    /**
     * Static application context, so the static getToken (and nativeLoginCallback through it) can
     * read the token without an instance. Each new Function overwrites it, and getToken depends on
     * at least one Function having been built.
     */
    private static Context sAppContext;
    /**
     * Header heights in the units the host passes in. getTitleBarParamCallback sends them to the
     * page as "headerHeight", and both constructors assign them again.
     */
    private int mStatusBarHeight = 20;
    private int mTitleBarHeight = 48;

    private static final String TAG = "Function";
    /**
     * Title shared by all instances and sent to the page as "homeTitle" and "title". Nothing in
     * this class assigns it, so it is null unless set from outside.
     */
    public static String mTitle;
    /**
     * Request codes for the media picker. uploadFile passes PICK_IMG for type 0 and PICK_VIDEO for
     * type 1.
     */
    private static final int PICK_IMG = 12131;
    private static final int PICK_VIDEO = 12132;
    private static final int PICK_CAPTURE_IMG = 12133;
    private static final int PICK_CAPTURE_VIDEO = 12134;
    /**
     * Listener built for the latest "uploadFile" message. Each such message replaces it, and
     * uploadFile registers it with the hosting TMActivity.
     */
    private TMActivity.Upload mUpload;

    /**
     * Keeps the default header heights, so the page receives "48,20".
     */
    Function(Context context, BaseFragment webFragment) {
        mContext = context;
        sAppContext = context.getApplicationContext();
        mFragment = webFragment;
        mTitleBarHeight = 48;
        mStatusBarHeight = 20;
    }

    /**
     * Lets the host supply real heights, which are sent unchanged. For example, 56 and 24 reach
     * the page as "56,24".
     */
    Function(Context context, BaseFragment webFragment, int titleBarHeight, int statusBarHeight) {
        mContext = context;
        sAppContext = context.getApplicationContext();
        mFragment = webFragment;
        mTitleBarHeight = titleBarHeight;
        mStatusBarHeight = statusBarHeight;
    }

    /**
     * Entry point for a page message such as {"fcName":"goToShare","data":{...}}. The message is
     * parsed on the calling thread, and a message without "fcName" is ignored. Otherwise the
     * dispatch is posted to the UI thread, because the handlers touch the WebView and start
     * activities.
     */
    public void excute(String data, final WebView mWebView) {
        JsonObject msgJsonObject = new Gson().fromJson(data, JsonObject.class);

        if (msgJsonObject.has("fcName")) {
            ((Activity) mContext).runOnUiThread(() -> {
                String fcName = msgJsonObject.get("fcName").getAsString();
                // "data" is used only when it is a JSON object. A missing, null or non-object
                // value becomes null, and the cases that need it check for null first.
                JsonObject jsonObject2 = msgJsonObject.get("data") != null && msgJsonObject.get("data").isJsonObject()
                        ? msgJsonObject.get("data").getAsJsonObject() : null;
                // Unknown names are only logged, and the page gets no reply.
                switch (fcName) {
                    case "exitApp":
                        //关闭APP
                        exitApp();
                        break;
                    case "getTMToken":
                        //获取Token
                        getTMTokenCallback(mWebView);
                        break;
                    case "getTMUser":
                        getTMUserCallback(mWebView);
                        break;
                    case "goToLogin":
                        goToLogin();
                        break;
                    // Missing fields default to empty strings and type 0. goToShare uses type to
                    // choose the share route.
                    case "goToShare":
                        //跳转到分享组件
                        if (jsonObject2 == null) {
                            // This return only ends the UI-thread task, so a "goToShare" without
                            // "data" is dropped silently.
                            return;
                        }
                        String title = jsonObject2.has("title") ? jsonObject2.get("title").getAsString() : "";
                        String content = jsonObject2.has("content") ? jsonObject2.get("content").getAsString() : "";
                        String url = jsonObject2.has("url") ? jsonObject2.get("url").getAsString() : "";
                        String thumb = jsonObject2.has("thumb") ? jsonObject2.get("thumb").getAsString() : "";
                        int type = jsonObject2.has("type") ? jsonObject2.get("type").getAsInt() : 0; // 0：全部、1：QQ、2：微信
                        goToShare(mWebView, title, content, url, thumb, type);
                        break;
                    case "skipToDetailsPage":
                        skipToDetailsPage(jsonObject2);
                        break;
                    case "getTitleBarParam":
                        //获取标题栏参数
                        getTitleBarParamCallback(mWebView);
                        break;
                    case "getHomePageLevel":
                        //获取页面等级
                        getHomePageLevelCallback(mWebView);
                        break;
                    case "getLocation":
                        //获取经纬度
                        getLocationCallback(mWebView);
                        break;
                    case "onBackPressed":
                        //返回键
                        onBackPressed();
                        break;
                    case "getTMLocationInfo":
                        //获取定位信息方法
                        getTMLocationInfo(mWebView);
                        break;
                    // "level" is read as a string and then parsed, so {"level":"2"} and
                    // {"level":2} both give 2. A missing key or non-numeric text throws.
                    case "changePageLevel":
                        if (jsonObject2 == null) {
                            Log.e(TAG, "changePageLevel jsonObject2 == null");
                            return;
                        }
                        int level = Integer.parseInt(jsonObject2.get("level").getAsString());
                        mFragment.onWebPageLevelChanged(level);
                        break;
                    // Builds a new listener that reports the picker or upload result through
                    // uploadFileCallback: code 201 on error, 200 on success and -999 on cancel.
                    case "uploadFile":
                        //上传文件
                        JsonObject jsonObject3 = jsonObject2;
                        if (jsonObject3 == null) {
                            return;
                        }
                        mUpload = new TMActivity.Upload() {
                            @Override
                            public void onError(String error) {
                                TMLog.i(TAG, "uploadFile = " + error);
                                JsonObject uploadData = new JsonObject();
                                uploadData.addProperty("code", 201);
                                uploadData.addProperty("message", "上传失败");
                                mWebView.loadUrl("javascript:uploadFileCallback('" + gson.toJson(uploadData) + "')");
                            }

                            @Override
                            public void onSuccess(String uploadSuccessJson) {
                                // The uploader's own success JSON is parsed and gains code and
                                // message, so its fields reach the page together with them.
                                JsonObject uploadData = gson.fromJson(uploadSuccessJson, JsonObject.class);
                                uploadData.addProperty("code", 200);
                                uploadData.addProperty("message", "上传成功");
                                TMLog.i(TAG, "uploadFile = " + gson.toJson(uploadData));
                                mWebView.loadUrl("javascript:uploadFileCallback('" + gson.toJson(uploadData) + "')");
                            }

                            @Override
                            public void onCancel() {
                                TMLog.i(TAG, "uploadFile = onCancel");
                                JsonObject uploadData = new JsonObject();
                                uploadData.addProperty("code", -999);
                                uploadData.addProperty("message", "取消上传");
                                mWebView.loadUrl("javascript:uploadFileCallback('" + gson.toJson(uploadData) + "')");
                            }
                        };
                        // Both storage and camera permission are needed before the picker opens.
                        // Otherwise only the permission request (code 1207) is made in this call,
                        // and the picker is not opened.
                        if (AndPermission.hasPermission(mContext, Permission.STORAGE) &&
                                AndPermission.hasPermission(mContext, Permission.CAMERA)) {
                            uploadFile(jsonObject3, mUpload);
                        } else {
                            AndPermission.with(mContext).requestCode(1207).permission(Permission.STORAGE, Permission.CAMERA).start();
                        }
                        break;
                    // Receives the whole message, because startRecordAudio reads "data" itself.
                    case "startRecordAudio":
                        startRecordAudio(mWebView, msgJsonObject);
                        break;
                    case "stopRecordAudio":
                        stopRecordAudio();
                        break;
                    case "homeBackClicked":
                        homeBackClicked(mWebView);
                        break;
                    // Dropped silently when "data" is not an object.
                    case "goToNativeComponents":
                        JsonObject jsonObject4 = jsonObject2;
                        if (jsonObject4 == null) {
                            return;
                        }
                        goToNativeComponents(jsonObject4, mWebView);
                        break;
                    case "getHeadInfo":
                        getHeadInfo(mWebView);
                        break;
                    default:
                        Log.e(TAG, "unknown fcname = " + fcName);
                        break;
                }

            });

        }
    }

    /**
     * 获取TM基础配置信息的方法
     *
     * @return TMBaseConfig
     */
    public TMBaseConfig getTMBaseConfig() {
        return TMSharedPUtil.getTMBaseConfig(mContext);
    }

    /**
     * Falls back to TMServerConfig.BASE_URL only when no config is stored. A stored config's
     * domain is returned as it is.
     */
    public String getDomain(){
        TMBaseConfig tmBaseConfig = getTMBaseConfig();
        if (tmBaseConfig != null){
            return tmBaseConfig.getDomain();
        }
        return TMServerConfig.BASE_URL;
    }

    /**
     * 获取用户信息的方法
     */
    public void getTMUserCallback(WebView mWebView){
        // Serialises the stored user with Gson. When no user is stored, Gson writes "null", so the
        // page receives getTMUserCallback('null').
        Gson gson = new Gson();
        Log.i(TAG,"getTMUserCallback");
        String jsonString = gson.toJson(TMSharedPUtil.getTMUser(mContext));
        Log.i(TAG,"jsonString = "+jsonString);
        mWebView.loadUrl("javascript:getTMUserCallback('"+jsonString+"')");
    }

    /**
     * 清除TMUser信息
     */
    public void clearTMUser(){
        TMSharedPUtil.clearTMUser(mContext);
    }

    /**
     * 获取Token的方法
     */
    public void getTMTokenCallback(WebView mWebView){
        // Replies with {"auth_token":"..."}. The value is "" when no token is stored, because
        // getToken maps null to an empty string.
        JsonObject json = new JsonObject();
        json.addProperty("auth_token",getToken());
        Log.i(TAG, "getTMTokenCallback: "+getToken());
        mWebView.loadUrl("javascript:getTMTokenCallback('" + json.toString() + "')");
        Log.i(TAG, "getTMTokenCallback1: "+json.toString());
    }

    /**
     * 获取Token的方法
     */
    public static String getToken(){
        String token = TMSharedPUtil.getTMToken(sAppContext);
        return token == null ? "" : token ;
    }

    /**
     * 获取字体大小的方法
     * @return int
     */
    public int getTMFontSize(){
        return TMSharedPUtil.getTMFontSize(mContext);
    }

    /**
     * 获取是否开启通知开关的方法
     * @return boolean
     */
    public boolean getTMPush(){
        return TMSharedPUtil.getTMPush(mContext);
    }

    /**
     * 获取主题色方法
     * @return String
     */
    public String getTMThemeColor(){
        return TMSharedPUtil.getTMThemeColor(mContext);
    }

    /**
     * WiFi下加载与否的方法
     * @return boolean
     */
    public boolean getTMOnlyWiFiLoad(){
        return TMSharedPUtil.getTMOnlyWiFiLoad(mContext);
    }

    /**
     * 自动播放方法
     * @return boolean
     */
    public boolean getTMListVideoAutoPlay(){
        return TMSharedPUtil.getTMListVideoAutoPlay(mContext);
    }

    /**
     * 跳转到登陆的方法
     */
    public void goToLogin(){
        Log.i(TAG,"goToLogin");
        // Starts the login screen by the implicit action "<package>.usercenter.login".
        // startActivity throws ActivityNotFoundException if no activity declares that action.
        String baseName = mContext.getPackageName()+".usercenter.login";
        Intent intent = new Intent(baseName);
        mContext.startActivity(intent);
    }

    /**
     * 退出APP的方法
     */
    private void exitApp() {
        // Finishes the host Activity and then System.exit ends the whole process, so nothing
        // queued after this runs.
        Log.i(TAG, "exitApp");
        ((Activity) mContext).finish();
        System.exit(0);
    }

    public void homeBackClicked(WebView mWebView){
        // The WebView history size is only logged. The activity finishes whatever the history
        // holds.
        Log.i(TAG, "homeBackClicked");
        Log.i(TAG, "homeBackClicked history.getSize() = "+mWebView.copyBackForwardList().getSize());
        ((Activity) mContext).finish();
    }

    /**
     * 分享链接的方法
     *
     * @param title       标题
     * @param description 描述
     * @param thumb       图片
     * @param url         链接
     */
    public void goToShareLink(String title, String description, String thumb, String url) {
        // Unlike goToShare, no listener is passed, so the page gets no result callback.
        Log.i(TAG, "goToShareLink");
        TMLinkShare tmLinkShare = new TMLinkShare();
        tmLinkShare.setDescription(description);
        tmLinkShare.setThumb(thumb);
        tmLinkShare.setTitle(title);
        tmLinkShare.setUrl(url);
        TMShareUtil.getInstance(mContext).shareLink(tmLinkShare);
    }

    /**
     * 分享文本的方法
     */
    public void goToShareText() {
        // Shares the fixed text "描述" and takes no input.
        TMTextShare textShare = new TMTextShare();
        textShare.setContent("描述");
        TMShareUtil.getInstance(mContext).shareText(textShare);
    }

    /**
     * 返回到H5的回调
     */
    public static void nativeBackCallback(WebView webView) {
        // Static notifier that other code calls to tell the page that native navigation returned.
        Log.i(TAG, "nativeBackCallback");
        webView.loadUrl("javascript:nativeBackCallback()");
    }

    /**
     * 登录到H5的回调
     */
    public static void nativeLoginCallback(WebView webView) {
        Log.i(TAG, "nativeLoginCallback");
        // Sends the same {"auth_token":...} payload as getTMTokenCallback, so the page can handle
        // both replies alike. A JSONException is only printed, and the object is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("auth_token",getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webView.loadUrl("javascript:nativeLoginCallback(\'" + jsonObject + "\')");
        Log.i(TAG, "getTMTokenCallback2: "+jsonObject);
    }

    /**
     * 登出到H5的回调
     */
    public static void nativeLogoutCallback(WebView webView) {
        // Static notifier with no payload.
        Log.i(TAG, "nativeLogoutCallback");
        webView.loadUrl("javascript:nativeLogoutCallback()");
    }

    /**
     * 获取标题栏参数
     *
     * @param mWebView
     */
    public void getTitleBarParamCallback(WebView mWebView) {
        // Chooses the header background. A stored title bar bitmap is preferred and sent as a PNG
        // data URI with bgType "img"; otherwise the theme colour is sent with bgType "color".
        Log.i(TAG, "getTitleBarParamCallback");
        JsonObject jsonObject = new JsonObject();
        // bitmapToString returns null for a null bitmap, and TextUtils.isEmpty treats null as
        // empty. So no stored image leads to the colour branch.
        String backgroundImg = bitmapToString(TMSharedPUtil.getTMTitleBarColor(mContext));
        String font = TMSharedPUtil.getTMTitleTextColor(mContext);
        String bgContent = "";
        String bgType = "";
        if(!TextUtils.isEmpty(backgroundImg)){
            bgContent = "data:image/png;base64," + backgroundImg;
            bgType = "img";
        } else {
            bgContent = TMSharedPUtil.getTMThemeColor(mContext);
            bgType = "color";
        }
        Log.i(TAG, "getTitleBarParamCallback bgType = " + bgType);
        Log.i(TAG, "getTitleBarParamCallback bgContent = " + bgContent);
        Log.i(TAG, "getTitleBarParamCallback fontColor = " + font);
        Log.i(TAG, "getTitleBarParamCallback mTitle = " + mTitle);
        jsonObject.addProperty("bgType", bgType);//背景类型
        jsonObject.addProperty("bgContent", bgContent);//背景内容
        jsonObject.addProperty("fontColor", font);//字体颜色
        jsonObject.addProperty("homeTitle", mTitle);//首页标题
        jsonObject.addProperty("themeColor", TMSharedPUtil.getTMThemeColor(mContext));//主题颜色
        // Sent as "titleBarHeight,statusBarHeight", for example "48,20" with the default
        // constructor.
        jsonObject.addProperty("headerHeight", mTitleBarHeight + "," + mStatusBarHeight);//标题栏高度,状态栏高度
        mWebView.loadUrl("javascript:getTitleBarParamCallback('" + jsonObject + "')");
    }

    /**
     * 获取页面等级
     *
     * @param mWebView
     */
    public void getHomePageLevelCallback(WebView mWebView) {
        // Replies with level 1 when the host context is a TablayoutChange and 2 otherwise, as
        // getHomePageLevel decides.
        Log.i(TAG, "getHomePageLevelCallback");
        JsonObject jsonObject = new JsonObject();
        int level = getHomePageLevel();
        Log.i(TAG, "getHomePageLevel() = " + level);
        jsonObject.addProperty("level", level);
        mWebView.loadUrl("javascript:getHomePageLevelCallback('" + jsonObject + "')");
    }

    /**
     * 获取经纬度
     *
     * @param mWebView
     */
    public void getLocationCallback(final WebView mWebView) {
        // The lookup runs on a new thread rather than the UI thread that excute uses. Only the
        // loadUrl step is posted back to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "getLocationCallback");
                TMLocationInfo tmLocationInfo = TMLocationUtils.getLocation(mContext);
                final JsonObject jsonObject = new JsonObject();
                // Success here means errorCode 0. Any other code sends result false with that
                // errorCode. cityCode is sent as a string, so 110 becomes "110", unlike
                // getLocation, which sends a numeric "citycode".
                if (tmLocationInfo.getErrorCode() == 0) {
                    jsonObject.addProperty("result", true);
                    jsonObject.addProperty("longitude", tmLocationInfo.getLocation().getLongitude());
                    jsonObject.addProperty("latitude", tmLocationInfo.getLocation().getLatitude());
                    jsonObject.addProperty("province", tmLocationInfo.getAddressComponent().getProvince());
                    jsonObject.addProperty("city", tmLocationInfo.getAddressComponent().getCity());
                    jsonObject.addProperty("cityCode", tmLocationInfo.getCityCode() + "");
                    jsonObject.addProperty("district", tmLocationInfo.getAddressComponent().getDistrict());
                } else {
                    jsonObject.addProperty("result", false);
                    jsonObject.addProperty("errorCode", tmLocationInfo.getErrorCode());
                }

                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(TAG, "getLocationCallback jsonObject = " + jsonObject);
                        mWebView.loadUrl("javascript:getLocationCallback('" + jsonObject + "')");
                    }
                });

            }
        }).start();
    }

    public int getHomePageLevel() {
        Log.i(TAG, "getHomePageLevel mContext instanceof TabLayoutChange = " + (mContext instanceof TablayoutChange));
        // The host type alone decides the level. No other state affects it.
        return mContext instanceof TablayoutChange ? 1 : 2;
    }

    /**
     * 获取手机顶部状态栏的高度
     *
     * @return
     */
    public int getStateBarHeight() {
        int stateHeight = 0;
        // Reads the platform dimen "status_bar_height" in pixels. getIdentifier returns 0 when the
        // resource is not found, and then the method returns 0.
        int resourseId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourseId > 0) {
            stateHeight = mContext.getResources().getDimensionPixelSize(resourseId);
        }
        return stateHeight;
    }

    /**
     * 图片转base64
     *
     * @param drawableId
     * @return
     */
    public String drawableToString(int drawableId) {
        // Decodes the resource, encodes it as PNG and Base64-encodes it with NO_WRAP, so the
        // string has no line breaks. PNG is lossless, so the quality value 100 has no effect.
        Bitmap bt = BitmapFactory.decodeResource(mContext.getResources(), drawableId);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bt.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        byte[] value= Base64.encode(byteArray, Base64.NO_WRAP);
        String img = new String(value);
        return img;
    }

    /**
     * bitmap转string
     * @param bitmap
     * @return
     */
    public String bitmapToString(Bitmap bitmap) {
        // A null bitmap gives null, which callers treat as "no image". NO_WRAP keeps the result on
        // one line, so it fits in a data URI inside the single-quoted javascript: call.
        if(bitmap == null) {
            return null;
        } else {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            byte[] value = Base64.encode(byteArray, Base64.NO_WRAP);
            String img = new String(value);
            return img;
        }
    }

    public void onBackPressed() {
        ((Activity) mContext).finish();
    }

    /**
     * 获取定位信息方法
     *
     * @param mWebView
     */
    public void getTMLocationInfo(final WebView mWebView) {
        // If either location permission is missing, both are requested. A denial sends nothing to
        // the page, so it gets no getTMLocationInfoCallback.
        String[] locationPermissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
        if (!TMPermission.getInstance().hasPermission(mContext, locationPermissions)) {
            TMPermission.getInstance().request(mContext, new OnRequestPermissionListener() {
                @Override
                public void onRequested(List<String> requestedPermissions) {
                }

                @Override
                public void onGranted(List<String> grantedPermissions) {
                    // A granted name counts when it appears as a substring of the array's joined
                    // text "[...FINE_LOCATION, ...COARSE_LOCATION]". The break makes getLocation
                    // run at most once per grant.
                    for (String per : grantedPermissions) {
                        if (Arrays.toString(locationPermissions).contains(per)) {
                            getLocation(mWebView);
                            break;
                        }
                    }
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                }
            }, true, locationPermissions);
        } else {
            getLocation(mWebView);
        }
    }

    /**
     * 获取位置信息
     *
     * @param mWebView
     */
    private void getLocation(final WebView mWebView) {
        // Does the lookup on a new thread and always replies through getTMLocationInfoCallback, on
        // both success and failure.
        new Thread(() -> {
            Gson gson = new Gson();
            final TMLocationInfo tmLocationInfo = TMLocationUtils.getLocation(mContext);
            final JsonObject jsonObject = new JsonObject();
            // Failure means no location or a latitude of exactly 0.0. In that case result false
            // and the error code go out under "errorInfo".
            if (tmLocationInfo.getLocation() == null || tmLocationInfo.getLocation().getLatitude() == 0.0) { // 定位失败
                jsonObject.addProperty("result", false);
                jsonObject.addProperty("errorInfo",tmLocationInfo.getErrorCode());
            } else { // 定位成功
                jsonObject.addProperty("result", true);
                jsonObject.addProperty("longitude", tmLocationInfo.getLocation().getLongitude());
                jsonObject.addProperty("latitude", tmLocationInfo.getLocation().getLatitude());
                // Address fields are added only when non-empty, so the page must treat "province",
                // "city" and "district" as optional.
                if (!TextUtils.isEmpty(tmLocationInfo.getAddressComponent().getProvince())){
                    jsonObject.addProperty("province", tmLocationInfo.getAddressComponent().getProvince());
                }
                if (!TextUtils.isEmpty(tmLocationInfo.getAddressComponent().getCity())) {
                    jsonObject.addProperty("city", tmLocationInfo.getAddressComponent().getCity());
                }
                if (!TextUtils.isEmpty(tmLocationInfo.getAddressComponent().getDistrict())) {
                    jsonObject.addProperty("district", tmLocationInfo.getAddressComponent().getDistrict());
                }
                // An AMapLocation carries citycode, adcode and address itself. Any other Location
                // takes them from TMLocationInfo and its address component.
                if (tmLocationInfo.getLocation() instanceof AMapLocation) {
                    AMapLocation aMapLocation = (AMapLocation) tmLocationInfo.getLocation();
                    if (!TextUtils.isEmpty(aMapLocation.getCityCode())) {
                        jsonObject.addProperty("citycode", aMapLocation.getCityCode());
                    }
                    if (!TextUtils.isEmpty(aMapLocation.getAdCode())) {
                        jsonObject.addProperty("adcode", aMapLocation.getAdCode());
                    }
                    if (!TextUtils.isEmpty(aMapLocation.getAddress())) {
                        jsonObject.addProperty("address", aMapLocation.getAddress());
                    }
                } else {
                    TMLocationInfo.AddressComponent addressComponent = tmLocationInfo.getAddressComponent();
                    // citycode is sent as a number and only when positive, so 0 leaves the key
                    // out.
                    if (tmLocationInfo.getCityCode() > 0) {
                        jsonObject.addProperty("citycode", tmLocationInfo.getCityCode());
                    }
                    if (!TextUtils.isEmpty(addressComponent.getAdCode())) {
                        jsonObject.addProperty("adcode", addressComponent.getAdCode());
                    }
                    if (!TextUtils.isEmpty(addressComponent.getAddress())) {
                        jsonObject.addProperty("address", addressComponent.getAddress());
                    }
                }
            }

            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The worker thread creates the gson and JSON; the UI-thread runnable captures
                    // and sends them.
                    Log.i(TAG, "getTMLocationInfoCallback: " + gson.toJson(jsonObject));
                    mWebView.loadUrl("javascript:getTMLocationInfoCallback('" + gson.toJson(jsonObject) + "')");
                }
            });
        }).start();
    }

    /**
     * 跳转到详情界面
     */
    public void skipToDetailsPage(JsonObject jsonObject) {
        // Opens WebInvokeActivity with the page URL under "load_url". With no "url", an empty
        // Bundle is passed and the activity still starts.
        Intent intent = new Intent(mContext, WebInvokeActivity.class);
        Bundle mBundle = new Bundle();
        if (jsonObject != null && jsonObject.has("url")) {
            mBundle.putString("load_url", jsonObject.get("url").getAsString());
        }
        intent.putExtras(mBundle);
        mContext.startActivity(intent);
    }

    private void goToShare(final WebView mWebView, String title, String content, String url, String thumb, int type) {
        final Gson gson = new Gson();
        TMLinkShare tmLinkShare = new TMLinkShare();
        tmLinkShare.setTitle(title);
        tmLinkShare.setDescription(content);
        tmLinkShare.setUrl(url);
        // With no thumb, the path saved under "local_logo" in the "local_logo" preferences is
        // used, or "" if nothing was saved.
        if (!TextUtils.isEmpty(thumb)) {
            tmLinkShare.setThumb(thumb);
        } else {
            //未传缩略图时使用本地保存的logo
            SharedPreferences preferences = mContext.getSharedPreferences("local_logo", Context.MODE_PRIVATE);
            String local_path = preferences.getString("local_logo", "");
            tmLinkShare.setThumb(local_path);
        }

        // Type 0 goes to shareLink, 2 to shareWechatOnlyLink and 1 to shareQQOnlyLink. Any other
        // value shares nothing and sends no callback. Each listener sends goToShareCallback with
        // code 200, 500 or -999 and echoes the type.
        if (type == 0) {
            TMShareUtil.getInstance(mContext).shareLink(tmLinkShare, new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    JsonObject result = new JsonObject();
                    result.addProperty("code", 200);
                    result.addProperty("type", 0);
                    mWebView.loadUrl("javascript:goToShareCallback('" + gson.toJson(result) + "')");
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    JsonObject result = new JsonObject();
                    result.addProperty("code", 500);
                    result.addProperty("type", 0);
                    mWebView.loadUrl("javascript:goToShareCallback('" + gson.toJson(result) + "')");
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    JsonObject result = new JsonObject();
                    result.addProperty("code", -999);
                    result.addProperty("type", 0);
                    mWebView.loadUrl("javascript:goToShareCallback('" + gson.toJson(result) + "')");
                }
            });
        } else if (type == 2) {
            TMShareUtil.getInstance(mContext).shareWechatOnlyLink(tmLinkShare, null, new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    JsonObject result = new JsonObject();
                    result.addProperty("code", 200);
                    result.addProperty("type", 2);
                    mWebView.loadUrl("javascript:goToShareCallback('" + gson.toJson(result) + "')");
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    JsonObject result = new JsonObject();
                    result.addProperty("code", 500);
                    result.addProperty("type", 2);
                    mWebView.loadUrl("javascript:goToShareCallback('" + gson.toJson(result) + "')");
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    JsonObject result = new JsonObject();
                    result.addProperty("code", -999);
                    result.addProperty("type", 2);
                    mWebView.loadUrl("javascript:goToShareCallback('" + gson.toJson(result) + "')");
                }
            });
        } else if (type == 1) {
            TMShareUtil.getInstance(mContext).shareQQOnlyLink(tmLinkShare, new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    JsonObject result = new JsonObject();
                    result.addProperty("code", 200);
                    result.addProperty("type", 1);
                    mWebView.loadUrl("javascript:goToShareCallback('" + gson.toJson(result) + "')");
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    JsonObject result = new JsonObject();
                    result.addProperty("code", 500);
                    result.addProperty("type", 1);
                    mWebView.loadUrl("javascript:goToShareCallback('" + gson.toJson(result) + "')");
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    JsonObject result = new JsonObject();
                    result.addProperty("code", -999);
                    result.addProperty("type", 1);
                    mWebView.loadUrl("javascript:goToShareCallback('" + gson.toJson(result) + "')");
                }
            });
        }
    }

    /**
     * 跳转到原生组件
     *
     * @param jsonObject
     */
    private void goToNativeComponents(JsonObject jsonObject, WebView mWebView) {
        // Two routes, chosen by whether "src" contains "Activity". Such a value is loaded as a
        // class and opened directly; anything else goes through the implicit
        // "<package>.find.normal" action with a Bundle that describes what to show.
        Gson gson = new Gson();
        Bundle mBundle = new Bundle();
        JsonObject androidInfo = jsonObject.get("androidInfo").getAsJsonObject();
        if (androidInfo == null) {
            return;
        }
        String vid = androidInfo.get("src").getAsString();
        // The check is a plain substring test, so any class name containing "Activity" takes this
        // branch.
        if (vid.contains("Activity")) {
            // 只有应用自己的网页能按类名打开Activity
            if (!TMServerConfig.isAppPage(mWebView.getUrl())) {
                // For any other page URL this returns with no callback.
                return;
            }
            Class<?> vc = null;
            try {
                // A name that does not resolve is printed and leaves vc null, so the method
                // returns without opening anything.
                vc = Class.forName(vid);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            if (vc == null) {
                return;
            }
            Intent intent = new Intent(mContext, vc);
            // "paramStr" must be JSON with an "id" that parses as an int. For example,
            // "{\"id\":\"42\"}" puts 42 under "id". A missing or non-numeric id throws.
            mBundle.putInt("id", Integer.parseInt(gson.fromJson(androidInfo.get("paramStr").getAsString(), JsonObject.class).get("id").getAsString()));
            intent.putExtras(mBundle);
            mContext.startActivity(intent);
        } else {
            String baseName = mContext.getPackageName() + ".find.normal";
            Intent intent = new Intent(baseName);
            // "model_name" is always empty on this route.
            mBundle.putString("model_name", "");
            // When "native" is false, the target is a web page (type 2). An http or https src is
            // used as it is, while a relative one such as "/a.html" becomes BASE_URL + "/a.html".
            // "paramStr" is required here and passed through raw.
            if (!androidInfo.get("native").getAsBoolean()) {
                mBundle.putInt("type", 2);
                if (vid.startsWith("http://") || vid.startsWith("https://")) {
                    mBundle.putString("url", vid);
                } else {
                    mBundle.putString("url", TMServerConfig.BASE_URL + vid);
                }
                mBundle.putString("param", androidInfo.get("paramStr").getAsString());
            } else {
                // When "native" is true, the target is native (type 1) and src is passed as the
                // url. "paramStr" is parsed only when present, non-empty and not the text "null";
                // otherwise the Bundle has no "param".
                mBundle.putInt("type", 1);
                mBundle.putString("url", vid);
                if (androidInfo.has("paramStr") && !TextUtils.isEmpty(androidInfo.get("paramStr").getAsString()) && !"null".equals(androidInfo.get("paramStr").getAsString())) {
                    JsonObject param = gson.fromJson(androidInfo.get("paramStr").getAsString(), JsonObject.class);
                    // A TiDetailFragment target needs "id" in param. The id is copied into param's
                    // "paramStr" and into the Bundle's "paramStr", and tmHideNavgation 1 is set.
                    if (vid.contains("TiDetailFragment")) {
                        param.addProperty("tmHideNavgation", 1);
                        param.addProperty("paramStr", param.get("id").getAsString());
                        mBundle.putString("paramStr", param.get("id").getAsString());
                    }
                    // A NewsMainFragment target also gets tmHideNavgation 1.
                    if(vid.contains("tm_news.view.index.NewsMainFragment")) {
                        if(param == null){
                            param = new JsonObject();
                        }
                        param.addProperty("tmHideNavgation", 1);
                    }
                    mBundle.putString("param", gson.toJson(param));
                }
            }
            intent.putExtras(mBundle);
            mContext.startActivity(intent);
        }
    }

    /**
     * 上传文件要传入的参数
     *
     * @param jsonObject
     * @param mUpload
     */
    private void uploadFile(JsonObject jsonObject, TMActivity.Upload mUpload) {
        // Each option defaults to 0 when absent. For example, {"type":1,"maxCount":3} opens a
        // video picker allowing 3 items with videoMaximumDuration 0.
        int type = 0; //默认上传类型 0 图片、1:视频、2:图片+视频
        if (jsonObject.has("type")) {
            type = jsonObject.get("type").getAsInt();
        }
        int maxCount = 0; //默认最大上传数量
        if (jsonObject.has("maxCount")) {
            maxCount = jsonObject.get("maxCount").getAsInt();
        }
        int videoMaximumDuration = 0; //默认最大视频时长
        if (jsonObject.has("videoMaximumDuration")) {
            videoMaximumDuration = jsonObject.get("videoMaximumDuration").getAsInt();
        }
        int operationType = 0; //默认操作类型 0:支持图片库选择上传和实时拍照上传 1:只支持实时拍照上传
        if (jsonObject.has("operationType")) {
            operationType = jsonObject.get("operationType").getAsInt();
        }

        // The capture strategy uses the FileProvider authority "<package>.provider".
        String authority = mFragment.getActivity().getPackageName() + ".provider";
        CaptureStrategy mCaptureStrategy = new CaptureStrategy(true, authority);
        MediaStoreCompat mMediaStoreCompat = new MediaStoreCompat(mFragment.getActivity());
        mMediaStoreCompat.setCaptureStrategy(mCaptureStrategy);
        // The listener and MediaStoreCompat are stored on the host TMActivity for its result
        // handling. If the host is not a TMActivity, the picker still opens but this listener is
        // not registered.
        if (mFragment.getActivity() instanceof TMActivity) {
            ((TMActivity) mFragment.getActivity()).setmUpload(mUpload);
            ((TMActivity) mFragment.getActivity()).setMediaStoreCompat(mMediaStoreCompat);
        }
        // Type 0 selects images with PICK_IMG and type 1 videos with PICK_VIDEO. Any other value,
        // such as 2, keeps all MIME types with request code 1207.
        Set<MimeType> mimeTypes = MimeType.ofAll();
        int pick = 1207;
        if (type == 0) { //图片
            mimeTypes = MimeType.ofImage();
            pick = PICK_IMG;
        } else if (type == 1) { //视频
            mimeTypes = MimeType.ofVideo();
            pick = PICK_VIDEO;
        }
        // Opens the picker for a result. operationType 1 restricts it to live capture, and
        // videoMaximumDuration both filters the listed videos and is passed as the limit.
        Matisse.from(mFragment.getActivity())
                .choose(mimeTypes)
                .countable(true) //选择多张是否显示序号
                .maxSelectable(maxCount) //最多选择数量
                .addFilter(new VideoDurationFilter(videoMaximumDuration))
                .showSingleMediaType(true) //单独文件类型 只会显示视频或者图片
                .videoMaximumDuration(videoMaximumDuration)
                .capture(true)
                .onlyCapture(operationType == 1)
                .captureStrategy(mCaptureStrategy)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .forResult(pick);
    }

    /**
     * 音频录制的方法
     *
     * @param mWebView
     * @param msgJsonObject
     */
    public void startRecordAudio(WebView mWebView, JsonObject msgJsonObject) {
        // The duration comes from data.duration and defaults to 0 without "data". A "data" object
        // without "duration" throws.
        int duration = 0; //录音时长
        if (msgJsonObject.has("data")) {
            duration = msgJsonObject.get("data").getAsJsonObject().get("duration").getAsInt();
        }
        TMAudioRecorder.getInstance().startRecordAudio(mContext, duration, jsonObject -> {
            // A non-zero "code" from the recorder is forwarded to TM_AutoStopRecordAudio
            // unchanged. A result without "code" is treated as success.
            if (jsonObject.has("code") && jsonObject.get("code").getAsInt() != 0) {
                mWebView.loadUrl("javascript:TM_AutoStopRecordAudio('" + jsonObject.toString() + "')");
                return;
            }

            // A successful recording must include "file_path" and "duration". The file is uploaded
            // under its own name.
            File file = new File(jsonObject.get("file_path").getAsString());
            String recordDuration = jsonObject.get("duration").getAsString();
            Log.i(TAG, file.getAbsolutePath());
            Log.i(TAG, recordDuration);
            TMUploadUnify uploadUnify = new TMUploadUnify();
            // The upload reports through TM_AutoStopRecordAudio with code 0, url and recorded
            // duration on success, or code 1 and the exception message on failure. Progress is
            // only logged.
            uploadUnify.upload(mContext, file.getAbsolutePath(), file.getName(), new TMUploadUnify.OnListener() {
                @Override
                public void onProgress(Long currentSize, Long totalSize) {
                    Log.i(TAG, "onProgress：currentSize = " + currentSize + ", totalSize = " + totalSize);
                }

                @Override
                public void onSuccess(String url) {
                    ((Activity) mContext).runOnUiThread(() -> {
                        Log.i(TAG, "onSuccess：url = " + url);
                        JsonObject callbackJson = new JsonObject();
                        callbackJson.addProperty("code", 0);
                        callbackJson.addProperty("message", "");
                        callbackJson.addProperty("url", url);
                        callbackJson.addProperty("duration", recordDuration);
                        Log.i(TAG, "onSuccess：callbackJson = " + callbackJson.toString());
                        mWebView.loadUrl("javascript:TM_AutoStopRecordAudio('" + callbackJson.toString() + "')");
                    });
                }

                @Override
                public void onFailure(Exception e) {
                    ((Activity) mContext).runOnUiThread(() -> {
                        Log.i(TAG, "onFailure：e = " + e.getMessage());
                        JsonObject callbackJson = new JsonObject();
                        callbackJson.addProperty("code", 1);
                        callbackJson.addProperty("message", e.getMessage());
                        Log.i(TAG, "onFailure：callbackJson = " + callbackJson.toString());
                        mWebView.loadUrl("javascript:TM_AutoStopRecordAudio('" + callbackJson.toString() + "')");
                    });
                }
            });
        });
    }

    /**
     * 停止录音
     */
    public void stopRecordAudio() {
        // Works on the same getInstance() recorder that startRecordAudio used.
        TMAudioRecorder.getInstance().stopRecordAudio();
    }

    /**
     * 获取头部相关的信息
     * @param mWebView
     */
    public void getHeadInfo(WebView mWebView) {
        // Gathers the same header data as getTitleBarParamCallback, but bgType is numeric (1
        // image, 0 colour). Domain, siteCode, DeviceID and title are added.
        Log.i(TAG, "getHeadInfoCallback");
        JsonObject jsonObject = new JsonObject();
        String backgroundImg = bitmapToString(TMSharedPUtil.getTMTitleBarColor(mContext));
        String font = TMSharedPUtil.getTMTitleTextColor(mContext);
        String bgContent = "";
        int bgType = 0;
        if(!TextUtils.isEmpty(backgroundImg)){
            bgContent = "data:image/png;base64," + backgroundImg;
            bgType = 1;
        } else {
            bgContent = TMSharedPUtil.getTMThemeColor(mContext);
            bgType = 0;
        }
        Log.i(TAG, "getTitleBarParamCallback bgType = " + bgType);
        Log.i(TAG, "getTitleBarParamCallback bgContent = " + bgContent);
        Log.i(TAG, "getTitleBarParamCallback fontColor = " + font);
        Log.i(TAG, "getTitleBarParamCallback mTitle = " + mTitle);
        String themeColor = TMSharedPUtil.getTMThemeColor(mContext);
        // A 7-character "#rrggbb" colour loses its "#" and is upper-cased, so "#1a2b3c" becomes
        // "1A2B3C". Other forms, such as "#FF1a2b3c", pass unchanged, and empty or null values
        // pass as they are.
        jsonObject.addProperty("themeColor", TextUtils.isEmpty(themeColor) ? themeColor :
                themeColor.startsWith("#") && themeColor.length() == 7 ? themeColor.substring(1).toUpperCase() : themeColor);//主题颜色
        jsonObject.addProperty("titleColor", TextUtils.isEmpty(font) ? font :
                font.startsWith("#") && font.length() == 7 ? font.substring(1).toUpperCase() : font); //字体颜色
        jsonObject.addProperty("backgroundType", bgType);//背景类型
        // The same normalisation applies to the background. A data URI does not start with "#", so
        // it is kept as it is.
        jsonObject.addProperty("backgroundValue", TextUtils.isEmpty(bgContent) ? bgContent :
                bgContent.startsWith("#") && bgContent.length() == 7 ? bgContent.substring(1).toUpperCase() : bgContent); //背景内容
        // The domain is always the constant BASE_URL, not the stored config value that getDomain
        // would return.
        jsonObject.addProperty("domain", TMServerConfig.BASE_URL); //当前域名地址
        // siteCode is 0 when no user is stored.
        if(TMSharedPUtil.getTMUser(mContext) == null){
            jsonObject.addProperty("siteCode", 0);
        } else {
            jsonObject.addProperty("siteCode", TMSharedPUtil.getTMUser(mContext).getSite_code());
        }
        jsonObject.addProperty("DeviceID", TMAndroid.getAndroidId(mContext));
        jsonObject.addProperty("title", mTitle);//标题
        Log.i(TAG, "getHeadInfoCallback  = " + gson.toJson(jsonObject));
        mWebView.loadUrl("javascript:getHeadInfoCallback('" + gson.toJson(jsonObject) + "')");
    }
}
