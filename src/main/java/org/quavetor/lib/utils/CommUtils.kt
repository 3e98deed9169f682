/*
 * Applies theme colors to views, menu items and drawables, either read as strings from
 * TMSharedPUtil or given as a hex string. Every method catches all exceptions, so a missing or
 * malformed color leaves the target as it was. setTitleTextColor(TextView) and
 * changeDrawableColor(Drawable, Context) drop the error silently, while the others print it. The
 * title bar differs from the rest: its stored value is a Bitmap used as the background, not a
 * color string.
 */
package org.quavetor.lib.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelnelix.ventures.bean.utils.TMSharedPUtil

object CommUtils {
    /**
     * 设置文字颜色
     *
     * @param textView 文字view
     */
    fun setTitleTextColor(textView: TextView) {
        try {
            textView.setTextColor(
                Color.parseColor(
                    TMSharedPUtil.getTMTitleTextColor(
                        textView.context.applicationContext
                    )
                )
            )
        } catch (e: Exception) {
        }
    }

    /**
     * 设置文字颜色
     *
     * @param textView 文字view
     * @param colorStr 16进制颜色如：#ffffff
     */
    fun setTitleTextColor(textView: TextView, colorStr: String) {
        try {
            // Color.parseColor accepts #RRGGBB, #AARRGGBB and a set of color names. Anything else
            // throws and is caught below.
            textView.setTextColor(Color.parseColor(colorStr))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 设置titleBar背景色
     *
     * @param titleBar titlebar
     */
    fun setTitleBarColor(titleBar: View) {
        try {
            val tmTitleBarColor: Bitmap =
                TMSharedPUtil.getTMTitleBarColor(titleBar.context.applicationContext)
            // The stored bitmap is wrapped as a drawable and set as the whole background,
            // replacing any previous one.
            val bitmapDrawable = BitmapDrawable(tmTitleBarColor)
            titleBar.setBackgroundDrawable(bitmapDrawable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 设置menu文字颜色
     *
     * @param menuItem menu
     */
    fun setMenuTextColor(menuItem: MenuItem, context: Context) {
        try {
            val titleColor = Color.parseColor(TMSharedPUtil.getTMTitleTextColor(context.applicationContext))
            val spannableString = SpannableString(menuItem.title)
            // The span runs from 0 to the title's full length, recoloring the entire title. The
            // rebuilt SpannableString then replaces the original title.
            spannableString.setSpan(
                ForegroundColorSpan(titleColor), 0,
                spannableString.length, 0
            )
            menuItem.title = spannableString
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }

    /**
     * 设置图片颜色
     *
     * @param imageView 图片
     */
    fun setImageColor(imageView: ImageView) {
        try {
            val titleColor: Int =
                Color.parseColor(TMSharedPUtil.getTMTitleTextColor(imageView.context.applicationContext))
            // setColorFilter(int) tints with SRC_ATOP mode, so the image's opaque pixels take the
            // title color.
            imageView.setColorFilter(titleColor)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 设置drawable颜色
     *
     * @param drawable drawable
     * @param context  上下文
     */
    fun changeDrawableColor(drawable: Drawable, context: Context) {
        try {
            val titleColor: Int =
                Color.parseColor(TMSharedPUtil.getTMTitleTextColor(context.applicationContext))
            // setTint changes the drawable object passed in, so every view showing that same
            // instance is tinted too.
            drawable.setTint(titleColor)
        } catch (e: Exception) {
        }
    }

    /**
     * 设置drawable颜色
     *
     * @param drawable drawable
     * @param colorStr 16进制颜色如：#ffffff
     */
    fun changeDrawableColor(drawable: Drawable, colorStr: String) {
        try {
            val titleColor: Int = Color.parseColor(colorStr)
            drawable.setTint(titleColor)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
