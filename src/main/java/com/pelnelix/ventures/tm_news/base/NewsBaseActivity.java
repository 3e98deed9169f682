/*
 * Base activity for the news screens. onCreate stores the activity as a context, opens its ACache
 * and runs ConfigUtil's top-level setup. initTheme sizes the status-bar spacer and colors the
 * header and title from saved preferences. The remaining methods are helpers for subclasses:
 * keyboard show and hide, two confirm dialogs that may finish the activity, a login check, and a
 * permission check.
 */
package com.pelnelix.ventures.tm_news.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnelix.ventures.base.TMActivity;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.util.ACache;
import com.pelnelix.ventures.tm_news.util.ConfigUtil;
import com.pelnelix.ventures.tm_news.widget.dialog.ExitPublishTipsDialog;
import com.pelnelix.ventures.tm_news.widget.dialog.SaveDataTipsDialog;
import com.pelnelix.ventures.tools.TMColorUtil;
import com.quavovik.permissionlib.TMPermission;

/**
 * @Description 新闻模块  BaseActivity
 */
public class NewsBaseActivity extends TMActivity {
    protected Context currentActivity;
    protected ACache aCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentActivity = this;
        aCache = ACache.get(this);

        ConfigUtil.getInstance().initTopLevelConfig(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * 初始化主题
     */
    @Override
    protected void initTheme() {
        super.initTheme();
        try {
            View statusLayout = findViewById(R.id.base_status_ll);
            if (statusLayout != null) {
                ViewGroup.LayoutParams layoutParams = statusLayout.getLayoutParams();
                // The spacer, when the layout has one, is made as tall as the status bar so
                // content below it starts under the bar.
                layoutParams.height = getStatusBarHeight();
                statusLayout.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.base_header_rl);
        if (viewGroup != null){
            // A saved title bar bitmap takes priority over the plain theme color.
            if (TMSharedPUtil.getTMTitleBarColor(this) != null) {
                viewGroup.setBackground(new BitmapDrawable(getResources(), TMSharedPUtil.getTMTitleBarColor(this)));
            } else {
                viewGroup.setBackgroundColor(TMColorUtil.getInstance().getThemeColor());
            }
        }
        TextView titleTv = (TextView) findViewById(R.id.title_tv);
        if (titleTv != null) {
            // Color.parseColor throws on a string it can't parse, so the stored title color must
            // be in a form such as #RRGGBB.
            titleTv.setTextColor(Color.parseColor(TMSharedPUtil.getTMTitleTextColor(this)));
        }
    }

    protected int getStatusBarHeight() {
        int height = 0;
        try {
            // Looks up the platform's status_bar_height dimension by name; an id of 0 means it
            // wasn't found.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if(resourceId > 0) {
                height = getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The fallback is 20 dp rounded up, e.g. density 2.75 gives ceil(55.0) = 55 px and density
        // 1.5 gives 30 px.
        if (height == 0) {
            height = (int) Math.ceil(getResources().getDisplayMetrics().density * 20);
        }
        return height;
    }


    //软键盘弹出
    protected void showSoftKeyboard(EditText et) {
        // Runs 200 ms later on the looper of the calling thread; focus is requested first because
        // showSoftInput works on the focused view.
        new Handler().postDelayed(() -> {
            et.requestFocus();
            InputMethodManager imm = (InputMethodManager) currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
        }, 200);
    }

    /**
     * 隐藏键盘
     */
    public void hideSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Skips when the window's soft input mode is exactly SOFT_INPUT_STATE_HIDDEN or nothing
        // has focus; hideSoftInputFromWindow needs the focused view's window token.
        if (imm != null && getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    //保存数据提示弹窗
    protected void showSaveDataTipsDialog() {
        // Finishes only when the callback flag is false, while showExitPublishTipsDialog below
        // finishes on true.
        new SaveDataTipsDialog(currentActivity, flag -> {
            if (!flag) {
                finish();
            }
        }).show();
    }

    //退出发表弹窗
    protected void showExitPublishTipsDialog() {
        new ExitPublishTipsDialog(currentActivity, flag -> {
            if (flag) {
                finish();
            }
        }).show();
    }


    /**
     * 判断用户是否已登陆
     */
    public boolean isLogin() {
        // With no token, starts an implicit intent whose action is the package name plus
        // .usercenter.login and returns false, so callers should stop the action that needed a
        // login.
        if (TextUtils.isEmpty(TMSharedPUtil.getTMToken(currentActivity))) {
            Intent intent = new Intent(currentActivity.getPackageName() + ".usercenter.login");
            currentActivity.startActivity(intent);
            return false;
        }
        return true;
    }


    /**
     * 请求权限
     */
    public boolean requestExternalStoragePermissions() {
        String[] PERMISSIONS_NEWS_STORAGE = {
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // When the check fails, the request is started and false is returned at once; the grant
        // result comes later, so callers must check again afterward.
        if (!TMPermission.getInstance().hasPermission(this, PERMISSIONS_NEWS_STORAGE)) {
            TMPermission.getInstance().request(this, PERMISSIONS_NEWS_STORAGE);
            return false;
        }
        return true;
    }
}
