/*
 * Binds a special-topic video article and plays it on demand. bind sets the title, cover,
 * read-state colour and duration label, hides the view count and the dislike button, and wires the
 * fullscreen button and the cover mask. Tapping the mask hides it, and for a non-zero article id
 * getUrl fetches the video record, reads the URL and name from its content JSON, configures the
 * player and starts playback. An error or cancel shows the mask again.
 */
package com.pelnelix.ventures.tm_news.adapter.holder.special;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.tm_news.adapter.holder.VideoHolder;
import com.pelnelix.ventures.tm_news.bean.news.ArticleVideo;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.model.NewsModelImpl;
import com.pelnelix.ventures.tm_news.server.RxNewsBaseCallBack;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.util.StringUtil;
import com.pelnelix.ventures.tm_news.util.glide.GlideLoadUtil;
import com.pelnelix.ventures.tm_news.widget.video.TMVideoPlayerNormal;
import com.quavovik.ventures.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.quavovik.ventures.gsyvideoplayer.listener.GSYSampleCallBack;
import com.quavovik.ventures.gsyvideoplayer.listener.LockClickListener;

/**
 * 专题视频稿
 */
public class SpecialVideoHolder extends VideoHolder {

    public SpecialVideoHolder(View itemView, boolean needHideStatus) {
        super(itemView, needHideStatus);
    }

    @Override
    public void bind(NewArticleListBean item) {
        // 配置视频播放参数
        player.setNeedShowWifiTip(true);
        // Fullscreen opens in a separate window whose title view is hidden.
        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player.startWindowFullscreen(context, false, false)
                        .getTitleTextView().setVisibility(View.GONE);
            }
        });
        rlVideoMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //处理视频播放逻辑，如处理原url
                rlVideoMask.setVisibility(View.GONE);

                // An article id of 0 is not fetched, so the mask stays hidden and nothing plays.
                if (item.getArticleId() != 0) {
                    getUrl(item.getArticleId(), player, rlVideoMask);
                }
            }
        });

        Log.i("duration", "onPrepared: " + player.getDuration());
        // With content present, the length comes from video_time in the content JSON, truncated to
        // an int (125.7 becomes 125) before formatting. If that key is missing or null the label
        // is left as it is. Without content, the item's own video time is used.
        if (item.getContent() != null) {
            JsonObject jsonObject = GsonUtil.gson.fromJson(item.getContentStr(), JsonObject.class);
            if (jsonObject.has("video_time") && !jsonObject.get("video_time").isJsonNull()) {
                int videoTime = Double.valueOf(jsonObject.get("video_time").getAsDouble()).intValue();
                news_video_length.setText(StringUtil.getFormatTime(videoTime));
            }

        } else {
            news_video_length.setText(StringUtil.getFormatTime(item.getVideoTime()));
        }

        news_title.setText(item.getTitle());

        //视频封面
        GlideLoadUtil.load(context, item.getThumbnailUrl(0), imageCover);

        //判断文章标题是否阅读
        if (readList.contains(item.getArticleId() + "")) {
            news_title.setTextColor(Color.parseColor("#ADADAD"));
        } else {
            news_title.setTextColor(Color.BLACK);
        }

        //浏览量使用隐藏
        news_view_number.setVisibility(View.GONE);
        news_view_iv.setVisibility(View.GONE);

        //不喜欢按钮
        news_handle_option.setVisibility(View.GONE);

        // The article click covers the whole video row, and the hidden dislike button still gets
        // its handler.
        setArticleClick(llVideo, item);
        setNoLikeClick(news_handle_option, item);
        super.bindItem(item);

    }

    /**
     * Requests the article's single video record with the stored token; the player and mask are
     * passed in so the callbacks act on this holder's views.
     */
    private void getUrl(int mArticleId, TMVideoPlayerNormal player, RelativeLayout rlVideoMask) {
        NewsModelImpl.getInstance(context).getArticleVideoOne(TMSharedPUtil.getTMToken(context), mArticleId, new RxNewsBaseCallBack<JsonObject>(context) {
            @Override
            protected void OnNext(Object tag, int code, String message, JsonObject response) {
                Log.i(TAG, "getArticleVideoOne: " + GsonUtil.gson.toJson(response));
                // The response is turned back into JSON text and parsed as ArticleVideo, whose
                // content is itself a JSON string holding video_url and video_name.
                ArticleVideo oneVideo = GsonUtil.gson.fromJson(GsonUtil.gson.toJson(response), ArticleVideo.class);
                JsonObject jsonObject = GsonUtil.gson.fromJson(oneVideo.getContent(), JsonObject.class);
                // Touch gestures are on, auto rotation is off, fullscreen follows the video size,
                // there is no fullscreen animation, the lock is shown in fullscreen and nothing is
                // cached while playing.
                new GSYVideoOptionBuilder()
                        .setIsTouchWiget(true)
                        .setRotateViewAuto(false)
                        .setLockLand(false)
                        .setAutoFullWithSize(true)
                        .setShowFullAnimation(false)
                        .setNeedLockFull(true)
                        .setCacheWithPlay(false)
                        .setUrl(jsonObject.get("video_url").getAsString())
                        .setVideoTitle(jsonObject.get("video_name").getAsString())
                        .setVideoAllCallBack(new GSYSampleCallBack() {
                            @Override
                            public void onPrepared(String url, Object... objects) {
                                super.onPrepared(url, objects);
                            }

                            @Override
                            public void onQuitFullscreen(String url, Object... objects) {
                                super.onQuitFullscreen(url, objects);
                            }
                        })
                        .setLockClickListener(new LockClickListener() {
                            @Override
                            public void onClick(View view, boolean lock) {

                            }
                        })
                        .build(player);
                // Playback starts only after build has applied the URL to the player.
                player.startPlayLogic();

            }

            @Override
            public void onError(Object tag, Throwable e) {
                super.onError(tag, e);
                // Restores the mask so the user can tap to try again.
                rlVideoMask.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancel(Object tag, Throwable e) {
                super.onCancel(tag, e);
                rlVideoMask.setVisibility(View.VISIBLE);
            }
        });
    }
}
