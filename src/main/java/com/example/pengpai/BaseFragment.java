/*
 * Hosts a web page in a WebView and bridges it to Function. onViewCreated reads the arguments,
 * builds the Function with the bar heights, registers this fragment as the script object, loads
 * the page and fetches the index style for the title. Script calls arrive at excute, are posted to
 * the main thread, are checked in call, and then go to Function.excute with the raw JSON; failures
 * go back to the page through callback. webPageLevel, set by onWebPageLevelChanged, decides
 * whether onBackPressed lets the page go back or leaves the key to the host activity.
 */
package com.example.pengpai;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.pengpai.server.model.PoliticsModelImpl;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.pelnelix.ventures.R;
import com.pelnelix.ventures.api.callback.RxStringCallback;
import com.pelnelix.ventures.config.TMServerConfig;
import com.pelnelix.ventures.log.TMLog;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 政务网页：加载参数load_url所指的页面（以/开头时在TMServerConfig.BASE_URL上），页头标题（Function.mTitle）取自政务首页样式；网页经window.TMPolitics.excute(json)
 * 调用Function（json为{"fcName","data"}），没有data或不合格的调用以&lt;fcName&gt;Callback('{"code":-999,"msg"}')回给网页。
 */
public class BaseFragment extends Fragment {

    public static final String JS_NAME = "TMPolitics";
    private static final String TAG = "BaseFragment";

    protected WebView webView;
    protected TextView tvTitle;
    protected Function function;
    /** 网页层级：1为首页，大于1为内页（内页时返回键先让网页后退） */
    protected int webPageLevel = 1;
    /**
     * Main-looper handler. excute posts through it so that parsing and every WebView call made in
     * call run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    public static BaseFragment newInstance(Bundle bundle) {
        BaseFragment fragment = new BaseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pengpai_web, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments are treated as an empty bundle, so every key read below falls back to
        // its default.
        Bundle arguments = getArguments() == null ? new Bundle() : getArguments();
        tvTitle = view.findViewById(R.id.tv_pengpai_title);
        webView = view.findViewById(R.id.wv_pengpai);
        // The bridge needs JavaScript enabled. DOM storage is also turned on for the pages.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // Uses 48 and 20 when the caller leaves out h5TitleBarHeight or h5StatusBarHeight.
        function = new Function(requireActivity(), this,
                arguments.getInt("h5TitleBarHeight", 48), arguments.getInt("h5StatusBarHeight", 20));
        // Registered before the page is loaded, so the loaded page can reach the object.
        webView.addJavascriptInterface(this, JS_NAME);
        String loadUrl = arguments.getString("load_url", "");
        // A value starting with / is resolved on the configured server, so "/news/list" becomes
        // BASE_URL + "/news/list". Any other value is loaded as given.
        webView.loadUrl(loadUrl.startsWith("/") ? TMServerConfig.BASE_URL + loadUrl : loadUrl);
        loadIndexStyle();
    }

    /**
     * The title changes only for a response shaped like {"code":200,"data":{"title":...}}. Any
     * other shape keeps the layout's text, and request errors are only logged.
     */
    private void loadIndexStyle() {
        PoliticsModelImpl.getInstance(requireContext()).getIndexStyle(new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                JsonObject object = gson.fromJson(response, JsonObject.class);
                if (tvTitle != null && object != null && object.has("code") && object.get("code").getAsInt() == 200
                        && object.get("data").isJsonObject() && object.getAsJsonObject("data").has("title")) {
                    // Also stored in the static Function.mTitle, so the value outlives this
                    // fragment.
                    Function.mTitle = object.getAsJsonObject("data").get("title").getAsString();
                    tvTitle.setText(Function.mTitle);
                }
            }

            @Override
            public void onError(Object tag, Throwable e) {
                TMLog.i(TAG, "getIndexStyle: " + e);
            }
        });
    }

    /** 网页的调用：在主线程检查后交给Function */
    @JavascriptInterface
    public void excute(String json) {
        // The bridge calls in off the main thread. Posting moves the work to the UI thread and
        // keeps calls in the order the page made them.
        handler.post(() -> call(json));
    }

    /**
     * The checks run in this order. Unparsable JSON, or a fcName that is missing or not a
     * primitive, is answered through excuteCallback. A data field that is absent or not an object
     * is answered through <fcName>Callback. Only after both pass is the original string, not the
     * parsed object, given to Function.excute. A RuntimeException thrown there is logged and
     * reported to the page as a parameter error carrying its message.
     */
    void call(String json) {
        JsonObject message;
        try {
            message = gson.fromJson(json, JsonObject.class);
        } catch (JsonParseException e) {
            message = null;
        }
        if (message == null || !message.has("fcName") || !message.get("fcName").isJsonPrimitive()) {
            callback("excute", "消息格式错误");
            return;
        }
        String fcName = message.get("fcName").getAsString();
        JsonElement data = message.get("data");
        if (data == null || !data.isJsonObject()) {
            callback(fcName, "缺少data");
            return;
        }
        try {
            function.excute(json, webView);
        } catch (RuntimeException e) {
            TMLog.i(TAG, fcName + ": " + e);
            callback(fcName, "参数错误: " + e.getMessage());
        }
    }

    /**
     * Backslashes are escaped before quotes so the JSON stays intact inside a single-quoted script
     * literal: a msg of it's is sent as '{"code":-999,"msg":"it\'s"}'. The page must define a
     * global function named fcName followed by Callback.
     */
    private void callback(String fcName, String msg) {
        JsonObject error = new JsonObject();
        error.addProperty("code", -999);
        error.addProperty("msg", msg);
        String text = gson.toJson(error).replace("\\", "\\\\").replace("'", "\\'");
        webView.loadUrl("javascript:" + fcName + "Callback('" + text + "')");
    }

    /** 网页告知层级变化 */
    public void onWebPageLevelChanged(int level) {
        webPageLevel = level;
    }

    /** 返回键：内页且网页能后退时后退，返回是否处理了 */
    public boolean onBackPressed() {
        // Level 1 is the index page. Only inner pages that have history consume the back key;
        // otherwise false lets the host activity handle it.
        if (webPageLevel > 1 && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
