// Stands in for com.coorchice.library.SuperTextView (not served): a TextView drawn on a rounded
// solid background with an optional stroke (attributes stv_*); only the members the app calls.
package com.coorchice.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelnelix.ventures.R;

/**
 * Reads the corner, solid and stroke attributes once at construction and draws them through one
 * GradientDrawable set as the view's background, which replaces any other background only when XML
 * gave a solid or stroke colour or when setSolid or setStrokeColor is later called.
 */
public class SuperTextView extends AppCompatTextView {

    private final GradientDrawable background = new GradientDrawable();
    private int solid;
    private int strokeColor;
    private float strokeWidth;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        float corner = a.getDimension(R.styleable.SuperTextView_stv_corner, 0);
        solid = a.getColor(R.styleable.SuperTextView_stv_solid, 0);
        strokeColor = a.getColor(R.styleable.SuperTextView_stv_stroke_color, 0);
        strokeWidth = a.getDimension(R.styleable.SuperTextView_stv_stroke_width, 0);
        boolean styled = a.hasValue(R.styleable.SuperTextView_stv_solid) || a.hasValue(R.styleable.SuperTextView_stv_stroke_color);
        a.recycle();
        background.setCornerRadius(corner);
        if (styled) {
            applyShape();
        }
    }

    public SuperTextView setSolid(int color) {
        solid = color;
        applyShape();
        return this;
    }

    public int getSolid() {
        return solid;
    }

    public SuperTextView setStrokeColor(int color) {
        strokeColor = color;
        applyShape();
        return this;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    /** The shape replaces the view's background once a solid or stroke colour is given. */
    private void applyShape() {
        background.setColor(solid);
        background.setStroke(Math.round(strokeWidth), strokeColor);
        if (getBackground() != background) {
            setBackground(background);
        }
        invalidate();
    }
}
