/*
 * Callback contract for a player's prepared, playing and paused state changes.
 */
package com.pelnelix.ventures.tm_news.view.common.audioPlayer;

public interface AudioPlayStatusListener {
    //准备完成
    void onPrepared();
    //播放中
    void onPlayingState();
    //暂停
    void onPauseState();
}
