/*
 * Each helper loads drawables from the application's resources and wraps a normal and an active
 * drawable in one StateListDrawable.
 */
package com.qualeno.ai.kotlind.function.ui

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import androidx.core.content.ContextCompat
import com.qualeno.ai.kotlind.base.BaseApplication

/**
 * State lists of drawables: pressed / normal, selected / normal.
 */
fun getPressDrawable(normalRes: Int, pressRes: Int): Drawable =
    stateDrawable(android.R.attr.state_pressed, drawable(normalRes), drawable(pressRes))

fun getSelectedDrawable(normalRes: Int, selectRes: Int): Drawable =
    getSelectedDrawable(drawable(normalRes), drawable(selectRes))

fun getSelectedDrawable(normal: Drawable, selected: Drawable): Drawable =
    stateDrawable(android.R.attr.state_selected, normal, selected)

/**
 * The !! throws when the resource yields no drawable.
 */
private fun drawable(res: Int): Drawable = ContextCompat.getDrawable(BaseApplication.instance, res)!!

private fun stateDrawable(state: Int, normal: Drawable, active: Drawable): Drawable {
    val list = StateListDrawable()
    // The active entry goes first because a StateListDrawable uses the first matching entry. The
    // empty set matches every state, so normal must come last.
    list.addState(intArrayOf(state), active)
    list.addState(intArrayOf(), normal)
    return list
}
