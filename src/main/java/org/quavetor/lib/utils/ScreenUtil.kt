/*
 * Reports screen metrics in pixels and converts between dp and px, reading resources, theme and
 * window service from BaseApplication.instance. Status bar height comes from an internal dimension
 * resource found by reflection, action bar height from the theme, and screen size from the default
 * display. No state is kept, so the methods can be called in any order.
 */
package org.quavetor.lib.utils

import android.content.Context
import android.graphics.Point
import android.util.TypedValue
import android.view.WindowManager
import java.lang.reflect.Field
import org.quavetor.lib.context.BaseApplication

object ScreenUtil {

    /**
     * 获取状态栏高度
     */
    fun getStatusBarHeight(): Int {
        var statusBarHeight = 0
        try {
            // Reflection finds the status_bar_height id in the internal dimen class; any failure
            // is caught and the method returns 0.
            val c: Class<*> = Class.forName("com.android.internal.R\$dimen")
            val obj: Any = c.newInstance()
            val field: Field = c.getField("status_bar_height")
            // The field holds an int resource id, read through its string form, which is then
            // turned into pixels.
            val x: Int = field.get(obj).toString().toInt()
            statusBarHeight = BaseApplication.instance.getResources().getDimensionPixelSize(x)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return statusBarHeight
    }

    /**
     * 获取 actionBar 高度
     */
    val actionBarHeight: Int
        get() {
            val tv: TypedValue = TypedValue()
            if (BaseApplication.instance.getTheme()
                    .resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                // When the theme has no actionBarSize, resolveAttribute is false and the getter
                // returns 0.
                return TypedValue.complexToDimensionPixelSize(
                    tv.data,
                    BaseApplication.instance.getResources().getDisplayMetrics()
                )
            }
            return 0
        }

    /**
     * 获取当前屏幕宽度
     */
    fun getScreenWidth(): Int {
        val wm: WindowManager =
            BaseApplication.instance
                .getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point: Point = Point()
        // getSize fills the point in pixels; width is its x, and getScreenHeight reads y from the
        // same query.
        wm.getDefaultDisplay().getSize(point)
        return point.x
    }

    /**
     * 获取当前屏幕高度
     */
    fun getScreenHeight(): Int {
        val wm: WindowManager =
            BaseApplication.instance
                .getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point: Point = Point()
        wm.getDefaultDisplay().getSize(point)
        return point.y
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    fun dip2px(dpValue: Float, context: Context): Int {
        val scale = context.getResources().getDisplayMetrics().density
        // Adding 0.5 before truncating rounds non-negative values to nearest: 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    fun px2dip(pxValue: Float): Int {
        val scale = BaseApplication.instance.getResources().getDisplayMetrics().density
        // Uses the application's density rather than a passed Context: 100 px at 2.75 gives 36.36
        // + 0.5, truncated to 36.
        return (pxValue / scale + 0.5f).toInt()
    }
}
