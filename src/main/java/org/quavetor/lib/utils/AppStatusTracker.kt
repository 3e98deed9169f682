/*
 * Tracks whether the app is in the foreground and mirrors activity creation and destruction into
 * ActivityStack. init builds the instance, which registers itself for lifecycle callbacks; until
 * init runs, getInstance returns null. appStatus is a plain field that callers set to one of the
 * three status codes.
 */
package org.quavetor.lib.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

class AppStatusTracker private constructor(application: Application) : Application.ActivityLifecycleCallbacks {

    var isForeground: Boolean = false
        private set
    private var activeCount: Int = 0
    var appStatus: Int = STATUS_FORCE_KILLED

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?
    ) {
        ActivityStack.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        // Counts started minus stopped activities. Since the next activity starts before the
        // previous one stops, the count stays positive while switching screens.
        activeCount++
    }

    override fun onActivityResumed(activity: Activity) {
        isForeground = true
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        activeCount--
        if (activeCount == 0) {
            isForeground = false
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity,
                                             outState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        ActivityStack.remove(activity)
    }

    companion object {
        // 未知状态
        val STATUS_FORCE_KILLED: Int = 101
        // 退出程序
        val STATUS_LOGOUT: Int = 102
        // 被踢下线
        val STATUS_KICK_OUT: Int = 103

        /**
         * Volatile so threads other than the initializing one see the assigned instance.
         */
        @Volatile
        private var instance: AppStatusTracker? = null

        fun getInstance(): AppStatusTracker? = instance

        fun init(application: Application) {
            instance = AppStatusTracker(application)
        }
    }
}
