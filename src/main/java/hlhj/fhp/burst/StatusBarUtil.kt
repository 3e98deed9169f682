/*
 * Makes an activity lay out under the status bar, which the window then paints transparent or with
 * a light black tint.
 */
package hlhj.fhp.burst

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

/** Lays the screen under a translucent (or, with hideStatusBarBackground, transparent) status bar. */
object StatusBarUtil {
    fun translucentStatusBar(activity: Activity, hideStatusBarBackground: Boolean) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Translucent status must be off and system-bar drawing on, or statusBarColor is ignored.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Alpha 0x40 is 64 of 255, a black about a quarter opaque.
        window.statusBarColor = if (hideStatusBarBackground) Color.TRANSPARENT else Color.argb(0x40, 0, 0, 0)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }
}
