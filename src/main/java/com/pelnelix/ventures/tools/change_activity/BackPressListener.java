/*
 * Implementers return false to leave the back press unhandled.
 */
package com.pelnelix.ventures.tools.change_activity;

/**
 * 由Fragment实现：返回键先交给它，返回true表示已处理（如网页后退）。
 */
public interface BackPressListener {

    boolean onBackPress();
}
