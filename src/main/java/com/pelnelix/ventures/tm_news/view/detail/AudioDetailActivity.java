/*
 * Shows one audio article with a play bar, a spinning cover and like, praise, comment and share
 * actions, and drives the shared TMAudioPlayer singleton. onCreate builds the views and reads the
 * article id, mode, subscription state and optional album list from the intent. It then registers
 * for player callbacks. A load runs getArticleDetail, then showArticleDetail, then
 * setAudioPlayList, which hands the whole list and the current index to the player. The player's
 * callbacks come back into the onPlay/onPause/onPlaying methods, which ignore any article but
 * articleId. The base-class fields articleId, articleMode, isSubscribe and articleDetail hold the
 * current item, and prev, next and player-driven switches all replace them.
 */
package com.pelnelix.ventures.tm_news.view.detail;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelnelix.ventures.api.callback.RxStringCallback;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.log.TMLog;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.bean.PBean;
import com.pelnelix.ventures.tm_news.bean.v3.AudioContentBean;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.model.NewsModelImpl;
import com.pelnelix.ventures.tm_news.server.NewsUrlConfig;
import com.pelnelix.ventures.tm_news.server.RxNewsBaseCallBack;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.util.NewsStatisticsUtils;
import com.pelnelix.ventures.tm_news.util.NumberUtil;
import com.pelnelix.ventures.tm_news.util.PointUtil;
import com.pelnelix.ventures.tm_news.util.ScreenUtil;
import com.pelnelix.ventures.tm_news.util.ShareUtil;
import com.pelnelix.ventures.tm_news.util.StringUtil;
import com.pelnelix.ventures.tm_news.view.common.audioPlayer.AudioPlayListener;
import com.pelnelix.ventures.tm_news.view.common.audioPlayer.AudioPlayingListener;
import com.pelnelix.ventures.tm_news.view.common.audioPlayer.NewsAudioBean;
import com.pelnelix.ventures.tm_news.view.common.audioPlayer.TMAudioPlayer;
import com.pelnelix.ventures.tm_news.view.detail.video.VideoVerticalSlideActivity;
import com.pelnelix.ventures.tm_news.widget.TMRoundedImageView;
import com.pelnelix.ventures.tm_news.widget.comment.CommentDialogFragment;
import com.pelnelix.ventures.tm_news.widget.seekbar.IndicatorSeekBar;
import com.pelnelix.ventures.tm_news.widget.seekbar.OnSeekChangeListener;
import com.pelnelix.ventures.tm_news.widget.seekbar.SeekParams;
import com.pelnelix.ventures.tools.TMDensity;
import com.pelnelix.ventures.tools.TMFontUtil;
import com.pelnelix.ventures.widget.TMTitleBar;
import com.pelnelix.ventures.widget.textview.TMTextView;
import com.pelnelix.ventures.widget.toast.TMToast;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 音频详情页
 */
public class AudioDetailActivity extends BaseArticleDetailActivity implements AudioPlayingListener, AudioPlayListener {
    private static final String TAG = "AudioDetailActivity";
    //是否是从外边进来哒
    private boolean isFromOut = true;
    //是否是从专辑列表进来的
    private boolean isFromAudioAlbum = false;
    private TMTitleBar titleBar;
    private FrameLayout flPraiseNum;//点赞
    private TMRoundedImageView ivNewsCover;//新闻封面
    private ImageView ivAudioDetailBg;//背景图
    private ImageView ivPre;//上一个
    private ImageView ivNext;//下一个
    private ImageView ivPlayPause;//暂停开始
    private FrameLayout flPlayPause;//暂停开始
    private TMTextView tvCurrentDuration;//当前时长
    private TMTextView tvMaxDuration;//最大时长
    private TextView tvPraiseNum;//点赞数
    private ImageView ivPraiseNum;//点赞图标
    private TextView tvLikeNum;//收藏数
    private ImageView ivLikeNum;//收藏图标
    private TextView tvCommentNum;//评论数
    private ImageView ivCommentNum;//评论图标
    private FrameLayout flLikeNum;//收藏
    private View vPraiseNum;//点赞
    private IndicatorSeekBar isbProgress;//进度条
    /**
     * Length of the current audio. setAudioPlayList fills it from AudioContentBean.getAudioTime,
     * in the unit getFormatTime takes (player progress divided by 1000), and multiplies it by 1000
     * for the seek bar max. onPlayingAudio may store the player's totalDuration here instead.
     */
    private float audioMaxDuration = 0;//音频总时长
    /**
     * Infinite rotation of the cover. Every play callback starts it, a pause of the current
     * article pauses it, and onDestroy cancels it.
     */
    private ValueAnimator animator;//封面图旋转动画
    /**
     * Play order handed to the player: the album list from the intent, or else the articles that
     * showArticleDetail appends.
     */
    private List<NewArticleListBean> newArticleListBeans;//文章列表集合
    /**
     * Index of articleId in newArticleListBeans. setAudioPlayList and onPlayAudio set it, and the
     * prev and next buttons read it.
     */
    private int currentPosition = 0;//当前播放的item

    private NewsModelImpl newsModel;
    /**
     * Topic id from the intent, copied onto the loaded detail and onto every NewsAudioBean built
     * for the player.
     */
    private int topicId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_detail);
        // initView must run before initData, because the load that initData starts ends in
        // showArticleDetail and setAudioPlayList, which write to the views found here.
        initView();
        initData();
        // Registered only after initView, because the player callbacks use the seek bar and the
        // cover animator built there. The player's lists exist only after init (opened directly, nothing did it).
        TMAudioPlayer.getInstance().init(this);
        TMAudioPlayer.getInstance().registerAudioPlayListener(this);
        TMAudioPlayer.getInstance().registerAudioPlayingListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The animator repeats forever, so it is cancelled here. The listeners are removed from
        // the singleton player so that later callbacks no longer reach this screen's views.
        if (animator != null) {
            animator.cancel();
        }
        TMAudioPlayer.getInstance().unRegisterAudioPlayListener(this);
        TMAudioPlayer.getInstance().unRegisterAudioPlayingListener(this);
    }

    @Override
    public void onCloseAudio(int articleId) {

    }

    @Override
    public void onPlayingAudio(int articleId, int progress, int totalDuration) {
        // The bar's max is kept unless it is not positive, e.g. after setAudioPlayList got an
        // audioTime of 0. In that case the player's totalDuration fills it. This runs before the
        // article filter below, so a tick for another article can also set it.
        if (isbProgress.getMax() <= 0) {
            audioMaxDuration = totalDuration;
            isbProgress.setMax(totalDuration);
            tvMaxDuration.setText(StringUtil.getFormatTime((int) (totalDuration / 1000)));
        }
        // Progress for any other article is dropped, so a late tick after prev or next cannot move
        // this bar.
        if (this.articleId != articleId) {
            return;
        }
        // progress uses the bar's unit (audioTime × 1000), so 65000 is shown as getFormatTime(65).
        ivPlayPause.setImageResource(R.drawable.ic_news_program_pause);
        isbProgress.setProgress(progress);
        tvCurrentDuration.setText(StringUtil.getFormatTime((int) (progress / 1000)));
    }

    @Override
    public void onPlayAudio(int articleId) {
        // The cover spins on any play event, before the id check.
        animator.start();
        // A different id means the player moved to another list item by itself. The matching entry
        // becomes the current article and its detail is reloaded, which rebuilds the play list
        // with the new index. An id not in the list changes nothing, and the icon is left as it
        // was.
        if (this.articleId != articleId) {
            for (int i = 0; i < newArticleListBeans.size(); i++) {
                NewArticleListBean newArticleListBean = newArticleListBeans.get(i);
                if (newArticleListBean.getArticleId() == articleId) {
                    this.articleId = newArticleListBean.getArticleId();
                    this.articleMode = newArticleListBean.getArticleMode();
                    this.isSubscribe = newArticleListBean.getIsSubscribe();
                    currentPosition = i;
                    getArticleDetail();
                    break;
                }
            }
            return;
        }
        ivPlayPause.setImageResource(R.drawable.ic_news_program_pause);
    }

    @Override
    public void onPauseAudio(int articleId) {
        // Only the current article pauses the spin and switches to the play icon.
        if (this.articleId != articleId) {
            return;
        }
        animator.pause();
        ivPlayPause.setImageResource(R.drawable.ic_news_program_play);
    }

    @Override
    public void onPlayComplete(int articleId) {
        if (this.articleId != articleId) {
            return;
        }
        // Fills the bar to its max so it ends full when playback completes.
        isbProgress.setProgress(isbProgress.getMax());
        ivPlayPause.setImageResource(R.drawable.ic_news_program_play);
    }

    @Override
    public void initView() {
        this.titleBar = findViewById(R.id.title_bar);
        initHeaderView();
        llLoading = findViewById(R.id.ll_loading);
        tvLikeNum = findViewById(R.id.tv_like_num);
        tvPraiseNum = findViewById(R.id.tv_praise_num);
        tvCommentNum = findViewById(R.id.tv_comment_num);
        ivLikeNum = findViewById(R.id.iv_like_num);
        ivPraiseNum = findViewById(R.id.iv_praise_num);
        ivCommentNum = findViewById(R.id.iv_comment_num);
        flLikeNum = findViewById(R.id.fl_like_num);
        flPraiseNum = findViewById(R.id.fl_praise_num);
        flLikeNum = findViewById(R.id.fl_like_num);
        vPraiseNum = findViewById(R.id.v_praise_num);
        FrameLayout flCommentNum = findViewById(R.id.fl_comment_num);
        FrameLayout flShareNum = findViewById(R.id.fl_share_num);
        ImageView ivShare = findViewById(R.id.iv_share);
        // The right title button is tinted white and given the share action but stays INVISIBLE,
        // so sharing is reached through flShareNum.
        this.titleBar.getRightImageButton().setColorFilter(Color.WHITE);
        this.titleBar.getLeftImageButton().setColorFilter(Color.WHITE);
        this.titleBar.getRightImageButton().setVisibility(View.INVISIBLE);
        this.titleBar.getCenterTextView().setTextColor(Color.WHITE);

        this.titleBar.getRightImageButton().setOnClickListener(v -> ShareUtil.getInstance(currentActivity).shareItemInternal(currentActivity, articleDetail, isSubscribe));
        // Each action works on articleDetail, which stays null until the first load; doLike and
        // doPraise return early in that case.
        flLikeNum.setOnClickListener(view -> doLike());
        flPraiseNum.setOnClickListener(view -> doPraise());
        flCommentNum.setOnClickListener(view -> doComment());
        flShareNum.setOnClickListener(view -> ShareUtil.getInstance(currentActivity).shareItemInternal(currentActivity, articleDetail, isSubscribe));

        //音频柱旋转动画
        animator = ObjectAnimator.ofFloat(ivNewsCover, "rotation", 0.0F, 360.0F);
        // One turn every 10000 ms with a linear interpolator gives a steady 36 degrees per second.
        // RESTART jumps from 360 back to 0, which is the same angle, so the spin looks continuous.
        animator.setDuration(10000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    /**
     * Finds the header views, sizes the cover and builds the seek bar in code. It also wires the
     * player buttons, which stay disabled until showArticleDetail enables them.
     */
    private void initHeaderView() {
        ivNewsCover = findViewById(R.id.iv_news_cover);
        ivAudioDetailBg = findViewById(R.id.iv_audio_detail_bg);
        LinearLayout llIsbProgress = findViewById(R.id.ll_isb_progress);
        tvCurrentDuration = findViewById(R.id.tv_current_duration);
        tvMaxDuration = findViewById(R.id.tv_max_duration);

        ivPlayPause = findViewById(R.id.iv_play_pause);
        flPlayPause = findViewById(R.id.fl_play_pause);
        ivNext = findViewById(R.id.iv_next);
        ivPre = findViewById(R.id.iv_pre);

        ivPlayPause.setColorFilter(Color.WHITE);
        ivPre.setColorFilter(Color.WHITE);
        ivNext.setColorFilter(Color.WHITE);

        // The cover is a square 60% of the screen width, e.g. 1080 px gives 648 × 648. The params
        // object is changed in place before the first layout, so the new size applies when the
        // view is first measured.
        int mScreenWidth = ScreenUtil.getScreenWidth(this);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivNewsCover.getLayoutParams();
        layoutParams.height = (int) (mScreenWidth * 0.6);
        layoutParams.width = (int) (mScreenWidth * 0.6);
        ivNewsCover.setCornerRadius(TMDensity.dipToPx(this, 360F));

        // Built with a max of 100 and progress 0. setAudioPlayList later replaces the max with the
        // audio length, so the player's progress values map straight onto the bar.
        isbProgress = IndicatorSeekBar.with(this)
                .thumbColor(Color.WHITE)
                .thumbSize(12)
                .trackBackgroundColor(TMFontUtil.getInstance().getColorN4())
                .trackProgressColor(Color.WHITE)
                .showIndicatorType(0)
                .max(100f)
                .progress(0f)
                .build();
        isbProgress.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // Seeks only when the thumb is released, passing the bar's progress in the
                // player's unit, so dragging does not seek on every move.
                TMAudioPlayer.getInstance().seekTo(seekBar.getProgress());
            }
        });
        llIsbProgress.addView(isbProgress);
        // Disabled until showArticleDetail has built a play list for them to act on.
        ivPre.setEnabled(false);
        ivNext.setEnabled(false);
        flPlayPause.setEnabled(false);

        flPlayPause.setOnClickListener(view -> {
            // Toggles by asking the player rather than reading the icon, so the action follows the
            // player's real state.
            if (TMAudioPlayer.getInstance().isPlaying()) {
                TMAudioPlayer.getInstance().pausePlay();
            } else {
                TMAudioPlayer.getInstance().startPlay();
            }
        });

        ivPre.setOnClickListener(v -> {
            // Moves back by loading the previous entry. currentPosition is not changed here but
            // later, when setAudioPlayList finds the new articleId; e.g. from index 2, the article
            // at index 1 loads and currentPosition becomes 1.
            if (currentPosition <= 0) {
                TMToast.show("已经是第一条了");
                return;
            }
            articleId = newArticleListBeans.get(currentPosition - 1).getArticleId();
            articleMode = newArticleListBeans.get(currentPosition - 1).getArticleMode();
            isSubscribe = newArticleListBeans.get(currentPosition - 1).getIsSubscribe();
            getArticleDetail();
        });
        ivNext.setOnClickListener(v -> {
            // At the last index, e.g. 4 in a list of 5, a toast replaces the move. Otherwise the
            // next entry loads the same way as prev.
            if (currentPosition == newArticleListBeans.size() - 1) {
                TMToast.show("已经是最后一条了");
                return;
            }
            articleId = newArticleListBeans.get(currentPosition + 1).getArticleId();
            articleMode = newArticleListBeans.get(currentPosition + 1).getArticleMode();
            isSubscribe = newArticleListBeans.get(currentPosition + 1).getIsSubscribe();
            getArticleDetail();
        });
    }

    private void initData() {
        newsModel = NewsModelImpl.getInstance(this);
        Intent mIntent = getIntent();
        // Missing extras default to id -1, which triggers the paramStr lookup below, mode 1,
        // subscription -1 (not yet known) and topic 0.
        articleId = mIntent.getIntExtra("id", -1);
        articleMode = mIntent.getIntExtra("type", 1);
        isSubscribe = mIntent.getIntExtra("isSubscribe", -1);
        topicId = mIntent.getIntExtra("topicId", 0);
        isFromOut = mIntent.getBooleanExtra("isFromOut", false);
        isFromAudioAlbum = mIntent.getBooleanExtra("isFromAudioAlbum", false);
        if (isFromAudioAlbum) {
            // Album mode receives its play order as a JSON array string under audioPlayList.
            // Otherwise the list starts empty and showArticleDetail appends the loaded article.
            Type type = new TypeToken<List<NewArticleListBean>>() {
            }.getType();
            newArticleListBeans = GsonUtil.gson.fromJson(mIntent.getStringExtra("audioPlayList"), type);
        } else {
            newArticleListBeans = new ArrayList<>();
        }
        if (articleId == -1) {
            // Without an id extra, the id comes from the articleId string in the paramStr JSON and
            // must parse as an int. With no paramStr the method returns before showing loading, so
            // nothing is fetched.
            String jsonStr = mIntent.getStringExtra("paramStr");
            Log.e("fhp", "获取到的Json传参" + jsonStr);
            if (TextUtils.isEmpty(jsonStr)) {
                return;
            }
            PBean pBean = GsonUtil.gson.fromJson(jsonStr, PBean.class);
            String id = pBean.getArticleId();
            articleId = Integer.parseInt(id);
        }
        // An unknown subscription state is asked of the server first. A known one goes straight to
        // checkArticleIsSubscribeCallback, which fetches the detail.
        if (isSubscribe == -1) {
            showLoading();
            //判断文章是否是订阅文章
            checkArticleIsSubscribe();
        } else {
            showLoading();
            checkArticleIsSubscribeCallback(isSubscribe);
        }
    }

    @Override
    protected void checkArticleIsSubscribeCallback(int isSubscribe) {
        super.checkArticleIsSubscribeCallback(isSubscribe);
        this.isSubscribe = isSubscribe;
        getArticleDetail();
    }

    /**
     * 获取文章详情
     */
    private void getArticleDetail() {
        // Requests the current articleId with its subscription flag, passing "yes" only for
        // article mode 1 and an empty string otherwise. The first load, prev/next and
        // player-driven switches all come through here.
        newsModel.getArticleOne(TMSharedPUtil.getTMToken(this), articleId, isSubscribe, articleMode == 1 ? "yes" : "", new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                hideLoadingDialog();
                JsonObject jsonObject = GsonUtil.gson.fromJson(response, JsonObject.class);
                // A body that does not parse to a JSON object, or that lacks code, closes the
                // screen with a network-error toast.
                if (jsonObject == null || !jsonObject.has("code")) {
                    showToast("网络错误");
                    finish();
                    return;
                }
                int code = jsonObject.get("code").getAsInt();
                // msg is read before code is checked, so every body that carries code is expected
                // to carry msg as well.
                String message = jsonObject.get("msg").getAsString();
                // Only 200 with data shows content: data is serialized again, parsed as
                // NewArticleListBean, tagged with topicId, shown and added to history. A 200
                // without data leaves the screen as it is, while 500 and every other code toast
                // msg and close the screen.
                if (200 == code) {
                    if (jsonObject.has("data")) {
                        Log.i(TAG, "getArticleOne: " + GsonUtil.gson.toJson(response));
                        articleDetail = GsonUtil.gson.fromJson(GsonUtil.gson.toJson(jsonObject.get("data")), NewArticleListBean.class);
                        articleDetail.setTopicId(topicId);
                        showArticleDetail();
                        addHistory();
                    }
                } else if (code == 500) {
                    showToast(message);
                    finish();
                } else {
                    showToast(message);
                    finish();
                }
            }

            @Override
            public void onError(Object tag, Throwable e) {
                // A failed request hides both loading indicators and closes the screen.
                hideLoadingDialog();
                hideLoading();
                showToast("网络错误");
                finish();
            }

            @Override
            public void onCancel(Object tag, Throwable e) {
            }
        });
    }

    @Override
    protected void showArticleDetail() {
        hideLoading();
        if (articleDetail == null) return;
        // The player's onPauseState is called before setAudioPlayList hands it the new list and
        // index.
        TMAudioPlayer.getInstance().onPauseState();
        this.titleBar.getCenterTextView().setText(articleDetail.getTitle());
        ivNewsCover.setCornerRadius(TMDensity.dipToPx(this, 360F));
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.ic_news_icon_default)
                .error(R.drawable.ic_news_audio_default);
        // One thumbnail URL feeds both the cover and the background, with the same placeholder and
        // error images.
        String url = articleDetail.getThumbnailUrl(0, 2);
        Glide.with(this)
                .load(url)
                .apply(requestOptions)
                .into(ivNewsCover);
        Glide.with(this)
                .load(url)
                .apply(requestOptions)
                .into(ivAudioDetailBg);
        showArticleNum();
        // Outside album mode, each successful load appends its detail. On the first load the list
        // therefore holds only this article, and prev and next are hidden below.
        if (!isFromAudioAlbum) {
            newArticleListBeans.add(articleDetail);
        }
        setAudioPlayList();
        ivNext.setEnabled(true);
        ivPre.setEnabled(true);
        flPlayPause.setEnabled(true);
        ivPre.setColorFilter(Color.WHITE);
        ivNext.setColorFilter(Color.WHITE);
        // With a single entry only play/pause shows. With more, prev and next appear and guard the
        // ends with toasts.
        if (newArticleListBeans.size() == 1) {
            ivPre.setVisibility(View.GONE);
            ivNext.setVisibility(View.GONE);
            flPlayPause.setVisibility(View.VISIBLE);
        } else {
            ivPre.setVisibility(View.VISIBLE);
            ivNext.setVisibility(View.VISIBLE);
            flPlayPause.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns every list item into a NewsAudioBean with one URL parsed from the item's contentStr
     * JSON. It records the current article's index and length, then gives the player the whole
     * list with that index.
     */
    private void setAudioPlayList() {
        List<NewsAudioBean> newsAudioBeans = new ArrayList<>();
        for (int i = 0; i < newArticleListBeans.size(); i++) {
            NewArticleListBean item = newArticleListBeans.get(i);
            NewsAudioBean newsAudioBean = new NewsAudioBean();
            newsAudioBean.setArticleId(item.getArticleId());
            newsAudioBean.setArticleMode(item.getArticleMode());
            newsAudioBean.setIsSubscribe(item.getIsSubscribe());
            newsAudioBean.setTitle(item.getTitle());
            newsAudioBean.setCover(item.getThumbnailUrl());
            newsAudioBean.setTypeId(item.getTypeId());
            newsAudioBean.setTopicId(topicId);
            List<String> audioPlayUrls = new ArrayList<>();
            String jsonContent = item.getContentStr();
            // Each item's contentStr must parse as AudioContentBean, since the audio URL is read
            // for every entry, not only the current one.
            AudioContentBean audioContentBean = GsonUtil.gson.fromJson(jsonContent, AudioContentBean.class);
            audioPlayUrls.add(audioContentBean.getAudioUrl());
            newsAudioBean.setAudioPlayUrl(audioPlayUrls);
            newsAudioBeans.add(newsAudioBean);
            // If no item matches articleId, currentPosition and audioMaxDuration keep their
            // earlier values.
            if (item.getArticleId() == articleId) {
                currentPosition = i;
                audioMaxDuration = audioContentBean.getAudioTime();
                tvMaxDuration.setText(StringUtil.getFormatTime((int) audioMaxDuration));
            }
        }
        isbProgress.setProgress(0);
        // Example: an audioTime of 90 shows getFormatTime(90) and sets the max to 90000, the unit
        // of the player's progress values, which onPlayingAudio divides by 1000 for display.
        isbProgress.setMax(audioMaxDuration * 1000);
        TMAudioPlayer.getInstance().play(newsAudioBeans, currentPosition);
    }

    private void showArticleNum() {
        // A count of zero or less hides its label with INVISIBLE, which keeps the label's space in
        // the layout.
        if (articleDetail.getLikeNum() <= 0) {
            tvLikeNum.setVisibility(View.INVISIBLE);
        } else {
            tvLikeNum.setVisibility(View.VISIBLE);
            tvLikeNum.setText(NumberUtil.formatNumber(articleDetail.getLikeNum()));
        }
        if (articleDetail.getPraiseNum() <= 0) {
            tvPraiseNum.setVisibility(View.INVISIBLE);
        } else {
            tvPraiseNum.setVisibility(View.VISIBLE);
            tvPraiseNum.setText(NumberUtil.formatNumber(articleDetail.getPraiseNum()));
        }
        // An isCanPraise of 1 hides the praise button and vPraiseNum; any other value shows them.
        if (articleDetail.getIsCanPraise() == 1) {
            flPraiseNum.setVisibility(View.GONE);
            vPraiseNum.setVisibility(View.GONE);
        } else {
            flPraiseNum.setVisibility(View.VISIBLE);
            vPraiseNum.setVisibility(View.VISIBLE);
        }
        if (articleDetail.getCommentNum() <= 0) {
            tvCommentNum.setVisibility(View.INVISIBLE);
        } else {
            tvCommentNum.setVisibility(View.VISIBLE);
            tvCommentNum.setText(NumberUtil.formatNumber(articleDetail.getCommentNum()));
        }
        if (articleDetail.isLike()) {
            ivLikeNum.setImageResource(R.drawable.ic_video_vertical_slide_collected);
        } else {
            ivLikeNum.setImageResource(R.drawable.ic_video_vertical_slide_not_collected_white);
        }
        // An isPraise of 0 shows the not-praised icon; any other value shows the praised one.
        if (articleDetail.getIsPraise() == 0) {
            ivPraiseNum.setImageResource(R.drawable.ic_video_vertical_slide_not_praised_white);
        } else {
            ivPraiseNum.setImageResource(R.drawable.ic_video_vertical_slide_praised);
        }
    }

    /**
     * 收藏|取消收藏
     */
    private void doLike() {
        if (articleDetail == null) {
            return;
        }
        synchronized (this) {
            if (!isLogin()) {
                return;
            }
            // The loading dialog shows and the button stays disabled until the response arrives,
            // so a second tap cannot send a second request. The current isLike decides between
            // cancel and collect.
            showLoadingDialog(false);
            JsonObject jsonObject = new JsonObject();
            flLikeNum.setEnabled(false);
            if (articleDetail.isLike()) {
                // Cancel sends only article_id. On success the count drops by one, e.g. 1 becomes
                // 0 and the label hides.
                jsonObject.addProperty("article_id", articleId);
                newsModel.cancelCollectArticle(TMSharedPUtil.getTMToken(currentActivity), jsonObject, new RxNewsBaseCallBack<JsonObject>(currentActivity) {
                    @Override
                    protected void OnNext(Object disposable, int code, String msg, JsonObject response) {
                        hideLoadingDialog();
                        flLikeNum.setEnabled(true);
                        if (code != 200) {
                            showToast(msg);
                            return;
                        }
                        ivLikeNum.setImageResource(R.drawable.ic_video_vertical_slide_not_collected_white);
                        articleDetail.setLike(false);
                        int likeNum = articleDetail.getLikeNum() - 1;
                        articleDetail.setLikeNum(likeNum);
                        if (likeNum <= 0) {
                            tvLikeNum.setVisibility(View.INVISIBLE);
                        } else {
                            tvLikeNum.setVisibility(View.VISIBLE);
                            tvLikeNum.setText(NumberUtil.formatNumber(likeNum));
                        }
                        showToast("取消收藏");
                        NewsStatisticsUtils.getInstance().reportCollectEvent(articleDetail);
                    }
                });
            } else {
                // Collect sends the title, intro (empty when there is no other title), extend
                // string and first thumbnail, with type 2 marking audio.
                jsonObject.addProperty("title", articleDetail.getTitle());
                jsonObject.addProperty("app_id", NewsUrlConfig.APP_ID);
                jsonObject.addProperty("article_id", articleId);
                jsonObject.addProperty("intro", TextUtils.isEmpty(articleDetail.getOtherTitle()) ? "" : articleDetail.getOtherTitle());
                jsonObject.addProperty("tag", "");
                jsonObject.addProperty("extend", StringUtil.getExtendStr(articleDetail));
                jsonObject.addProperty("pic", articleDetail.getThumbnailUrl(0));
                jsonObject.addProperty("type", 2); //2：音频
                newsModel.collectArticle(TMSharedPUtil.getTMToken(currentActivity), jsonObject, new RxNewsBaseCallBack<JsonObject>(currentActivity) {
                    @Override
                    protected void OnNext(Object disposable, int code, String msg, JsonObject response) {
                        hideLoadingDialog();
                        flLikeNum.setEnabled(true);
                        if (code != 200) {
                            showToast(msg);
                            return;
                        }
                        ivLikeNum.setImageResource(R.drawable.ic_video_vertical_slide_collected);
                        articleDetail.setLike(true);
                        articleDetail.setLikeNum(articleDetail.getLikeNum() + 1);
                        tvLikeNum.setVisibility(View.VISIBLE);
                        tvLikeNum.setText(NumberUtil.formatNumber(articleDetail.getLikeNum()));
                        // Points the server grants, if any, are shown with kind 4 instead of the
                        // plain success toast.
                        int point = PointUtil.getPoint(response);
                        if (point > 0) {
                            PointUtil.showToast(4, point);
                        } else {
                            showToast("收藏成功");
                        }
                        NewsStatisticsUtils.getInstance().reportCollectEvent(articleDetail);
                    }
                });
            }
        }
    }

    /**
     * 点赞
     */
    private void doPraise() {
        if (!isLogin()) {
            return;
        }
        if (articleDetail == null) {
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("article_id", articleId);
        // Praise changes the local state and count and refreshes the labels before the request is
        // sent. The callbacks only show toasts, so a failed request leaves the local change in
        // place.
        if (articleDetail.getIsPraise() == 0) { //文章未点赞
            articleDetail.setIsPraise(1);
            articleDetail.setPraiseNum(articleDetail.getPraiseNum() + 1);
            showArticleNum();//刷新页面点赞数量
            newsModel.praiseArticle(TMSharedPUtil.getTMToken(currentActivity), jsonObject, new RxStringCallback() {
                @Override
                public void onError(Object tag, Throwable e) {
                    showToast("网络错误");
                }

                @Override
                public void onCancel(Object tag, Throwable e) {
                    showToast("请求取消");
                }

                @Override
                public void onNext(Object tag, String response) {
                    Log.d(TAG, "onNext: " + response);
                    JsonObject jsonObject = GsonUtil.gson.fromJson(response, JsonObject.class);
                    if (jsonObject == null || !jsonObject.has("code")) {
                        showToast("网络错误");
                        return;
                    }
                    int code = jsonObject.get("code").getAsInt();
                    if (200 == code) {
                        // Points granted for a praise are shown with kind 3. A code of 501 means
                        // the login expired, and any other code shows the server's msg.
                        int point = PointUtil.getPoint(jsonObject);
                        if (point > 0) {
                            PointUtil.showToast(3, point);
                        } else {
                            TMToast.show("点赞成功");
                        }
                        NewsStatisticsUtils.getInstance().reportPraiseEvent(articleDetail);
                    } else if (501 == code) {
                        showToast("用户信息过期，请重新登录");
                    } else {
                        showToast(jsonObject.get("msg").getAsString());
                    }
                }
            });
        } else { //文章已经点赞
            // Unpraise mirrors the branch above, lowering the count by one before the request is
            // sent.
            articleDetail.setIsPraise(0);
            articleDetail.setPraiseNum(articleDetail.getPraiseNum() - 1);
            showArticleNum();//刷新页面点赞数量
            newsModel.cancelPraiseArticle(TMSharedPUtil.getTMToken(currentActivity), jsonObject, new RxStringCallback() {
                @Override
                public void onError(Object tag, Throwable e) {
                    showToast("网络错误");
                }

                @Override
                public void onCancel(Object tag, Throwable e) {
                    showToast("请求取消");
                }

                @Override
                public void onNext(Object tag, String response) {
                    Log.d(TAG, "onNext: " + response);
                    JsonObject jsonObject = GsonUtil.gson.fromJson(response, JsonObject.class);
                    if (jsonObject == null || !jsonObject.has("code")) {
                        showToast("网络错误");
                        return;
                    }
                    int code = jsonObject.get("code").getAsInt();
                    if (200 == code) {
                        showToast("取消点赞成功");
                        NewsStatisticsUtils.getInstance().reportPraiseEvent(articleDetail);
                    } else if (501 == code) {
                        showToast("用户信息过期，请重新登录");
                    } else {
                        showToast(jsonObject.get("msg").getAsString());
                    }
                }
            });
        }
    }

    /**
     * 添加浏览历史
     */
    private void addHistory() {
        if (articleDetail == null) {
            return;
        }
        // Records the article in the user's history with its title, other title, extend string and
        // first thumbnail. The result is only logged and never changes the screen.
        newsModel.addHistory(TMSharedPUtil.getTMToken(currentActivity), articleDetail.getTitle(), articleId, articleDetail.getOtherTitle(), StringUtil.getExtendStr(articleDetail), articleDetail.getThumbnailUrl(0), new RxStringCallback() {
            @Override
            public void onError(Object tag, Throwable e) {
                TMLog.i(TAG, tag + "---> " + e.getMessage());
            }

            @Override
            public void onCancel(Object tag, Throwable e) {
                TMLog.i(TAG, tag + "---> " + e.getMessage());
            }

            @Override
            public void onNext(Object tag, String response) {
                TMLog.i(TAG, tag + "---> " + response);
            }
        });
    }


    /**
     * 评论
     */
    private void doComment() {
        // Passes the detail and id to the comment dialog. showNow commits at once, and the tag is
        // the simple name of VideoVerticalSlideActivity.
        CommentDialogFragment commentDialogFragment = new CommentDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("articleDetail", articleDetail);
        bundle.putInt("articleId", articleId);
        commentDialogFragment.setArguments(bundle);
        commentDialogFragment.showNow(getSupportFragmentManager(), VideoVerticalSlideActivity.class.getSimpleName());
    }

}
