/*
 * Opens a page for one tag: it reads the tag from the intent, removes its '#' characters, shows it
 * with a single '#' in the title bar, and hosts a TagAggregationFragment that lists the tag's
 * articles.
 */
package com.pelnelix.ventures.tm_news.view.newslist;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.base.NewsBaseActivity;
import com.pelnelix.ventures.widget.TMTitleBar;

public class TagAggregationActivity extends NewsBaseActivity {

    private String currentTag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_aggregation);
        initVariable();
        initView();
    }

    private void initVariable(){

        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){

            // If both keys are present, "labelText" overrides "currentTag".
            currentTag = bundle.getString("currentTag", "");

            if(bundle.containsKey("labelText")){
                currentTag = bundle.getString("labelText", "");
            }

            // replace removes every '#', not only the first, so "#a#b" becomes "ab".
            if(currentTag.startsWith("#")){
                currentTag = currentTag.replace("#", "");
            }
        }

    }

    private void initView(){

        TMTitleBar titleBar = findViewById(R.id.title_bar);
        // The title adds back exactly one '#', so "#news" and "news" both show as "#news".
        titleBar.getCenterTextView().setText("#" + currentTag);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The fragment is added once in onCreate; no back-stack entry is made.
        fragmentTransaction.add(R.id.flTagAggregation,createNewsListFragment()).commit();
    }

    private Fragment createNewsListFragment(){

        TagAggregationFragment tagAggregationFragment = new TagAggregationFragment();
        Bundle bundle = new Bundle();
        // channel_id 0 and onlyTag true are fixed values; only the tag changes from one page to
        // another.
        bundle.putInt("channel_id",0);
        bundle.putString("currentTag",currentTag);
        bundle.putBoolean("onlyTag", true);
        tagAggregationFragment.setArguments(bundle);
        return tagAggregationFragment;
    }

}
