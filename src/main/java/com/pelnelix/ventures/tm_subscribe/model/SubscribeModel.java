/*
 * The network calls for subscriptions. Each method takes a token plus request values and reports
 * its result asynchronously through a callback instead of returning it. Follow and unfollow use
 * RxResultCallback, while the list, type, recommendation and detail queries use
 * RxNewsBaseCallBack.
 */
package com.pelnelix.ventures.tm_subscribe.model;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.api.callback.RxResultCallback;
import com.pelnelix.ventures.tm_news.server.RxNewsBaseCallBack;

public interface SubscribeModel {
    /**
     * isFollow is an int flag rather than a boolean; the followed-list presenter passes 1.
     */
    void getMyFollowedSubscribeList(String token, int isFollow, int pageIndex, int pageSize, RxNewsBaseCallBack<JsonObject> rxResultCallback);
    void followSubscribe(String token, int subScribeId, int memberId, RxResultCallback<JsonObject> rxResultCallback);
    void unFollowSubscribe(String token, int subScribeId, int memberId, RxResultCallback<JsonObject> rxResultCallback);
    void getSubscribeType(String token, RxNewsBaseCallBack<JsonObject> rxResultCallback);
    /**
     * The caller builds the JSON body itself, unlike the other list queries, which assemble their
     * parameters inside the implementation.
     */
    void getSubscribeListByType(String token, JsonObject jsonObject, RxNewsBaseCallBack<JsonObject> rxResultCallback);
    void getRecommendSubscribeList(String token, RxNewsBaseCallBack<JsonObject> rxResultCallback);
    void getSubscribeListByIds(String token, String subscribeIds, RxNewsBaseCallBack<JsonObject> rxResultCallback);
    void getChangeABatchSubscribeList(String token, RxNewsBaseCallBack<JsonObject> rxResultCallback);
    void getSubscribeDetail(String token, int subScribeId, RxNewsBaseCallBack<JsonObject> rxResultCallback);
}
