package com.pelnelix.ventures.tm_news.view.creator.camera;

import android.os.Bundle;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.base.NewsBaseDataBindingActivity;
import com.pelnelix.ventures.tm_news.databinding.ActivityRecordVideoBinding;

public class RecordVideoActivity extends NewsBaseDataBindingActivity<ActivityRecordVideoBinding> {

    @Override
    public int getContentViewId() {
        return R.layout.activity_record_video;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh RecordVideoFragment is added to fragment_container when there is no saved state.
        // commitAllowingStateLoss lets the commit go ahead even after state has been saved.
        if (savedInstanceState == null) {
            RecordVideoFragment newsCommentDetailFragment=new RecordVideoFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, newsCommentDetailFragment)
                    .commitAllowingStateLoss();
        }
    }
}
