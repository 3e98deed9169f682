/*
 * Draws one dot per page in a centred row, the selected dot in white and the others in a
 * translucent colour. setPageNum sets the count and asks for a new measure; onPageScrolled, fed
 * from a pager's scroll callback, picks the dot the offset has mostly reached and redraws.
 * onMeasure sizes the row from the count, and onDraw centres it in whatever width the view was
 * given.
 */
package com.pelnelix.ventures.tm_news.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per banner page, the current page's dot filled white and the others grey;
 * the selected dot follows onPageScrolled.
 */
public class SimpleCircleIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private int pageNum;
    private int position;

    public SimpleCircleIndicator(Context context) {
        this(context, null);
    }

    public SimpleCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are in dp: a 3 dp radius and an 8 dp pitch between dot centres, so at density 2
        // each dot is 12 px across and the centres are 16 px apart.
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 8 * density;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
        // A smaller count would leave the selection past the last dot, so the selection falls back
        // to the first.
        if (position >= pageNum) {
            position = 0;
        }
        requestLayout();
        invalidate();
    }

    /** Selects the page the offset has mostly reached. */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Example: position 2 with offset 0.6 selects 3, and with offset 0.4 stays on 2; the
        // result is clamped to the dots that exist, and with no pages it is 0.
        int selected = positionOffset > 0.5f ? position + 1 : position;
        this.position = pageNum > 0 ? Math.max(0, Math.min(pageNum - 1, selected)) : 0;
        invalidate();
    }

    public int getPosition() {
        return position;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot takes one pitch of width, so 5 pages at a 16 px pitch need 80 px plus padding;
        // the height is one dot's diameter.
        int width = (int) (pageNum * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        // The left edge of the centred row plus half a pitch puts the first centre in the middle
        // of its slot.
        float start = (getWidth() - pageNum * spacing) / 2f + spacing / 2f;
        for (int i = 0; i < pageNum; i++) {
            paint.setColor(i == position ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            canvas.drawCircle(start + i * spacing, cy, radius, paint);
        }
    }
}
