/*
 * Callback interface with two no-argument notifications that implementers receive.
 */
package com.pelnelix.ventures.tm_news.util;

public interface DownloadCallBack {
    void onLoad();
    void onFinish();
}
