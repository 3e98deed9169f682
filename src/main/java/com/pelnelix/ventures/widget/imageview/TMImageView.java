/*
 * An AppCompatImageView with no behaviour of its own: each constructor passes its arguments
 * straight to the superclass, which handles XML inflation.
 */
package com.pelnelix.ventures.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 应用统一的ImageView。
 */
public class TMImageView extends AppCompatImageView {

    public TMImageView(Context context) {
        super(context);
    }

    public TMImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TMImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
