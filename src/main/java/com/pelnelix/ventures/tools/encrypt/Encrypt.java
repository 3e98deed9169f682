/*
 * Encrypts and decrypts text with AES in CBC mode. Both key and IV are derived from a time stamp
 * and a random number, so either side can rebuild the same cipher from those two strings alone.
 * Each derived value is a full MD5 digest, which makes the key AES-128. encrypt and decrypt wrap
 * every failure, such as broken Base64, in IllegalStateException.
 */
package com.pelnelix.ventures.tools.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求加密：AES/CBC/PKCS5Padding，密钥为MD5(时间戳+随机数)的16字节，向量为MD5(随机数+时间戳)的16字节，
 * 密文以Base64给出。服务器用同样的时间戳、随机数（请求头tmtimestamp、tmrandomnum）解密。
 * 只用JDK的类，服务器端也能直接使用。
 */
public class Encrypt {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    public static String encrypt(String content, String timeStamp, String randomNum) {
        try {
            Cipher cipher = cipher(Cipher.ENCRYPT_MODE, timeStamp, randomNum);
            // UTF-8 is used on both sides, so non-ASCII text decrypts to the same string.
            byte[] data = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(data);
        } catch (Exception e) {
            throw new IllegalStateException("encrypt failed", e);
        }
    }

    public static String decrypt(String content, String timeStamp, String randomNum) {
        try {
            Cipher cipher = cipher(Cipher.DECRYPT_MODE, timeStamp, randomNum);
            // A different time stamp or random number gives another key and IV. This usually fails
            // the padding check and surfaces as IllegalStateException.
            byte[] data = cipher.doFinal(Base64.getDecoder().decode(content));
            return new String(data, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("decrypt failed", e);
        }
    }

    /** 32位小写十六进制MD5 */
    public static String MD5(String content) {
        StringBuilder sb = new StringBuilder();
        for (byte b : md5(content)) {
            // Masking to 0..255 makes negative bytes print as two hex digits; for example, -1
            // becomes ff.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    public static String encryptBASE64(String content) {
        return Base64.getEncoder().encodeToString(content.getBytes(StandardCharsets.UTF_8));
    }

    private static Cipher cipher(int mode, String timeStamp, String randomNum) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The key and IV concatenate the same two inputs in opposite orders, ts+rn against rn+ts,
        // so they get different digests.
        SecretKeySpec key = new SecretKeySpec(md5(timeStamp + randomNum), "AES");
        IvParameterSpec iv = new IvParameterSpec(md5(randomNum + timeStamp));
        cipher.init(mode, key, iv);
        return cipher;
    }

    private static byte[] md5(String content) {
        try {
            // MD5 is an algorithm every JDK must provide, so the catch is not expected to run.
            return MessageDigest.getInstance("MD5").digest(content.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
