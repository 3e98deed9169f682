package com.pelnelix.ventures.tm_news.widget.seekbar;

/**
 * Integer constants selecting how the value indicator above the thumb is drawn; NONE disables it.
 */
public interface IndicatorType {

    /**
     * No indicator
     */
    int NONE = 0;

    /**
     * Circular indicator
     */
    int CIRCULAR_BUBBLE = 1;

    /**
     * Rounded Rectangle indicator
     */
    int ROUNDED_RECTANGLE = 2;

    /**
     * Rectangle indicator
     */
    int RECTANGLE = 3;

    /**
     * Custom indicator view :
     * <p>
     * 1. IndicatorSeekBar.setCustomIndicator(resID) or IndicatorSeekBar.setCustomIndicator(View)
     * <p>
     * 2. How does view display text : R.id.isb_indicator_content
     */
    int CUSTOM = 4;
}
