/*
 * A CropImageView from the com.kevin.crop library that scales its picture to fit inside the view.
 */
package com.pelnelix.ventures.tm_news.widget.crop;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.kevin.crop.view.CropImageView;

/**
 * The image of the news crop view: a crop image view that shows its whole picture fitted in the
 * view, under the overlay's frame.
 */
public class NewsGestureCropImageView extends CropImageView {

    public NewsGestureCropImageView(Context context) {
        this(context, null);
    }

    public NewsGestureCropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsGestureCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Set after the super constructor has run, so FIT_CENTER replaces whatever scale type the
        // base class chose; the whole image stays visible and centred, scaled until it touches the
        // view on one axis.
        setScaleType(ScaleType.FIT_CENTER);
    }

    /**
     * Reads the crop view's attributes; the ucrop_UCropView styleable declares none that concern
     * the image, so it keeps its defaults.
     */
    public void processStyledAttributes(TypedArray a) {
    }
}
