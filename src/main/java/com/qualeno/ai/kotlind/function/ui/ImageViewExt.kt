/*
 * Extension functions that give an ImageView a drawable built by getPressDrawable or
 * getSelectedDrawable from a normal and an alternate image; clickSelect also toggles the view's
 * selected flag on each click.
 */
package com.qualeno.ai.kotlind.function.ui

import android.graphics.drawable.Drawable
import android.widget.ImageView

fun ImageView.clickSelect(normalRes: Int, selectRes: Int, click: ((Boolean) -> Unit) = {}) {
    select(normalRes, selectRes)
    setOnClickListener {
        // The flag is flipped before the callback runs, so click gets the new state: false becomes
        // true and click(true) runs.
        isSelected = !isSelected
        click(isSelected)
    }
}

fun ImageView.pressSrc(normalRes: Int, pressRes: Int) {
    setImageDrawable(getPressDrawable(normalRes, pressRes))
}

fun ImageView.select(normalRes: Int, selectRes: Int) {
    setImageDrawable(getSelectedDrawable(normalRes, selectRes))
}

fun ImageView.select(normal: Drawable, press: Drawable) {
    setImageDrawable(getSelectedDrawable(normal, press))
}
