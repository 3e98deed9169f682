/*
 * Checks that statistics events reach Statistics2MainInit only once statistics_switch in the
 * stored user-center config is 1. The test writes its configuration into the tm_config
 * preferences, initializes TMSCStatistics and reads the calls list that Statistics2MainInit
 * records. Turning the switch on also needs the init broadcast to be delivered on the main looper
 * before events flow.
 */
package com.pelnelix.ventures.sc.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.example.sdk2.statisticssdk.Statistics2MainInit;
import com.pelnelix.ventures.ServerTest;
import com.pelnelix.ventures.statistics.TMSCStatisticsUtil;
import com.sobey.tmkit.dev.track2.AutoTracker;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class TMSCStatisticsTest extends ServerTest {

    private static final String BASE_CONFIG =
            "{\"statistics\":{\"key\":\"sichuan\",\"attach\":{\"appId\":\"sc-news\",\"channel\":\"tm\",\"areaId\":\"510000\"}}}";

    @Test
    public void eventsReachTheVendorSdkOnlyWhileTheSwitchIsOn() {
        Application app = RuntimeEnvironment.getApplication();
        configure(app, 0);
        TMSCStatistics.getInstance().init(app);
        // Cleared after init so only the calls caused by searchLog are counted.
        Statistics2MainInit.calls.clear();
        TMSCStatisticsUtil.getInstance().searchLog("flood");
        // With the switch at 0, searchLog records nothing at the vendor SDK.
        assertTrue(Statistics2MainInit.calls.isEmpty());

        configure(app, 1);
        // setPackage limits the broadcast to this app's receivers; the idle that follows delivers
        // it.
        app.sendBroadcast(new Intent("com.quavovik.ventures.tm_data_statistics.init").setPackage(app.getPackageName()));
        idle();
        // The appId comes from the attach block of the base config written by configure.
        assertEquals("sc-news", AutoTracker.getInstance().appId);
        assertTrue(Statistics2MainInit.calls.contains("appStart(tm)"));
        TMSCStatisticsUtil.getInstance().searchLog("flood");
        assertTrue(Statistics2MainInit.calls.contains("searchLog(, flood)"));
    }

    private static void configure(Context context, int statisticsSwitch) {
        // commit writes synchronously, so the next read of these preferences sees the new values.
        context.getSharedPreferences("tm_config", Context.MODE_PRIVATE).edit()
                .putString("base_config", BASE_CONFIG)
                .putString("user_center_config",
                        "{\"data\":{\"data\":[{\"key\":\"statistics_switch\",\"value\":" + statisticsSwitch + "}]}}")
                .commit();
    }
}
