/*
 * Posts a JSON body to the member point-editing endpoint and reports the outcome asynchronously
 * through a DataResponse. editPoints builds a new OkHttp client with an encrypting interceptor,
 * adds encryption headers and then the caller's headers, and enqueues the call. The callback
 * parses the reply into BaseResult and routes it to onSuccess or onFailer.
 */
package org.quavetor.app.receiver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.pelnelix.ventures.api.encrypt.EncryptInterceptor;
import com.pelnelix.ventures.api.utils.Utils;
import com.pelnelix.ventures.config.TMServerConfig;
import com.pelnelix.ventures.tools.encrypt.TMEncryptBean;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.quavetor.app.model.BaseResult;

/**
 *
 * 接口
 */
public class PointApi {

    public static void editPoints(Map<String, String> headermap, final JsonObject paramJson, final DataResponse dr) {
        // Set before the client is built; the flag is static, so the setting persists beyond this
        // one request.
        TMEncryptBean.encrypt = true;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(Utils.checkNotNull(new EncryptInterceptor(), "interceptor == null"));
        final OkHttpClient client = builder.build();

        Request.Builder requestBuilder = new Request.Builder()
                .url(TMServerConfig.BASE_URL + "/member/Memberpoint/editPoint");//修改积分地址

        //请求头
        TMEncryptBean tempEncrypt = new TMEncryptBean();
        // Encryption headers go first; addHeader appends rather than replaces, so a key present in
        // both maps is sent twice.
        Map<String, String> headMap = tempEncrypt.getEncryptHeader();
        for (String str : headMap.keySet()) {
            requestBuilder.addHeader(str, headMap.get(str));
        }
        for (Map.Entry<String, String> entry : headermap.entrySet()) {
            requestBuilder.addHeader(entry.getKey(), entry.getValue());
        }

        //创建Post请求
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramJson.toString());
        requestBuilder.post(body);

        //执行异步请求
        client.newCall(requestBuilder.build()).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                dr.onFailer("点赞增加积分失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on an OkHttp worker thread, so both callbacks on dr arrive off the main
                // thread; reading the body first also consumes it on error responses.
                String result = response.body().string();
                if (!response.isSuccessful()) {
                    dr.onFailer("点赞增加积分失败");
                    return;
                }
                //解析返回数据，回调onSuccess方法
                BaseResult baseResult;
                try {
                    baseResult = new Gson().fromJson(result, BaseResult.class);
                } catch (JsonParseException e) {
                    baseResult = null;
                }
                // Covers both malformed JSON and the null result Gson gives for an empty body;
                // every failure path reports the same fixed message.
                if (baseResult == null) {
                    dr.onFailer("点赞增加积分失败");
                    return;
                }
                dr.onSuccess(baseResult.message);
            }
        });
    }

}
