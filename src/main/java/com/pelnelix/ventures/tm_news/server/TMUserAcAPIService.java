/*
 * Declares two Retrofit calls, member lookup by code and image upload, each giving the raw
 * response body as an Observable for the caller to parse.
 */
package com.pelnelix.ventures.tm_news.server;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface TMUserAcAPIService {

    /**
     * 获取用户基本信息
     */
    @GET(TMUrlConfig.GET_MEMBER_INFO_NEW)
    Observable<ResponseBody> getMemberInfoNew(@Query(value = "member_code") String member_code);  //会员编码

    /**
     * The caller builds the single part, including its form field name.
     */
    @Multipart
    @POST(TMUrlConfig.IMG_UPLOAD)
    Observable<ResponseBody> uploadFile(@Part MultipartBody.Part file);


}
