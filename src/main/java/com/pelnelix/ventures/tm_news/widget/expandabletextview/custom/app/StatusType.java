/*
 * The two display states, expanded and contracted, with no extra data.
 */
package com.pelnelix.ventures.tm_news.widget.expandabletextview.custom.app;

public enum StatusType {
    STATUS_EXPAND,
    STATUS_CONTRACT,
}
