/*
 * An AppCompatEditText with no behaviour of its own: all three constructors pass straight to the
 * superclass, so it works in XML anywhere the base class does.
 */
package com.pelnelix.ventures.widget.edittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 应用统一的输入框。
 */
public class TMEditText extends AppCompatEditText {

    public TMEditText(Context context) {
        super(context);
    }

    public TMEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TMEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
