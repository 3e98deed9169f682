/*
 * Placeholder that shows the loading drawable centered on a white background. Every constructor
 * builds it in static form, and callers can call init again with isWholePage true to switch to an
 * animated GIF.
 */
package com.pelnelix.ventures.tm_news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.pelnelix.ventures.tm_news.R;

public class SkeletonDiagramView extends LinearLayout {

    public SkeletonDiagramView(Context context) {
        super(context);
        init(context, false);
    }

    public SkeletonDiagramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, false);
    }

    public SkeletonDiagramView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, false);
    }

    public SkeletonDiagramView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context, false);
    }

    public void init(Context context, boolean isWholePage) {
        setGravity(Gravity.CENTER);
        // Clearing the children first lets init run more than once without stacking a second
        // image.
        removeAllViews();
        setBackgroundColor(getResources().getColor(android.R.color.white));
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Glide decodes and plays the GIF, while setImageResource shows the drawable without
        // Glide's GIF decoding.
        if (isWholePage) {
            Glide.with(context).asGif().load(R.drawable.ic_loading_gif).into(imageView);
        } else {
            imageView.setImageResource(R.drawable.ic_loading_gif);
        }
        addView(imageView);
    }

}
