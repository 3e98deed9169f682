/*
 * Adding 0.5 before truncating rounds the result: 1.3f at density 3.0 is 3.9 + 0.5, giving 4.
 */
package com.qualeno.ai.kotlind.utils

import com.qualeno.ai.kotlind.base.BaseApplication

/**
 * This many dp in pixels, rounded.
 */
fun Float.dip2px(): Int {
    val density = BaseApplication.instance.resources.displayMetrics.density
    return (this * density + 0.5f).toInt()
}
