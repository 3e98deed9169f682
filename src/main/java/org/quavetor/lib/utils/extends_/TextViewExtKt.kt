/*
 * Sets a single compound drawable on a TextView from a resource id or a Drawable and keeps the
 * other three sides as they are. Each drawable gets bounds of its minimum size first, because
 * setCompoundDrawables draws using those bounds. clearDrawable removes all four sides.
 */
package org.quavetor.lib.utils.extends_

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.TextView

import androidx.core.content.ContextCompat

fun Context.getDrawableRes(resId: Int): Drawable {
    // Throws a NullPointerException if the resource cannot be loaded.
    return ContextCompat.getDrawable(this, resId)!!
}

/**
 * 扩展给TV左侧增加drawable
 */
infix fun TextView.drawableLeft(id: Int) {
    val drawable = context.getDrawableRes(id)
    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    // compoundDrawables is ordered left, top, right, bottom, so index 0 is replaced here.
    setCompoundDrawables(drawable, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3])
}

/**
 * 扩展给TV下侧增加drawable
 */
fun TextView.drawableBottom(id: Int) {
    val drawable = context.getDrawableRes(id)
    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], compoundDrawables[2], drawable)
}

/**
 * 扩展给TV右侧增加drawable
 */
fun TextView.drawableRight(id: Int) {
    val drawable = context.getDrawableRes(id)
    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], drawable, compoundDrawables[3])
}

/**
 * 扩展给TV上侧增加drawable
 */
fun TextView.drawableTop(id: Int) {
    val drawable = context.getDrawableRes(id)
    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    setCompoundDrawables(compoundDrawables[0], drawable, compoundDrawables[2], compoundDrawables[3])
}

/**
 * 扩展给TV上侧增加drawable
 */
fun TextView.drawableTop(dw: Drawable) {
    val drawable = dw
    // The bounds are set on the caller's Drawable object itself, not on a copy.
    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    setCompoundDrawables(compoundDrawables[0], drawable, compoundDrawables[2], compoundDrawables[3])
}

/**
 * 清空drawable
 */
fun TextView.clearDrawable() {
    setCompoundDrawables(null, null, null, null)
}
