/*
 * Works in dispatchTouchEvent, before the list's own handling. A touch down always blocks the
 * parent from intercepting. A later move releases that block once vertical travel from the down
 * point exceeds horizontal travel.
 */
package com.pelnelix.ventures.tm_news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A sideways list inside a list row: while the finger drags mostly sideways the outer list is
 * asked not to take the gesture; a mostly vertical drag is left to the outer list.
 */
public class ChildRecyclerView extends RecyclerView {

    private float downX;
    private float downY;

    public ChildRecyclerView(Context context) {
        super(context);
    }

    public ChildRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ViewParent parent = getParent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                if (parent != null) {
                    // Blocking at once gives this list the first say, before any direction is
                    // known.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // Worked example: 30 sideways and 10 down keeps the block; 5 sideways and 20 down
                // releases it; equal travel keeps it. Once released, the block is not requested
                // again during that gesture, so the parent may intercept.
                if (parent != null && dy > dx) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
