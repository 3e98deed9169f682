/*
 * A ViewPager whose swipe paging stays off until setCanScroll(true). While disabled, both touch
 * handling and interception return false, so drags never turn pages and touches go to children or
 * parents. setCurrentItem still changes pages.
 */
package org.quavetor.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class CustomViewPager : ViewPager {

    private var isCanScroll: Boolean = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    fun setCanScroll(isCanScroll: Boolean) {
        this.isCanScroll = isCanScroll
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean = if (isCanScroll) super.onTouchEvent(ev) else false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
            if (isCanScroll) super.onInterceptTouchEvent(ev) else false
}
