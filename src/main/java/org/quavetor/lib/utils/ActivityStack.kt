/*
 * Keeps a process-wide list of live activities in creation order, filled by the lifecycle
 * callbacks in AppStatusTracker. Only add and remove create the list. top, the finish methods and
 * finishAll dereference it with !! and throw if neither has run, while getActivity returns null
 * instead.
 */
package org.quavetor.lib.utils

import android.app.Activity
import java.util.Stack

object ActivityStack {
    private var activityStack: Stack<Activity>? = null

    /**
     * 将Activity压入堆栈
     */
    fun add(activity: Activity) {
        if (activityStack == null) {
            activityStack = Stack()
        }
        activityStack!!.add(activity)
    }

    fun remove(activity: Activity) {
        if (activityStack == null) {
            activityStack = Stack()
        }
        activityStack!!.remove(activity)
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    fun top(): Activity {
        return activityStack!!.lastElement()
    }

    /**
     * 结束当前Activity（堆栈中最后一个压入的）
     */
    fun finish() {
        val activity: Activity = activityStack!!.lastElement()
        finish(activity)
    }

    /**
     * 结束指定的Activity
     */
    fun finish(activity: Activity?) {
        // Activities already finishing are skipped and stay listed until their destroy callback
        // removes them.
        if (activity != null && !activity.isFinishing) {
            activityStack!!.remove(activity)
            activity.finish()
        }
    }

    /**
     * 结束指定类名的Activity
     */
    fun finish(cls: Class<*>) {
        for (activity in activityStack!!) {
            if (activity.javaClass == cls) {
                // Stopping at the first match is required: finish removes from the list being
                // iterated, and its fail-fast iterator would throw on the next step.
                finish(activity)
                break
            }
        }
    }

    /**
     * 结束所有Activity
     */
    fun finishAll() {
        val size: Int = activityStack!!.size
        for (i in 0 until size) {
            val activity: Activity? = activityStack!![i]
            if (activity != null && !activity.isFinishing) {
                activity.finish()
            }
        }
        // Cleared only after the loop so indices stay valid during it. Later destroy callbacks
        // then remove nothing.
        activityStack!!.clear()
    }

    fun getActivity(cls: Class<*>): Activity? {
        if (activityStack == null) {
            return null
        }
        for (activity in activityStack!!) {
            if (activity.javaClass == cls) {
                return activity
            }
        }


        return null
    }

    /**
     * 应用程序退出
     */
    fun appExit() {
        try {
            finishAll()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
