/*
 * Connects an H5 page to native code. attach registers the object under JS_NAME. Each postMessage
 * is moved to the main thread, and excute parses it and switches on fcName. Most handlers answer
 * through callback, which loads a javascript: URL into the same WebView. Host actions such as
 * loading, page level and login go to the WebContainerFunctionListener given at construction. Any
 * RuntimeException thrown while a handler runs becomes an error reply, so bad page data never
 * escapes the bridge.
 */
package com.quavovik.tm_new_time.container;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.pelnelix.ventures.bean.TMUser;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.config.TMServerConfig;
import com.pelnelix.ventures.log.TMLog;
import com.pelnelix.ventures.share.bean.TMLinkShare;
import com.pelnelix.ventures.share.util.TMShareUtil;
import com.pelnelix.ventures.tools.GsonUtil;
import com.quavovik.tm_new_time.inf.WebContainerFunctionListener;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * H5容器的JS桥：网页调用window.TMWebContainer.postMessage('{"fcName":"...","data":{...}}')，
 * 在主线程按fcName处理，结果以javascript:&lt;fcName&gt;Callback('json')交回网页；本类不处理的名字交给
 * extendMethod（子类扩展）。缺少或不合格的消息、缺少data的调用以{"code":-999,"msg"}回给网页。
 */
public class TMWebContainerFunction {

    /**
     * Name the page calls the bridge by (window.TMWebContainer); tests also use it to find the
     * interface.
     */
    public static final String JS_NAME = "TMWebContainer";
    protected static final String TAG = "TMWebContainerFunction";

    protected Context mContext;
    protected WebContainerFunctionListener webContainerFunctionListener;
    /** 不是底部栏页面时为true：可关闭所在页面 */
    protected boolean showBackButton;
    protected WebView webView;
    /**
     * Bound to the main looper so that handlers and WebView calls run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TMWebContainerFunction(Context context, WebContainerFunctionListener webContainerFunctionListener, boolean showBackButton) {
        mContext = context;
        this.webContainerFunctionListener = webContainerFunctionListener;
        this.showBackButton = showBackButton;
    }

    /** 装到WebView上：网页以JS_NAME调用 */
    public void attach(WebView webView) {
        this.webView = webView;
        // Both the field and the registration are needed: excute receives this WebView, and
        // callback answers into it.
        webView.addJavascriptInterface(this, JS_NAME);
    }

    @JavascriptInterface
    public void postMessage(String message) {
        // The WebView may call interface methods from its own thread; posting moves the whole
        // call, including its UI work and loadUrl, onto the main thread.
        handler.post(() -> excute(webView, message));
    }

    public void excute(WebView webView, String message) {
        JsonObject msg;
        try {
            // Malformed text and JSON that is not an object both throw JsonParseException; both
            // end up as null and get the same error reply.
            msg = GsonUtil.gson.fromJson(message, JsonObject.class);
        } catch (JsonParseException e) {
            msg = null;
        }
        if (msg == null || !msg.has("fcName") || !msg.get("fcName").isJsonPrimitive()) {
            // Without a usable fcName there is no callback name to use, so the error goes to
            // postMessageCallback.
            callback(webView, "postMessage", error("消息格式错误"));
            return;
        }
        String fcName = msg.get("fcName").getAsString();
        JsonElement dataElement = msg.get("data");
        // data is null when it is missing or is not an object; only the handlers that need it
        // check it, through requireData.
        JsonObject data = dataElement != null && dataElement.isJsonObject() ? dataElement.getAsJsonObject() : null;
        try {
            switch (fcName) {
                case "getTMToken": {
                    JsonObject result = new JsonObject();
                    result.addProperty("auth_token", TMSharedPUtil.getTMToken(mContext));
                    callback(webView, fcName, result);
                    break;
                }
                case "getTMUser": {
                    TMUser user = TMSharedPUtil.getTMUser(mContext);
                    // A page that is not logged in gets {} instead of null.
                    callback(webView, fcName, user == null ? new JsonObject() : GsonUtil.gson.toJsonTree(user));
                    break;
                }
                case "goToLogin":
                    // Flagged before the login screen opens so the host can reload once the user
                    // comes back.
                    webContainerFunctionListener.setGotoLogin(true);
                    mContext.startActivity(new Intent(mContext.getPackageName() + ".usercenter.login").setPackage(mContext.getPackageName()));
                    break;
                case "goToShare":
                    if (requireData(webView, fcName, data)) goToShare(webView, linkShare(data));
                    break;
                case "createShareButton":
                    // Only a TMWebContainerFragment host can show a share button; any other host
                    // ignores this call without replying.
                    if (requireData(webView, fcName, data) && webContainerFunctionListener instanceof TMWebContainerFragment) {
                        ((TMWebContainerFragment) webContainerFunctionListener).createShareButton(linkShare(data));
                    }
                    break;
                case "goToNativeComponents":
                    if (requireData(webView, fcName, data)) goToNativeComponents(webView, data);
                    break;
                case "changePageLevel":
                    // A missing level makes get return null, and the NullPointerException comes
                    // back as an error reply; a string such as "2" still parses as an int.
                    if (requireData(webView, fcName, data)) webContainerFunctionListener.onWebPageLevelChanged(data.get("level").getAsInt());
                    break;
                case "setQrCodeTime":
                    if (requireData(webView, fcName, data)) webContainerFunctionListener.setQrCodeTime(data.get("time").getAsLong());
                    break;
                case "startLoading":
                    webContainerFunctionListener.startLoadingAnimated();
                    break;
                case "stopLoading":
                    webContainerFunctionListener.stopLoadingAnimated();
                    break;
                case "onBackPressed":
                case "homeBackClicked":
                    // Back first walks the page's history; only when there is none does a non-tab
                    // page close its Activity. A tab page with no history does nothing.
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else if (showBackButton && mContext instanceof Activity) {
                        ((Activity) mContext).finish();
                    }
                    break;
                default:
                    // Names not handled here are passed on with data, which may be null.
                    extendMethod(webView, fcName, data);
            }
        } catch (RuntimeException e) {
            // 网页给的data缺字段或类型不对
            TMLog.i(TAG, fcName + ": " + e);
            // The error reply goes to the same fcName's callback, carrying the exception message.
            callback(webView, fcName, error("参数错误: " + e.getMessage()));
        }
    }

    /** 子类处理其余的fcName；这里只记下未处理的调用 */
    public void extendMethod(WebView webView, String fcName, JsonObject jsonObject) {
        TMLog.i(TAG, "extendMethod " + fcName);
    }

    /**
     * 打开原生组件：androidInfo.src为Activity类名时，应用自己的网页（TMServerConfig.isAppPage）直接打开
     * （paramStr原样作extra paramStr，其中id作int，其余键作字符串extra）；其他（Fragment类名、网页地址）交给&lt;包名&gt;.web.container（type 1原生，2网页）。
     */
    protected void goToNativeComponents(WebView webView, JsonObject paramsObj) {
        // A missing androidInfo or src throws here, and excute turns that into an error reply.
        JsonObject androidInfo = paramsObj.get("androidInfo").getAsJsonObject();
        String src = androidInfo.get("src").getAsString();
        // An absent or JSON-null paramStr becomes "", so later code never sees null.
        String paramStr = androidInfo.has("paramStr") && !androidInfo.get("paramStr").isJsonNull()
                ? androidInfo.get("paramStr").getAsString() : "";
        Bundle bundle = new Bundle();
        Intent intent;
        // A class name that contains "Activity" skips the reflection check; any other name is
        // loaded to see whether it is an Activity.
        if (src.contains("Activity") || isActivity(src)) {
            // 只有应用自己的网页能按类名打开Activity
            if (!TMServerConfig.isAppPage(webView.getUrl())) {
                callback(webView, "goToNativeComponents", error("没有此页面: " + src));
                return;
            }
            Class<?> cls;
            try {
                cls = Class.forName(src);
            } catch (ClassNotFoundException e) {
                callback(webView, "goToNativeComponents", error("没有此页面: " + src));
                return;
            }
            intent = new Intent(mContext, cls);
            // The raw string always goes through as paramStr, and its top-level keys are also
            // copied out below.
            bundle.putString("paramStr", paramStr);
            if (!TextUtils.isEmpty(paramStr)) {
                // paramStr {"id":"1","tag":"a"} gives int extra id 1 and string extra tag "a";
                // object and array values are skipped. A non-numeric id throws
                // NumberFormatException, which excute reports.
                JsonObject param = GsonUtil.gson.fromJson(paramStr, JsonObject.class);
                for (Map.Entry<String, JsonElement> entry : param.entrySet()) {
                    if (!entry.getValue().isJsonPrimitive()) continue;
                    if ("id".equals(entry.getKey())) {
                        bundle.putInt("id", Integer.parseInt(entry.getValue().getAsString()));
                    } else {
                        bundle.putString(entry.getKey(), entry.getValue().getAsString());
                    }
                }
            }
        } else {
            intent = new Intent(mContext.getPackageName() + ".web.container").setPackage(mContext.getPackageName());
            // native defaults to true when absent, and the container is told type 1 for native and
            // 2 for web.
            boolean isNative = !androidInfo.has("native") || androidInfo.get("native").getAsBoolean();
            bundle.putString("model_name", androidInfo.has("title") ? androidInfo.get("title").getAsString() : "");
            bundle.putInt("type", isNative ? 1 : 2);
            // For a web page, a relative src such as "/web/a.html" gets BASE_URL in front; a src
            // starting with http, and any native src, passes unchanged.
            bundle.putString("url", isNative || src.startsWith("http") ? src : TMServerConfig.BASE_URL + src);
            bundle.putString("param", paramStr);
            bundle.putString("paramStr", paramStr);
        }
        intent.putExtras(bundle);
        // No matching activity, for either path, gives an error reply instead of a crash.
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            callback(webView, "goToNativeComponents", error("没有此页面: " + src));
        }
    }

    /** 类名里没有Activity的Activity（如专题列表SpecialAty）也直接打开 */
    private static boolean isActivity(String src) {
        try {
            // A name that does not load counts as not an Activity, so it goes to the container
            // path.
            return Activity.class.isAssignableFrom(Class.forName(src));
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** 分享面板：结果以goToShareCallback({code 200成功/500失败/-999取消, platform})交回 */
    protected void goToShare(WebView webView, TMLinkShare linkShare) {
        // The share SDK's listener reports once per outcome; each outcome maps to its own code in
        // shareResult.
        TMShareUtil.getInstance(mContext).shareLink(linkShare, new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                shareResult(webView, 200, platform);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                shareResult(webView, 500, platform);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                shareResult(webView, -999, platform);
            }
        });
    }

    private void shareResult(WebView webView, int code, Platform platform) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("platform", platform.getName());
        // Posted because the listener may run off the main thread, while loadUrl must run on it.
        handler.post(() -> callback(webView, "goToShare", result));
    }

    /**
     * The page's content field becomes the description; missing keys become "" through string.
     */
    static TMLinkShare linkShare(JsonObject data) {
        TMLinkShare linkShare = new TMLinkShare();
        linkShare.setTitle(string(data, "title"));
        linkShare.setDescription(string(data, "content"));
        linkShare.setUrl(string(data, "url"));
        linkShare.setThumb(string(data, "thumb"));
        return linkShare;
    }

    private static String string(JsonObject data, String key) {
        // Absent and JSON-null both give ""; an object value throws, and excute reports that.
        return data.has(key) && !data.get(key).isJsonNull() ? data.get(key).getAsString() : "";
    }

    private boolean requireData(WebView webView, String fcName, JsonObject data) {
        if (data == null) {
            callback(webView, fcName, error("缺少data"));
            return false;
        }
        return true;
    }

    /**
     * Error replies always use code -999, the same code goShare sends for a cancelled share.
     */
    protected static JsonObject error(String msg) {
        JsonObject error = new JsonObject();
        error.addProperty("code", -999);
        error.addProperty("msg", msg);
        return error;
    }

    /** javascript:&lt;fcName&gt;Callback('json')，json中的'与\已转义 */
    protected void callback(WebView webView, String fcName, JsonElement result) {
        // With no WebView attached the reply is dropped.
        if (webView == null) {
            return;
        }
        // Backslashes are doubled before quotes are escaped, so the backslash added in front of
        // each quote is not doubled again; JSON text \n becomes \\n, which the JS literal reads
        // back as \n.
        String json = GsonUtil.gson.toJson(result).replace("\\", "\\\\").replace("'", "\\'");
        // The page must define a global <fcName>Callback that takes the JSON as a string.
        webView.loadUrl("javascript:" + fcName + "Callback('" + json + "')");
    }
}
