/*
 * Packs a request parameter into an EncryptionBean with a timestamp, the encrypted parameter and a
 * sign. encrypt derives a per-second AES key from the MD5 of a fixed prefix plus the timestamp,
 * Base64-encodes the parameter, encrypts it with AES-CBC and Base64-encodes the ciphertext, then
 * signs that ciphertext with another MD5. A receiver needs the same timestamp to rebuild the key
 * and check the sign.
 */
package com.pelnelix.ventures.tm_news.util;

import android.util.Base64;

import com.pelnelix.ventures.tm_news.bean.news.EncryptionBean;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptionUtils {

    public static EncryptionBean encrypt(String param){
        EncryptionBean encryptionBean = new EncryptionBean();
        // The millisecond clock has 13 digits, so its first 10 digits are whole seconds since the
        // epoch.
        String time = String.valueOf(System.currentTimeMillis()).substring(0, 10);
        encryptionBean.setTimestamp(time);
        //由时间戳生成密钥 截取8-24
        String encryption_key = MD5("secret_key_" + time).substring(8, 24);
        //编码参数 base
        String baseParam = encryptBASE64(param);
        //对编码后的参数AES加密
        String encodeParam = AESEncrypt(baseParam, encryption_key, encryption_key);
        // The key is hex digits 8 to 23 of the digest, which is 16 ASCII bytes and so AES-128, and
        // the same string is the IV. If AESEncrypt fails it returns null, and the sign is then
        // computed over the text "null".
        encryptionBean.setParam(encodeParam);

        //对原加密字符串进行MD5
        String sign = MD5("encryption_key_" + encodeParam + "_" + time);
        encryptionBean.setSign(sign);
        return encryptionBean;
    }

    /**
     * Returns 32 lowercase hex characters; the checked exception from getInstance is wrapped in
     * RuntimeException.
     */
    public static String MD5(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(str.getBytes(StandardCharsets.UTF_8));
            return toHex(digest);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 将数据编码为base64
     *
     * @param content 加密前的字符串
     * @return 转码后的字符串
     */
    static String encryptBASE64(String content) {
        // getBytes() uses the platform default charset, while MD5 and AESEncrypt encode the data
        // as UTF-8.
        byte[] bytes = content.getBytes();
        // NO_WRAP keeps the output on one line, with no line breaks.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    private static String encryptBASE64(byte[] key) {
        return Base64.encodeToString(key, Base64.NO_WRAP);
    }


    private static String toHex(byte[] bytes) {
        final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
        StringBuilder ret = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // Writes the high nibble and then the low one; the 0x0f mask removes sign extension,
            // so byte -1 (0xff) becomes "ff".
            ret.append(HEX_DIGITS[(bytes[i] >> 4) & 0x0f]);
            ret.append(HEX_DIGITS[bytes[i] & 0x0f]);
        }
        return ret.toString();
    }


    /**
     * AES加密
     *
     * @param data
     * @return
     */
    static String AESEncrypt(String data, String pwd, String IV_STRING) {
        try {
            byte[] content = data.getBytes("UTF-8");
            // AES needs a 16, 24 or 32 byte key and CBC needs a 16 byte IV; other lengths make
            // init throw, and the method then returns null.
            byte[] enCodeFormat = pwd.getBytes();
            byte[] iv = IV_STRING.getBytes();
            SecretKeySpec key = new SecretKeySpec(enCodeFormat, "AES");
            IvParameterSpec mIv = new IvParameterSpec(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, mIv);
            byte[] result = cipher.doFinal(content);
            return encryptBASE64(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure prints the stack trace and returns null instead of throwing.
        return null;
    }
}
