/*
 * Gson bean for the verification-code response: a status code and a message.
 */
package com.pelnelix.ventures.bean;

/**
 * 获取验证码接口的响应：code（200为已发送）、msg。
 */
public class TMValidateCode {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
