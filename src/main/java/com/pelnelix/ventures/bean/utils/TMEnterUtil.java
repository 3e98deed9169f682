/*
 * Opens the mobile-binding screen by explicit class name, filling in the member code from the
 * saved user when the caller gives none.
 */
package com.pelnelix.ventures.bean.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pelnelix.ventures.bean.TMUser;

/**
 * 进入用户中心的页面：绑定手机号（usercenter的BindMobileNewActivity，按类名打开）。
 */
public class TMEnterUtil {

    /**
     * Resolved by name at run time, so renaming that activity makes startActivity fail with
     * ActivityNotFoundException.
     */
    private static final String BIND_MOBILE_ACTIVITY = "com.pelnelix.ventures.usercenter.view.BindMobileNewActivity";

    /**
     * 打开绑定手机号页；memberCode为空时用已登录用户的member_code，token、appName为空时不带。
     */
    public static void gotoBindingmobile(Context context, String memberCode, String token, String appName) {
        if (TextUtils.isEmpty(memberCode)) {
            TMUser user = TMSharedPUtil.getTMUser(context);
            if (user != null) {
                // memberCode stays empty or null when no user is saved.
                memberCode = user.getMember_code();
            }
        }
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), BIND_MOBILE_ACTIVITY);
        intent.putExtra("appBindMobile", false);
        intent.putExtra("member_code", memberCode);
        if (!TextUtils.isEmpty(token)) {
            intent.putExtra("token", token);
        }
        if (!TextUtils.isEmpty(appName)) {
            intent.putExtra("appname", appName);
        }
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
