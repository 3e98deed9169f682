/*
 * Runs once per process, before any activity starts. It sets the server address, copies three
 * colour strings from the bundled config into shared preferences, and then initialises the colour
 * utility, the statistics SDKs, the disclose module and the news statistics helper.
 */
package com.pelnelix.ventures;

import android.app.Application;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.config.TMServerConfig;
import com.pelnelix.ventures.sc.statistics.TMSCStatistics;
import com.pelnelix.ventures.tm_news.util.NewsStatisticsUtils;
import com.pelnelix.ventures.tools.TMColorUtil;
import org.quavetor.app.context.DiscloseApplication;
import com.quavovik.statistics.StatisticsTM;
import com.quavovik.statistics.server.impl.StatisticsUploadListener;

/**
 * 应用启动时初始化各模块一次：服务器地址（设置tm.server.url，否则取资源server_url）、
 * 配置里的主题色和标题文字色。
 */
public class TMApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        TMServerConfig.BASE_URL = System.getProperty("tm.server.url", getString(R.string.server_url));
        JsonObject config = AppConfig.read(this);
        // theme_color, title_text_color and status_bar_text_color must each exist in the config as
        // a string; a missing key throws during startup.
        TMSharedPUtil.saveTMThemeColor(this, config.get("theme_color").getAsString());
        TMSharedPUtil.saveTMTitleTextColor(this, config.get("title_text_color").getAsString());
        TMSharedPUtil.saveTMStatusBarTextColor(this, config.get("status_bar_text_color").getAsString());
        TMColorUtil.getInstance().init(this);
        // Statistics: the SDK on the app's server, its uploads, app authentication; the SC statistics.
        StatisticsTM.url = TMServerConfig.BASE_URL;
        StatisticsTM.SDKInit(this);
        StatisticsTM.registerStatisticsListener(new StatisticsUploadListener());
        StatisticsTM.appAuth(getString(R.string.statistics_app_key), getString(R.string.statistics_app_secret));
        TMSCStatistics.getInstance().init(this);
        // The tip-offs "disclose" part: its base library, players and page states.
        DiscloseApplication.INSTANCE.init(this);
        // News: the statistics helper builds article URLs with the app's context.
        NewsStatisticsUtils.getInstance().init(this);
    }
}
