/*
 * Bridges three broadcast actions to the TMSCStatistics singleton: init, destroy and event. Events
 * are passed straight to onEvent rather than through EventBus, so they still need statistics to be
 * enabled.
 */
package com.pelnelix.ventures.sc.statistics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pelnelix.ventures.event.TMSCStatisticsEvent;

public class TMSCStatisticsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if (action.equals("com.quavovik.ventures.tm_data_statistics.init")) {
                TMSCStatistics.getInstance().init(context);
            } else if (action.equals("com.quavovik.ventures.tm_data_statistics.destroy")) {
                TMSCStatistics.getInstance().onDestroy();
            } else if (action.equals("com.quavovik.ventures.tm_data_statistics.event")) {
                if (intent.getExtras() != null) {
                    // A missing "event" extra gives null, which onEvent ignores.
                    TMSCStatisticsEvent statisticsEvent = (TMSCStatisticsEvent) intent.getSerializableExtra("event");
                    TMSCStatistics.getInstance().onEvent(statisticsEvent);
                }
            }
        }
    }
}
