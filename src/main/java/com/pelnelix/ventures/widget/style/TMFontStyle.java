/*
 * TMTextView picks a constant by index, so the order matters.
 */
package com.pelnelix.ventures.widget.style;

/**
 * 文字字重：常规、中粗、粗体。
 */
public enum TMFontStyle {
    GLOBAL,
    MEDIUM,
    BOLD
}
