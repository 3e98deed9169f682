/*
 * Plays news audio in a foreground service. A client binds, receives AudioPlayBinder and calls
 * setNewsAudio, which reaches play. play connects MediaHelper's callbacks to the given status
 * listener, loads a new track or resumes the current one, and then posts the notification. The
 * notification's buttons send package-targeted broadcasts, which the shared receiver registered in
 * onCreate passes on until onDestroy unregisters it.
 */
package com.pelnelix.ventures.tm_news.view.common.audioPlayer;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.pelnelix.ventures.tm_news.R;

/**
 * The audio player's service: TMAudioPlayer starts and binds it, and hands it each track through
 * the binder. It plays through MediaHelper (starting as soon as the track is prepared), reports
 * the states to the given listener, shows the player notification with its previous, next and
 * close buttons, and keeps AudioPlayBroadCastReceiver registered while it runs.
 */
public class AudioPlayService extends Service {
    private static final String CHANNEL_ID = "news_audio_player";
    /**
     * A single fixed id, so each new track replaces the same notification instead of adding
     * another.
     */
    private static final int NOTIFICATION_ID = 1001;

    private final AudioPlayBinder binder = new AudioPlayBinder();
    /** The article id and addresses of the track last handed to MediaHelper by this service. */
    private String playingResId;

    /** Given to TMAudioPlayer's connection: sets the track to play. */
    public class AudioPlayBinder extends Binder {
        public void setNewsAudio(NewsAudioBean bean, AudioPlayStatusListener listener) {
            play(bean, listener);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // RECEIVER_NOT_EXPORTED keeps other apps' broadcasts out. The notification's own
            // intents are set to this package, so they still arrive.
            registerReceiver(AudioPlayBroadCastReceiver.getInstance(), AudioPlayBroadCastReceiver.getIntentFilter(),
                    RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(AudioPlayBroadCastReceiver.getInstance(), AudioPlayBroadCastReceiver.getIntentFilter());
        }
        NotifyHelper.getInstance(this).createChannel(CHANNEL_ID, getString(R.string.news_audio_channel_name),
                getString(R.string.news_audio_channel_name));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private void play(NewsAudioBean bean, AudioPlayStatusListener listener) {
        MediaHelper mediaHelper = MediaHelper.getInstance(this);
        // The callbacks are set again on every play, so only the latest caller's status listener
        // is told about state changes. A prepared track starts playing at once.
        mediaHelper.setOnMediaHelperListener(new MediaHelper.OnMediaHelperListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                listener.onPrepared();
                mediaHelper.start();
            }

            @Override
            public void onPlayingState() {
                listener.onPlayingState();
            }

            @Override
            public void onPauseState() {
                listener.onPauseState();
            }
        });
        // Key for "same track": the article id followed by the URL list's string form. For
        // example, article 12 with [a.mp3] gives "12[a.mp3]", and a null list gives "12null"
        // instead of throwing.
        String resId = bean.getArticleId() + String.valueOf(bean.getAudioPlayUrl());
        if (resId.equals(playingResId)) {
            // MediaHelper does not reload the same track, so it is resumed here.
            listener.onPrepared();
            mediaHelper.start();
        } else {
            playingResId = resId;
            mediaHelper.setNewsAudio(bean);
        }
        // Runs on both branches, so the title and the foreground state are refreshed even when the
        // same track resumes.
        showNotification(bean);
    }

    private void showNotification(NewsAudioBean bean) {
        RemoteViews views = new RemoteViews(getPackageName(), R.layout.layout_news_audio_notification);
        views.setTextViewText(R.id.tv_audio_notification_title, bean.getTitle());
        // Request codes 1, 2 and 3 give each button its own PendingIntent.
        views.setOnClickPendingIntent(R.id.iv_audio_notification_pre, broadcast(AudioPlayBroadCastReceiver.PLAY_PRE, 1));
        views.setOnClickPendingIntent(R.id.iv_audio_notification_next, broadcast(AudioPlayBroadCastReceiver.PLAY_NEXT, 2));
        views.setOnClickPendingIntent(R.id.iv_audio_notification_close, broadcast(AudioPlayBroadCastReceiver.PLAY_CLOSE, 3));
        startForeground(NOTIFICATION_ID, NotifyHelper.getInstance(this).createForeNotification(CHANNEL_ID, views));
    }

    private PendingIntent broadcast(String action, int requestCode) {
        Intent intent = new Intent(action).setPackage(getPackageName());
        // FLAG_UPDATE_CURRENT refreshes an existing PendingIntent in place, and FLAG_IMMUTABLE
        // stops the intent from being changed by whoever fires it.
        return PendingIntent.getBroadcast(this, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void onDestroy() {
        // Removes the notification together with the foreground state. The unregister call pairs
        // with the registration in onCreate.
        stopForeground(true);
        unregisterReceiver(AudioPlayBroadCastReceiver.getInstance());
        super.onDestroy();
    }
}
