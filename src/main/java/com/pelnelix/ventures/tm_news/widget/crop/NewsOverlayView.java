/*
 * Draws a dimmed veil over the crop image with a clear window outlined in white. The window is
 * recomputed whenever the view's size or the target ratio changes. onDraw cuts the window out of a
 * full-view dim using an even-odd path, then strokes the window's outline.
 */
package com.pelnelix.ventures.tm_news.widget.crop;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The frame over the news crop image: the largest centred rectangle of the target aspect ratio
 * (width / height; 0 for the whole view), the rest dimmed.
 */
public class NewsOverlayView extends View {

    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The window in view coordinates, kept between updates; until the first size is known it is
     * empty, so onDraw dims the whole view.
     */
    private final RectF cropRect = new RectF();
    private final Path path = new Path();
    private float targetAspectRatio;

    public NewsOverlayView(Context context) {
        this(context, null);
    }

    public NewsOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(Color.parseColor("#8C000000"));
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        // A stroke one dp wide.
        framePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    /**
     * Reads the crop view's attributes; the ucrop_UCropView styleable declares none that concern
     * the frame, so it keeps its defaults.
     */
    public void processStyledAttributes(TypedArray a) {
    }

    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
        updateCropRect();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateCropRect();
    }

    private void updateCropRect() {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before layout, or when padding takes up the whole view, the previous rectangle is kept.
        if (width <= 0 || height <= 0) {
            return;
        }
        float frameWidth = width;
        float frameHeight = height;
        if (targetAspectRatio > 0) {
            // Example: 1000 x 800 content with ratio 1 is wider than the target, so the frame is
            // 800 x 800 with 100 px on each side; 600 x 800 content with ratio 1.5 is narrower, so
            // the frame is 600 x 400.
            if (width / height > targetAspectRatio) {
                frameWidth = height * targetAspectRatio;
            } else {
                frameHeight = width / targetAspectRatio;
            }
        }
        // The frame is centred inside the padding, while the dim still covers the padding.
        float left = getPaddingLeft() + (width - frameWidth) / 2;
        float top = getPaddingTop() + (height - frameHeight) / 2;
        cropRect.set(left, top, left + frameWidth, top + frameHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        // With even-odd filling, the inner rectangle is enclosed twice and left unpainted, so only
        // the area around the window is dimmed.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        path.addRect(cropRect, Path.Direction.CW);
        canvas.drawPath(path, dimPaint);
        canvas.drawRect(cropRect, framePaint);
    }
}
