/*
 * Draws an image span inside a line of text, shifting the canvas so the image sits on the line
 * bottom, on the baseline, or centred on the text's ascent-to-descent box for any other alignment.
 */
package com.pelnelix.ventures.tm_news.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * 用于图片和文字垂直居中对齐
 */

public class CenterImageSpan extends ImageSpan {

    private Context context;

    public CenterImageSpan(Context context, Bitmap b, int verticalAlignment) {
        super(context, b, verticalAlignment);
        this.context = context;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        // By default the image's bottom edge is placed on the line's bottom; baseline mode then
        // lifts it by the font descent.
        int transY = bottom - b.getBounds().bottom;
        if (mVerticalAlignment != ALIGN_BOTTOM){
            if (mVerticalAlignment == ALIGN_BASELINE){
                transY -= paint.getFontMetricsInt().descent;
            } else {
                // 其余对齐方式按文字垂直居中
                Paint.FontMetricsInt fm = paint.getFontMetricsInt();
                // Midpoint of the text box: (y+ascent + y+descent)/2, minus half the image height. E.g.
                // y=40, ascent=-30, descent=8 gives 29 minus bottom/2.
                transY = (y + fm.descent + y + fm.ascent)/2 - b.getBounds().bottom/2;
            }
        }

        // The save/restore pair around this translate keeps the shift from carrying over to
        // anything drawn later on the same canvas.
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
