/*
 * The constructor reads one integer attribute and hands the matching TMFontStyle to TMFontUtil for
 * this view; everything else is SuperTextView's.
 */
package com.pelnelix.ventures.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.coorchice.library.SuperTextView;
import com.pelnelix.ventures.R;
import com.pelnelix.ventures.tools.TMFontUtil;
import com.pelnelix.ventures.widget.style.TMFontStyle;

/**
 * 应用统一的TextView：字重取自属性tm_font_style（global/medium/bold，默认global）；可设圆角背景的填充色和描边色。
 */
public class TMTextView extends SuperTextView {

    public TMTextView(Context context) {
        this(context, null);
    }

    public TMTextView(Context context, AttributeSet attrs) {
        // Passing textViewStyle as the default style attribute gives the view the theme's usual
        // TextView styling when no style is set.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TMTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TMTextView);
        int style = a.getInt(R.styleable.TMTextView_tm_font_style, 0);
        a.recycle();
        // The integer is used as an ordinal: 0 is GLOBAL, 1 is MEDIUM and 2 is BOLD, with 0 when
        // the attribute is absent.
        TMFontUtil.getInstance().setTextStyle(context, this, TMFontStyle.values()[style]);
    }
}
