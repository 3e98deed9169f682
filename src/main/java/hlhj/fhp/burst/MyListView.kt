/*
 * Lets a ListView show every row at full height inside another scrolling view.
 */
package hlhj.fhp.burst

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView

/** ListView that measures all its rows, for use inside a scrolling list row. */
class MyListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ListView(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With AT_MOST and a huge size, ListView adds up all row heights; a parent passing
        // UNSPECIFIED would otherwise make it one row tall.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST))
    }
}
