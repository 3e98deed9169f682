/*
 * Inflates a layout holding a gesture-driven crop image view and an overlay, and exposes both. The
 * overlay's target aspect ratio follows the crop view whenever the crop view reports new bounds
 * after a rotation. Both children read their settings from the same styled attributes passed to
 * this view.
 */
package com.pelnelix.ventures.tm_news.widget.crop;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.kevin.crop.view.CropImageView;
import com.pelnelix.ventures.tm_news.R;

/**
 * Class that groups {@code GestureCropImageView} and {@code OverlayView} under one layout.
 * Useful to separate these elements from source view
 */
public class NewsUCropView extends FrameLayout {

    private final NewsGestureCropImageView mGestureCropImageView;
    private final NewsOverlayView mViewOverlay;

    public NewsUCropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsUCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_news_ucrop_view, this, true);
        mGestureCropImageView = findViewById(R.id.image_view_crop);
        mViewOverlay = findViewById(R.id.view_overlay);

        // postInvalidate makes the overlay redraw at the new ratio even when the callback arrives
        // off the UI thread.
        mGestureCropImageView.setCropBoundsChangeListener(new CropImageView.CropBoundsChangeListener() {
            @Override
            public void onCropBoundsChangedRotate(float cropRatio) {
                if (mViewOverlay != null) {
                    mViewOverlay.setTargetAspectRatio(cropRatio);
                    mViewOverlay.postInvalidate();
                }
            }
        });

        // Both children read the same ucrop_UCropView attribute set; the array is recycled only
        // after both have read it.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ucrop_UCropView);
        mViewOverlay.processStyledAttributes(a);
        mGestureCropImageView.processStyledAttributes(a);
        a.recycle();
    }

    public NewsGestureCropImageView getCropImageView() {
        return mGestureCropImageView;
    }

    public NewsOverlayView getOverlayView() {
        return mViewOverlay;
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }
}
