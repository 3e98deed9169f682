/*
 * Declares the two server calls, each reporting through an RxStringCallback.
 */
package com.quavovik.statistics.server;

public interface TMUserAjaxModel {

    void appAuth(String appKey,String appSecret,RxStringCallback callback);

    void batchAddStatistics(String batchJson,RxStringCallback callback);
}
