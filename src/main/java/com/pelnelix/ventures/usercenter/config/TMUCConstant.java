/*
 * The user-center preference file and key, plus the numeric codes stored or sent with them.
 * LoginV2Activity writes TYPE_RECENTLY_PHONE under SP_KEY_RECENTLY_LOGIN and sends TYPE_LOGIN as
 * state.
 */
package com.pelnelix.ventures.usercenter.config;

/**
 * 用户中心常量：偏好文件与键、最近登录方式、验证码用途。
 */
public class TMUCConstant {

    public static class SpKey {
        /**
         * A separate file from tm_config, which TMColorUtil reads.
         */
        public static final String SP_NAME = "tm_user_center";
        /** 最近一次登录方式（LoginType），没有时为0 */
        public static final String SP_KEY_RECENTLY_LOGIN = "sp_key_recently_login";
    }

    /** 最近登录方式：与第三方登录的thirdLoginType相同（QQ 1，微信 2，微博 3），手机 4 */
    public static class LoginType {
        public static final int TYPE_RECENTLY_QQ = 1;
        public static final int TYPE_RECENTLY_WX = 2;
        public static final int TYPE_RECENTLY_WB = 3;
        public static final int TYPE_RECENTLY_PHONE = 4;
    }

    /** 获取验证码时的state */
    public static class ValidateCodeType {
        public static final int TYPE_LOGIN = 1;
    }
}
