/*
 * RecyclerView that claims every touch stream for itself: onInterceptTouchEvent always returns
 * true, so its item views never receive touch events.
 */
package com.pelnelix.ventures.tm_news.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class RecycleViewDaddy :RecyclerView{

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return true
    }
}
