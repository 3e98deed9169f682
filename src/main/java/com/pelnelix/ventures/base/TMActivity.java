package com.pelnelix.ventures.base;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnelix.ventures.bean.utils.TMSharedPUtil;

public class TMActivity extends AppCompatActivity {

    protected final String TAG = getClass().getSimpleName();

    /**
     * 在setContentView之后调用：状态栏用主题色。
     */
    protected void initTheme() {
        String themeColor = TMSharedPUtil.getTMThemeColor(this);
        if (!TextUtils.isEmpty(themeColor)) {
            getWindow().setStatusBarColor(Color.parseColor(themeColor));
        }
    }
}
