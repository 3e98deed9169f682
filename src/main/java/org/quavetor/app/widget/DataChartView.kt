/*
 * A LinearLayout that wraps one BarChart sized to fill it. Every constructor funnels into
 * initView, so the chart is created whether the view is built in code or inflated from XML with
 * attributes.
 */
package org.quavetor.app.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.github.mikephil.charting.charts.BarChart

class DataChartView : LinearLayout {

    /**
     * Assigned in initView, which every constructor calls, so it is set before any other member
     * can read it.
     */
    private lateinit var barChart: BarChart

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context)
    }

    private fun initView(context: Context) {
        barChart = BarChart(context)
        barChart.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(barChart)
    }
}
