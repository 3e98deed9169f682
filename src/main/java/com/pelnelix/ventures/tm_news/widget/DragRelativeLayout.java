/*
 * Moves itself by following the finger's screen coordinates. A touch down records the finger and
 * the view's position. Moves past the touch slop switch into drag mode and set x and y, clamped to
 * the parent. A lift without a drag becomes a click. Because it intercepts every touch, children
 * never receive touches, and the layout's own click listener is the only tap target.
 */
package com.pelnelix.ventures.tm_news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * The detail page's floating window: the finger drags it within its parent; isDrag tells whether
 * the last touch was a drag (then the click that follows should not open the link).
 */
public class DragRelativeLayout extends RelativeLayout {

    /**
     * The platform's distance a finger may wander before a touch counts as a drag.
     */
    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    private boolean drag;

    public DragRelativeLayout(Context context) {
        this(context, null);
    }

    public DragRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean isDrag() {
        return drag;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Claiming every event means no child can handle touches; a tap reaches listeners only
        // through performClick below.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                drag = false;
                // Raw screen coordinates are used because getX and getY are relative to this view,
                // which moves under the finger during a drag.
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                setPressed(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Once past the slop, drag mode stays on until the next down, even if the finger
                // comes back near the start.
                if (!drag && Math.hypot(dx, dy) > touchSlop) {
                    drag = true;
                }
                if (drag) {
                    View parent = (View) getParent();
                    // Worked example: a parent 1080 wide and a view 200 wide give maxX 880, so a
                    // start x of 800 plus 150 of travel clamps to 880. If the view is wider than
                    // its parent, maxX is negative and the outer max pins the view at 0.
                    float maxX = parent == null ? Float.MAX_VALUE : parent.getWidth() - getWidth();
                    float maxY = parent == null ? Float.MAX_VALUE : parent.getHeight() - getHeight();
                    setX(Math.max(0, Math.min(maxX, startX + dx)));
                    setY(Math.max(0, Math.min(maxY, startY + dy)));
                }
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (!drag) {
                    // A lift that never passed the slop counts as a tap; a drag never fires a
                    // click.
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancel clears the pressed state without a click.
                setPressed(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
