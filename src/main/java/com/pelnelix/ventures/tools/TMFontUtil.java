/*
 * Singleton holding the app's text style values: a weight setter for TextViews, fixed grey ARGB
 * colours and one text size. The colours darken as the number rises: N2 and N3 are light greys, N4
 * is a mid grey and N6 is near black.
 */
package com.pelnelix.ventures.tools;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.pelnelix.ventures.widget.style.TMFontStyle;

/**
 * 应用的文字规范：字重，以及分级的文字颜色（N1最浅到N6最深：N6正文标题，N4次要文字）和字号（T6，sp）。
 */
public class TMFontUtil {

    private static final TMFontUtil instance = new TMFontUtil();

    private static final int COLOR_N2 = 0xFFDDDDDD;
    private static final int COLOR_N3 = 0xFFCCCCCC;
    private static final int COLOR_N4 = 0xFF999999;
    private static final int COLOR_N6 = 0xFF333333;
    private static final float SIZE_T6 = 14f;

    public static TMFontUtil getInstance() {
        return instance;
    }

    /**
     * context is unused and a null view is ignored. style must not be null, because switching on a
     * null enum throws NullPointerException.
     */
    public void setTextStyle(Context context, TextView textView, TMFontStyle style) {
        if (textView == null) {
            return;
        }
        switch (style) {
            case BOLD:
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                break;
            case MEDIUM:
                // NORMAL style, because the medium weight comes from the font family name itself.
                textView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
                break;
            // Every other style resets to the default typeface, so a reused view loses an earlier
            // bold.
            default:
                textView.setTypeface(Typeface.DEFAULT);
                break;
        }
    }

    public int getColorN2() {
        return COLOR_N2;
    }

    public int getColorN3() {
        return COLOR_N3;
    }

    public int getColorN4() {
        return COLOR_N4;
    }

    public int getColorN6() {
        return COLOR_N6;
    }

    public float getSizeT6() {
        // A value in sp, not pixels. For example, 14sp at a scaled density of 3 gives 42px through
        // TMDensity.spToPx.
        return SIZE_T6;
    }
}
