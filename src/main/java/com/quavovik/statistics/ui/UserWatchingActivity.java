/*
 * onCreate sets the layout and wires the back button. On first creation only, it adds a
 * UserWatchingFragment whose url keeps its path but takes StatisticsTM.url as its start.
 */
package com.quavovik.statistics.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quavovik.statistics.R;
import com.quavovik.statistics.StatisticsTM;

/**
 * "My votes" screen, opened by StatisticsTM.jumpToMyVotes with the extra "phone": hosts
 * UserWatchingFragment, whose page is served by the statistics server (StatisticsTM.url); the
 * back button closes it.
 */
public class UserWatchingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_watching);
        findViewById(R.id.user_watching_back).setOnClickListener(new UserWatchingBackListener(this));
        // After recreation the fragment manager restores the fragment itself, so adding again
        // would stack a second copy.
        if (savedInstanceState == null) {
            UserWatchingFragment fragment = new UserWatchingFragment();
            // The fragment's page path on the statistics server instead of its placeholder host.
            int path = fragment.url.indexOf('/', fragment.url.indexOf("://") + 3);
            fragment.url = StatisticsTM.url + fragment.url.substring(path);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.user_watching_container, fragment)
                    .commit();
        }
    }
}
