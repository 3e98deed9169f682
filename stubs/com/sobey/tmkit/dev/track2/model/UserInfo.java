// Stand-in for the automatic tracking vendor SDK's user (com.sobey.tmkit, not rebuilt).
package com.sobey.tmkit.dev.track2.model;

public class UserInfo {
    public String appId;
    public String userCode;
    public String mobile;
    public String headPic;
    public String email;
}
