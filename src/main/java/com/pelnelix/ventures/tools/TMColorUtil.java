package com.pelnelix.ventures.tools;

import android.content.Context;
import android.graphics.Color;

import com.pelnelix.ventures.bean.utils.TMSharedPUtil;

/**
 * 应用的颜色：主题色取自保存的配置。init在应用启动时调用一次。
 */
public class TMColorUtil {

    private static final TMColorUtil instance = new TMColorUtil();

    private Context context;

    public static TMColorUtil getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public int getThemeColor() {
        return Color.parseColor(TMSharedPUtil.getTMThemeColor(context));
    }
}
