/*
 * Draws a span's text as a label: a background drawable sized to the text, with the text painted
 * white and centred over it.
 */
package org.quavetor.app.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.pelnelix.ventures.devkit.utils.LogUtils;

/**
 * 把标签字段转换为ImageSpan，需要改写它的绘图方法，在图片上绘制文字
 */
public class TextImageSpan extends ImageSpan {

    private TextView mTextView;
    private int textSize = 20;
    private int color = Color.GRAY;

    public TextImageSpan(Drawable b, TextView mTextView) {
        super(b);
        this.mTextView = mTextView;
        // Replaces the default of 20 with the TextView's text size in pixels.
        textSize = (int) mTextView.getTextSize();
    }

    static float textboundhight;//字体高度
    static float textY;

    /**
     * Measures the span text with the paint shrunk to 10px below the TextView size, then stretches
     * the drawable to 1.5 times the text width and the line's full top-to-bottom height before
     * drawing it. For text 40px wide the drawable is 60px wide, and the text starts at x + 30 - 20
     * = x + 10.
     */
    public void  draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        String str = text.subSequence(start, end).toString();
        Rect r= new Rect();
        LogUtils.d("ImageSpan","draw: "+textSize);
        paint.setTextSize(textSize-10);
        paint.getTextBounds(str, 0, str.length(), r);
        int textheight = r.height();
        int textwidth = r.width();
        getDrawable().setBounds(0, top,(int)( textwidth*1.5), bottom);
        super.draw(canvas, str, start, end, x, top, y, bottom, paint);
        // The paint passed in is changed in place here, after the image has been drawn with it.
        paint.setColor(Color.WHITE);
        paint.setTypeface(Typeface.create("normal", Typeface.NORMAL));
        Rect rr = getDrawable().getBounds();
        float px = x+rr.width() / 2 - r.width() / 2;
        // 文字的Y坐标按当前行的图片区域计算
        if (textboundhight==0){
            textboundhight = textheight;//获取字体的高度,不包括下边缘
            textY = rr.height()/2+textboundhight/2;
        }
        // The baseline is set at the drawable's vertical centre plus half the measured text
        // height, which centres the glyphs in this line's image area.
        float lineTextY = rr.top + rr.height()/2 + textheight/2f;
        canvas.drawText(str,px,lineTextY,paint);//居中对齐

    }
}
