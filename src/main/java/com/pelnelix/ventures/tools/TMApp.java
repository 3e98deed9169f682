/*
 * Decides login from the stored user and can send a logged-out user to the login screen, which is
 * reached by an implicit intent limited to this package.
 */
package com.pelnelix.ventures.tools;

import android.content.Context;
import android.content.Intent;

import com.pelnelix.ventures.bean.TMUser;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;

/**
 * 应用状态：是否已登录（保存了member_id不为0的用户）；未登录且goLogin时打开登录页（包名+".usercenter.login"）。
 */
public class TMApp {

    public static boolean isLogin(Context context) {
        return isLogin(context, false);
    }

    public static boolean isLogin(Context context, boolean goLogin) {
        TMUser user = TMSharedPUtil.getTMUser(context);
        // Both a missing user and a member_id of 0 count as logged out.
        boolean login = user != null && user.getMember_id() != 0;
        if (!login && goLogin) {
            Intent intent = new Intent(context.getPackageName() + ".usercenter.login");
            intent.setPackage(context.getPackageName());
            // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        // The result is the state before any login screen opened, so callers should stop the
        // action on false.
        return login;
    }
}
