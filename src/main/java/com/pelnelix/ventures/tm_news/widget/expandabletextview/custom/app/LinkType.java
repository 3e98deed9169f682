/*
 * Three link kinds, LINK_TYPE, MENTION_TYPE and SELF, with no extra data.
 */
package com.pelnelix.ventures.tm_news.widget.expandabletextview.custom.app;

public enum LinkType {
    LINK_TYPE,
    MENTION_TYPE,
    SELF,
}
