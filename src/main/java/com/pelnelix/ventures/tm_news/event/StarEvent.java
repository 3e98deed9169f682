/*
 * Declares no members, so any meaning lies solely in its type.
 */
package com.pelnelix.ventures.tm_news.event;

public class StarEvent {
}
