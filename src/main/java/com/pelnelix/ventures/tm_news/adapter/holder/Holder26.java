/*
 * Binds a left-image, right-text row whose cover sits with an inline video player. The player is
 * not prepared at bind time. Tapping the mask hides it and, for a non-zero article id, getUrl
 * requests the video through NewsModelImpl, parses the response, configures the player with
 * GSYVideoOptionBuilder and starts playback. If that request fails or is cancelled, the mask is
 * shown again so the row can be tapped once more. The text fields, read count and cover come from
 * the outer item itself, while bindItem in BaseListHolder receives the first entry of its article
 * list.
 */
package com.pelnelix.ventures.tm_news.adapter.holder;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseListHolder;
import com.pelnelix.ventures.tm_news.bean.news.ArticleVideo;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.model.NewsModelImpl;
import com.pelnelix.ventures.tm_news.server.RxNewsBaseCallBack;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.util.StringUtil;
import com.pelnelix.ventures.tm_news.util.glide.GlideLoadUtil;
import com.pelnelix.ventures.tm_news.widget.NewsTitleTextView;
import com.pelnelix.ventures.tm_news.widget.video.TMVideoPlayerNormal;
import com.quavovik.ventures.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.quavovik.ventures.gsyvideoplayer.listener.GSYSampleCallBack;
import com.quavovik.ventures.gsyvideoplayer.listener.LockClickListener;

/**
 * @Description 左图右文(有视频)类型的holder
 */
public class Holder26 extends BaseListHolder {
    private final ImageView imageCover;
    private final RelativeLayout rlVideoMask;
    private final TMVideoPlayerNormal mPlayer;
    private final NewsTitleTextView newsTitle;
    private final TextView newsPublishTime;
    private final TextView newsPublishUser;
    private final TextView newsViewNum;
    private final TextView newsVideoLength;
    private final ImageView newsViewIv;
    private final LinearLayout llMoreNews;

    public Holder26(View itemView) {
        super(itemView);
        imageCover = itemView.findViewById(R.id.iv_news_cover);
        rlVideoMask = itemView.findViewById(R.id.rl_new_video_mask);
        mPlayer = itemView.findViewById(R.id.gsy_news_video_player);
        newsTitle = itemView.findViewById(R.id.tv_news_title);
        newsPublishTime = itemView.findViewById(R.id.tv_article_publish_time);
        newsPublishUser = itemView.findViewById(R.id.tv_article_author);
        newsViewNum = itemView.findViewById(R.id.tv_article_view_num);
        newsViewIv = itemView.findViewById(R.id.iv_article_view_num);
        newsVideoLength = itemView.findViewById(R.id.tv_news_video_duration);
        //设置播放器
        mPlayer.getBackButton().setVisibility(View.GONE);
        mPlayer.getTitleTextView().setVisibility(View.GONE);
        llMoreNews = itemView.findViewById(R.id.ll_more_news);
    }

    @Override
    public void bind(final NewArticleListBean item) {
        // Captured by the click listener below; with an id of 0 a tap only hides the mask and
        // sends no request.
        int articleId = item.getArticleId();
        rlVideoMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlVideoMask.setVisibility(View.GONE);
                if (articleId != 0) {
                    getUrl(articleId, mPlayer, rlVideoMask);
                }
            }
        });
        mPlayer.setNeedShowWifiTip(true);
        // The listener is replaced on every bind; startWindowFullscreen returns the fullscreen
        // player, and only that returned instance has its title hidden.
        mPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPlayer.startWindowFullscreen(context, false, false)
                        .getTitleTextView().setVisibility(View.GONE);//屏蔽标题栏(视频播放器已全屏返回按钮)
            }
        });
        // Reset first, so a recycled row does not keep an earlier video's label. It is shown again
        // only when getVideoDuration() is non-zero, with its text formatted from getVideoTime().
        newsVideoLength.setVisibility(View.GONE);
        //视频时长
        if (item.getVideoDuration() != 0) {
            newsVideoLength.setText(StringUtil.getFormatTime(item.getVideoTime()));
            newsVideoLength.setVisibility(View.VISIBLE);
        }
        //标题
        newsTitle.setText(item.getTitle());
        //发布时间
        newsPublishTime.setText(StringUtil.getTimeStr(item.getPublishTime()));
        //发布人
        newsPublishUser.setText(item.getAuthor());

        // Visibility and count are set in both branches, so after reuse the icon and count match
        // the current row.
        if (item.getReadNum() == 0) {
            newsViewIv.setVisibility(View.GONE);
            newsViewNum.setText("");
        } else {
            newsViewIv.setVisibility(View.VISIBLE);
            newsViewNum.setText("" + item.getReadNum());
        }
        // The cover uses the outer item's first thumbnail with the extra argument 2, the same call
        // the single-image holder makes.
        GlideLoadUtil.load(this.context, item.getThumbnailUrl(0, 2), imageCover);
        //设置更多监听
        JsonObject jsonObject = new JsonObject();
        //布局样式为左图右文
        jsonObject.addProperty("style", 4);
        // Same style object as the other left-image holders: style 4, both sizes 0 and the item's
        // thumbnail style, handed to setMoreClick.
        jsonObject.addProperty("mSize", 0);
        jsonObject.addProperty("size", 0);
        //缩略图元素
        jsonObject.addProperty("thumbnailStyle", item.getThumbnailStyle());
        setMoreClick(llMoreNews, item, jsonObject);
        // An empty article list makes get(0) throw IndexOutOfBoundsException at this point.
        super.bindItem(item.getArticleList().get(0));
    }

    /**
     * The parameters shadow the fields of the same names, and bind passes those fields, so both
     * refer to this row's player and mask. The request sends the token stored through
     * TMSharedPUtil, and the callback is built with the holder's context.
     */
    private void getUrl(int mArticleId, TMVideoPlayerNormal mPlayer, RelativeLayout rlVideoMask) {
        NewsModelImpl.getInstance(context).getArticleVideoOne(
                TMSharedPUtil.getTMToken(context), mArticleId, new RxNewsBaseCallBack<JsonObject>(context) {
                                @Override
                                protected void OnNext(Object tag, int code, String message, JsonObject response) {
                                    Log.i(TAG, "getArticleVideoOne: " + GsonUtil.gson.toJson(response));
                                    // The response is parsed twice. The JsonObject is serialized
                                    // and read back as ArticleVideo, and then that object's
                                    // content string is itself parsed as JSON. That content must
                                    // contain video_url and video_name; if either is absent, get
                                    // returns null and getAsString throws.
                                    ArticleVideo video = GsonUtil.gson.fromJson(GsonUtil.gson.toJson(response), ArticleVideo.class);
                                    JsonObject jsonObject = GsonUtil.gson.fromJson(video.getContent(), JsonObject.class);
                                    //设置播放器参数
                                    GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
                                    // Options set here: touch gestures on, no automatic rotation,
                                    // no landscape lock, fullscreen sized to the video, no
                                    // fullscreen animation, a lock button in fullscreen, and no
                                    // cache while playing. build applies them to mPlayer, which
                                    // must happen before startPlayLogic below.
                                    gsyVideoOption.setIsTouchWiget(true)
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
                                            }).setLockClickListener(new LockClickListener() {
                                        @Override
                                        public void onClick(View view, boolean lock) {
                                        }
                                    }).build(mPlayer);
                                    mPlayer.startPlayLogic();
                                }

                                @Override
                                public void onError(Object tag, Throwable e) {
                                    super.onError(tag, e);
                                    // The base callback runs first; restoring the mask then lets
                                    // the user tap again to retry.
                                    rlVideoMask.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onCancel(Object tag, Throwable e) {
                                    super.onCancel(tag, e);
                                    // Cancellation restores the mask the same way an error does.
                                    rlVideoMask.setVisibility(View.VISIBLE);
                                }
                            }
        );
    }
}
