/*
 * RecyclerView that passes touches to its children and takes over only when a finger lifts after a
 * wide horizontal move.
 */
package com.pelnelix.ventures.tm_news.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class RecycleViewDaddyNotIntercept :RecyclerView{
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    var  x1: Float = 0F
    var  x2: Float = 0F
    var  y1: Float = 0F
    var  y2: Float = 0F

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (e.action == MotionEvent.ACTION_DOWN) {
            x1 = e.x
            y1 = e.y
        }
        if (e.action == MotionEvent.ACTION_UP) {
            x2 = e.x
            y2 = e.y
            val deltaX = Math.abs(x1 - x2)
            // On lift, the x distance from the down point decides. Under 2 px or at most 60 px
            // means no intercept, while 100 to 170 gives 70 and intercepts. Move events never
            // intercept.
            return if (deltaX < 2) {
                false
            } else deltaX > 60
        }
        return false
    }
}
