/*
 * Supplies the app's colours and the title bar background from stored config through a singleton.
 * init must run before any getter, because every getter reads through the stored context. The
 * title bar background type is derived from whether a stored picture decodes, not kept as its own
 * setting.
 */
package com.pelnelix.ventures.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Base64;

import com.pelnelix.ventures.bean.utils.TMSharedPUtil;

/**
 * 应用的颜色：主题色取自保存的配置。init在应用启动时调用一次。
 * 标题栏：保存了背景图时用图（类型1），否则用主题色（类型0）；标题文字色取自保存的配置，未配置为白色。
 */
public class TMColorUtil {

    private static final TMColorUtil instance = new TMColorUtil();

    /** The stored title bar picture (Base64 PNG/JPEG) in the app's config preferences. */
    private static final String SP_NAME = "tm_config";
    private static final String KEY_TITLE_BAR_BITMAP = "title_bar_bitmap";

    private Context context;

    public static TMColorUtil getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Keeps only the application context, so the long-lived singleton never holds an Activity.
        this.context = context.getApplicationContext();
    }

    public int getThemeColor() {
        return Color.parseColor(TMSharedPUtil.getTMThemeColor(context));
    }

    public int getTitleBarColor() {
        return getThemeColor();
    }

    public int getTitleBarTextColor() {
        String color = TMSharedPUtil.getTMTitleTextColor(context);
        // An empty or missing setting gives white; any other text goes to Color.parseColor as it
        // is.
        return TextUtils.isEmpty(color) ? Color.WHITE : Color.parseColor(color);
    }

    /** 1 when a title bar picture is stored, else 0 (plain colour). */
    public int getTitleBarBgType() {
        // Decodes the stored picture on every call. Stored text that does not decode to an image
        // also gives 0.
        return getTitleBarBgBitmap() != null ? 1 : 0;
    }

    public Bitmap getTitleBarBgBitmap() {
        // The empty default means an absent key and an empty value both mean no picture.
        String encoded = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(KEY_TITLE_BAR_BITMAP, "");
        if (TextUtils.isEmpty(encoded)) {
            return null;
        }
        byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
        // BitmapFactory returns null when the bytes are not an image format it can read.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
