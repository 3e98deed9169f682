/*
 * Abstract base activity that themes its screens from colors kept in TMSharedPUtil. onCreate
 * parses the stored theme color into a field and, when one is stored, the night theme color too,
 * so subclasses can read both. initTheme makes the status bar translucent, then runs the parent
 * theme setup, then tints the title bar, title text and back icon if the layout has them. Any
 * failure inside initTheme is printed and ignored, leaving the remaining views untinted.
 */
package hlhj.fhp.burst.base

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pelnelix.ventures.base.TMActivity
import com.pelnelix.ventures.bean.utils.TMSharedPUtil
import com.pelnelix.ventures.tools.TMStatusBarUtil
import hlhj.fhp.burst.R
import hlhj.fhp.burst.StatusBarUtil

abstract class BaseAty : TMActivity() {
    protected var themeColor: Int = 0
    protected var nightThemeColor: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This parse sits outside any try, so an unparseable stored theme color throws
        // IllegalArgumentException out of onCreate.
        themeColor = Color.parseColor(TMSharedPUtil.getTMThemeColor(this@BaseAty))
        val nightThemeColor = TMSharedPUtil.getTMNightThemeColor(this@BaseAty)
        // The local value shadows the field, hence this.nightThemeColor below; with nothing stored
        // the field stays 0.
        if (!TextUtils.isEmpty(nightThemeColor)) {

            this.nightThemeColor = Color.parseColor(nightThemeColor)
        }
    }

    /**
     * On API 23 and above marks the content view's first child as fitting system windows, and sets
     * a white status bar only when the stored status bar text color is exactly the string
     * "#000000".
     */
    private fun process() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val content = findViewById(android.R.id.content) as ViewGroup
            val childView = content.getChildAt(0)
            if (childView != null) {
                childView.fitsSystemWindows = true
            }
        }
        if (TMSharedPUtil.getTMStatusBarTextColor(this@BaseAty) == "#000000") {

            TMStatusBarUtil.setStatusBarColor(this@BaseAty, Color.parseColor("#ffffff"))
        }
    }

    override fun initTheme() {
        StatusBarUtil.translucentStatusBar(this@BaseAty, true)
        super.initTheme()

        try {
            var base_status_rl: LinearLayout? = this.findViewById(R.id.base_status_rl)
            if (base_status_rl!=null) {
                // A stored title bar bitmap takes precedence over the plain theme color.
                if (TMSharedPUtil.getTMTitleBarColor(this@BaseAty) != null) {
                    base_status_rl.background=BitmapDrawable(resources, TMSharedPUtil.getTMTitleBarColor(this@BaseAty))
                }else{
                    base_status_rl.setBackgroundColor(themeColor)
                }

            }
            var title_tv: TextView? = this.findViewById(R.id.title_tv)
            if (title_tv!=null){
                // Title text and back icon share the same stored title text color.
                title_tv?.setTextColor(Color.parseColor(TMSharedPUtil.getTMTitleTextColor(this@BaseAty)))
            }
            var base_back: ImageView? = this.findViewById(R.id.common_back_iv)
            if (base_back!=null){
                base_back?.setColorFilter(Color.parseColor(TMSharedPUtil.getTMTitleTextColor(this@BaseAty)))
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
