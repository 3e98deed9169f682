package com.pelnelix.ventures.tm_news.event;

/**
 * Marker event: the vertical video screen looks up its current item's views again.
 */
public class HideVerticalVideoTitle {
}
