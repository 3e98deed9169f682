// Stands in for zhpan's indicator.IndicatorView: a row of rounded sliders, one per page, the current one in the
// checked colour and width; BannerViewPager sets it up and tells it the page.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mPageSize;
    private int mCurrent;
    private int mNormalColor = Color.parseColor("#8C8C8C");
    private int mCheckedColor = Color.WHITE;
    private float mNormalWidth;
    private float mCheckedWidth;
    private float mSliderHeight;
    private float mGap;
    private float mRadius = -1;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mNormalWidth = mCheckedWidth = mSliderHeight = 8 * density;
        mGap = 8 * density;
    }

    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
        requestLayout();
        invalidate();
    }

    public void setSliderColor(int normalColor, int checkedColor) {
        mNormalColor = normalColor;
        mCheckedColor = checkedColor;
        invalidate();
    }

    public void setSliderWidth(float normalWidth, float checkedWidth) {
        mNormalWidth = normalWidth;
        mCheckedWidth = checkedWidth;
        requestLayout();
    }

    public void setSliderHeight(float height) {
        mSliderHeight = height;
        requestLayout();
    }

    public void setSliderGap(float gap) {
        mGap = gap;
        requestLayout();
    }

    /** Corner radius of each slider; half the height when never set. */
    public void setSliderRadius(float radius) {
        mRadius = radius;
        invalidate();
    }

    /**
     * Only this call moves the checked slider in this stub. The library's IndicatorView also acts
     * on onPageScrolled, so its slider can follow a swipe between pages.
     */
    public void onPageSelected(int position) {
        mCurrent = position;
        invalidate();
    }

    private float contentWidth() {
        return mPageSize <= 0 ? 0 : mNormalWidth * (mPageSize - 1) + mCheckedWidth + mGap * (mPageSize - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) Math.ceil(contentWidth()) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(mSliderHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPageSize <= 1) {
            return;
        }
        float x = (getWidth() - contentWidth()) / 2f;
        float top = (getHeight() - mSliderHeight) / 2f;
        float radius = mRadius < 0 ? mSliderHeight / 2 : mRadius;
        for (int i = 0; i < mPageSize; i++) {
            boolean checked = i == mCurrent;
            float width = checked ? mCheckedWidth : mNormalWidth;
            mPaint.setColor(checked ? mCheckedColor : mNormalColor);
            mRect.set(x, top, x + width, top + mSliderHeight);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
            x += width + mGap;
        }
    }
}
