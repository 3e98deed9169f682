/*
 * Acts on a request only when the caller has set all three marker headers. It takes one timestamp,
 * signs it with the random number into tmencryptkey, and replaces the query or body with an
 * encrypted form. The same timestamp and random number then decrypt the response's data field.
 * bodyAsJson turns form bodies into JSON before encryption, and currentTime takes the timestamp
 * from the first NTP host that answers.
 */
package com.pelnelix.ventures.api.encrypt;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnelix.ventures.api.utils.Utils;
import com.pelnelix.ventures.api.utils.ntp.SntpClient;
import com.pelnelix.ventures.log.TMLog;
import com.pelnelix.ventures.tools.encrypt.Encrypt;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * 加密拦截器：请求头tmencrypt=1且带tmtimestamp、tmrandomnum时，时间戳换成NTP时间（NTP主机解析不了或
 * 没有应答时用本机时间），加上签名tmencryptkey；GET的查询参数换成tm_encrypt_data=密文，POST的请求体换成
 * {"tm_encrypt_data": 密文}；响应里tmencrypt为1时把data解密回JSON。其它请求原样发出。
 */
public class EncryptInterceptor implements Interceptor {

    private static final String TAG = "EncryptInterceptor";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Tried in this order. Each host gets a name lookup and then at most one NTP request with a
     * 1000 ms timeout.
     */
    private static final String[] NTP_HOSTS = new String[]{"cn.ntp.org.cn", "ntp3.aliyun.com", "time.apple.com"};

    protected Context context;

    public EncryptInterceptor() {
    }

    public EncryptInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String tmEncrypt = request.header("tmencrypt");
        String tmRandomNum = request.header("tmrandomnum");
        // If any marker is missing, the request goes out untouched and the response is returned as
        // received.
        if (!"1".equals(tmEncrypt) || request.header("tmtimestamp") == null || tmRandomNum == null) {
            return chain.proceed(request);
        }
        // The caller's tmtimestamp value is discarded. This one value serves the header, the
        // signature, encryption and decryption, so all four always match.
        String tmTimeStamp = String.valueOf(currentTime());
        Request.Builder builder = request.newBuilder()
                .header("tmtimestamp", tmTimeStamp)
                .header("tmencryptkey", Encrypt.MD5(Encrypt.encryptBASE64(Encrypt.MD5(tmTimeStamp) + tmRandomNum) + tmRandomNum));
        if ("GET".equals(request.method())) {
            HttpUrl url = request.url();
            // A GET without query parameters keeps its URL. ?a=1&b=2 becomes the single parameter
            // tm_encrypt_data holding the encryption of {"a":"1","b":"2"}. When a name repeats,
            // the last value wins because addProperty replaces the earlier one.
            if (url.querySize() > 0) {
                JsonObject params = new JsonObject();
                for (int i = 0; i < url.querySize(); i++) {
                    params.addProperty(url.queryParameterName(i), url.queryParameterValue(i));
                }
                // query(null) removes every original parameter before the encrypted one is added.
                HttpUrl.Builder urlBuilder = url.newBuilder().query(null);
                urlBuilder.addQueryParameter("tm_encrypt_data", Encrypt.encrypt(params.toString(), tmTimeStamp, tmRandomNum));
                builder.url(urlBuilder.build());
            }
        } else if ("POST".equals(request.method()) && request.body() != null) {
            String body = bodyAsJson(request.body());
            JsonObject params = new JsonObject();
            params.addProperty("tm_encrypt_data", Encrypt.encrypt(body, tmTimeStamp, tmRandomNum));
            builder.post(Utils.createJson(params.toString()));
        }
        Response response = chain.proceed(builder.build());
        ResponseBody body = response.body();
        if (body == null) {
            return response;
        }
        // string() consumes the body, so the response is rebuilt below with the possibly decrypted
        // text.
        String bodyString = body.string();
        try {
            JsonObject json = new Gson().fromJson(bodyString, JsonObject.class);
            // Only a string data field under tmencrypt "1" is decrypted. Decryption or parse
            // failures are logged, and the received text is passed on.
            if (json != null && json.has("tmencrypt") && "1".equals(json.get("tmencrypt").getAsString())
                    && json.has("data") && json.get("data").isJsonPrimitive()) {
                String decrypt = Encrypt.decrypt(json.get("data").getAsString(), tmTimeStamp, tmRandomNum);
                json.add("data", new Gson().fromJson(decrypt, JsonElement.class));
                bodyString = json.toString();
            }
        } catch (RuntimeException e) {
            TMLog.i(TAG, "response not decrypted: " + e);
        }
        // Keeps the server's content type, and uses JSON with UTF-8 when the server sent none.
        return response.newBuilder().body(ResponseBody.create(body.contentType() != null ? body.contentType() : JSON, bodyString)).build();
    }

    /** 表单体转成JSON对象的字符串，其它请求体原样读出 */
    private static String bodyAsJson(RequestBody body) throws IOException {
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        Charset charset = StandardCharsets.UTF_8;
        MediaType contentType = body.contentType();
        if (contentType != null) {
            charset = contentType.charset(charset);
        }
        String text = buffer.readString(charset);
        // For a form body, a=1&b=x%20y&c gives {"a":"1","b":"x y","c":""}, and empty pairs from &&
        // are skipped. Any other body, JSON included, is returned as read.
        if (contentType != null && "x-www-form-urlencoded".equals(contentType.subtype())) {
            JsonObject params = new JsonObject();
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.addProperty(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
            return params.toString();
        }
        return text;
    }

    /** NTP时间；主机解析不了（立即失败）或没有应答时用本机时间 */
    private static long currentTime() {
        for (String host : NTP_HOSTS) {
            try {
                // Resolving the name first makes an unknown host fail fast instead of waiting out
                // the NTP timeout.
                InetAddress.getByName(host);
            } catch (IOException e) {
                continue;
            }
            SntpClient client = new SntpClient();
            if (client.requestTime(host, 1000)) {
                return client.getNtpTime();
            }
        }
        return System.currentTimeMillis();
    }
}
