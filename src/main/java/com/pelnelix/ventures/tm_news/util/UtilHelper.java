/*
 * Static helpers shared across screens. They cover a click debounce kept in one static timestamp,
 * hiding the soft keyboard when a touch leaves a text field, reading an isNewJS flag from a URL,
 * and a login gate. Both isFastClick overloads read and overwrite the same timestamp, so every
 * caller in the process shares it.
 */
package com.pelnelix.ventures.tm_news.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.quavovik.tm_new_time.util.AppUtil;

public class UtilHelper {

    private static final int MIN_CLICK_DELAY_TIME = 300;

    /**
     * Zero until the first check, which is why the first call never reports a fast click.
     */
    private static long lastClickTime;

    //点赞的间隔时间
    private static final int LIKE_MIN_CLICK_DELAY_TIME = 300;


    /**
     * 判断是否连续点击
     */
    public static boolean isFastClick() {
        return isFastClick(MIN_CLICK_DELAY_TIME);
    }

    /**
     * 判断是否连续点击
     * @param timeDelay 连续间隔时间
     */
    public static boolean isFastClick(int timeDelay) {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        // The timestamp is updated even when the click counts as fast, so clicks arriving 250 ms
        // apart keep returning true; for example, last 1000 and now 1250 gives 250 <= 300, so the
        // result is true and 1250 becomes the new base.
        if(((curClickTime - lastClickTime) <= timeDelay) && (lastClickTime > 0)){
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(MotionEvent ev, View vw, Activity activity) {
        try {
            if (vw instanceof EditText) {
                int[] leftTop = { 0, 0 };
                //获取输入框当前的location位置
                vw.getLocationInWindow(leftTop);
                int left = leftTop[0];
                int top = leftTop[1];
                int right = left + vw.getWidth();
                int bottom = top + vw.getHeight();
                // The field's rectangle comes from its window position plus its width and height.
                // A touch compared as outside it hides the keyboard, while touches inside it or on
                // views that are not EditText do nothing.
                if (ev.getRawX() < left || ev.getRawX() > right || ev.getY() < top || ev.getRawY() > bottom) {
                    IBinder token = vw.getWindowToken();
                    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public static boolean isNewJS(String url) {
        String isNewJS = AppUtil.getValueByName(url,"isNewJS");
        String isnewjs = AppUtil.getValueByName(url,"isnewjs");
        // Either spelling of the parameter counts, and only the exact string "1" enables it.
        return "1".equals(isNewJS) ||"1".equals(isnewjs);
    }

    /**
     * 登录成功否
     */
    public static boolean isLogin(Context context){
        String token = TMSharedPUtil.getTMToken(context);
        //点击之前进行登录判断
        if(TextUtils.isEmpty(token)){
            // A null or empty token opens the login screen through an implicit intent whose action
            // is the package name plus ".usercenter.login", and the caller gets false.
            context.startActivity(new Intent(context.getPackageName()+".usercenter.login"));
            return false;
        }
        return true;
    }

}
