/*
 * Lets a tab page show or hide its host's title bar.
 */
package com.pelnelix.ventures.tools.change_activity;

/**
 * 宿主Activity的标题栏，由TAB页显示或隐藏。
 */
public interface TitleChange {

    void showTitle();

    void hideTitle();
}
