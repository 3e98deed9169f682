/*
 * Checks for a positive album id and sets up the title bar. On a first creation it then adds an
 * AudioListFragment whose arguments carry that id as articleId, with refresh on and album mode on.
 */
package com.pelnelix.ventures.tm_news.view.detail;

import android.os.Bundle;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.base.NewsBaseActivity;
import com.pelnelix.ventures.tm_news.view.newslist.audio.AudioListFragment;
import com.pelnelix.ventures.widget.TMTitleBar;

/**
 * An audio album (article mode 11, ActivityUtil): the album's audios, paged from getAudioTopicList
 * with the album id as topic_id, in an AudioListFragment in album mode; a row opens the audio with
 * the album as its play list.
 */
public class AudioAlbumActivity extends NewsBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_list);
        Bundle extras = getIntent().getExtras();
        // The album id is the one thing the list needs; without it there is nothing to show.
        if (extras == null || extras.getInt("id", 0) <= 0) {
            finish();
            return;
        }
        TMTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.getCenterTextView().setText("音频专辑");
        titleBar.getLeftImageButton().setOnClickListener(v -> finish());

        // After recreation the fragment manager restores the fragment it already holds, so adding
        // another here would stack a second list. The title bar is set up before this return
        // because the views are rebuilt every time.
        if (savedInstanceState != null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("articleId", extras.getInt("id"));
        bundle.putBoolean("enableRefresh", true);
        bundle.putBoolean("isAudioAlbum", true);
        AudioListFragment audioListFragment = new AudioListFragment();
        audioListFragment.setArguments(bundle);
        // commitAllowingStateLoss does not throw if state has already been saved, but the add can
        // then be missing after a restore.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_audio_list, audioListFragment).commitAllowingStateLoss();
    }
}
