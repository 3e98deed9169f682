/*
 * Read-only holder for an account's id, name and avatar; with no setters or constructor, its
 * values come only from deserialization.
 */
package com.pelnelix.ventures.tm_news.bean.v3;

/**
 * A subscription account inside a category block ("list" of SubscribeCategoryParentBean).
 */
public class SubscribeCategoryChildBean {

    private int id;
    private String name;
    private String avatar;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
