/*
 * A base activity that injects backgrounds, then sets orientation, layout, EventBus registration
 * and the toolbar in onCreate, and finally hands off to initViews for subclasses. The layout comes
 * from the constructor id, or else from the overridable layoutId. The toolbar and its title view
 * are looked up by id after the layout is set, so initActionBar only affects layouts that contain
 * them. The status bar is made translucent, and the toolbar is padded and made taller so it sits
 * beneath it. Its background is a saved bitmap, else a saved theme colour, else colorPrimary.
 * Registration with the default EventBus lasts from onCreate to onDestroy.
 */
package org.quavetor.lib.ui

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.example.componentslib.R
import com.noober.background.BackgroundLibrary
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.pelnelix.ventures.base.TMActivity
import com.pelnelix.ventures.bean.utils.TMSharedPUtil
import com.pelnelix.ventures.tools.TMStatusBarUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.quavetor.lib.utils.ScreenUtil
import org.quavetor.lib.utils.SoftInputUtil

open class BaseActivity(private val contentLayoutId: Int = 0) : TMActivity() {
    protected lateinit var mEventBus: EventBus
    private var typeface: Typeface? = null

    /**
     * Created eagerly for each activity instance through newInstance.
     */
    var loadingDialog :LoadingDialogFragment = LoadingDialogFragment.newInstance()
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before super.onCreate and before setContentView, so it is in place when the
        // layout is inflated.
        BackgroundLibrary.inject(this)
        super.onCreate(savedInstanceState)
        requestedOrientation = orientation
        if (isImmersionBarEnabled) {
            initImmersionBar()
        }
        // The layout must be set before initActionBar, which looks up the toolbar views inside it.
        setContentView()
        mEventBus = EventBus.getDefault()
        // EventBus registration needs at least one @Subscribe method, and onEvent(String) below
        // provides it.
        mEventBus.register(this)
        initActionBar()
        initViews()
    }


    private fun setContentView() {
        // The constructor id takes priority. If both ids are 0, no content view is set and every
        // toolbar lookup finds nothing.
        if (contentLayoutId != 0) {
            setContentView(contentLayoutId)
        } else if (layoutId != 0) {
            setContentView(layoutId)
        }
    }

    private fun initImmersionBar() {
    }

    open val layoutId: Int
        get() = 0


    private fun initActionBar() {
        val toolbarTitle = findViewById<View>(R.id.toolbarTitle) as TextView?
        if (toolbarTitle != null) {
            // Shows the activity's current title in the custom title view.
            toolbarTitle.setText(title)
        }

        @SuppressLint("RestrictedApi") val toolbar =
            findViewById<View>(R.id.toolbar) as Toolbar?
        if (toolbar != null) {
            setSupportActionBar(toolbar)
            if (supportActionBar != null) {
                // Shows the logo, home and the up arrow; setBackDisabled can later turn the up
                // arrow off.
                supportActionBar!!.setDisplayOptions(
                    ActionBar.DISPLAY_USE_LOGO or
                            ActionBar.DISPLAY_SHOW_HOME or
                            ActionBar.DISPLAY_HOME_AS_UP
                )
            }
        }
        TMStatusBarUtil.translucentStatusBar(this, true)
        val statusBarHeight = QMUIStatusBarHelper.getStatusbarHeight(this)
        // 状态栏透明，工具栏下移并加上状态栏的高度
        toolbar?.setPadding(0, statusBarHeight, 0, 0)
        // The height is 48dp in pixels plus the status-bar height. For example, 96px plus a 50px
        // status bar gives a 146px toolbar.
        toolbar?.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            ScreenUtil.dip2px(48f, this) + statusBarHeight
        )
        // A stored title-bar bitmap takes priority over any colour.
        val bitmap = TMSharedPUtil.getTMTitleBarColor(this)
        if (bitmap != null) {
            toolbar?.background = BitmapDrawable(resources, bitmap)
        } else {
            val color: Int
            // A missing or malformed theme colour string makes parseColor throw, which falls back
            // to colorPrimary.
            color = try {
                Color.parseColor(TMSharedPUtil.getTMThemeColor(this))
            } catch (e: Exception) {
                ContextCompat.getColor(this, R.color.colorPrimary)
            }
            toolbar?.setBackgroundColor(color)
        }
    }

    protected fun setBackDisabled() {
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(false)
    }

    /**
     * Keeps the custom toolbar title view in step with the activity title.
     */
    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        val toolbarTitle = findViewById<View>(R.id.toolbarTitle) as TextView?
        if (toolbarTitle != null) {
            toolbarTitle.text = title
        }
    }

    override fun setTitle(titleId: Int) {
        super.setTitle(titleId)
        val toolbarTitle = findViewById<View>(R.id.toolbarTitle) as TextView?
        if (toolbarTitle != null) {
            toolbarTitle.setText(titleId)
        }
    }

    /**
     * Replaces the text title with an image. The setTitle overrides do not make the text view
     * visible again.
     */
    fun setTitleImage(resId: Int) {
        val toolbarTitle = findViewById<View>(R.id.toolbarTitle) as TextView?
        toolbarTitle?.visibility = View.GONE
        val titleImage = findViewById<View>(R.id.iv_title) as ImageView?
        titleImage?.setImageResource(resId)
        titleImage?.visibility = View.VISIBLE
    }


    /**
     * Routes the toolbar up arrow through onBackPressed, then returns the default result.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    /**
     * Hides the soft keyboard before the activity finishes.
     */
    override fun finish() {
        SoftInputUtil.hideSoftInput(this)
        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate.
        mEventBus.unregister(this)
    }

    open val isImmersionBarEnabled: Boolean
        get() = true

    /**
     * An empty String subscriber that lets register succeed even when a subclass declares no
     * subscriber of its own.
     */
    @Subscribe
    fun onEvent(event: String) {
    }

    open fun initViews() {}
    /**
     * Defaults to portrait and is applied in onCreate before the layout is set.
     */
    open val orientation: Int
        get() = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
}
