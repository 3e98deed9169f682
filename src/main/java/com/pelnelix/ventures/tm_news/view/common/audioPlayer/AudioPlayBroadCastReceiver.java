/*
 * Turns three broadcast actions into calls on a single listener: a sender fires PLAY_PRE,
 * PLAY_NEXT or PLAY_CLOSE, and onReceive matches the action and calls playPre, playNext or
 * playClose. getInstance hands out one shared receiver, so the object registered for broadcasts
 * and the object given a listener are the same. getIntentFilter builds the matching filter for
 * that registration.
 */
package com.pelnelix.ventures.tm_news.view.common.audioPlayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Receives the audio player's broadcasts (the notification's previous, next and close buttons, and
 * MediaHelper's "play next" when a track ends or has no address) and hands them to the one
 * listener TMAudioPlayer sets. AudioPlayService registers it while it runs.
 */
public class AudioPlayBroadCastReceiver extends BroadcastReceiver {
    public static final String PLAY_PRE = "com.pelnelix.ventures.audioplayer.broadcasts.PLAY_PRE";
    public static final String PLAY_NEXT = "com.pelnelix.ventures.audioplayer.broadcasts.PLAY_NEXT";
    public static final String PLAY_CLOSE = "com.pelnelix.ventures.audioplayer.broadcasts.PLAY_CLOSE";

    /**
     * Created on the first getInstance call and kept afterwards, so every caller shares the same
     * receiver and the same listener.
     */
    private static AudioPlayBroadCastReceiver instance;

    private AudioPlayBroadListener audioPlayBroadListener;

    public interface AudioPlayBroadListener {
        void playPre();

        void playNext();

        void playClose();
    }

    public static AudioPlayBroadCastReceiver getInstance() {
        if (instance == null) {
            instance = new AudioPlayBroadCastReceiver();
        }
        return instance;
    }

    public void setAudioPlayerBroadcastListener(AudioPlayBroadListener listener) {
        // Replaces any earlier listener; passing null makes onReceive ignore every broadcast.
        this.audioPlayBroadListener = listener;
    }

    /** The actions this receiver answers. */
    public static IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(PLAY_PRE);
        filter.addAction(PLAY_NEXT);
        filter.addAction(PLAY_CLOSE);
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive before a listener is set, or that carry no action, are dropped
        // rather than queued.
        if (audioPlayBroadListener == null || intent.getAction() == null) return;
        switch (intent.getAction()) {
            case PLAY_PRE:
                audioPlayBroadListener.playPre();
                break;
            case PLAY_NEXT:
                audioPlayBroadListener.playNext();
                break;
            case PLAY_CLOSE:
                audioPlayBroadListener.playClose();
                break;
            default:
                break;
        }
    }
}
