package com.pelnelix.ventures.inf;

import com.pelnelix.ventures.api.callback.RxStringCallback;

import java.util.Map;

/**
 * 点播视频接口。
 */
public interface TMIVideoModel {

    /** 视频信息：params带video_id，响应{code, msg, data:{Mezzanine:{FileURL}, ...}} */
    void getVideoInfo(String token, Map<String, Object> params, RxStringCallback callback);
}
