/*
 * Fixes one time stamp and random number per instance and hands them out as request headers.
 * Reusing an instance reuses the pair, so a request that needs a fresh pair needs a new bean. The
 * static encrypt switch is read each time a header map is built, not at construction.
 */
package com.pelnelix.ventures.tools.encrypt;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * 加密请求头：tmencrypt（encrypt为true时"1"，否则"0"）、tmtimestamp（毫秒）、tmrandomnum（6位随机数）。
 * EncryptInterceptor见到tmencrypt=1时按这两个值加密请求、解密响应。
 */
public class TMEncryptBean {

    /** 是否加密：全局开关，默认不加密 */
    public static boolean encrypt = false;

    private final String timeStamp;
    private final String randomNum;

    public TMEncryptBean() {
        timeStamp = String.valueOf(System.currentTimeMillis());
        // 100000 plus a value in 0..899999 gives 100000..999999, always six digits.
        randomNum = String.valueOf(100000 + new SecureRandom().nextInt(900000));
    }

    public Map<String, String> getEncryptHeader() {
        // A new map on each call, so callers may add entries without affecting other calls.
        Map<String, String> header = new HashMap<>();
        header.put("tmencrypt", encrypt ? "1" : "0");
        header.put("tmtimestamp", timeStamp);
        header.put("tmrandomnum", randomNum);
        return header;
    }

    /** 同getEncryptHeader，另带签名tmencryptkey */
    public Map<String, String> getEncryptHeaderNew() {
        Map<String, String> header = getEncryptHeader();
        // Computed from the same pair as the headers, so the signature always matches tmtimestamp
        // and tmrandomnum.
        header.put("tmencryptkey", getEncryptKey(timeStamp, randomNum));
        return header;
    }

    /** 签名：MD5(Base64(MD5(时间戳)+随机数)+随机数)，服务器用它校验时间戳和随机数 */
    private static String getEncryptKey(String timeStamp, String randomNum) {
        return Encrypt.MD5(Encrypt.encryptBASE64(Encrypt.MD5(timeStamp) + randomNum) + randomNum);
    }
}
