/*
 * Callbacks that each carry the article id of the track whose play, pause, completion or close is
 * being reported.
 */
package com.pelnelix.ventures.tm_news.view.common.audioPlayer;

/**
 * What the audio player tells its listeners, for the article now playing.
 */
public interface AudioPlayListener {

    void onPlayAudio(int articleId);

    void onPauseAudio(int articleId);

    void onPlayComplete(int articleId);

    void onCloseAudio(int articleId);
}
