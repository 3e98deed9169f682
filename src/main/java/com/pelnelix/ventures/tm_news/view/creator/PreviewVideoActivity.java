/*
 * Plays the video named by the videoPath extra in the GSY player, and finishes at once if the
 * extras or the path are missing or empty. The player's built-in back button is hidden, and the
 * layout's back view closes the screen instead.
 */
package com.pelnelix.ventures.tm_news.view.creator;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.base.NewsBaseDataBindingActivity;
import com.pelnelix.ventures.tm_news.databinding.ActivityNewsPreviewVideoBinding;
import com.quavovik.ventures.gsyvideoplayer.GSYVideoManager;

//视频预览页
public class PreviewVideoActivity extends NewsBaseDataBindingActivity<ActivityNewsPreviewVideoBinding> {

    @Override
    public int getContentViewId() {
        return R.layout.activity_news_preview_video;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
            return;
        }
        String videoPath = bundle.getString("videoPath", "");
        if (TextUtils.isEmpty(videoPath)) {
            finish();
            return;
        }
        binding.ivVideoDetailBack.setOnClickListener(view -> finish());
        binding.gsyNewsVideoPlayer.getBackButton().setVisibility(View.GONE);
        // The arguments are the path, true to cache while playing, and an empty title. Playback
        // then starts at once.
        binding.gsyNewsVideoPlayer.setUp(videoPath, true, "");
        binding.gsyNewsVideoPlayer.startPlayLogic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every GSY player on destroy so playback and its resources don't outlive the
        // screen.
        GSYVideoManager.releaseAllVideos();
    }
}
