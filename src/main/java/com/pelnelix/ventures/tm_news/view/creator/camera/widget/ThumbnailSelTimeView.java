/*
 * Keeps one horizontal offset, rectStart, for a box whose side is the view's shorter dimension. A
 * touch down remembers the finger's x and the current offset. Each move or lift then sets the
 * offset from the finger's total travel, clamps it inside the view, redraws, and reports the box's
 * pixel edges. A lift also gets a separate state call. onDraw and getRectLeft both read the same
 * offset.
 */
package com.pelnelix.ventures.tm_news.view.creator.camera.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The cover picker's frame over the strip of video thumbnails: a square box the finger drags
 * along the strip. Each move tells the listener the box's left and right edge in pixels;
 * getRectLeft is the box's place as a fraction (0 at the start of the strip, 1 at the end).
 */
public class ThumbnailSelTimeView extends View {

    /** Told where the box is after each move, and when the finger lets go. */
    public interface OnScrollBorderListener {
        void OnScrollBorder(float rectStart, float rectEnd);

        void onScrollStateChange();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnScrollBorderListener onScrollBorderListener;
    private float rectStart;
    /**
     * Finger x and box offset at touch down. Every later event measures travel from these, not
     * from the previous event, so the box follows the finger's total travel.
     */
    private float downX;
    private float downStart;

    public ThumbnailSelTimeView(Context context) {
        this(context, null);
    }

    public ThumbnailSelTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        // A 3dp stroke converted by screen density, for example 9 pixels at density 3.
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnScrollBorderListener(OnScrollBorderListener onScrollBorderListener) {
        this.onScrollBorderListener = onScrollBorderListener;
    }

    private float rectWidth() {
        // The box is square: its side is the smaller of height and width, for example 100 in a 600
        // by 100 view.
        return Math.min(getHeight(), getWidth());
    }

    /** The box's place along the strip, from 0 (start) to 1 (end). */
    public float getRectLeft() {
        float range = getWidth() - rectWidth();
        // In a 600 by 100 view the box can move over 500 pixels, so rectStart 250 gives 0.5. When
        // the box spans the whole width the range is 0, and it reports 0 rather than dividing by
        // zero.
        return range > 0 ? rectStart / range : 0f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downStart = rectStart;
                // Returning true on down is what makes the view receive the move and up events
                // that follow.
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float range = Math.max(0, getWidth() - rectWidth());
                // Worked example: width 600, height 100, down at x 50 with rectStart 0. A move to
                // x 300 gives 250. A move to x 700 gives 650, clamped to 500. A move to x -20
                // gives -70, clamped to 0.
                rectStart = Math.max(0, Math.min(range, downStart + event.getX() - downX));
                invalidate();
                if (onScrollBorderListener != null) {
                    // Reports pixel edges, not the fraction: 250 and 350 in the example above.
                    onScrollBorderListener.OnScrollBorder(rectStart, rectStart + rectWidth());
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        // Sent only on lift, after the last position has been reported, so the
                        // listener sees the final edges first.
                        onScrollBorderListener.onScrollStateChange();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = paint.getStrokeWidth() / 2;
        // Insetting by half the stroke keeps the whole border inside the box, because a stroke is
        // drawn centred on the rectangle's edge.
        canvas.drawRect(rectStart + half, half, rectStart + rectWidth() - half, getHeight() - half, paint);
    }
}
