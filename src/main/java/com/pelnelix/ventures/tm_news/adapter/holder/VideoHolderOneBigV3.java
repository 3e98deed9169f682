/*
 * Binds a video article card through a data-binding layout and plays the video inline on demand.
 * bind shows the play icon only for video-mode items, chooses the corner radius and shadow from
 * the thumbnail style, and sizes the video area as the screen width minus both list margins, times
 * the thumbnail ratio. It also resets the mask, duration and title state. Tapping the play icon
 * releases every running video and, 200 ms later, calls playVideo. playVideo pauses the shared
 * audio player, builds and starts the player from the content JSON, and reports the start. The
 * mask is hidden only when playVideo returns true, and it returns when the play-state listener
 * fires or playback completes.
 */
package com.pelnelix.ventures.tm_news.adapter.holder;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.log.TMLog;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseListDataBindingHolder;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.databinding.NewsItemVideo1BigImageV3Binding;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.util.NewsStatisticsUtils;
import com.pelnelix.ventures.tm_news.util.StringUtil;
import com.pelnelix.ventures.tm_news.util.glide.GlideLoadUtil;
import com.pelnelix.ventures.tm_news.view.common.audioPlayer.TMAudioPlayer;
import com.pelnelix.ventures.tm_news.widget.TMRoundedImageView;
import com.pelnelix.ventures.tm_news.widget.video.TMVideoPlayerNormal;
import com.pelnelix.ventures.tools.TMAndroid;
import com.pelnelix.ventures.tools.TMDensity;
import com.pelnelix.ventures.widget.toast.TMToast;
import com.quavovik.ventures.gsyvideoplayer.GSYVideoManager;
import com.quavovik.ventures.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.quavovik.ventures.gsyvideoplayer.listener.GSYSampleCallBack;
import com.quavovik.ventures.gsyvideoplayer.listener.LockClickListener;

public class VideoHolderOneBigV3 extends BaseListDataBindingHolder<NewsItemVideo1BigImageV3Binding> {

    public VideoHolderOneBigV3(View itemView) {
        super(itemView);
    }

    public void bind(NewArticleListBean item) {
        // Unlike the older holders, the base bindItem runs before any of this holder's own view
        // setup.
        super.bindItem(item);
        // Only mode 2 shows the play icon, which is the only control wired to start playback.
        if (item.getArticleMode() == 2) {//视频模式
            binding.ivPlayVideo.setVisibility(View.VISIBLE);
        } else {
            binding.ivPlayVideo.setVisibility(View.GONE);
        }
        int cornerRadius;
        // Style 2 uses a 6 dp radius with the rounded shadow. Other styles use 0 with the
        // right-angle shadow. The chosen radius is reused later for the player thumbnail.
        if (item.getThumbnailStyleLocal() == 2) {
            cornerRadius = TMDensity.dipToPx(context, 6);
            binding.ivNewsCoverShadow.setBackgroundResource(R.drawable.shape_big_picture_shadow_fillet);
        } else {
            binding.ivNewsCoverShadow.setBackgroundResource(R.drawable.shape_big_picture_shadow_right_angle);
            cornerRadius = 0;
        }
        binding.ivNewsCover.setCornerRadius(cornerRadius);
        //设置图片宽高比
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.rlVideoArea.getLayoutParams();
        // Example: with a 1080 px screen, a 48 px margin and a ratio of 0.5, the height is (1080 -
        // 96) * 0.5 = 492.
        layoutParams.height = (int) ((TMAndroid.getDisplayMetrics(context).widthPixels - (context.getResources().getDimensionPixelSize(R.dimen.news_list_horizontal_margin) * 2)) * item.getThumbnailRatio());
        binding.rlVideoArea.setLayoutParams(layoutParams);
        // Vertical margins come from the base list interval, so card spacing follows the list
        // setting rather than fixed values.
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) binding.llMargin.getLayoutParams();
        layoutParams1.topMargin = getListInterval();
        layoutParams1.bottomMargin = getListInterval();
        // The effectively-final copy lets the delayed lambda capture the radius.
        int finalCornerRadius = cornerRadius;
        binding.ivPlayVideo.setOnClickListener(view -> {
            GSYVideoManager.releaseAllVideos();
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // A false return (content not parsed) leaves the mask visible over the player.
                if (playVideo(item, binding.gsyNewsVideoPlayer, binding.rlNewVideoMask, finalCornerRadius)) {
                    binding.rlNewVideoMask.setVisibility(View.GONE);
                }
            }, 200);
        });
        // Reset on every bind so that a reused card starts with its cover showing.
        binding.rlNewVideoMask.setVisibility(View.VISIBLE);
        binding.gsyNewsVideoPlayer.setNeedShowWifiTip(true);
        binding.gsyNewsVideoPlayer.getFullscreenButton().setOnClickListener(view -> binding.gsyNewsVideoPlayer.startWindowFullscreen(context, false, false).getTitleTextView().setVisibility(View.GONE));
        binding.icVideoDuration.tvNewsVideoDuration.setVisibility(View.GONE);
        if (item.getVideoDuration() != 0) {
            binding.icVideoDuration.tvNewsVideoDuration.setText(StringUtil.getFormatTime(item.getVideoDuration()));
            binding.icVideoDuration.tvNewsVideoDuration.setVisibility(View.VISIBLE);
        }
        binding.tvNewsTitle.setText(item.getTitle());
        GlideLoadUtil.load(context, item.getThumbnailUrl(0, 2), binding.ivNewsCover);
        if (readList.contains("" + item.getArticleId())) {
            binding.tvNewsTitle.setTextColor(Color.parseColor("#ADADAD"));
        } else {
            binding.tvNewsTitle.setTextColor(Color.BLACK);
        }
        // Both the mask and the whole item open the article. When playVideo fails, a tap on the
        // mask still leads to the article.
        setArticleClick(binding.rlNewVideoMask, item);
        setArticleClick(binding.llItemView, item);
        setNoLikeClick(binding.llArticleSupplyInfo.ivNewsHandleOption, item);
    }

    private boolean playVideo(NewArticleListBean item, TMVideoPlayerNormal player, RelativeLayout rlNewVideoMask, int cornerRadius) {
        // Pausing the audio player first keeps audio and video from playing at the same time.
        TMAudioPlayer.getInstance().pausePlay();
        JsonObject jsonObject = GsonUtil.gson.fromJson(item.getContentStr(), JsonObject.class);
        //判断视频地址是否为空
        if (jsonObject == null) {
            TMToast.show("视频播放地址错误");
            return false;
        }
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        TMRoundedImageView imageView = (TMRoundedImageView) LayoutInflater.from(context).inflate(R.layout.layout_news_video_player_thumb, null).findViewById(R.id.iv_news_video_thumb);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setCornerRadius(cornerRadius);
        GlideLoadUtil.load(context, item.getThumbnailUrl(0, 2), imageView);
        player.getBackButton().setVisibility(View.GONE);
        player.getFullscreenButton().setVisibility(View.GONE);
        // Whenever the player reports this state change, the mask reappears over it.
        player.setOnPlayStateListener(() -> rlNewVideoMask.setVisibility(View.VISIBLE));
        String videoUrl = jsonObject.get("video_url").getAsString();
        TMLog.i("VideoHolderOneBigV3", videoUrl);
        gsyVideoOption.setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setUrl(videoUrl)
                .setVideoTitle("")
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // Completion is reported with true, matching the false report sent when
                        // playback starts.
                        NewsStatisticsUtils.getInstance().reportNewsVideoPlayEvent(item, true);
                        rlNewVideoMask.setVisibility(View.VISIBLE);
                    }
                })
                .setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean lock) {

                    }
                })
                .build(player);
        player.startPlayLogic();
        // The start is reported right after startPlayLogic, before the player has prepared. A true
        // return then tells bind to hide the mask.
        NewsStatisticsUtils.getInstance().reportNewsVideoPlayEvent(item, false);
        return true;
    }
}
