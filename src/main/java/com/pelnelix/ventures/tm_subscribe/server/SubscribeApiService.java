/*
 * Retrofit declarations for the subscription endpoints, each returning the raw ResponseBody as an
 * RxJava Observable so the caller does its own JSON parsing. Paths come from SubscribeUrlConfig.
 * Most methods take a whole header map, while follow and unfollow send a single token header. As
 * with any Retrofit observable, no request is made until one is subscribed.
 */
package com.pelnelix.ventures.tm_subscribe.server;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * Three methods POST to GET_SUBSCRIBE_LIST: the followed list, the list by type and the list by
 * IDs. The server can tell them apart only by the RequestBody each caller builds.
 */
public interface SubscribeApiService {

    /**
     * 查询我关注的订阅列表
     */
    @POST(SubscribeUrlConfig.GET_SUBSCRIBE_LIST)
    Observable<ResponseBody> getMyFollowedSubscribeList(
            @HeaderMap Map<String, Object> headInfo,
            @Body RequestBody body
    );

    /**
     * 查询订阅类型
     */
    @GET(SubscribeUrlConfig.GET_SUBSCRIBE_TYPE)
    Observable<ResponseBody> getSubscribeType(
            @HeaderMap Map<String, Object> hearders
    );

    /**
     * 查询订阅列表,根据分类类型
     */
    @POST(SubscribeUrlConfig.GET_SUBSCRIBE_LIST)
    Observable<ResponseBody> getSubscribeListByType(
            @HeaderMap Map<String, Object> hearders,
            @Body RequestBody body
    );

    /**
     * 查询订阅列表,根据订阅的ID
     */
    @POST(SubscribeUrlConfig.GET_SUBSCRIBE_LIST)
    Observable<ResponseBody> getSubscribeListByIds(
            @HeaderMap Map<String, Object> hearders,
            @Body RequestBody body
    );

    /**
     * The token goes as a header literally named token, not inside the header map the other calls
     * use.
     */
    @POST(SubscribeUrlConfig.FOLLOW_SUBSCRIBE)
    Observable<ResponseBody> followSubscribe(
            @Header("token") String token,
            @Body RequestBody body
    );

    @POST(SubscribeUrlConfig.UN_FOLLOW_SUBSCRIBE)
    Observable<ResponseBody> unFollowSubscribe(
            @Header("token") String token,
            @Body RequestBody body
    );

    @GET(SubscribeUrlConfig.GET_RECOMMEND_SUBSCRIBE_LIST)
    Observable<ResponseBody> getRecommendSubscribeList(
            @HeaderMap Map<String, Object> headInfo
    );

    @GET(SubscribeUrlConfig.GET_CHANGE_A_BATCH_SUBSCRIBE_LIST)
    Observable<ResponseBody> getChangeABatchSubscribeList(
            @HeaderMap Map<String, Object> headInfo
    );

    /**
     * 查询订阅详情
     */
    @POST(SubscribeUrlConfig.GET_SUBSCRIBE_DETAIL)
    Observable<ResponseBody> getSubscribeDetail(
            @HeaderMap Map<String, Object> hearders,
            @Body RequestBody body
    );
}
