// Stands in for dinuscxj's progressbar.CircleProgressBar: a ring that fills clockwise with the progress, with the
// percentage in the middle.
package com.dinuscxj.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CircleProgressBar extends ProgressBar {
    private final Paint mTrack = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    /**
     * Colours, stroke widths and text size are fixed here and no custom XML attribute is read,
     * unlike the library's view, which styles itself from them.
     */
    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        float density = context.getResources().getDisplayMetrics().density;
        mTrack.setStyle(Paint.Style.STROKE);
        mTrack.setStrokeWidth(3 * density);
        mTrack.setColor(Color.LTGRAY);
        mArc.setStyle(Paint.Style.STROKE);
        mArc.setStrokeWidth(3 * density);
        mArc.setColor(Color.WHITE);
        mText.setColor(Color.WHITE);
        mText.setTextAlign(Paint.Align.CENTER);
        mText.setTextSize(11 * density);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float inset = mArc.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f + inset;
        float top = (getHeight() - size) / 2f + inset;
        mOval.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
        canvas.drawOval(mOval, mTrack);
        int max = getMax() <= 0 ? 100 : getMax();
        canvas.drawArc(mOval, -90, 360f * getProgress() / max, false, mArc);
        String percent = (getProgress() * 100 / max) + "%";
        canvas.drawText(percent, mOval.centerX(), mOval.centerY() - (mText.descent() + mText.ascent()) / 2, mText);
    }
}
