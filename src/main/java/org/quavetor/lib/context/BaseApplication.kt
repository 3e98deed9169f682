/*
 * Holds the Application and runs one-time library setup: toasts, default refresh header and
 * footer, page-state layouts and app status tracking. init must run before anything reads
 * instance, and CustomClient reads it when it is built.
 */
package org.quavetor.lib.context

import android.app.Application

import com.example.componentslib.R
import com.hss01248.pagestate.PageManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader

import org.quavetor.lib.utils.AppStatusTracker
import org.quavetor.lib.utils.ToastUtil

object BaseApplication {
    /**
     * This is lateinit, so reading it before init throws UninitializedPropertyAccessException.
     */
    lateinit var instance: Application

    fun init(application: Application){
        // Set before the other setup steps so it is ready for readers such as CustomClient.
        instance = application
        ToastUtil.init(application)
        initRefreshStyle()
        // Passes the empty, loading and error layouts in that order.
        PageManager.initInApp(
            application,
            R.layout.layout_empty,
            R.layout.layout_loading,
            R.layout.layout_error
        )
        AppStatusTracker.init(application)
    }

    private fun initRefreshStyle() {
        //全局默认的Header、Footer样式，都可以在具体页面设置
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate)
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
            ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate)
        }
    }
}
