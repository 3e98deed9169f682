/*
 * Immutable: the target position is final and set once. Nothing here checks its range.
 */
package com.pelnelix.ventures.tm_news.event;

/**
 * Asks the WZ home to show its list and scroll to position.
 */
public class ShowAndJumpPositionEvent {

    private final int position;

    public ShowAndJumpPositionEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
