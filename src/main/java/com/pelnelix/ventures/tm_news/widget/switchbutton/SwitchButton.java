package com.pelnelix.ventures.tm_news.widget.switchbutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * An on/off switch: a round thumb on a track, the thumb at the right when checked. The track is
 * the back drawable (drawn in its checked state), the thumb takes its colour from the thumb
 * colour list; a tap toggles it.
 */
public class SwitchButton extends CompoundButton {

    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private ColorStateList thumbColor = ColorStateList.valueOf(Color.WHITE);
    private Drawable backDrawable;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setFocusable(true);
        setButtonDrawable(null);
        setBackground(null);
    }

    public void setThumbColor(ColorStateList thumbColor) {
        this.thumbColor = thumbColor == null ? ColorStateList.valueOf(Color.WHITE) : thumbColor;
        invalidate();
    }

    public void setBackDrawable(Drawable backDrawable) {
        if (this.backDrawable != null) {
            this.backDrawable.setCallback(null);
        }
        this.backDrawable = backDrawable;
        if (backDrawable != null) {
            backDrawable.setCallback(this);
            backDrawable.setState(getDrawableState());
        }
        invalidate();
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == backDrawable || super.verifyDrawable(who);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (backDrawable != null) {
            backDrawable.setState(getDrawableState());
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (44 * density), widthMeasureSpec),
                resolveSize((int) (24 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (backDrawable != null) {
            backDrawable.setBounds(0, 0, width, height);
            backDrawable.draw(canvas);
        }
        float inset = height * 0.1f;
        float diameter = height - 2 * inset;
        float left = isChecked() ? width - inset - diameter : inset;
        rect.set(left, inset, left + diameter, inset + diameter);
        thumbPaint.setColor(thumbColor.getColorForState(getDrawableState(), thumbColor.getDefaultColor()));
        canvas.drawOval(rect, thumbPaint);
    }
}
