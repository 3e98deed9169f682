/*
 * Gson bean for the logged-in user; field names equal the JSON keys, so renaming a field stops
 * that value from loading from JSON already saved.
 */
package com.pelnelix.ventures.bean;

/**
 * 登录用户（服务器的member_info），由TMSharedPUtil以JSON保存。
 */
public class TMUser {

    private int member_id;
    private String member_code;
    private String member_name;
    private String member_nickname;
    private String mobile;
    private String head_pic;
    private String email;
    private String site_code;
    /**
     * appName and token have only setters; once set on the object they go into the JSON that
     * TMSharedPUtil.saveTMUser writes.
     */
    private String appName;
    private String token;

    public int getMember_id() {
        return member_id;
    }

    public String getMember_code() {
        return member_code;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getMember_nickname() {
        return member_nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public String getEmail() {
        return email;
    }

    public String getSite_code() {
        return site_code;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
