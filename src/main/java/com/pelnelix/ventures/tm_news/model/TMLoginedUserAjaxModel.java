/*
 * Declares two asynchronous calls, fetching member info by user id and uploading a file, both
 * reporting through a string callback.
 */
package com.pelnelix.ventures.tm_news.model;

import com.pelnelix.ventures.api.callback.RxStringCallback;

import java.io.File;

public interface TMLoginedUserAjaxModel {
    //获取用户信息
    void getMemberInfoNew(String loggedUserId, RxStringCallback callback);

    void uploadFile(File file, RxStringCallback callback);
}
