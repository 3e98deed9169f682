package com.pelnelix.ventures.tm_news.widget.seekbar;

/**
 * Snapshot of seek bar state handed to onSeeking; fields are public and filled in before each
 * callback.
 */
public class SeekParams {

    /**
     * The current progress value of seekBar in sliding process.
     */
    public int progress;

    /**
     * The current progress value of the seekBar, can be used for discrete float-type like "3.45", etc.
     */
    public float progressFloat;

    /**
     * Whether to trigger a slide by a user.
     */
    public boolean fromUser;

    /**
     * Position of the constructed thumb.
     */
    public int thumbPosition;

    /**
     * The string that corresponds to progressForText.
     */
    public String tickText;

    /**
     * The seek bar that produced these values, so one listener can serve several bars.
     */
    public IndicatorSeekBar seekBar;

    /**
     * Package-private, so only classes in this package can create instances.
     */
    SeekParams(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
