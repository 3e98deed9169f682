/*
 * Rewrites outgoing requests and incoming responses for the backend's encrypted transport. When
 * built with a Context whose device id is non-empty and the user has accepted the agreement, POST
 * bodies are first re-serialised as compact JSON. If the request also carries tmencrypt set to 1
 * with tmtimestamp and tmrandomnum, the timestamp is replaced by time from the first responding
 * time server or the local clock. The four tm headers are then rewritten with a freshly derived
 * key, and the GET query or POST body is replaced by one tm_encrypt_data value. An encrypted data
 * field in the response is decrypted with the same timestamp and random number, and requests
 * without those headers pass through otherwise unchanged.
 */
package com.pelnelix.ventures.tm_news.server;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelnelix.ventures.api.encrypt.EncryptInterceptor;
import com.pelnelix.ventures.api.utils.Utils;
import com.pelnelix.ventures.api.utils.ntp.SntpClient;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.log.TMLog;
import com.pelnelix.ventures.tools.TMAndroid;
import com.pelnelix.ventures.tools.encrypt.Encrypt;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * With the no-argument constructor, deviceNo and context stay null, so the JSON re-serialisation
 * step never runs but the encryption step still can.
 */
public class NewsEncryptInterceptor extends EncryptInterceptor {
    public static final String TAG = "EncryptInterceptor";

    /**
     * Queried in array order on every encrypted request until one answers; each failing host adds
     * its own wait before the next is tried, so order and length directly affect request latency.
     */
    private final String[] ntpServerHost = new String[]{"cn.ntp.org.cn", "edu.ntp.org.cn",
            "cn.pool.ntp.org", "time.apple.com", "ntp3.aliyun.com", "hk.ntp.org.cn", "tw.ntp.org.cn"
            , "jp.ntp.org.cn", "kr.ntp.org.cn", "sgp.ntp.org.cn", "us.ntp.org.cn", "de.ntp.org.cn"
            , "ina.ntp.org.cn"};

    private String deviceNo;
    private Context context;

    public NewsEncryptInterceptor() {

    }

    public NewsEncryptInterceptor(Context context) {
        deviceNo = TMAndroid.getAndroidId(context);
        this.context = context;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        Headers.Builder headersBuilder = chain.request().headers().newBuilder();
        String tmEncrypt = headersBuilder.get("tmencrypt");
        String tmTimeStamp = headersBuilder.get("tmtimestamp");
        String tmRandomNum = headersBuilder.get("tmrandomnum");
        //创建请求对象
        Request request = chain.request();
        String method = request.method();
        // Stays false without a Context, which disables the first block.
        boolean isAgree = false;
        if (context != null) {
            isAgree = TMSharedPUtil.getTMAgreeAgreement(context);
        }
        if (!TextUtils.isEmpty(deviceNo) && isAgree) {
            if ("GET".equals(method)) {
                String url = request.url().toString();
                TMLog.i(TAG, "url  " + url);
                request = request.newBuilder()
                        .url(url)
                        .build();
            }
            // The body text must parse as a JSON object; it is re-emitted compactly as
            // application/json in UTF-8, and this rewritten request is what the encryption step
            // below reads.
            if ("POST".equals(method)) {
                RequestBody body = request.body();
                if (body != null) {
                    TMLog.i(TAG, "encrypt post body");
                    String requestString = getRequestBody(body);
                    JsonObject paramsObject = new Gson().fromJson(requestString, JsonObject.class);
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsObject.toString());
                    request = request.newBuilder()
                            .post(requestBody)
                            .build();
                }
            }
        }
        // All three headers must be present and tmencrypt exactly "1"; a tmencryptkey sent by the
        // caller is never checked and is always replaced.
        if (tmEncrypt != null && tmEncrypt.equals("1") && tmTimeStamp != null && tmRandomNum != null) {
            long l1 = System.currentTimeMillis();
            // The caller's timestamp never survives this loop: the first host returning anything
            // but -1 supplies it, and if the last host also fails, the local clock does, e.g. with
            // every host unreachable tmTimeStamp becomes System.currentTimeMillis() at that
            // moment.
            for (int i = 0; i < ntpServerHost.length; i++) {
                //获取ntp时间
                Log.i(TAG, "开始校准时间：" + l1 + "," + ntpServerHost[i]);
                long timeInLong = getTimeFromNtpServer(ntpServerHost[i]);
                Log.i(TAG, "校准的时间为：" + timeInLong);
                if (timeInLong != -1) {
                    tmTimeStamp = String.valueOf(timeInLong);
                    break;
                }
                if (i == ntpServerHost.length - 1) {
                    tmTimeStamp = String.valueOf(System.currentTimeMillis());
                }
            }
            long l2 = System.currentTimeMillis();
            Log.i(TAG, "结束校准时间：" + l2);
            Log.i(TAG, "校准时间总耗时：" + (l2 - l1));
            Log.i(TAG, "tmEncrypt = " + tmEncrypt + ", tmTimeStamp = " + tmTimeStamp + ", tmRandomNum = " + tmRandomNum + ", tmEncryptKey = " + getEncryptKey(tmTimeStamp, tmRandomNum));
            Request.Builder requestBuilder = request.newBuilder();

            // Removing before adding leaves exactly one value per header, whatever the caller had
            // set.
            requestBuilder.removeHeader("tmencrypt");
            requestBuilder.removeHeader("tmtimestamp");
            requestBuilder.removeHeader("tmrandomnum");
            requestBuilder.removeHeader("tmencryptkey");

            requestBuilder.addHeader("tmencrypt", tmEncrypt);
            requestBuilder.addHeader("tmtimestamp", tmTimeStamp);
            requestBuilder.addHeader("tmrandomnum", tmRandomNum);
            requestBuilder.addHeader("tmencryptkey", getEncryptKey(tmTimeStamp, tmRandomNum));
            TMLog.i(TAG, "Encrypt method " + method);
            if ("GET".equals(method)) {
                String url = request.url().toString();
                TMLog.i(TAG, "url  " + url);
                // Only a URL with a '?' followed by at least one character is encrypted; any other
                // URL is sent as is with only the headers changed. For ?a=1&b=2 the object is
                // {"a":"1","b":"2"}: every value becomes a JSON string and stays percent-encoded
                // as in the URL. Pieces that do not split into exactly two parts, such as flag or
                // x=a=b, are dropped, and a repeated key keeps its last value.
                int queryLen = url.indexOf("?");
                if (queryLen > 0 && queryLen < url.length() - 1) {
                    String append = url.substring(0, queryLen + 1);
                    String query = url.substring(queryLen + 1);
                    JsonObject paramsObject = new JsonObject();
                    String[] params = query.split("&");
                    for (String param : params) {
                        String[] paramPair = param.split("=");
                        if (paramPair.length == 2) {
                            paramsObject.addProperty(paramPair[0], paramPair[1]);
                        }
                    }
                    String encrypt = Encrypt.encrypt(paramsObject.toString(), tmTimeStamp, tmRandomNum);
                    // The whole original query is replaced by this single parameter; everything up
                    // to and including '?' is kept.
                    url = append + "tm_encrypt_data=" + encrypt;
                    requestBuilder.url(url);
                }
            }
            // Reads the body of request, which may already be the re-serialised one from above,
            // encrypts its full text and sends {"tm_encrypt_data": ...} in its place.
            if ("POST".equals(method)) {
                RequestBody body = request.body();
                if (body != null) {
                    TMLog.i(TAG, "encrypt post body");
                    String requestString = getRequestBody(body);
                    JsonObject paramsObject = new JsonObject();
                    String encrypt = Encrypt.encrypt(requestString, tmTimeStamp, tmRandomNum);
                    paramsObject.addProperty("tm_encrypt_data", encrypt);
                    requestBuilder.post(Utils.createJson(paramsObject.toString()));
                }
            }
            Response response = chain.proceed(requestBuilder.build());
            Response.Builder newBuilder = response.newBuilder();
            ResponseBody body = response.body();
            if (body != null) {
                try {
                    Gson gson = new Gson();
                    // Reading through a clone of the buffered source leaves the original body
                    // readable, so it can be returned unchanged when nothing is decrypted.
                    String bodyString = getResponseBody(body);
                    TMLog.i(TAG, bodyString);
                    if (!TextUtils.isEmpty(bodyString)) {
                        JsonObject jsonElement = gson.fromJson(bodyString, JsonObject.class);
                        // Decryption happens only when the response has tmencrypt "1" and a data
                        // field, and it uses the timestamp and random number sent with this
                        // request.
                        if (jsonElement.has("tmencrypt")) {
                            String tmencrypt = jsonElement.get("tmencrypt").getAsString();
                            if (tmencrypt.equals("1")) {
                                if (jsonElement.has("data")) {
                                    TMLog.i(TAG, "decrypt data");
                                    String data = jsonElement.get("data").getAsString();
                                    jsonElement.remove("data");
                                    String decrypt = Encrypt.decrypt(data, tmTimeStamp, tmRandomNum);
                                    Object object = null;
                                    try {
                                        object = new JSONTokener(decrypt).nextValue();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // An object or array is reinserted as structured JSON;
                                    // anything else, including text the tokener rejects (object
                                    // stays null), is stored as a plain string.
                                    if (object instanceof JSONObject) {
                                        JsonObject dataObject = gson.fromJson(decrypt, JsonObject.class);
                                        jsonElement.add("data", dataObject);
                                    } else if (object instanceof JSONArray) {
                                        JsonArray dataObject = gson.fromJson(decrypt, JsonArray.class);
                                        jsonElement.add("data", dataObject);
                                    } else {
                                        jsonElement.addProperty("data", decrypt);
                                    }
                                    // Only this path replaces the response body; otherwise,
                                    // including when parsing or decryption throws, the response
                                    // keeps its original body.
                                    newBuilder.body(ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), jsonElement.toString()));
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
            return newBuilder.build();
        } else {
            TMLog.i(TAG, "Encrypt null");
            // Without the encryption headers, the request, with its POST body possibly
            // re-serialised above, is sent as is and the response is returned untouched.
            return chain.proceed(request);
        }
    }

    //获取请求Body
    private String getRequestBody(RequestBody body) throws IOException {
        String result = "";
        StringBuilder sb = new StringBuilder();
        Buffer buffer = new Buffer();
        // Writes the whole body into a fresh buffer, then decodes it with the charset from its
        // content type, falling back to UTF-8.
        body.writeTo(buffer);
        Charset charset = StandardCharsets.UTF_8;
        MediaType contentType = body.contentType();
        if (contentType != null) {
            charset = contentType.charset(charset);
        }
        result = buffer.readString(charset);
        sb.append(result);
        return sb.toString();
    }

    //获取响应Body
    private String getResponseBody(ResponseBody body) throws IOException {
        String result = "";
        BufferedSource source = body.source();
        // Buffers the complete response before decoding; unlike the request side, the fallback
        // charset is the platform default.
        source.request(Long.MAX_VALUE); // request the entire body.
        Buffer buffer = source.buffer();
        // clone buffer before reading from it
        Charset charset = Charset.defaultCharset();
        MediaType contentType = body.contentType();
        if (contentType != null) {
            charset = contentType.charset(charset);
        }
        result = buffer.clone().readString(charset);
        return result;
    }

    /**
     * 从给定ntp站器时间同步时间
     *
     * @return 返回时间，失败时返回-1
     */
    private long getTimeFromNtpServer(String ntpServerHost) {
        SntpClient sntpClient = new SntpClient();
        // Yields -1 when requestTime reports failure, the sentinel the loop in intercept checks
        // for.
        boolean conn = sntpClient.requestTime(ntpServerHost, 1000);
        if (conn) {
            long ntpTime = sntpClient.getNtpTime();
            return ntpTime;
        } else {
            return -1;
        }
    }

    private String getEncryptKey(String tmTimeStamp, String tmRandomNum) {
        // The key is the MD5 of the Base64 of MD5(timestamp) joined with the random number, with
        // the random number appended again before the outer MD5, so a change in either input
        // changes the key.
        return Encrypt.MD5(Encrypt.encryptBASE64(Encrypt.MD5(tmTimeStamp) + tmRandomNum) + tmRandomNum);
    }
}
