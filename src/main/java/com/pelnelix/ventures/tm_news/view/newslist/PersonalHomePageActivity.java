/*
 * Builds its only view in code, a FrameLayout given the id fl_container. On a first creation it
 * adds PersonalHomePageFragment into that frame, with the intent's extras as the fragment's
 * arguments.
 */
package com.pelnelix.ventures.tm_news.view.newslist;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.base.NewsBaseActivity;

/**
 * A creator's home page (action "<package>.personal.home.page", ActivityUtil.goToPersonalHomePage):
 * hosts PersonalHomePageFragment with the intent's extras (memberId) as its arguments.
 */
public class PersonalHomePageActivity extends NewsBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The id lets the fragment manager find the container again when it restores the fragment
        // after recreation, which is also why the add is skipped when state was saved.
        container.setId(R.id.fl_container);
        setContentView(container);
        if (savedInstanceState == null) {
            PersonalHomePageFragment fragment = new PersonalHomePageFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
        }
    }
}
