/*
 * Validates account input; a mobile number must match the whole pattern, not just part of it.
 */
package com.pelnelix.ventures.tools;

import java.util.regex.Pattern;

/**
 * 账号校验。
 */
public class TMAccountValidatorUtil {

    /** 大陆手机号：1开头，第二位3-9，共11位 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobile(String mobile) {
        // Null gives false instead of throwing; "13812345678" matches, "12812345678" fails on its
        // second digit.
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
