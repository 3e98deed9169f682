/*
 * A SurfaceView with no behaviour of its own: the two shorter constructors chain to the
 * three-argument one with a null attribute set and a zero default style, so it sizes exactly as a
 * plain SurfaceView does.
 */
package com.pelnelix.ventures.tm_news.view.creator.camera.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * The camera's view finder: the surface the preview is drawn on (the camera code sets no aspect
 * ratio on it, so it fills the space it is given).
 */
public class AutoFitSurfaceView extends SurfaceView {

    public AutoFitSurfaceView(Context context) {
        this(context, null);
    }

    public AutoFitSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
