/*
 * Builds a rectangular GradientDrawable with a fill, a stroke and corner radii. Both constructors
 * store a four-element radius array, and build picks one radius or per-corner radii from it.
 */
package com.qualeno.ai.kotlind.function.ui

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.qualeno.ai.kotlind.utils.dip2px

class RoundDrawable {

    private val rArray: FloatArray
    private val strokeW: Float
    private val strokeColor: Int
    private var solidColor: Int

    constructor(
        r: FloatArray,
        sColor: Int = Color.WHITE,
        strokeW: Float = 0F,
        strokeColor: Int = Color.TRANSPARENT
    ) {
        // build reads indexes 0 to 3, so any other size throws here.
        if (r.size != 4)
            throw IllegalArgumentException("round corner size must is 4!!!")
        this.rArray = r
        this.solidColor = sColor
        this.strokeW = strokeW
        this.strokeColor = strokeColor
    }

    /**
     * A single r, which defaults to 2 passed through dip2px, is copied to all four corners.
     */
    constructor(
        r: Float = 2F.dip2px().toFloat(),
        sColor: Int = Color.WHITE,
        strokeW: Float = 0F,
        strokeColor: Int = Color.TRANSPARENT
    ) : this(floatArrayOf(r, r, r, r), sColor, strokeW, strokeColor)

    fun build(): GradientDrawable {
        val drawable = GradientDrawable()
        // mutate，避免与其他 Drawable 共用同一个 ConstantState
        drawable.mutate()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(solidColor)
        // Only the stroke width goes through dip2px here; the radii are used as given.
        drawable.setStroke(strokeW.dip2px(), strokeColor)
        if (rArray[0] == rArray[1] && rArray[2] == rArray[3] && rArray[1] == rArray[2])
            drawable.cornerRadius = rArray[0]
        else {
            // cornerRadii wants an x and a y radius per corner, so each value is doubled:
            // {4,4,8,8} becomes {4,4,4,4,8,8,8,8}.
            drawable.cornerRadii = floatArrayOf(
                rArray[0],
                rArray[0],
                rArray[1],
                rArray[1],
                rArray[2],
                rArray[2],
                rArray[3],
                rArray[3]
            )
        }
        return drawable
    }
}
