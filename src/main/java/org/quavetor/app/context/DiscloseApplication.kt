/*
 * Sets up app-wide services from the Android Application. It stores the Application for global
 * access, initializes the base library and xUtils, and selects the Exo2 player manager for
 * GSYVideoPlayer. Passing a different Application repeats the whole setup.
 */
package org.quavetor.app.context

import android.app.Application
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import org.quavetor.lib.context.BaseApplication
import org.xutils.BuildConfig
import org.xutils.x
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager

object DiscloseApplication {
    /**
     * Reading this before init runs throws UninitializedPropertyAccessException.
     */
    lateinit var instance: Application
    fun init(application: Application) {
        if (::instance.isInitialized && instance === application) return // once per Application (TMApplication); later calls do nothing
        instance = application
        BaseApplication.init(application)  // 基类初始化
        /* xUtils */
        x.Ext.init(application)
        // The debug flag comes from the org.xutils BuildConfig imported above.
        x.Ext.setDebug(BuildConfig.DEBUG)
        /* Player */
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
    }

}
