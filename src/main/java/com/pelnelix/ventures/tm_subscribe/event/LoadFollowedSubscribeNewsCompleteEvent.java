/*
 * An empty event class with no fields or behaviour, so its type alone carries the signal.
 */
package com.pelnelix.ventures.tm_subscribe.event;

public class LoadFollowedSubscribeNewsCompleteEvent {
    public LoadFollowedSubscribeNewsCompleteEvent() {
    }
}
