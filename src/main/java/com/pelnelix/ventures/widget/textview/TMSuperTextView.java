/*
 * A SuperTextView with nothing added: unlike TMTextView, its constructors pass straight through,
 * with no textViewStyle default and no font weight applied.
 */
package com.pelnelix.ventures.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

import com.coorchice.library.SuperTextView;

/**
 * 应用统一的圆角背景文字（填充色、描边色可设）。
 */
public class TMSuperTextView extends SuperTextView {

    public TMSuperTextView(Context context) {
        super(context);
    }

    public TMSuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TMSuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
