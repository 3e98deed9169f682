/*
 * Posts to the app server's common endpoints: validation codes, upload configuration and multipart
 * file upload. Every call builds its request with BASE_URL plus a path and the saved token header,
 * then runs it blocking on an RxJava io thread. The raw body text is delivered on the main thread
 * through an RxSubscriber. The lazily built OkHttpClient and the request builder are
 * package-visible, so TMUploadUnify sends its uploads through the same client and headers.
 */
package com.pelnelix.ventures.model;

import android.content.Context;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.api.RxSubscriber;
import com.pelnelix.ventures.api.callback.RxResultCallback;
import com.pelnelix.ventures.api.callback.RxStringCallback;
import com.pelnelix.ventures.api.callback.TMValidateCodeCallback;
import com.pelnelix.ventures.api.interceptor.LogInterceptor;
import com.pelnelix.ventures.api.utils.Utils;
import com.pelnelix.ventures.bean.TMValidateCode;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.config.TMServerConfig;

import java.io.File;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 公共接口（在TMServerConfig.BASE_URL上）：验证码、上传配置、文件上传。请求带token头，结果在主线程交给回调。
 */
public class TMModelManager {

    static final String VALIDATE_CODE = "/api/Sms/getValidateCode";
    static final String UPLOAD_CONFIG = "/api/Upload/getUploadConfig";
    static final String FILE_UPLOAD = "/api/Upload/imgUpload";
    static final String VOD_UPLOAD = "/api/Upload/vodUpload";

    private static volatile TMModelManager instance;
    /**
     * Static and built once by client(), so every instance and TMUploadUnify share one OkHttp
     * connection pool.
     */
    private static OkHttpClient client;

    private final Context context;

    private TMModelManager(Context context) {
        // Only the application context is kept; the first caller's context serves for the life of
        // the process.
        this.context = context.getApplicationContext();
    }

    public static TMModelManager getInstance(Context context) {
        if (instance == null) {
            synchronized (TMModelManager.class) {
                if (instance == null) {
                    instance = new TMModelManager(context);
                }
            }
        }
        return instance;
    }

    /** 发送验证码：json为{mobile, state}，响应{code, msg}转成TMValidateCode */
    public void getValidateCode(String json, TMValidateCodeCallback<TMValidateCode> callback) {
        // The JSON text is passed through as given to become the request body.
        call(VALIDATE_CODE, Utils.createJson(json), callback);
    }

    /** 上传配置：{code, msg, data:{upload_type, bucket, cdn, ...}} */
    public void getUploadConfigK(String random, RxStringCallback callback) {
        JsonObject json = new JsonObject();
        json.addProperty("random", random);
        // The random string is sent as the body {"random": ...}.
        call(UPLOAD_CONFIG, Utils.createJson(json.toString()), callback);
    }

    /** 上传文件到应用服务器：{code, msg, data:{url}} */
    public void fileUploadK(String type, File file, String fileName, RxStringCallback callback) {
        // A multipart form with a type field and the file sent as octet-stream under the given
        // file name.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("type", type)
                .addFormDataPart("file", fileName, RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        call(FILE_UPLOAD, body, callback);
    }

    /**
     * The two overloads exist only to accept both callback kinds; each one subscribes an
     * RxSubscriber built from the path and the callback.
     */
    private void call(String path, RequestBody body, RxStringCallback callback) {
        post(path, body).subscribe(new RxSubscriber<String>(path, callback));
    }

    private void call(String path, RequestBody body, RxResultCallback<?> callback) {
        post(path, body).subscribe(new RxSubscriber<String>(path, callback));
    }

    /**
     * Nothing is sent until subscribe. The response is closed by try-with-resources, and a missing
     * body yields "".
     */
    private Observable<String> post(String path, RequestBody body) {
        return Observable.fromCallable(() -> {
            try (Response response = client().newCall(request(context, path).post(body).build()).execute()) {
                ResponseBody responseBody = response.body();
                return responseBody == null ? "" : responseBody.string();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Synchronized so that concurrent first calls still build only one client; connect times out
     * after 30 s, read and write after 60 s.
     */
    static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(new LogInterceptor())
                    .build();
        }
        return client;
    }

    /**
     * The token is read on every request, so a new login takes effect at once. Paths must start
     * with "/" because BASE_URL carries no trailing slash.
     */
    static Request.Builder request(Context context, String path) {
        return new Request.Builder()
                .url(TMServerConfig.BASE_URL + path)
                .header("token", TMSharedPUtil.getTMToken(context));
    }
}
