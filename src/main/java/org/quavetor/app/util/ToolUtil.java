/*
 * Static view and input helpers. They stop a scrolling text view from losing its gesture to a
 * scrolling parent, place a title bar under a translucent status bar with the theme's bitmap or
 * color background, compare a file's size in megabytes, tint an image with the stored theme color,
 * and check the shape of a mobile number. The methods share no state and read theme values from
 * TMColorUtil or TMSharedPUtil on each call.
 */
package org.quavetor.app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.tools.TMColorUtil;
import com.pelnelix.ventures.tools.TMStatusBarUtil;

import java.io.File;

public class ToolUtil {
    public static void editTextSlide(TextView result) {
        result.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Interception is blocked on every event so the text view keeps the whole gesture.
                // It is allowed again on ACTION_UP, and returning false lets the view still handle
                // the touch itself.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // ACTION_MASK removes the pointer index bits, so an up event from a multi-touch
                // gesture still matches ACTION_UP.
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });

    }

    /**
     * 状态栏透明，标题栏顶部留出状态栏高度的内边距，并设置标题栏背景
     */

    public static void initTitleBar(Activity mContext, View view) {
        TMStatusBarUtil.translucentStatusBar(mContext, true);
        // The height is a float dimension that the cast truncates to int pixels; a zero result
        // leaves no top padding.
        view.setPadding(0, (int) ToolUtil.getStatusBarHeight(mContext), 0, 0);
        // A background type of 1 selects the theme bitmap; any other value falls back to the theme
        // color.
        if (TMColorUtil.getInstance().getTitleBarBgType() == 1) {
            Bitmap bitmap = TMColorUtil.getInstance().getTitleBarBgBitmap();
            view.setBackground(new BitmapDrawable(mContext.getResources(), bitmap));
        } else {
            view.setBackgroundColor(TMColorUtil.getInstance().getTitleBarColor());
        }

    }


    /**
     * 获取状态栏高度
     */
    public static float getStatusBarHeight(Context context) {
        // Stays 0 when the platform has no status_bar_height dimen or the lookup throws.
        float result = 0;
        try {
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = context.getResources().getDimension(resourceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void reSetToolBarBg(Toolbar toolbar) {
        if (TMColorUtil.getInstance().getTitleBarBgType() == 1) {
            Bitmap bitmap = TMColorUtil.getInstance().getTitleBarBgBitmap();
            toolbar.setBackground(new BitmapDrawable(bitmap));
        } else {
            toolbar.setBackgroundColor(TMColorUtil.getInstance().getTitleBarColor());
        }
    }

    /**
     * 判断指定路径视频是否超过指定大小（MB）
     */
    public static boolean overSize(String sourcePath, int size) {
        File sourceFile = new File(sourcePath);
        // File.length gives 0 for a missing file, so a bad path never counts as oversize.
        double length = sourceFile.length();
        // For example, 5,767,168 bytes / 1,048,576 = 5.5 MB, which is over a size of 5 but not
        // over 6.
        double sourceLength = length / (1024 * 1024);
        return sourceLength > size;
    }

    /**
     * 设置ImageView的主题色
     */
    public static void setImageThemeColor(ImageView mImageView) {
        try {
            String themeColor = TMSharedPUtil.getTMThemeColor(mImageView.getContext());
            // Color.parseColor throws on a string it cannot read; the catch then leaves the image
            // untinted.
            mImageView.setColorFilter(Color.parseColor(themeColor));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 验证手机格式
     */
    public static boolean isMobileNO(String mobile) {
        if (TextUtils.isEmpty(mobile))
            return false;
        String telRegex = "[1][345789]\\d{9}";//"[1]"代表第1位为数字1，"[345789]"代表第二位可以为3、4、5、7、8、9,"\\d{9}"代表后面是可以是0～9的数字，有9位。
        // matches tests the whole string, so any prefix, space or country code makes the check
        // fail.
        return mobile.matches(telRegex);
    }


}
