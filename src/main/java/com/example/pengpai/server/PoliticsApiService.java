package com.example.pengpai.server;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.POST;

/**
 * 政务接口。
 */
public interface PoliticsApiService {

    /** 首页样式：{code, msg, data} */
    @POST("/zx02fppxwwz_mttai/Configmobile/get")
    Observable<ResponseBody> getIndexStyle();
}
