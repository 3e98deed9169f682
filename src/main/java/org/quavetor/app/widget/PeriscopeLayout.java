/*
 * Each addHeart call adds a fresh ImageView at the bottom centre and moves it with a ValueAnimator
 * along the curve BezierEvaluator computes from two control points. The heart fades as it goes and
 * is removed when the animation ends. The only shared state is the Random. It picks each heart's
 * end point and control points, so successive hearts take different paths.
 */
package org.quavetor.app.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Random;

import org.quavetor.app.R;

/**
 * A layout that floats hearts up from its bottom centre along a Bezier curve (BezierEvaluator) when
 * a tip-off or a comment is liked.
 */
public class PeriscopeLayout extends RelativeLayout {
    private final Random random = new Random();

    public PeriscopeLayout(Context context) {
        super(context);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Adds one heart and lets it rise and fade; it is removed at the end. */
    public void addHeart() {
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.drawable.ic_liked);
        // Heart side is a third of the smaller layout side, at least 1 px; a 300 by 600 layout
        // gives 100 px.
        int size = Math.max(1, Math.min(getWidth(), getHeight()) / 3);
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(CENTER_HORIZONTAL);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(heart, params);
        // Clamped to 1 so nextInt never gets zero, which it rejects, when the layout has not been
        // measured yet.
        int w = Math.max(getWidth(), 1);
        int h = Math.max(getHeight(), 1);
        PointF start = new PointF((w - size) / 2f, h - size);
        PointF end = new PointF(random.nextInt(w), 0);
        // First control point lies in the lower half, y from h/2 to just under h, and the second
        // in the upper half, so the path passes through both halves on its way up.
        PointF p1 = new PointF(random.nextInt(w), h / 2f + random.nextInt(Math.max(h / 2, 1)));
        PointF p2 = new PointF(random.nextInt(w), random.nextInt(Math.max(h / 2, 1)));
        ValueAnimator animator = ValueAnimator.ofObject(new BezierEvaluator(p1, p2), start, end);
        animator.addUpdateListener(animation -> {
            PointF point = (PointF) animation.getAnimatedValue();
            heart.setX(point.x);
            heart.setY(point.y);
            // Alpha falls linearly from 1 to 0 with the animated fraction over the 1500 ms run.
            heart.setAlpha(1 - animation.getAnimatedFraction());
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the view on end keeps finished hearts from piling up as children of the
                // layout.
                removeView(heart);
            }
        });
        animator.setDuration(1500);
        animator.start();
    }
}
