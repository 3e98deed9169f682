/*
 * Exposes postMessage to a WebView's JavaScript and forwards each message to a listener, if one is
 * set. While no listener is set, messages are only logged.
 */
package com.pelnelix.ventures.tm_news.view.jsmodule;

import android.util.Log;
import android.webkit.JavascriptInterface;

public class AnalyticsWebInterface {

    private static String TAG = "AnalyticsWebInterface";

    private AnalyticsWebListener webListener;

    public void setListeners(AnalyticsWebListener webListener) {
        this.webListener = webListener;
    }

    public void removeListener(){
        this.webListener = null;
    }


    @JavascriptInterface
    public void postMessage(String answerData) {
        Log.i(TAG, "answerData = " + answerData);
        // Copying the field first means a listener removed between the null check and the call
        // can't cause a NullPointerException. WebView calls JavaScript interface methods on a
        // background thread.
        AnalyticsWebListener listener = webListener;
        if (listener != null) {
            listener.onPostMessage(answerData);
        }
    }

    public interface AnalyticsWebListener{

        void onPostMessage(String answerData);

    }

}
