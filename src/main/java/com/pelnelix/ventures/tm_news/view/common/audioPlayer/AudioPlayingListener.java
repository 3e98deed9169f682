/*
 * Callback carrying a media id with its current playback position and total duration.
 */
package com.pelnelix.ventures.tm_news.view.common.audioPlayer;

public interface AudioPlayingListener {
    void onPlayingAudio(int mediaId,int currentPosition,int duration);
}
