/*
 * Draws a horizontally centred bar whose width and transparency both follow one fraction from 0 to
 * 1, driven by a repeating 600 ms animator. handleLoading shows the view and starts the animator;
 * hiding or detaching the view cancels it.
 */
package com.pelnelix.ventures.tm_news.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The thin loading line of the vertical video page: a white bar growing from the centre to the
 * edges and fading, repeated while the video loads (handleLoading starts it; hiding stops it).
 */
public class LoadingLine extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float fraction;

    public LoadingLine(Context context) {
        this(context, null);
    }

    public LoadingLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    /** Shows the line and starts the loading animation. */
    public void handleLoading() {
        setVisibility(VISIBLE);
        if (animator == null) {
            // Created on first use and reused by later calls. The running check keeps repeated
            // calls from restarting the cycle.
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(600);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(animation -> {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            });
        }
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Any hiding call, INVISIBLE or GONE, stops the animator so it no longer redraws an unseen
        // view.
        if (visibility != VISIBLE && animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            // Cancelling on detach stops updates to a view that is no longer in a window.
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Worked example: width 400 and fraction 0.5 give a bar from 100 to 300 at alpha 127. At
        // fraction 0 the bar has no width; near 1 it spans almost the full width and is almost
        // fully transparent.
        float half = getWidth() * fraction / 2f;
        float cx = getWidth() / 2f;
        paint.setAlpha((int) (255 * (1 - fraction)));
        canvas.drawRect(cx - half, 0, cx + half, getHeight(), paint);
    }
}
