/*
 * Puts a file into object storage with a blocking call, so it must not run on the main thread. The
 * upload-configuration data supplies the bucket, dir and credentials. When no client is passed in,
 * one is built against BASE_URL with path-style access and HttpDNS off. Progress, success and
 * failure go to the listener on the calling thread. The client is handed back on success so later
 * files can reuse it.
 */
package com.pelnelix.ventures.model;

import android.app.Activity;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.pelnelix.ventures.config.TMServerConfig;

import java.security.SecureRandom;
import java.util.Map;

/**
 * OSS上传（阻塞，在子线程调用）：上传配置data给出bucket、dir和凭证（access_key_id、access_key_secret、
 * security_token）；端点是应用服务器TMServerConfig.BASE_URL，路径式访问（BASE_URL/bucket/对象名），不用HttpDNS。
 * oss为null时按data新建一个OSSClient，回调里交出。
 */
public class TMUploadUtil {

    public interface OnAsyncUpLoadListener {
        void onSuccess(PutObjectRequest request, PutObjectResult result, Object directory, OSSClient oss);

        void onProgress(PutObjectRequest request, Long currentSize, Long totalSize);

        void onFailure(PutObjectRequest request, Object clientException, ServiceException serviceException);
    }

    /** 16位随机数字串，请求上传配置时带上 */
    public static String getRandom() {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            // Each position is a digit from 0 to 9 and leading zeros are allowed, so the string is
            // always exactly 16 characters.
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    public void uploadImage(Activity activity, OSSClient oss, String objectName, String filePath,
                            Map<?, ?> data, OnAsyncUpLoadListener listener) {
        // A client passed in is reused as is; only when it is null is one built from data.
        if (oss == null) {
            ClientConfiguration conf = new ClientConfiguration();
            conf.setPathStyleAccessEnable(true);
            conf.setHttpDnsEnable(false);
            oss = new OSSClient(activity.getApplicationContext(), TMServerConfig.BASE_URL, credentials(data), conf);
        }
        // A missing bucket becomes the empty string.
        PutObjectRequest request = new PutObjectRequest(string(data, "bucket"), objectName, filePath);
        request.setProgressCallback((req, currentSize, totalSize) -> listener.onProgress(req, currentSize, totalSize));
        try {
            // Blocks until the upload ends or fails.
            PutObjectResult result = oss.putObject(request);
            // The raw dir value and the client are handed back, so the caller can reuse the same
            // client for further files.
            listener.onSuccess(request, result, data.get("dir"), oss);
        } catch (ClientException e) {
            // Exactly one of the two failure arguments is non-null: the client exception here, the
            // service exception below.
            listener.onFailure(request, e, null);
        } catch (ServiceException e) {
            listener.onFailure(request, null, e);
        }
    }

    private static OSSCredentialProvider credentials(Map<?, ?> data) {
        String id = string(data, "access_key_id");
        String secret = string(data, "access_key_secret");
        String token = string(data, "security_token");
        // With no security_token, the plain key pair is used; otherwise STS temporary credentials
        // are built from all three values.
        if (token.isEmpty()) {
            return new OSSPlainTextAKSKCredentialProvider(id, secret);
        }
        return new OSSStsTokenCredentialProvider(id, secret, token);
    }

    private static String string(Map<?, ?> data, String key) {
        Object value = data.get(key);
        // Missing keys become "", so the providers and the request never receive null.
        return value == null ? "" : value.toString();
    }
}
