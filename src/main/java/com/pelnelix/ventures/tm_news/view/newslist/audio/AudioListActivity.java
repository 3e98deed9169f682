/*
 * Shows audio items for one publish date: it closes at once if launched without extras, puts the
 * date in the title bar, and on first creation gives the same extras to an AudioListFragment in
 * the list container.
 */
package com.pelnelix.ventures.tm_news.view.newslist.audio;

import android.os.Bundle;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.base.NewsBaseActivity;
import com.pelnelix.ventures.tm_news.util.StringUtil;
import com.pelnelix.ventures.widget.TMTitleBar;

public class AudioListActivity extends NewsBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_list);
        Bundle bundle = getIntent().getExtras();
        // Without extras there is no date or topic to show, so the screen closes before touching
        // any views.
        if (bundle == null) {
            finish();
            return;
        }
        TMTitleBar tmTitleBar = (TMTitleBar) findViewById(R.id.title_bar);
        long publishTime = bundle.getLong("publishTime", 0L);
        tmTitleBar.getCenterTextView().setText(StringUtil.getTimeStr(publishTime, "yyyy.MM.dd"));
        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate list.
        if (savedInstanceState != null) {
            return;
        }
        // These overrides matter because the fragment's own defaults for missing keys are true for
        // both flags.
        bundle.putBoolean("enableRefresh", true);
        bundle.putBoolean("isAudioAlbum", false);
        AudioListFragment audioListFragment = new AudioListFragment();
        audioListFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_audio_list, audioListFragment).commitAllowingStateLoss();
    }
}
