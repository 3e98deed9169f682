/*
 * Shows the same creator-account error layout with its default content, reading no extras and
 * changing nothing.
 */
package com.pelnelix.ventures.tm_news.view.creator;

import android.os.Bundle;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.base.NewsBaseActivity;

public class CreatorAccountErrorV2Activity extends NewsBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creator_account_error);
    }

}
