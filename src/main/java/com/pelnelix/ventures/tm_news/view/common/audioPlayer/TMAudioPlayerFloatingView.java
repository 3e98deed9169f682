package com.pelnelix.ventures.tm_news.view.common.audioPlayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.databinding.LayoutNewsAudioPlayerFloatWindowBinding;
import com.pelnelix.ventures.tm_news.widget.floating.FloatingViewManager;

/**
 * The audio player's floating bar over the screens: opened, it shows the title and the previous,
 * play / pause, next and close controls (previous and next dimmed on the first and last track);
 * folded, a small button that opens it again.
 */
public class TMAudioPlayerFloatingView extends FrameLayout {

    private final LayoutNewsAudioPlayerFloatWindowBinding binding;
    private NewsAudioBean newsAudio;

    public TMAudioPlayerFloatingView(Context context) {
        super(context);
        binding = LayoutNewsAudioPlayerFloatWindowBinding.inflate(LayoutInflater.from(context), this, true);
        binding.ivPlayPause.setImageResource(R.drawable.ic_news_program_play);
        binding.ivOpen.setImageResource(R.drawable.ic_news_audio_player_open);
        binding.ivClose.setImageResource(R.drawable.ic_news_tag_close);
        binding.llPlayPause.setOnClickListener(v -> {
            if (TMAudioPlayer.getInstance().isPlaying()) {
                TMAudioPlayer.getInstance().pausePlay();
            } else {
                TMAudioPlayer.getInstance().startPlay();
            }
        });
        // Closed, the player goes from this screen and starts hidden on the next ones.
        binding.llClose.setOnClickListener(v -> {
            TMAudioPlayer.getInstance().release();
            FloatingViewManager.getInstance().setEnableNow((Activity) context, false);
        });
        // Previous and next go to the player as the notification's buttons do.
        binding.llPre.setOnClickListener(v -> context.sendBroadcast(new Intent(AudioPlayBroadCastReceiver.PLAY_PRE)));
        binding.llNext.setOnClickListener(v -> context.sendBroadcast(new Intent(AudioPlayBroadCastReceiver.PLAY_NEXT)));
        binding.llTitle.setOnClickListener(v -> showClosed());
        binding.llOpen.setOnClickListener(v -> showOpened());
        showOpened();
    }

    public void setNewsAudio(NewsAudioBean newsAudio) {
        this.newsAudio = newsAudio;
        binding.tvNewsTitle.setText(newsAudio == null ? "" : newsAudio.getTitle());
    }

    /** Shows the whole bar. */
    public void showOpened() {
        binding.llOpened.setVisibility(VISIBLE);
        binding.llOpen.setVisibility(GONE);
    }

    private void showClosed() {
        binding.llOpened.setVisibility(GONE);
        binding.llOpen.setVisibility(VISIBLE);
    }

    /** A track is ready: its title and the controls are brought up to date. */
    public void onPrepared() {
        if (newsAudio != null) {
            binding.tvNewsTitle.setText(newsAudio.getTitle());
        }
        changeButton();
    }

    /** Plays on (TMAudioPlayer hands play to the floating view when it has one) and shows pause. */
    public void onPlayingState() {
        binding.ivPlayPause.setImageResource(R.drawable.ic_news_program_pause);
        changeButton();
        TMAudioPlayer.getInstance().onPlayingState();
    }

    /** Pauses (TMAudioPlayer hands pause to the floating view when it has one) and shows play. */
    public void onPauseState() {
        binding.ivPlayPause.setImageResource(R.drawable.ic_news_program_play);
        changeButton();
        TMAudioPlayer.getInstance().onPauseState();
    }

    /** Dims previous on the first track and next on the last. */
    public void changeButton() {
        TMAudioPlayer player = TMAudioPlayer.getInstance();
        boolean first = player.isFirst();
        boolean last = player.isLast();
        binding.llPre.setEnabled(!first);
        binding.ivPre.setAlpha(first ? 0.3f : 1f);
        binding.llNext.setEnabled(!last);
        binding.ivNext.setAlpha(last ? 0.3f : 1f);
    }
}
