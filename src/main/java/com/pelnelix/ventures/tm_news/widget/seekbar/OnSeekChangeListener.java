package com.pelnelix.ventures.tm_news.widget.seekbar;

/**
 * Receives seek bar callbacks: progress changes while sliding, plus the start and end of a touch
 * drag.
 */
public interface OnSeekChangeListener {

    /**
     * The callback method for sliding interaction.
     *
     * @param seekParams specific parameter entity
     */
    void onSeeking(SeekParams seekParams);

    /**
     * The callback method that the finger touches the seekBar until it starts sliding.
     *
     * @param seekBar parent control
     */
    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    /**
     * The callback method that the finger leaves the seekBar until it stops sliding.
     *
     * @param seekBar parent control
     */
    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
