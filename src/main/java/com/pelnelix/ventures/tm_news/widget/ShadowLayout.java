/*
 * Draws a drop shadow behind a single child. The constructor reads colors, corner radius and
 * shadow offset from XML attributes, and init turns the offset into padding. onLayout fits a
 * rounded rect to the first child and attaches the shadow layer to the paint. dispatchDraw fills
 * that rect before the children draw, so the shadow sits under them. Without XML attributes no
 * paint is created, and the layout draws like a plain FrameLayout.
 */
package com.pelnelix.ventures.tm_news.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelnelix.ventures.tm_news.R;

public class ShadowLayout extends FrameLayout {

    /**
     * Offset in pixels used on both axes when neither shadow_x nor shadow_y is set, so a shadow
     * shows whenever attributes exist.
     */
    private final float DEFAULT_SHADOW_EFFECT =1;

    private Paint mShadowPaint;

    private RectF mRect;

    private int mShadowColor;

    private int mBgColor;

    private float mRadius =1;

    private float mShadowX;

    private float mShadowY;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Instances built in code stop here, which leaves mShadowPaint null so dispatchDraw skips
        // the shadow.
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout);
        mShadowColor = typedArray.getColor(R.styleable.ShadowLayout_shadow_color, 0x99333333);
        mBgColor = typedArray.getColor(R.styleable.ShadowLayout_shadow_background_color, 0xffffffff);
        mRadius = typedArray.getDimension(R.styleable.ShadowLayout_shadow_radius, 0f);
        mShadowX = typedArray.getDimension(R.styleable.ShadowLayout_shadow_x, 0f);
        mShadowY = typedArray.getDimension(R.styleable.ShadowLayout_shadow_y, 0f);
        if (mShadowX == 0f && mShadowY == 0f) {
            mShadowX = mShadowY = DEFAULT_SHADOW_EFFECT;
        }
        typedArray.recycle();
        init();
    }

    private void init() {

        mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mShadowPaint.setColor(mBgColor);
        mShadowPaint.setStyle(Paint.Style.FILL);
        mShadowPaint.setAntiAlias(true);

        setWillNotDraw(false);
        // Paint shadow layers on shapes need a software layer under hardware acceleration on older
        // Android versions, or the shadow may not be drawn.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Padding reserves room on the side the shadow falls toward, so the child does not cover
        // it. For example, offsets x = -6 and y = 4 give left 6, top 0, right 0 and bottom 4. Each
        // float is truncated to int before it is negated.
        int l = 0, t = 0, r = 0, b = 0;
        if (mShadowX < 0) {
            l = (int) mShadowX * -1;
        } else {
            r = (int) mShadowX;
        }

        if (mShadowY < 0) {
            t = (int) mShadowY * -1;
        } else {
            b = (int) mShadowY;
        }

        setPadding(l, t, r, b);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() == 0) {
            return;
        }

        View childAt = getChildAt(0);
        // Each branch grows the rect by mRadius on the sides away from the shadow and pulls it in
        // by half the padding on the shadow side. For example, with radius 4 and offsets 9 and 9,
        // right and bottom padding are 9 and integer division halves them to 4, so the rect spans
        // child.x - 4 to child.x + width - 4.
        if (mShadowY >= 0 && mShadowX >= 0) {
            mRect = new RectF(
                    childAt.getX() - mRadius,
                    childAt.getY() - mRadius,
                    childAt.getX() + childAt.getWidth() - getPaddingRight() / 2,
                    childAt.getY() + childAt.getHeight() - getPaddingBottom() / 2
            );
        } else if (mShadowY < 0 && mShadowX < 0) {
            mRect = new RectF(
                    childAt.getX() + getPaddingLeft() / 2,
                    childAt.getY() + getPaddingTop() / 2,
                    childAt.getX() + childAt.getWidth() + mRadius,
                    childAt.getY() + childAt.getHeight() + mRadius
            );
        } else if (mShadowY >= 0 && mShadowX < 0) {
            mRect = new RectF(
                    childAt.getX() + getPaddingLeft() / 2,
                    childAt.getY() - mRadius,
                    childAt.getX() + childAt.getWidth() + mRadius,
                    childAt.getY() + childAt.getHeight() - getPaddingBottom() / 2
            );
        } else if (mShadowY < 0 && mShadowX >= 0) {
            mRect = new RectF(
                    childAt.getX() - mRadius,
                    childAt.getY() + getPaddingTop() / 2,
                    childAt.getX() + childAt.getWidth() - getPaddingRight() / 2,
                    childAt.getY() + childAt.getHeight() + mRadius
            );
        }
        // the paint is only created when attributes were supplied
        if (mShadowPaint != null) {
            mShadowPaint.setShadowLayer(mRadius, mShadowX, mShadowY, mShadowColor);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The check runs before the add, so it throws only once two children are already attached;
        // the shadow rect follows child 0 alone.
        if (getChildCount() > 1) {
            throw new RuntimeException("child count > 1 ! ");
        }
        super.addView(child, index, params);
    }

    @Override
    protected boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params) {
        if (getChildCount() > 1) {
            throw new RuntimeException("child count > 1 ! ");
        }
        return super.addViewInLayout(child, index, params);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mShadowPaint == null || mRect == null) {
            super.dispatchDraw(canvas);
            return;
        }
        // Drawing the rect before super.dispatchDraw keeps the background fill and its shadow
        // beneath the child.
        canvas.drawRoundRect(mRect, mRadius, mRadius, mShadowPaint);
        super.dispatchDraw(canvas);
    }
}
