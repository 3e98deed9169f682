package com.pelnelix.ventures.tm_news.widget.seekbar;

/**
 * Implemented to receive the section track colors; the array length gives how many colors were
 * actually supplied.
 */
public interface ColorCollector {

    /**
     * The actual number of partial colors can be used as a reference for adding.
     *
     * @param selectEdNumbers collection of color numbers.
     * @return set to false to indicate that the actual number of selection is not less than 2.
     */
    boolean collectSectionTrackColor(int[] selectEdNumbers);
}
