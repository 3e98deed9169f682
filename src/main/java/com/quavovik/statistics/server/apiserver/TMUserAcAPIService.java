/*
 * Retrofit endpoints for app authentication and batch statistics upload; each POSTs the given body
 * as JSON and emits the raw response body as an RxJava Observable.
 */
package com.quavovik.statistics.server.apiserver;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface TMUserAcAPIService {

    @Headers("Content-Type: application/json")
    @POST("/Auth/appAuth")
    Observable<ResponseBody> appAuth(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("/Statistics/batchAddStatistics")
    Observable<ResponseBody> batchAddStatistics(@Body RequestBody body);

}
