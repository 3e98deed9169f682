/*
 * Third-party login app IDs, kept as compile-time constants that are inlined wherever they are
 * read.
 */
package com.pelnelix.ventures.share.login;

/**
 * 第三方登录的应用ID：本应用未配置（为空），登录页因此不显示微信、QQ、微博登录。
 */
public class LoginConstant {

    public static final String WX_APP_ID = "";
    public static final String QQ_APP_ID = "";
    public static final String WB_APP_ID = "";
}
