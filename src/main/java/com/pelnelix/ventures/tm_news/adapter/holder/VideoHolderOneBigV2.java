/*
 * Binds a video article into a big-image card whose player is only configured when the user taps
 * the cover mask. bind sets the corner and background style, gives the video area a height of
 * three quarters of the usable width, and resets the mask, duration and title colour. It wires the
 * mask tap to release every running video and then, 200 ms later on the main thread, hide the mask
 * and call getUrl. getUrl parses the item's content JSON, builds the player options from it and
 * starts playback. When no video URL is present, it puts the mask back instead.
 */
package com.pelnelix.ventures.tm_news.adapter.holder;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseHolder;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.util.StringUtil;
import com.pelnelix.ventures.tm_news.util.glide.GlideLoadUtil;
import com.pelnelix.ventures.tm_news.widget.NewsTitleTextView;
import com.pelnelix.ventures.tm_news.widget.TMRoundedImageView;
import com.pelnelix.ventures.tm_news.widget.video.TMVideoPlayerNormal;
import com.pelnelix.ventures.tools.TMAndroid;
import com.pelnelix.ventures.tools.TMDensity;
import com.quavovik.ventures.gsyvideoplayer.GSYVideoManager;
import com.quavovik.ventures.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.quavovik.ventures.gsyvideoplayer.listener.GSYSampleCallBack;
import com.quavovik.ventures.gsyvideoplayer.listener.LockClickListener;

@Deprecated
public class VideoHolderOneBigV2 extends BaseHolder {
    private final RelativeLayout rlVideoMask;
    private final TMRoundedImageView imageCover;
    private final TMVideoPlayerNormal player;
    private final TextView newsVideoLength;
    private final NewsTitleTextView news_title;
    /**
     * llVideo takes the article click, and llNewsItemVideo1BigImage carries the per-style
     * background.
     */
    private final LinearLayout llVideo, llNewsItemVideo1BigImage;
    private final RelativeLayout rl_video_area;

    public VideoHolderOneBigV2(View itemView) {
        super(itemView);
        newsVideoLength = itemView.findViewById(R.id.tv_news_video_duration);
        imageCover = itemView.findViewById(R.id.iv_news_cover);
        rlVideoMask = itemView.findViewById(R.id.rl_new_video_mask);
        player = itemView.findViewById(R.id.gsy_news_video_player);
        news_title = itemView.findViewById(R.id.tv_news_title);
        // The player's own back button and title are hidden once, at construction.
        player.getBackButton().setVisibility(View.GONE);
        player.getTitleTextView().setVisibility(View.GONE);
        llVideo = itemView.findViewById(R.id.ll_video);
        rl_video_area = itemView.findViewById(R.id.rl_video_area);
        llNewsItemVideo1BigImage = itemView.findViewById(R.id.ll_news_item_video1_big_image);
    }


    public void bind(NewArticleListBean item) {
        // Style 2 gives a 5 dp rounded cover on a rounded drawable background. Any other style
        // resets the radius to 0 and uses a flat colour, so a reused view does not keep the
        // rounded look.
        if (item.getThumbnailStyleLocal() == 2) {
            imageCover.setCornerRadius(TMDensity.dipToPx(context, 5), true);
            llNewsItemVideo1BigImage.setBackground(context.getDrawable(R.drawable.bg_gray_radius8_fefefe));
        } else {
            imageCover.setCornerRadius(TMDensity.dipToPx(context, 0));
            llNewsItemVideo1BigImage.setBackgroundColor(context.getResources().getColor(R.color.color_EFEFEE));
        }
        // The integer division happens before the multiply, so the remainder is dropped first. A
        // usable width of 961 px gives 961 / 4 = 240, then 240 * 3 = 720.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (TMAndroid.getDisplayMetrics(context).widthPixels - TMDensity.dipToPx(context, 40)) / 4 * 3);
        rl_video_area.setLayoutParams(layoutParams);
        // Reset on every bind so that a reused view shows the cover again.
        rlVideoMask.setVisibility(View.VISIBLE);
        rlVideoMask.setOnClickListener(view -> {
            // Stops any other player first. Hiding the mask and building this player run 200 ms
            // later, after the release.
            GSYVideoManager.releaseAllVideos();
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                rlVideoMask.setVisibility(View.GONE);
                getUrl(item, player);
            }, 200);

        });
        player.setNeedShowWifiTip(true);
        // The fullscreen button opens fullscreen without the orientation handling used in
        // VideoHolder, and hides the fullscreen title.
        player.getFullscreenButton().setOnClickListener(view -> player.startWindowFullscreen(context, false, false).getTitleTextView().setVisibility(View.GONE));
        // Hidden first, so an item with zero duration shows no label from an earlier item.
        newsVideoLength.setVisibility(View.GONE);
        if (item.getVideoDuration() != 0) {
            newsVideoLength.setText(StringUtil.getFormatTime(item.getVideoDuration()));
            newsVideoLength.setVisibility(View.VISIBLE);
        }
        news_title.setText(item.getTitle());
        GlideLoadUtil.load(context, item.getThumbnailUrl(0, 2), imageCover);
        // Read items get the grey colour; others get the title's default black back.
        if (readList.contains("" + item.getArticleId())) {
            news_title.setTextColor(Color.parseColor("#ADADAD"));
        } else {
            news_title.setTextColor(Color.BLACK);
        }
        // Only the llVideo area opens the article, so taps on the mask go to playback instead.
        setArticleClick(llVideo, item);
    }
    private void getUrl(NewArticleListBean listV3Item, TMVideoPlayerNormal player) {
        // The player is built lazily, only when the mask is tapped. If the content JSON lacks
        // "video_url", the mask is shown again and nothing plays; without "video_name" the title is
        // empty.
        JsonObject jsonObject = GsonUtil.gson.fromJson(listV3Item.getContentStr(), JsonObject.class);
        // Covers content that parses to no object (fromJson returns null) as well as JSON without
        // "video_url". In both cases the mask comes back, so the user can tap again.
        if (jsonObject == null || !jsonObject.has("video_url")) {
            rlVideoMask.setVisibility(View.VISIBLE);
            return;
        }
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideLoadUtil.load(context,listV3Item.getThumbnailUrl(0, 2),imageView);
        // Options are built into the player just before startPlayLogic. Caching while playing is
        // off, and the title falls back to an empty string when "video_name" is absent.
        gsyVideoOption.setIsTouchWiget(true).setRotateViewAuto(false).setLockLand(false).setAutoFullWithSize(true).setShowFullAnimation(false).setNeedLockFull(true).setCacheWithPlay(false).setUrl(jsonObject.get("video_url").getAsString()).setVideoTitle(jsonObject.has("video_name") ? jsonObject.get("video_name").getAsString() : "").setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
            }
        }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {

            }
        }).build(player);
        player.startPlayLogic();
    }
}
