/*
 * Entry screen of the news module that picks and hosts the real news page. Binding runs initView,
 * which wires a retry view, starts the audio player and preloads an H5 page into a pooled WebView
 * two seconds later. It then runs initData, which renders from a version-keyed cached config when
 * one exists and always fetches a fresh copy. Each render goes through loadNewsFragment, which
 * sets up ConfigUtil's top-level config and adds WZNewsMainFragment or NewsMainStyleParentFragment
 * as a child. The loading dialog opened by initData is closed by loadNewsFragment or by the
 * request's error path.
 */
package com.pelnelix.ventures.tm_news.view.index;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.config.TMServerConfig;
import com.pelnelix.ventures.log.TMLog;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.base.NewsBaseFragment;
import com.pelnelix.ventures.tm_news.model.NewsModelImpl;
import com.pelnelix.ventures.tm_news.server.RxNewsBaseCallBack;
import com.pelnelix.ventures.tm_news.util.ConfigUtil;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.util.SPUtil;
import com.pelnelix.ventures.tm_news.view.common.audioPlayer.TMAudioPlayer;
import com.pelnelix.ventures.tm_news.view.newhomepage.WZNewsMainFragment;
import com.pelnelix.ventures.tools.TMAndroid;
import com.quavovik.tm_new_time.util.WebViewPool;

import java.util.List;

public class NewsMainFragment extends NewsBaseFragment {
    private static final String TAG = NewsMainFragment.class.getSimpleName();

    /**
     * Retry view shown when the first config fetch fails with nothing cached; tapping it runs
     * initData again.
     */
    private LinearLayout llNoContent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_news_main_entry;
    }

    @Override
    protected void onBindView(View view, Bundle savedInstanceState) {
        super.onBindView(view, savedInstanceState);
        initView(view);
        initData();

    }

    private void initView(View view) {
        llNoContent = view.findViewById(R.id.ll_no_content);

        llNoContent.setOnClickListener(v -> {
            initData();
        });

//        初始化音频播放器
        TMAudioPlayer.getInstance().init(currentActivity);

        // Deferred by 2000 ms on the main looper so WebView setup and the page load happen after
        // the first screen; the pool is initialised before getWebView is asked for one.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            WebViewPool.init(currentActivity);
            String url = TMServerConfig.BASE_URL + "/application/tenma01zx_eqlil/view/h5/index.html#/pages/artical/detail?type=app";
            WebViewPool.getInstance().getWebView(currentActivity).loadUrl(url);
        }, 2000);
    }

    private void initData() {
        showLoadingDialog();
        llNoContent.setVisibility(View.GONE);
        // The key includes the app version code, so a config cached by another app version is
        // never read after an upgrade.
        JsonObject getConfigCache = aCache.getAsJsonObject("CACHE_KEY_CONFIG_LIST_" + TMAndroid.getVersionCode(currentActivity));
        if (getConfigCache != null) {
            // Cache hit: render at once from the stored copy, then refresh with isUse false so the
            // response only updates the caches and no second child fragment is added.
            loadNewsFragment(getConfigCache);
            getConfigList(false);
        } else {
            // No cache: the response itself drives the first render, so its error path must show
            // the retry view.
            getConfigList(true);
        }
    }

    /**
     * isUse says whether this response renders the page; in both cases a success overwrites the
     * aCache entry and the SPUtil copy stored under "config".
     */
    private void getConfigList(boolean isUse) {
        NewsModelImpl.getInstance(getActivity()).getConfigList("", new RxNewsBaseCallBack<JsonObject>(getActivity()) {
            @Override
            protected void OnNext(Object tag, int code, String msg, JsonObject jsonObject) {
                aCache.put("CACHE_KEY_CONFIG_LIST_" + TMAndroid.getVersionCode(currentActivity), jsonObject);
                SPUtil.putConfig(currentActivity,GsonUtil.gson.toJson(jsonObject),"config");
                if (isUse) {
                    loadNewsFragment(jsonObject);
                }
            }

            @Override
            public void onError(Object tag, Throwable e) {
                super.onError(tag, e);
                // The dialog is closed here because loadNewsFragment never runs on failure; with
                // isUse false the cached page is already shown, so the retry view stays hidden.
                hideLoadingDialog();
                if (isUse) {
                    llNoContent.setVisibility(View.VISIBLE);

                }
            }
        });
    }

    /**
     * 加载顶级的配置
     *
     * @param jsonObject
     */
    private void initTopLevelConfig(JsonObject jsonObject) {
        try {

            // Prefixing b2 turns a six-digit colour into the eight-digit #AARRGGBB form with alpha
            // b2: "#1E90FF" becomes "#b21E90FF".
            ConfigUtil.getInstance().setThemeColor(TMSharedPUtil.getTMThemeColor(currentActivity).replace("#", "#b2"));

            TMLog.i(TAG, "refreshConfig: " + GsonUtil.gson.toJson(jsonObject));

            if (jsonObject != null && currentActivity != null) {
                // jsonObject is only null-checked and logged here; the top-level config is built
                // by ConfigUtil from currentActivity, so what follows depends on that call rather
                // than on this argument.
                ConfigUtil.getInstance().initTopLevelConfig(currentActivity);
                if (ConfigUtil.getInstance().getTopLevelConfig() != null && ConfigUtil.getInstance().getTopLevelConfig().getListShowInfo() != null) {

                    // listShowInfo holds a JSON array of strings; any entry containing "biaoqian",
                    // as in ["time","biaoqian"], turns the global tag flag on, and nothing here
                    // turns it off again.
                    List<String> tagList = GsonUtil.gson.fromJson(ConfigUtil.getInstance().getTopLevelConfig().getListShowInfo(), new TypeToken<List<String>>() {
                    }.getType());
                    if (tagList != null && tagList.size() > 0) {
                        for (int i = 0; i < tagList.size(); i++) {
                            if (tagList.get(i).contains("biaoqian")) {
                                ConfigUtil.getInstance().setShowTagGlobal(true);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    private void loadNewsFragment(JsonObject jsonObject) {
        try {

            // Runs first because the check below and the style choice read the config it leaves in
            // ConfigUtil; if that stays null, nothing is added and only the dialog is hidden.
            initTopLevelConfig(jsonObject);
            if (ConfigUtil.getInstance().getTopLevelConfig() != null) {

                llNoContent.setVisibility(View.GONE);

                Fragment fragment;
                Bundle bundle = new Bundle();
                Bundle argumentsBundle = getArguments();
                if (null != argumentsBundle) {
                    // androidParam wins over param; when only param is present it is re-labelled
                    // androidParam in a fresh bundle and marked fromFind, and the search tab
                    // titles come from whichever JSON was read.
                    String androidParam = argumentsBundle.getString("androidParam", "");
                    String param = argumentsBundle.getString("param", "");
                    JsonObject androidParamJson;
                    if (!TextUtils.isEmpty(androidParam)) {
                        androidParamJson = GsonUtil.gson.fromJson(androidParam, JsonObject.class);
                    } else if (!TextUtils.isEmpty(param)) {
                        androidParamJson = GsonUtil.gson.fromJson(getArguments().getString("param"), JsonObject.class);
                        bundle.putString("androidParam", param);
                        bundle.putBoolean("fromFind", true);
                    } else {
                        androidParamJson = null;
                    }

                    if (null != androidParamJson) {
                        if (androidParamJson.has("searchNewsTitle"))
                            ConfigUtil.getInstance().searchTabTitleMap.put("searchNewsTitle", androidParamJson.get("searchNewsTitle").getAsString());
                        if (androidParamJson.has("searchVideoTitle"))
                            ConfigUtil.getInstance().searchTabTitleMap.put("searchVideoTitle", androidParamJson.get("searchVideoTitle").getAsString());
                    }
                }

                // appStyle "2" selects WZNewsMainFragment, which gets no arguments; any other
                // value selects NewsMainStyleParentFragment.
                if ("2".equals(ConfigUtil.getInstance().getTopLevelConfig().getAppStyle())) {
                    fragment = new WZNewsMainFragment();
                } else {
                    fragment = new NewsMainStyleParentFragment();
                    // The new bundle is filled only on the param path, so otherwise the caller's
                    // arguments, possibly null, are passed on unchanged.
                    if (bundle.isEmpty())
                        fragment.setArguments(argumentsBundle);
                    else
                        fragment.setArguments(bundle);
                }
                // commitNow adds the child synchronously, and AllowingStateLoss keeps it from
                // throwing when a response arrives after the state is saved; each call adds
                // another child into fl_news_entry.
                getChildFragmentManager().beginTransaction().add(R.id.fl_news_entry, fragment).commitNowAllowingStateLoss();
            }
        } catch (Exception e) {

        }
        // Outside the try so the dialog closes even when parsing or the transaction throws and the
        // exception is swallowed.
        hideLoadingDialog();
    }
}
