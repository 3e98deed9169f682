/*
 * Logs at info level under the caller's tag; String.valueOf turns a null msg into the text null.
 */
package com.quavovik.statistics;

import android.util.Log;

/**
 * The statistics SDK's log (StatisticsTM calls it unqualified, from its own package; the SDK
 * imports nothing from the app's kit and logs with android.util.Log, as RxStringCallback does).
 */
class TMLog {

    static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
