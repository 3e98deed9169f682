package com.pelnelix.ventures.tm_news.widget.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A seek bar drawn in code: a track, the played part over it and a round thumb. The finger sets
 * the progress (told to the OnSeekChangeListener while seeking and when the touch starts and
 * ends); the code sets it with setProgress. Built with {@link #with(Context)}.
 */
public class IndicatorSeekBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float max = 100f;
    private float min = 0f;
    private float progress;
    private float thumbSize;
    private float trackSize;
    /** Only NONE is asked for by the callers: no indicator is drawn over the thumb. */
    private int showIndicatorType = IndicatorType.NONE;
    private OnSeekChangeListener seekChangeListener;

    public IndicatorSeekBar(Context context) {
        this(context, (AttributeSet) null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        thumbSize = 14 * density;
        trackSize = 2 * density;
        trackPaint.setColor(Color.parseColor("#D7D7D7"));
        progressPaint.setColor(Color.parseColor("#FF4081"));
        thumbPaint.setColor(Color.parseColor("#FF4081"));
    }

    IndicatorSeekBar(Builder builder) {
        this(builder.context);
        float density = getResources().getDisplayMetrics().density;
        thumbSize = builder.thumbSizeDp * density;
        thumbPaint.setColor(builder.thumbColor);
        trackPaint.setColor(builder.trackBackgroundColor);
        progressPaint.setColor(builder.trackProgressColor);
        showIndicatorType = builder.showIndicatorType;
        max = builder.max;
        min = builder.min;
        progress = clamp(builder.progress);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        seekChangeListener = listener;
    }

    public float getMax() {
        return max;
    }

    /** Sets the largest progress; the progress is kept within it. */
    public synchronized void setMax(float max) {
        this.max = Math.max(min, max);
        progress = clamp(progress);
        invalidate();
    }


    public int getProgress() {
        return Math.round(progress);
    }


    public synchronized void setProgress(float progress) {
        this.progress = clamp(progress);
        notifySeeking(false);
        invalidate();
    }


    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    private float trackStart() {
        return getPaddingLeft() + thumbSize / 2;
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - thumbSize / 2;
    }

    private float thumbX() {
        float range = max - min;
        float fraction = range > 0 ? (progress - min) / range : 0;
        return trackStart() + (trackEnd() - trackStart()) * fraction;
    }

    private void notifySeeking(boolean fromUser) {
        if (seekChangeListener != null) {
            SeekParams params = new SeekParams(this);
            params.progress = getProgress();
            params.progressFloat = progress;
            params.fromUser = fromUser;
            params.thumbPosition = (int) thumbX();
            seekChangeListener.onSeeking(params);
        }
    }

    private void seekTo(float x) {
        float width = trackEnd() - trackStart();
        float fraction = width > 0 ? Math.max(0, Math.min(1, (x - trackStart()) / width)) : 0;
        float newProgress = min + (max - min) * fraction;
        if (newProgress != progress) {
            progress = newProgress;
            notifySeeking(true);
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (seekChangeListener != null) {
                    seekChangeListener.onStartTrackingTouch(this);
                }
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                seekTo(event.getX());
                if (seekChangeListener != null) {
                    seekChangeListener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(Math.max(thumbSize, trackSize)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float x = thumbX();
        trackPaint.setStrokeWidth(trackSize);
        progressPaint.setStrokeWidth(trackSize);
        canvas.drawLine(trackStart(), cy, trackEnd(), cy, trackPaint);
        canvas.drawLine(trackStart(), cy, x, cy, progressPaint);
        canvas.drawCircle(x, cy, thumbSize / 2, thumbPaint);
    }

    /** Sets up a seek bar in code. */
    public static class Builder {
        final Context context;
        int thumbColor = Color.parseColor("#FF4081");
        int thumbSizeDp = 14;
        int trackBackgroundColor = Color.parseColor("#D7D7D7");
        int trackProgressColor = Color.parseColor("#FF4081");
        int showIndicatorType = IndicatorType.NONE;
        float max = 100f;
        float min = 0f;
        float progress;

        Builder(Context context) {
            this.context = context;
        }

        public Builder thumbColor(int thumbColor) {
            this.thumbColor = thumbColor;
            return this;
        }

        /** The thumb's diameter in dp. */
        public Builder thumbSize(int thumbSizeDp) {
            this.thumbSizeDp = thumbSizeDp;
            return this;
        }

        public Builder trackBackgroundColor(int color) {
            this.trackBackgroundColor = color;
            return this;
        }

        public Builder trackProgressColor(int color) {
            this.trackProgressColor = color;
            return this;
        }

        /** One of {@link IndicatorType}. */
        public Builder showIndicatorType(int showIndicatorType) {
            this.showIndicatorType = showIndicatorType;
            return this;
        }

        public Builder max(float max) {
            this.max = max;
            return this;
        }

        public Builder progress(float progress) {
            this.progress = progress;
            return this;
        }

        public IndicatorSeekBar build() {
            return new IndicatorSeekBar(this);
        }
    }
}
