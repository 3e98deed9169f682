// Stands in for ExoMedia's VideoControls: keeps the play and pause drawables it is given.
package com.devbrackets.android.exomedia.ui.widget;

import android.graphics.drawable.Drawable;

public class VideoControls {
    private Drawable playDrawable;
    private Drawable pauseDrawable;

    public void setPlayPauseDrawables(Drawable playDrawable, Drawable pauseDrawable) {
        this.playDrawable = playDrawable;
        this.pauseDrawable = pauseDrawable;
    }

    public Drawable getPlayDrawable() {
        return playDrawable;
    }

    public Drawable getPauseDrawable() {
        return pauseDrawable;
    }
}
