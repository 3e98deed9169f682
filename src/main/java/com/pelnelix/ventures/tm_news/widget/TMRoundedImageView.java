/*
 * Adds one call to RoundedImageView that rounds either all four corners or only the two top ones.
 */
package com.pelnelix.ventures.tm_news.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The news covers' image view: a RoundedImageView whose corners the lists set per style.
 */
public class TMRoundedImageView extends RoundedImageView {

    public TMRoundedImageView(Context context) {
        super(context);
    }

    public TMRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TMRoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Rounds the top corners only (the image heading a rounded card) when topOnly, else all four.
     */
    public void setCornerRadius(float radius, boolean topOnly) {
        if (topOnly) {
            // The radius goes on the first two corners, and zero on the last two keeps the bottom
            // edge square, so it sits flush on the rest of the card.
            setCornerRadius(radius, radius, 0, 0);
        } else {
            setCornerRadius(radius);
        }
    }
}
