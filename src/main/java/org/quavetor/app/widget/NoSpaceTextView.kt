/*
 * Text view with includeFontPadding turned off, so its box is only as tall as the line's ascent
 * and descent.
 */
package org.quavetor.app.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView without the font's extra top and bottom padding (the header's "hot"/"newest" labels).
 */
class NoSpaceTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        // Set in init, which runs after the superclass has read the attribute set, so it overrides
        // any value given in XML.
        includeFontPadding = false
    }
}
