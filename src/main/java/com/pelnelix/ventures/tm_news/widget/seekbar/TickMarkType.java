package com.pelnelix.ventures.tm_news.widget.seekbar;

/**
 * Integer constants selecting the shape drawn at each tick position; NONE draws no ticks.
 */
public interface TickMarkType {

    /**
     * No TickMark
     */
    int NONE = 0;

    /**
     * Oval Circle TickMark
     */
    int OVAL = 1;

    /**
     * Rectangle Square TickMark
     */
    int SQUARE = 2;

    /**
     * Independent Divider TickMark
     */
    int DIVIDER = 3;
}
