/*
 * Holds the member-info and image-upload paths that TMUserAcAPIService puts in its Retrofit
 * annotations, which need compile-time constants.
 */
package com.pelnelix.ventures.tm_news.server;

public class TMUrlConfig {

    public static final String GET_MEMBER_INFO_NEW = "/member/Member/getMemberInfo"; //新版获取用户信息接口
    public static final String IMG_UPLOAD = "/api/Upload/imgUpload";

}
