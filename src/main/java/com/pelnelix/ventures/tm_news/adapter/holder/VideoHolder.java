/*
 * Binds a list article that carries a video into a card with a cover mask, title, duration label
 * and inline player, and configures that player. bind sizes the play area from the screen width
 * and the item's thumbnail ratio, shows the mask, fills in text and cover, and calls initPlayer.
 * initPlayer reads the video URL and name from the item's content JSON and builds the player
 * options. Tapping the mask hides it and starts the player that initPlayer has already built, so
 * initPlayer has to run during bind, before any tap. One OrientationUtils instance is shared by
 * the player callbacks and the fullscreen button, and it stays disabled until playback is
 * prepared.
 */
package com.pelnelix.ventures.tm_news.adapter.holder;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseListHolder;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.util.StringUtil;
import com.pelnelix.ventures.tm_news.util.glide.GlideLoadUtil;
import com.pelnelix.ventures.tm_news.widget.NewsTitleTextView;
import com.pelnelix.ventures.tm_news.widget.video.TMVideoPlayerNormal;
import com.pelnelix.ventures.tools.TMAndroid;
import com.pelnelix.ventures.tools.TMDensity;
import com.quavovik.ventures.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.quavovik.ventures.gsyvideoplayer.listener.GSYSampleCallBack;
import com.quavovik.ventures.gsyvideoplayer.player.IjkPlayerManager;
import com.quavovik.ventures.gsyvideoplayer.player.PlayerFactory;
import com.quavovik.ventures.gsyvideoplayer.utils.OrientationUtils;

@Deprecated
public class VideoHolder extends BaseListHolder {
    protected final TextView news_video_length;
    protected final ImageView imageCover;
    protected final RelativeLayout rlVideoMask;
    protected final TMVideoPlayerNormal player;
    protected final ImageView news_handle_option;
    protected final NewsTitleTextView news_title;
    protected final RelativeLayout newsItemList6VideoPlayRl;
    protected final LinearLayout llVideo;
    protected final ImageView news_view_iv;
    protected final TextView news_view_number;
    /**
     * Passed as the third argument of startWindowFullscreen when the fullscreen button is tapped.
     */
    protected final boolean needHideStatus;

    /**
     * Defaults needHideStatus to false.
     */
    public VideoHolder(View itemView) {
        this(itemView, false);
    }

    public VideoHolder(View itemView, boolean needHideStatus) {
        super(itemView);
        this.needHideStatus = needHideStatus;
        news_video_length = itemView.findViewById(R.id.tv_news_video_duration);
        imageCover = itemView.findViewById(R.id.iv_news_cover);
        rlVideoMask = itemView.findViewById(R.id.rl_new_video_mask);
        player = itemView.findViewById(R.id.gsy_news_video_player);
        news_handle_option = itemView.findViewById(R.id.iv_news_handle_option);
        news_title = itemView.findViewById(R.id.tv_news_title);
        // The list card never shows the player's own back button or title. They are hidden once
        // here, not on every bind.
        player.getBackButton().setVisibility(View.GONE);
        player.getTitleTextView().setVisibility(View.GONE);
        llVideo = itemView.findViewById(R.id.ll_video);
        newsItemList6VideoPlayRl = itemView.findViewById(R.id.rl_news_item_list6_video_play);
        news_view_iv = itemView.findViewById(R.id.iv_article_view_num);
        news_view_number = itemView.findViewById(R.id.tv_article_view_num);
    }

    public void bind(NewArticleListBean item) {
        // The card is the screen width minus 40 dp. For example, if 40 dp is 120 px on a 1080 px
        // screen, the width is 960, and a thumbnail ratio of 0.5625 gives a height of (int) 540.0
        // = 540.
        int width = TMAndroid.getDisplayMetrics(context).widthPixels - TMDensity.dipToPx(context, 40);
        int height = (int) (width * item.getThumbnailRatio());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        newsItemList6VideoPlayRl.setLayoutParams(layoutParams);
        // Reset on every bind so that a reused view does not keep a mask hidden by an earlier tap.
        rlVideoMask.setVisibility(View.VISIBLE);
        // The tap only starts playback. The URL and options come from initPlayer, which bind calls
        // below.
        rlVideoMask.setOnClickListener(view -> {
            rlVideoMask.setVisibility(View.GONE);
            player.startPlayLogic();
        });
        initPlayer(item, player);
        // Hidden first so that a zero duration leaves no text from a previously bound item.
        news_video_length.setVisibility(View.GONE);
        if (item.getVideoDuration() != 0) {
            news_video_length.setText(StringUtil.getFormatTime(item.getVideoDuration()));
            news_video_length.setVisibility(View.VISIBLE);
        }
        news_title.setText(item.getTitle());
        GlideLoadUtil.load(context, item.getThumbnailUrl(0, 2), imageCover);
        // The read list holds article ids as strings, hence the string concatenation. Read items
        // get the grey colour; others get the title's default black back.
        if (readList.contains("" + item.getArticleId())) {
            news_title.setTextColor(Color.parseColor("#ADADAD"));
        } else {
            news_title.setTextColor(Color.BLACK);
        }
        super.bindItem(item);
        // Only style 2 rounds the play area. The outline is a 5 dp rounded rectangle sized to the
        // view when it is drawn, and clipping makes the corners take effect.
        if (item.getThumbnailStyleLocal() == 2) {
            newsItemList6VideoPlayRl.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(),
                            view.getHeight(), TMDensity.dipToPx(context, 5));
                }
            });
            newsItemList6VideoPlayRl.setClipToOutline(true);
        }
        // Taps on the card body open the article, while the option icon gets the not-interested
        // handling.
        setArticleClick(llVideo, item);
        setNoLikeClick(news_handle_option, item);
    }


    /**
     * 初始化播放器
     */
    protected void initPlayer(NewArticleListBean listV3Item, TMVideoPlayerNormal player) {
        // Created disabled so that rotation and fullscreen switching cannot act before onPrepared
        // enables it.
        OrientationUtils orientationUtils = new OrientationUtils((Activity) context, player);
        orientationUtils.setEnable(false);
        // Selects the Ijk play manager through a static call, so the choice is not scoped to this
        // player.
        PlayerFactory.setPlayManager(IjkPlayerManager.class);
        // A missing "video_url" or "video_name" key gives an empty string instead of throwing.
        JsonObject jsonObject = GsonUtil.gson.fromJson(listV3Item.getContentStr(), JsonObject.class);
        String videoUrl = jsonObject.has("video_url") ? jsonObject.get("video_url").getAsString() : "";
        String videoName = jsonObject.has("video_name") ? jsonObject.get("video_name").getAsString() : "";
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setNeedShowWifiTip(true)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setCacheWithPlay(false)
                .setUrl(videoUrl)
                .setVideoTitle(videoName)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // Returns the screen to portrait when fullscreen is left.
                        orientationUtils.backToProtVideo();
                    }
                }).setLockClickListener((view, lock) -> {
            // Locking the player turns orientation handling off, and unlocking turns it back on.
            orientationUtils.setEnable(!lock);
        }).build(player);

        player.getBackButton().setOnClickListener(v -> player.onBackFullscreen());

        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The orientation is switched first, then the fullscreen player is opened and its
                // title hidden.
                orientationUtils.resolveByClick();
                player.startWindowFullscreen(context, false, needHideStatus).getTitleTextView().setVisibility(View.GONE);
            }
        });
    }
}
