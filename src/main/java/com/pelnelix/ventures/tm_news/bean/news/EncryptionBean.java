/*
 * Setter-only holder for the three parts of an encrypted request. The values are only used in
 * serialized form.
 */
package com.pelnelix.ventures.tm_news.bean.news;

/**
 * An encrypted request as EncryptionUtils.encrypt makes it: the timestamp, the encrypted
 * parameters and their signature.
 */
public class EncryptionBean {

    /**
     * The timestamp is kept as a string, as are param and sign.
     */
    private String timestamp;
    private String param;
    private String sign;

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
