/*
 * Gives activities a shared startup: onCreate sets the layout from getContentId, creates the
 * loading dialog, styles an optional title bar, then calls the subclass hooks initView,
 * dispatchData and initListener in that order. Each title-bar view is looked up by id and skipped
 * when the layout lacks it.
 */
package hlhj.fhp.special

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pelnelix.ventures.base.TMActivity
import com.pelnelix.ventures.bean.utils.TMSharedPUtil
import com.pelnelix.ventures.tools.TMStatusBarUtil
import hlhj.fhp.special.customview.LoadingDialog

abstract class BaseAty : TMActivity() {
    /**
     * Assigned in onCreate before any hook runs, so subclasses can use it from initView on;
     * reading it earlier throws.
     */
    lateinit var loadingDialog: LoadingDialog
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getContentId())
        loadingDialog= LoadingDialog(this)
        setTittle()
        initView()
        dispatchData()
        initListener()
    }

    private fun setTittle(){
        val loBack:LinearLayout?=findViewById(R.id.loBack)
        val tvTittle:TextView?=findViewById(R.id.tvTittle)
        val btExit:ImageView?=findViewById(R.id.btExit)
        if (loBack!=null){
            // The theme colour is applied only when the stored string is non-empty;
            // Color.parseColor throws on a malformed value.
            if (TMSharedPUtil.getTMThemeColor(this).length > 0) {
                loBack.setBackgroundColor(Color.parseColor(TMSharedPUtil.getTMThemeColor(this)));
            }
        }
        if (tvTittle!=null){
            tvTittle.text=getTittle()
        }
        if (btExit!=null){
            btExit.setOnClickListener{
                finish()
            }
        }
        process()
    }

    private fun process() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 设置 flag
            val view = findViewById<View>(Window.ID_ANDROID_CONTENT).let { it as ViewGroup }.getChildAt(0)
            view?.fitsSystemWindows = true
        }
        // Only an exact "#000000" text colour turns the status bar white.
        if (TMSharedPUtil.getTMStatusBarTextColor(this) == "#000000"){
            TMStatusBarUtil.setStatusBarColor(this, Color.parseColor("#ffffff"))
        }
    }

    abstract fun initView()
    abstract fun dispatchData()
    abstract fun getContentId(): Int
    abstract fun getTittle(): String
    abstract fun initListener()
}
