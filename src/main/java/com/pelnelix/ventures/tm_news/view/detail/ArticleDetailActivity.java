/*
 * Shows one news article in one of two modes. Mode 1 embeds the article's web page in a fragment
 * and asks for a floating window. Mode 2 fetches the article detail and builds a native video
 * page: a header, a comment list and a horizontal recommendation strip. The entry point reads the
 * article id, mode and subscription flag from the launching Intent, and
 * checkArticleIsSubscribeCallback picks the mode. The collect, praise, comment and share buttons
 * act on the shared articleDetail object, which server responses replace and local actions update
 * in place. EventBus events and the shared audio player's callbacks keep counts, follow state,
 * recommendations and the audio icon in step with other screens.
 */
package com.pelnelix.ventures.tm_news.view.detail;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.pelnelix.ventures.GlideApp;
import com.pelnelix.ventures.api.callback.RxStringCallback;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.log.TMLog;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.RecommendAdapter;
import com.pelnelix.ventures.tm_news.bean.PBean;
import com.pelnelix.ventures.tm_news.bean.v3.FloatWindowBean;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.event.StarLocalEvent;
import com.pelnelix.ventures.tm_news.event.UnLikeEvent;
import com.pelnelix.ventures.tm_news.event.UpdateComment;
import com.pelnelix.ventures.tm_news.inf.RecommendOperationListener;
import com.pelnelix.ventures.tm_news.model.NewsModelImpl;
import com.pelnelix.ventures.tm_news.server.NewsUrlConfig;
import com.pelnelix.ventures.tm_news.server.RxNewsBaseCallBack;
import com.pelnelix.ventures.tm_news.util.ActivityUtil;
import com.pelnelix.ventures.tm_news.util.AndroidBug5497Workaround;
import com.pelnelix.ventures.tm_news.util.ConfigUtil;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.util.NewsStatisticsUtils;
import com.pelnelix.ventures.tm_news.util.NumberUtil;
import com.pelnelix.ventures.tm_news.util.PointUtil;
import com.pelnelix.ventures.tm_news.util.SPUtil;
import com.pelnelix.ventures.tm_news.util.ScreenUtil;
import com.pelnelix.ventures.tm_news.util.ShareUtil;
import com.pelnelix.ventures.tm_news.util.StringUtil;
import com.pelnelix.ventures.tm_news.view.common.audioPlayer.AudioPlayListener;
import com.pelnelix.ventures.tm_news.view.common.audioPlayer.NewsAudioBean;
import com.pelnelix.ventures.tm_news.view.common.audioPlayer.TMAudioPlayer;
import com.pelnelix.ventures.tm_news.view.jsmodule.AnalyticsWebInterface;
import com.pelnelix.ventures.tm_news.view.jsmodule.NewsWebContainerFragment;
import com.pelnelix.ventures.tm_news.view.newslist.TagAggregationActivity;
import com.pelnelix.ventures.tm_news.widget.ShieldDialogNotice;
import com.pelnelix.ventures.tm_news.widget.comment.CommentListFragment;
import com.pelnelix.ventures.tm_news.widget.comment.InputCommentFragment;
import com.pelnelix.ventures.tm_news.widget.expandabletextview.v2.ExpandableTextViewV2;
import com.pelnelix.ventures.tm_news.widget.video.TMVideoPlayerNormal;
import com.pelnelix.ventures.tm_subscribe.event.RefreshFollowStatusEvent;
import com.pelnelix.ventures.tools.StatusbarColorUtils;
import com.pelnelix.ventures.tools.TMDensity;
import com.pelnelix.ventures.widget.TMTitleBar;
import com.pelnelix.ventures.widget.toast.TMToast;
import com.quavovik.ventures.gsyvideoplayer.GSYVideoManager;
import com.quavovik.ventures.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.quavovik.ventures.gsyvideoplayer.listener.GSYSampleCallBack;
import com.quavovik.ventures.gsyvideoplayer.listener.LockClickListener;
import com.quavovik.ventures.gsyvideoplayer.utils.OrientationUtils;
import com.quavovik.ventures.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Besides the detail screen itself, the activity serves as the click listener for the
 * recommendation adapter, the listener for the web page's analytics interface and a listener on
 * the shared audio player.
 */
public class ArticleDetailActivity extends BaseArticleDetailActivity implements Serializable,
        RecommendOperationListener, AnalyticsWebInterface.AnalyticsWebListener, AudioPlayListener {

    private static final String TAG = ArticleDetailActivity.class.getSimpleName();

    /**
     * Holds the full-screen copy of the player returned by startWindowFullscreen; only its title
     * view is configured here.
     */
    private GSYBaseVideoPlayer fullScreenVideoPlayer;

    private LinearLayout llContent, llVideoContent;
    private RelativeLayout llH5Content;
    private LinearLayout llNoHotComment, llRecommend, llSubscribeInfo;
    private View vTopLine;
    private TMTitleBar llHeadArticleDetail;
    private ImageView ivArticleViewNum, ivNewsCover, ivNewsPlay, ivPlayAudio;
    private TextView tvArticleTitle, tvArticlePublishTime, tvOriginal, tvRecommend, tvCommentNum, tvPraiseNum, tvLikeNum, tvSource;
    private TextView tvArticleAuthor, tvArticleEditor, tvArticleViewNum, tvArticlePublishTimeSeconds;
    private ExpandableTextViewV2 tvArticleSubTitle;
    private View headerView;
    private RecommendAdapter recommendAdapter;
    private CommentListFragment commentListFragment;
    private TextView tvReadSourceArticle;

    private RelativeLayout rlNewVideoMask;
    private TMVideoPlayerNormal videoPlayer;
    private NewsModelImpl newsModel;

    /**
     * Set once the recommendation request returns a non-empty list. checkLoadRecommend then
     * prefers that list over the article's own recommendations.
     */
    private boolean systemRecommend;
    private boolean selfLoadRecommend;
    /**
     * True when the top-level config's article_details_show text contains "dianjiliang"; it
     * decides whether the read count is shown in the video header.
     */
    private boolean isShowHits;
    /**
     * Counts onResume calls. The first resume follows onCreate, which already starts loading, so
     * onResume uses this to skip refreshing on that first pass.
     */
    private int loadTime = 0;
    private List<NewArticleListBean> mListBeans = new ArrayList<>();

    /**
     * 是否是外部跳转
     */
    private boolean isFromOut = true;
    /**
     * This exact list instance is handed to RecommendAdapter, so it is final and is only changed
     * in place (clear then addAll) followed by notifyDataSetChanged; assigning a new list would
     * leave the adapter showing the old one.
     */
    private final List<NewArticleListBean> recommendList = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here. newsModel must exist before initData starts requests. The web
        // interface gets its listener before loadH5Fragment attaches it to a page. initView must
        // run before initData, because initData reaches ivPlayAudio through setAudioPlayBtn.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        AndroidBug5497Workaround.assistActivity(this);
        newsModel = NewsModelImpl.getInstance(this);
        getWebInterface().setListeners(this);
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadTime++;
        // Comments are refreshed only from the second resume on, only once an article id is known,
        // and only in video mode, the one mode that has a comment list here.
        if (this.articleId != 0 && this.loadTime != 1) {
            if (articleMode == 2) {
                getCommentList("2");
            }
        }
        // Java evaluates the left operand first, so it reads the state kept from the previous
        // check before the assignment stores the fresh result. The test is therefore true only on
        // a change, and isLogin is left holding the new value. Example: it was false and the user
        // has now logged in, so the detail reloads once; the next resume compares true with true
        // and skips.
        if (isLogin != (isLogin = checkLogin(false))) { // mended: the state seen was never kept, so every resume after a login change reloaded
            // 如果第一次登陆状态不一致
            if (articleMode == 2) {
                // Players are released before the reload because showArticleDetail rebuilds the
                // video view and schedules a new playback start.
                GSYVideoManager.releaseAllVideos();
                getArticleDetail();
            }
        }
        if (articleMode == 2) {
            StatusbarColorUtils.setStatusBarDarkIcon(this, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback whenever the screen leaves the foreground; releaseVideo also brings the
        // mask back, so the user has to tap to play again.
        releaseVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (articleMode == 2) {
            // In video mode the play report goes out once per screen, with isVideoPlayComplete set
            // by the player's play-state listener in showArticleDetail.
            NewsStatisticsUtils.getInstance().reportNewsVideoPlayEvent(articleDetail, isVideoPlayComplete);
        }
        getWebInterface().removeListener();
        TMAudioPlayer.getInstance().unRegisterAudioPlayListener(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void initTheme() {
        super.initTheme();
    }

    private void initData() {
        if (ConfigUtil.getInstance().getTopLevelConfig() != null) {
            if (!TextUtils.isEmpty(ConfigUtil.getInstance().getTopLevelConfig().getArticle_details_show())) {
                if (ConfigUtil.getInstance().getTopLevelConfig().getArticle_details_show().contains("dianjiliang")) {
                    isShowHits = true;
                }
            }
        }
        Intent intent = getIntent();
        // Extra defaults: id -1 means no id was passed, type defaults to the web mode 1,
        // isSubscribe -1 means the subscription state is unknown, and isFromOut becomes false when
        // the extra is absent, overriding the field's initial true.
        articleId = intent.getIntExtra("id", -1);
        articleMode = intent.getIntExtra("type", 1);
        isSubscribe = intent.getIntExtra("isSubscribe", -1);
        isFromOut = intent.getBooleanExtra("isFromOut", false);
        if (intent.hasExtra("articleListBean")) {
            articleDetail = (NewArticleListBean) intent.getSerializableExtra("articleListBean");
        }

        if (articleMode == 1) {
            // Mode 1 never waits on the native detail request, so the loading view is dropped at
            // once. Mode 2 shows it again in checkArticleIsSubscribeCallback and keeps it until
            // showArticleDetail or an error.
            hideLoading();
        }

        // With no id extra, the id comes from the JSON in the "paramStr" extra through PBean's
        // article id string. Integer.parseInt throws NumberFormatException if that string is not
        // numeric. When paramStr is empty the method returns before any loading or audio button
        // setup.
        if (articleId == -1) {
            //外部跳转进来的，跳转参数是个Json格式的字符串
            String jsonStr = intent.getStringExtra("paramStr");
            Log.e("fhp", "获取到的Json传参${jsonStr}");
            if (TextUtils.isEmpty(jsonStr)) {
                return;
            }
            PBean pBean = GsonUtil.gson.fromJson(jsonStr, PBean.class);
            articleId = Integer.parseInt(pBean.getArticleId());
        }

        // An unknown state (-1) is resolved by checkArticleIsSubscribe, with the loading view
        // shown meanwhile. A known value goes straight into checkArticleIsSubscribeCallback, which
        // chooses the mode.
        if (isSubscribe == -1) {
            showLoading();
            checkArticleIsSubscribe();
        } else {
            checkArticleIsSubscribeCallback(isSubscribe);
        }
        setAudioPlayBtn();
    }

    @Override
    protected void initView() {
        llHeadArticleDetail = findViewById(R.id.title_bar);
        llContent = findViewById(R.id.ll_content);
        llVideoContent = findViewById(R.id.ll_video_content);
        llH5Content = findViewById(R.id.ll_h5_content);
        // The audio button is not in the activity layout: it lives in the title bar's right-hand
        // custom view, so it is looked up there.
        ivPlayAudio = llHeadArticleDetail.getRightCustomView().findViewById(R.id.iv_play_audio);
        tvLikeNum = findViewById(R.id.tv_like_num);
        tvPraiseNum = findViewById(R.id.tv_praise_num);
        tvCommentNum = findViewById(R.id.tv_comment_num);
        vTopLine = findViewById(R.id.v_top_line);
        TextView tvShare = findViewById(R.id.tv_share);
        tvLikeNum.setOnClickListener(v -> doLike());
        findViewById(R.id.tv_comment).setOnClickListener(v -> showCommentInputDialog());
        tvPraiseNum.setOnClickListener(v -> doPraise());
        // Scrolls to the comments only when some are loaded and the article reports a count above
        // zero. Otherwise the tap opens the comment input. commentListFragment is only created
        // once the video detail has loaded (web mode has none).
        tvCommentNum.setOnClickListener(v -> {
            if (articleDetail != null) {
                if (commentListFragment != null && commentListFragment.getDataSize() > 0 && articleDetail.getCommentNum() > 0) {
                    commentListFragment.setScrollToFirst();
                } else if (commentListFragment == null) {
                    // Web mode has no comment list on this screen: its comment page shows them.
                    startActivity(new Intent(this, CommentDetailV2Activity.class).putExtra("article_id", articleId).putExtra("article_mode", articleMode)
                            .putExtra("article_source", isSubscribe == 1 ? 2 : 1).putExtra("articleDetail", articleDetail));
                } else {
                    showCommentInputDialog();
                }
            }
        });
        // The share payload uses the current articleDetail together with the subscription flag, so
        // subscribed and regular articles are shared differently.
        tvShare.setOnClickListener(v -> ShareUtil.getInstance(currentActivity).shareItemInternal(currentActivity, articleDetail, isSubscribe));
        initHeaderView();
        // The base initView runs after the header view and the click listeners are set up here.
        super.initView();
    }

    public void setAudioPlayBtn() {
        // The button appears only if the audio player reports audio for this article id and the
        // config enables the voice button for kind 4. Otherwise it is hidden, and no listener is
        // registered.
        TMAudioPlayer.getInstance().init(this);
        canPlayAudio = TMAudioPlayer.getInstance().getCanPlayAudio(articleId);
        if (canPlayAudio && ConfigUtil.getInstance().showVoiceButton(4)) {
            ivPlayAudio.setVisibility(View.VISIBLE);
            ivPlayAudio.setOnClickListener(v -> {
                // A tap on the article that the player currently holds toggles pause and play. For
                // any other article it calls startPrePlay, which plays the list prepared by
                // setPreAudioPlayList, as showArticleDetail does for external entries.
                if (TMAudioPlayer.getInstance().getCurrentPlayArticleId() == articleId) {
                    if (TMAudioPlayer.getInstance().isPlaying()) {
                        //当前播放中
                        TMAudioPlayer.getInstance().pausePlay();
                    } else {
                        //当前暂停中
                        TMAudioPlayer.getInstance().startPlay();
                    }
                } else {
                    TMAudioPlayer.getInstance().startPrePlay();
                }
            });
            // The starting icon mirrors the player: the "playing" image if this article is playing
            // now, otherwise the "ready" image. Each config image falls back to a bundled drawable
            // when it fails to load.
            if (TMAudioPlayer.getInstance().getCurrentPlayArticleId() == articleId && TMAudioPlayer.getInstance().isPlaying()) {
                GlideApp.with(currentActivity).load(ConfigUtil.getInstance().getTopLevelConfig().getVoiceIngImg()).error(R.drawable.ic_news_audio_detail_playing).into(ivPlayAudio);
            } else {
                GlideApp.with(currentActivity).load(ConfigUtil.getInstance().getTopLevelConfig().getVoicePreImg()).error(R.drawable.ic_news_audio_player_open).into(ivPlayAudio);
            }
            // The player then calls onPlayAudio, onPauseAudio and onCloseAudio; the registration
            // is dropped in onDestroy.
            TMAudioPlayer.getInstance().registerAudioPlayListener(this);
        } else {
            ivPlayAudio.setVisibility(View.GONE);
        }
    }


    private void showCommentInputDialog() {
        // Does nothing unless isLogin() passes. The bundle marks the input as a new comment from
        // the article detail, and articleDetail must already be set because its title is read.
        if (!isLogin()) return;
        InputCommentFragment inputCommentFragment = new InputCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "ADD_COMMENT");
        bundle.putString("fromType", "FROM_ARTICLE_DETAIL");
        bundle.putInt("articleId", articleId);
        bundle.putInt("articleMode", articleMode);
        bundle.putString("articleTitle", articleDetail.getTitle());
        inputCommentFragment.setArguments(bundle);
        inputCommentFragment.show(getFragmentManager(), null);
    }

    private void initHeaderView() {
        // Inflated without a parent because it is not placed in the activity layout.
        // createCommentListFragment later hands it to the comment list as its header, so title,
        // credits and recommendations scroll with the comments.
        headerView = LayoutInflater.from(currentActivity).inflate(R.layout.layout_article_detail_header, null);
        tvArticleTitle = headerView.findViewById(R.id.tv_article_title);
        tvArticleSubTitle = headerView.findViewById(R.id.tv_article_sub_title);
        tvArticlePublishTime = headerView.findViewById(R.id.tv_article_publish_time);
        tvArticlePublishTimeSeconds = headerView.findViewById(R.id.tv_article_publish_time_seconds);
        tvArticleAuthor = headerView.findViewById(R.id.tv_article_author);
        tvArticleEditor = headerView.findViewById(R.id.tv_article_editor);
        tvArticleViewNum = headerView.findViewById(R.id.tv_article_view_num);
        ivArticleViewNum = headerView.findViewById(R.id.iv_article_view_num);
        llNoHotComment = headerView.findViewById(R.id.ll_no_hot_comment);
        tvOriginal = headerView.findViewById(R.id.tv_original);
        tvSource = headerView.findViewById(R.id.tv_source);
        RecyclerView recyclerView = headerView.findViewById(R.id.rv_article_detail_recommend);
        recyclerView.setLayoutManager(new LinearLayoutManager(currentActivity, RecyclerView.HORIZONTAL, false));
        recommendAdapter = new RecommendAdapter(recommendList, this);
        recyclerView.setHasFixedSize(true);
        // The strip scrolls horizontally inside the vertically scrolling comment list; nested
        // scrolling is turned off so vertical drags go to the outer list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(recommendAdapter);
        tvRecommend = headerView.findViewById(R.id.tv_recommend);
        llRecommend = headerView.findViewById(R.id.ll_recommend);
        llSubscribeInfo = headerView.findViewById(R.id.ll_subscribe_info);
        tvReadSourceArticle = headerView.findViewById(R.id.tvReadSourceArticle);
        tvReadSourceArticle.setOnClickListener(view -> {
            if (articleDetail == null) {
                return;
            }
            // The "http" prefix covers both http and https; URLs with other schemes do nothing.
            // The video is released first so playback does not continue behind the web container,
            // which is reached by an implicit Intent whose action is the package name plus
            // ".web.container".
            if (articleDetail.getOriginalUrl().startsWith("http")) {
                releaseVideo();
                String action = getPackageName() + ".web.container";
                Intent intent = new Intent(action);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putString("model_name", "");
                bundle.putString("url", articleDetail.getOriginalUrl());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void checkArticleIsSubscribeCallback(int isSubscribe) {
        super.checkArticleIsSubscribeCallback(isSubscribe);
        // Stores the resolved value in the field that the share button, the comment page and
        // loadH5Fragment read later.
        this.isSubscribe = isSubscribe;
        // Mode 1 shows the title bar and web container and loads the page right away. Mode 2 hides
        // the title bar, because the video layout has its own back button, and starts the detail
        // and recommendation requests in parallel. Any other mode value loads nothing.
        if (articleMode == 1) {
            // 图文模式
            llHeadArticleDetail.setVisibility(View.VISIBLE);
            llH5Content.setVisibility(View.VISIBLE);
            vTopLine.setVisibility(View.VISIBLE);
            hideLoading();
            loadH5Fragment();
            getArticleFloatWindow();
        } else if (articleMode == 2) {
            // 视频模式
            llHeadArticleDetail.setVisibility(View.GONE);
            showLoading();
            getArticleDetail();
            getRecommendListV3();
        }
    }

    private void loadH5Fragment() {
        Bundle bundle = new Bundle();
        JsonObject paramObject = new JsonObject();
        // The last argument is 2 for subscribed articles and 1 otherwise, the same mapping the
        // comment page receives as article_source. The URL goes in under both keys "urlStr" and
        // "url", and tmHideNavgation 1 is passed along with it.
        String url = StringUtil.getArticleUrl(currentActivity, articleId, 1, isSubscribe == 1 ? 2 : 1);
        paramObject.addProperty("urlStr", url);
        paramObject.addProperty("url", url);
        paramObject.addProperty("tmHideNavgation", 1);
        bundle.putString("param", GsonUtil.gson.toJson(paramObject));
        bundle.putBoolean("isShowTopLoading", false);
        NewsWebContainerFragment newsWebFragment = (NewsWebContainerFragment) NewsWebContainerFragment.newInstance(bundle);
        // commitNow attaches the fragment synchronously, so requireView on the next line already
        // has the view; a plain commit would leave it unattached there.
        getSupportFragmentManager().beginTransaction().add(R.id.ll_h5_content, newsWebFragment).commitNow();
        // The container's WebView exposes the shared interface to the page under the JavaScript
        // name "AnalyticsWebInterface"; page messages arrive in onPostMessage.
        newsWebFragment.requireView().<com.tencent.smtt.sdk.WebView>findViewById(R.id.wv_web_container).addJavascriptInterface(getWebInterface(), "AnalyticsWebInterface");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape sets the window fullscreen flag, for full-screen video, and portrait swaps it
        // back to force-not-fullscreen, so the status bar returns.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }

    private void getRecommendListV3() {
        super.getRecommendListV3(newsModel, new GetRecommend() {
            @Override
            public void onSuccess(List<NewArticleListBean> recommendList) {
                Log.i(TAG, "===" + GsonUtil.gson.toJson(recommendList));
                // An empty result leaves systemRecommend false, so checkLoadRecommend falls back
                // to the article's own recommendList. Errors and cancels do the same because they
                // change nothing.
                if (recommendList.size() > 0) {
                    mListBeans = recommendList;
                    systemRecommend = true;
                    checkLoadRecommend();
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 收藏、取消收藏监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void StarLocalEvent(StarLocalEvent event) {
        changeStarNum(event.isStar() ? 1 : 2, event.getStarId());
    }

    /**
     * 关注状态变化监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFollowedSubscribe(RefreshFollowStatusEvent event) {
        int subscribeId = event.getSubscribeId();
        int memberId = event.getMemberId();
        // An event with both ids zero identifies no author and is ignored. Otherwise a match on
        // either the subscribe id or the member id updates the shown author.
        if (subscribeId == 0 && memberId == 0) {
            return;
        }
        if (authorInfoBean != null && (authorInfoBean.getSubscribeId() == subscribeId || authorInfoBean.getMemberId() == memberId)) {
            //关注事件的subscribeId或者memberID和当前显示的相同，则更新当前显示状态
            authorInfoBean.setLike(event.isFollow());
            // Example: followNum 10 with a follow event gives 11; an unfollow gives 9. The count
            // is not clamped. createAuthorInfoView then redraws the author block from the updated
            // bean.
            authorInfoBean.setFollowNum(event.isFollow() ? authorInfoBean.getFollowNum() + 1 : authorInfoBean.getFollowNum() - 1);
            createAuthorInfoView(llSubscribeInfo);
        }
    }


    /**
     * Applies a collect change made elsewhere to the local count and icon. The count is clamped at
     * 0, so 0 - 1 stays 0 and shows the placeholder text. Changes for other articles are ignored.
     */
    private void changeStarNum(int starState, int sId) {
        // starState 1 means collected and any other value means uncollected. Example: likeNum 3
        // with state 2 gives 2 and shows "2" through NumberUtil; likeNum 0 with state 2 gives -1,
        // which is shown as the label and stored back as 0.
        if (articleDetail == null || sId != articleId) return;
        int starNum = articleDetail.getLikeNum();
        if (starState == 1) {
            articleDetail.setLike(true);
            starNum = starNum + 1;
        } else {
            articleDetail.setLike(false);
            starNum = starNum - 1;
        }
        if (starNum <= 0) {
            tvLikeNum.setText("收藏");
            starNum = 0;
        } else {
            tvLikeNum.setText(NumberUtil.formatNumber(starNum));
        }
        articleDetail.setLikeNum(starNum);
        Drawable likeDrawable = articleDetail.isLike() ?
                currentActivity.getResources().getDrawable(R.drawable.ic_video_vertical_slide_collected) :
                currentActivity.getResources().getDrawable(R.drawable.ic_video_vertical_slide_not_collected);
        tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(null, likeDrawable, null, null);
    }


    /**
     * 收藏
     */
    private void doLike() {
        if (articleDetail == null) return;
        // The button stays disabled and a loading dialog is up until the response arrives, so a
        // second tap cannot send a second request while the first is pending.
        synchronized (this) {
            if (!isLogin()) return;
            showLoadingDialog(false);
            tvLikeNum.setEnabled(false);
            JsonObject jsonObject = new JsonObject();
            // The request follows the current local flag: an article already collected is
            // uncollected by article_id alone, while a new collect sends title, intro, extend data
            // and the first thumbnail.
            if (articleDetail.isLike()) {
                jsonObject.addProperty("article_id", articleId);
                newsModel.cancelCollectArticle(TMSharedPUtil.getTMToken(currentActivity), jsonObject, new RxNewsBaseCallBack<JsonObject>(currentActivity) {
                    @Override
                    protected void OnNext(Object tag, int code, String msg, JsonObject resultObj) {
                        hideLoadingDialog();
                        tvLikeNum.setEnabled(true);
                        if (code != 200) {
                            showToast(msg);
                            return;
                        }
                        Drawable likeDrawable = getResources().getDrawable(R.drawable.ic_video_vertical_slide_not_collected);
                        tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(null, likeDrawable, null, null);
                        articleDetail.setLike(false);
                        // Unlike changeStarNum, this path stores the decremented count without
                        // clamping; only the label falls back to the text when the count reaches 0
                        // or below.
                        int likeNum = articleDetail.getLikeNum() - 1;
                        articleDetail.setLikeNum(likeNum);
                        if (likeNum <= 0) {
                            tvLikeNum.setText("收藏");
                        } else {
                            tvLikeNum.setText(NumberUtil.formatNumber(likeNum));
                        }
                        showToast("取消收藏");
                        NewsStatisticsUtils.getInstance().reportCollectEvent(articleDetail);
                    }
                });
            } else {
                jsonObject.addProperty("title", articleDetail.getTitle());
                jsonObject.addProperty("app_id", NewsUrlConfig.APP_ID);
                jsonObject.addProperty("article_id", articleId);
                jsonObject.addProperty("intro", TextUtils.isEmpty(articleDetail.getOtherTitle()) ? "" : articleDetail.getOtherTitle());
                jsonObject.addProperty("tag", "");
                jsonObject.addProperty("extend", StringUtil.getExtendStr(articleDetail));
                jsonObject.addProperty("pic", articleDetail.getThumbnailUrl(0));
                jsonObject.addProperty("type", 2);
                newsModel.collectArticle(TMSharedPUtil.getTMToken(currentActivity), jsonObject, new RxNewsBaseCallBack<JsonObject>(currentActivity) {
                    @Override
                    protected void OnNext(Object tag, int code, String msg, JsonObject resultObj) {
                        hideLoadingDialog();
                        tvLikeNum.setEnabled(true);
                        if (code != 200) {
                            showToast(msg);
                            return;
                        }
                        Drawable likeDrawable = getResources().getDrawable(R.drawable.ic_video_vertical_slide_collected);
                        tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(null, likeDrawable, null, null);
                        articleDetail.setLike(true);
                        articleDetail.setLikeNum(articleDetail.getLikeNum() + 1);
                        tvLikeNum.setText(NumberUtil.formatNumber(articleDetail.getLikeNum()));
                        // When the server awards points, the point toast (kind 4) replaces the
                        // plain success toast.
                        // resultObj is already the envelope's data object.
                        int point = resultObj != null && resultObj.has("point") ? resultObj.get("point").getAsInt() : -1;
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

    private void doPraise() {
        if (!isLogin()) return;
        if (articleDetail == null) return;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("article_id", articleId);
        // The praise is applied optimistically: the flag, count and icon change through
        // showArticleNum before the request is sent, and the callbacks below only show toasts.
        // isPraise 0 means not yet praised.
        if (articleDetail.getIsPraise() == 0) {
            articleDetail.setIsPraise(1);
            articleDetail.setPraiseNum(articleDetail.getPraiseNum() + 1);
            showArticleNum();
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
                    // The raw response is parsed here. Code 200 counts as success, 501 means the
                    // login has expired, and any other code shows the server's msg; a body without
                    // a code shows a network error.
                    JsonObject jsonObject = GsonUtil.gson.fromJson(response, JsonObject.class);
                    if (jsonObject != null && jsonObject.has("code")) {
                        int code = jsonObject.get("code").getAsInt();
                        if (200 == code) {
                            // PointUtil.getPoint reads the awarded points from the whole envelope.
                            // A positive value shows the point toast of kind 3 in place of the
                            // plain success toast.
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
                    } else {
                        showToast("网络错误");
                    }
                }
            });
        } else {
            articleDetail.setIsPraise(0);
            articleDetail.setPraiseNum(articleDetail.getPraiseNum() - 1);
            showArticleNum();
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
                    if (jsonObject != null && jsonObject.has("code")) {
                        int code = jsonObject.get("code").getAsInt();
                        if (200 == code) {
                            showToast("取消点赞成功");
                        } else if (501 == code) {
                            showToast("用户信息过期，请重新登录");
                        } else {
                            showToast(jsonObject.get("msg").getAsString());
                        }
                    } else {
                        showToast("网络错误");
                    }
                }
            });
        }
    }

    /**
     * 获取文章浮窗
     */
    private void getArticleFloatWindow() {
        // The float window is shown only on code 200 with a data object that parses to a
        // FloatWindowBean; every other response is silently dropped, while network errors show a
        // toast.
        newsModel.getArticleFloatWindow(TMSharedPUtil.getTMToken(this), articleId, new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                JsonObject jsonObject = GsonUtil.gson.fromJson(response, JsonObject.class);
                if (jsonObject != null && jsonObject.has("code")) {
                    int code = jsonObject.get("code").getAsInt();
                    if (200 == code) {
                        if (jsonObject.has("data")) {
                            FloatWindowBean floatWindowBean = GsonUtil.gson.fromJson(jsonObject.getAsJsonObject("data"), FloatWindowBean.class);
                            if (floatWindowBean != null) {
                                showFloatWindow(floatWindowBean);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Object tag, Throwable e) {
                showToast("网络错误");
            }

            @Override
            public void onCancel(Object tag, Throwable e) {
            }
        });
    }

    /**
     * 获取文章详情
     */
    private void getArticleDetail() {
        // The extra flag is "yes" only for mode 1; on the mode 2 paths that call this method it is
        // empty.
        newsModel.getArticleOne(TMSharedPUtil.getTMToken(this), articleId, isSubscribe, articleMode == 1 ? "yes" : "", new RxStringCallback() {
            @Override
            public void onCancel(Object tag, Throwable e) {
            }

            @Override
            public void onError(Object tag, Throwable e) {
                hideLoading();
                showToast("网络错误");
            }

            @Override
            public void onNext(Object tag, String response) {
                JsonObject jsonObject = GsonUtil.gson.fromJson(response, JsonObject.class);
                if (jsonObject != null && jsonObject.has("code")) {
                    int code = jsonObject.get("code").getAsInt();
                    // msg is read before the code is checked because every non-success branch
                    // shows it.
                    String msg = jsonObject.get("msg").getAsString();
                    if (200 == code) {
                        if (jsonObject.has("data")) {
                            Log.i(TAG, "getArticleOne: " + GsonUtil.gson.toJson(response));
                            // The data element is serialized back to text and parsed into the
                            // bean, replacing any articleDetail that came in the Intent.
                            articleDetail = GsonUtil.gson.fromJson(GsonUtil.gson.toJson(jsonObject.get("data")), NewArticleListBean.class);
                            showArticleDetail();
                            // On the first load commentListFragment is still null, so
                            // getCommentList does nothing and the fragment is created just after;
                            // after a reload the existing fragment is refreshed in place.
                            getCommentList("2");
                            addHistory();
                            if (commentListFragment == null) {
                                createCommentListFragment();
                            }
                        }
                    } else if (code == 500) {
                        showToast(msg);
                        finish();
                    } else {
                        showToast(msg);
                        finish();
                    }
                } else {
                    showToast("网络错误");
                    finish();
                }
            }
        });
    }

    /**
     * Called after the first successful detail load. A reload after a login change keeps the
     * existing fragment and only refreshes it.
     */
    private void createCommentListFragment() {
        commentListFragment = new CommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("articleId", articleId);
        bundle.putInt("articleMode", articleMode);
        bundle.putString("articleTitle", articleDetail.getTitle());
        commentListFragment.setArguments(bundle);
        if (headerView != null) {
            // The header view is handed over before the fragment is added, so the list can place
            // it above its comments.
            commentListFragment.setHeaderView(headerView);
        }
        commentListFragment.setShowLocation(1);
        // The fragment reports whether its comment list came back empty, and the header's
        // no-hot-comment view is shown or hidden to match.
        commentListFragment.setCommentLoadListener(isEmpty -> {
            if (isEmpty) {
                llNoHotComment.setVisibility(View.VISIBLE);
            } else {
                llNoHotComment.setVisibility(View.GONE);
            }
        });
        // Runs synchronously, and is allowed even after the activity has saved its state, because
        // it is called from a network callback that may arrive late.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_comment_list, commentListFragment).commitNowAllowingStateLoss();
    }

    private void addHistory() {
        if (articleDetail == null) return;
        // Records the article in the reading history; the result is only logged and changes
        // nothing on screen.
        newsModel.addHistory(TMSharedPUtil.getTMToken(currentActivity), articleDetail.getTitle(), articleId,
                articleDetail.getOtherTitle(), StringUtil.getExtendStr(articleDetail), articleDetail.getThumbnailUrl(0),
                new RxStringCallback() {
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

    @Override
    protected void showArticleDetail() {
        // The loading view is hidden first so it is cleared even when articleDetail is null and
        // nothing else runs.
        hideLoading();
        if (articleDetail == null) return;
        // For screens entered from outside the app, a one-item audio playlist is prepared at index
        // 0 so the audio button's startPrePlay can play this article, and the button is set up
        // again now that audio URLs are known.
        if (isFromOut && !articleDetail.getAudioUrlList().isEmpty()) {
            NewsAudioBean audio = new NewsAudioBean();
            audio.setTitle(articleDetail.getTitle());
            audio.setArticleId(articleDetail.getArticleId());
            audio.setArticleMode(articleDetail.getArticleMode());
            audio.setTypeId(articleDetail.getTypeId());
            audio.setAudioPlayUrl(articleDetail.getAudioUrlList());
            audio.setCover(articleDetail.getThumbnailUrl());
            audio.setIsSubscribe(articleDetail.getIsSubscribe());
            List<NewsAudioBean> audioBeanList = new ArrayList<>();
            audioBeanList.add(audio);
            TMAudioPlayer.getInstance().setPreAudioPlayList(audioBeanList, 0);
            setAudioPlayBtn();
        }
        if (TextUtils.isEmpty(articleDetail.getOriginalUrl())) {
            tvReadSourceArticle.setVisibility(View.GONE);
        } else {
            tvReadSourceArticle.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(articleDetail.getContentStr())) {
            // This local shadows the field and uses the mode the server reports for the article.
            // Nothing is built when the content string is empty.
            int articleMode = articleDetail.getArticleMode();
            if (articleMode == 1) {
                llHeadArticleDetail.setVisibility(View.VISIBLE);
                llH5Content.setVisibility(View.VISIBLE);
                vTopLine.setVisibility(View.VISIBLE);
                loadH5Fragment();
            } else if (articleMode == 2) {
                llHeadArticleDetail.setVisibility(View.GONE);
                vTopLine.setVisibility(View.GONE);
                llContent.removeAllViews();
                StatusbarColorUtils.setStatusBarDarkIcon(this, false);
                llVideoContent.setVisibility(View.VISIBLE);
                // The content string is itself JSON, and initPlayer reads video_url from it.
                JsonObject jsonContent = GsonUtil.gson.fromJson(articleDetail.getContentStr(), JsonObject.class);
                View view = getLayoutInflater().inflate(R.layout.news_detail_video, null);
                // The top padding equals the status bar height because the title bar is hidden and
                // the video layout starts under the status bar.
                view.setPadding(0, getStatusBarHeight(), 0, 0);
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                llContent.addView(view);
                // The subscription info block starts hidden; getSubscribeInfo and
                // createAuthorInfoView both work on this same container.
                llSubscribeInfo.setVisibility(View.GONE);
                getSubscribeInfo(llSubscribeInfo, 1);
                showArticleNum();
                view.findViewById(R.id.iv_video_detail_back).setOnClickListener(v -> finish());
                videoPlayer = view.findViewById(R.id.gsy_news_video_player);
                rlNewVideoMask = view.findViewById(R.id.rl_new_video_mask);
                ivNewsCover = view.findViewById(R.id.iv_news_cover);
                ivNewsPlay = view.findViewById(R.id.iv_news_play);
                videoPlayer.setOnPlayStateListener(() -> isVideoPlayComplete = true);
                // Tapping the mask pauses any article audio so the two do not play together, hides
                // the cover and play icon, and starts the video.
                rlNewVideoMask.setOnClickListener(view1 -> {
                    TMAudioPlayer.getInstance().pausePlay();
                    rlNewVideoMask.setVisibility(View.GONE);
                    ivNewsCover.setVisibility(View.GONE);
                    ivNewsPlay.setVisibility(View.GONE);
                    videoPlayer.startPlayLogic();
                });
                initPlayer(jsonContent);
                tvArticleTitle.setText(articleDetail.getTitle());
                tvArticleSubTitle.setHighlightColor(Color.TRANSPARENT);
                tvArticleSubTitle.setMovementMethod(ExpandableTextViewV2.LinkTouchMovementMethod.getInstance());
                SpannableStringBuilder titleSpannableStringBuilder = getTitleSpannableStringBuilder(articleDetail);
                // The expandable subtitle is laid out for the screen width minus 32dp.
                tvArticleSubTitle.updateForRecyclerView(titleSpannableStringBuilder, ScreenUtil.getScreenWidth(currentActivity) - TMDensity.dipToPx(currentActivity, 32));

                String time = StringUtil.getTimeFormatContainSecond(articleDetail.getPublishTime());
                // The formatted time must contain a space: split[0] is the date part shown in one
                // view and split[1] the time part in the other.
                String[] split = time.split(" ");
                tvArticlePublishTime.setText(split[0]);
                tvArticlePublishTimeSeconds.setText(split[1]);

                if (!TextUtils.isEmpty(articleDetail.getAuthor())) {
                    tvArticleAuthor.setVisibility(View.VISIBLE);
                    tvArticleAuthor.setText(articleDetail.getAuthor());
                } else {
                    tvArticleAuthor.setVisibility(View.GONE);
                }
                StringBuilder stringBuilder = new StringBuilder();
                // The credit line is built only when showDetail is 2. Each non-empty role is
                // followed by two tabs, and the duty person comes last with none; with no credits
                // the view is hidden.
                if (articleDetail.getShowDetail() == 2) {
                    if (!TextUtils.isEmpty(articleDetail.getReporter())) {
                        stringBuilder.append("记者：").append(articleDetail.getReporter()).append("\t\t");
                    }
                    if (!TextUtils.isEmpty(articleDetail.getCourier())) {
                        stringBuilder.append("通讯员：").append(articleDetail.getCourier()).append("\t\t");
                    }
                    if (!TextUtils.isEmpty(articleDetail.getIntern())) {
                        stringBuilder.append("实习生：").append(articleDetail.getIntern()).append("\t\t");
                    }
                    if (!TextUtils.isEmpty(articleDetail.getEditor())) {
                        stringBuilder.append("编辑：").append(articleDetail.getEditor()).append("\t\t");
                    }
                    if (!TextUtils.isEmpty(articleDetail.getDutyEditor())) {
                        stringBuilder.append("责编：").append(articleDetail.getDutyEditor()).append("\t\t");
                    }
                    if (!TextUtils.isEmpty(articleDetail.getAuditEditor())) {
                        stringBuilder.append("编审：").append(articleDetail.getAuditEditor()).append("\t\t");
                    }
                    if (!TextUtils.isEmpty(articleDetail.getDutyPerson())) {
                        stringBuilder.append("总值班：").append(articleDetail.getDutyPerson());
                    }
                }
                if (stringBuilder.length() > 0) {
                    tvArticleEditor.setVisibility(View.VISIBLE);
                    tvArticleEditor.setText(stringBuilder.toString());
                } else {
                    tvArticleEditor.setVisibility(View.GONE);
                }
                // Without the config switch both the read-count text and its icon are hidden; with
                // it, the count is formatted after a fixed prefix.
                if (!isShowHits) {
                    tvArticleViewNum.setVisibility(View.GONE);
                    ivArticleViewNum.setVisibility(View.GONE);
                } else {
                    tvArticleViewNum.setText("阅读" + NumberUtil.formatNumber(articleDetail.getReadNum()));
                }
                // The original marker is hidden when isOriginal is 1 and shown for every other
                // value.
                tvOriginal.setVisibility(articleDetail.getIsOriginal() == 1 ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(articleDetail.getSource())) {
                    tvSource.setText("来源：" + articleDetail.getSource());
                    tvSource.setVisibility(View.VISIBLE);
                } else {
                    tvSource.setVisibility(View.GONE);
                }
                SuperTextView tvExtendContent = view.findViewById(R.id.tv_extend_content);
                if (!TextUtils.isEmpty(articleDetail.getExtendContent())) {
                    tvExtendContent.setVisibility(View.VISIBLE);
                    tvExtendContent.setOnClickListener(v -> ActivityUtil.getInstance().goToExtendContent(currentActivity, articleDetail));
                }
                super.showArticleDetail();
            }
        }
        selfLoadRecommend = true;
        // Whichever of this method and the recommendation response finishes last fills the strip;
        // see checkLoadRecommend.
        checkLoadRecommend();
    }

    /**
     * 获取标题SpannableStringBuilder，包括副标题和标签
     */
    private SpannableStringBuilder getTitleSpannableStringBuilder(NewArticleListBean bean) {
        // Example: subtitle "Intro" with labels a and b gives "Intro #a #b". Each " #label" part
        // carries a click span that opens TagAggregationActivity with that label and a color span
        // from getLabelColorRes, and the underline is removed in updateDrawState.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(bean.getOtherTitle())) {
            spannableStringBuilder.append(bean.getOtherTitle());
        }
        for (String label : bean.getLabelList()) {
            String labelStr = " #" + label;
            SpannableString spannableString = new SpannableString(labelStr);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@NonNull View widget) {
                    Intent intent = new Intent(currentActivity, TagAggregationActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("currentTag", label);
                    intent.putExtras(bundle);
                    currentActivity.startActivity(intent);
                }
            }, 0, labelStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(bean.getLabelColorRes()), 0, labelStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spannableString);
        }
        // Hides the subtitle view when there is neither a subtitle nor any label. The method sets
        // this visibility itself, besides returning the text.
        if (spannableStringBuilder.length() > 0) {
            tvArticleSubTitle.setVisibility(View.VISIBLE);
        } else {
            tvArticleSubTitle.setVisibility(View.GONE);
        }
        return spannableStringBuilder;
    }

    private void showArticleNum() {
        //收藏、点赞、评论
        if (articleDetail.getLikeNum() <= 0) {
            tvLikeNum.setText("收藏");
        } else {
            tvLikeNum.setText(NumberUtil.formatNumber(articleDetail.getLikeNum()));
        }
        if (articleDetail.getPraiseNum() <= 0) {
            tvPraiseNum.setText("点赞");
        } else {
            tvPraiseNum.setText(NumberUtil.formatNumber(articleDetail.getPraiseNum()));
        }
        // A value of 1 hides the praise button; any other value shows it.
        if (articleDetail.getIsCanPraise() == 1) {
            tvPraiseNum.setVisibility(View.GONE);
        } else {
            tvPraiseNum.setVisibility(View.VISIBLE);
        }
        if (articleDetail.getCommentNum() <= 0) {
            tvCommentNum.setText("评论");
        } else {
            tvCommentNum.setText(NumberUtil.formatNumber(articleDetail.getCommentNum()));
        }

        Drawable likeDrawable = articleDetail.isLike() ?
                currentActivity.getResources().getDrawable(R.drawable.ic_video_vertical_slide_collected) :
                currentActivity.getResources().getDrawable(R.drawable.ic_video_vertical_slide_not_collected);
        tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(null, likeDrawable, null, null);

        Drawable praiseDrawable = articleDetail.getIsPraise() == 0
                ? currentActivity.getResources().getDrawable(R.drawable.ic_video_vertical_slide_not_praised)
                : currentActivity.getResources().getDrawable(R.drawable.ic_video_vertical_slide_praised);
        tvPraiseNum.setCompoundDrawablesWithIntrinsicBounds(null, praiseDrawable, null, null);
    }

    private void initPlayer(JsonObject jsonContent) {
        try {
            final OrientationUtils orientationUtils = new OrientationUtils(this, videoPlayer);
            // 是否关闭手动转屏,默认开启
            orientationUtils.setEnable(false);
            GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
            String videoUrl = "";
            if (jsonContent.has("video_url")) {
                videoUrl = jsonContent.get("video_url").getAsString();
            }
            ImageView imageView = new ImageView(currentActivity);
            // The cover image is loaded from the video URL when there is one, otherwise from the
            // first thumbnail, with a default drawable on failure.
            if (TextUtils.isEmpty(videoUrl)) {
                GlideApp.with(currentActivity).load(articleDetail.getThumbnailUrl(0)).error(R.drawable.ic_news_icon_default).into(ivNewsCover);
            } else {
                GlideApp.with(currentActivity).load(videoUrl).error(R.drawable.ic_news_icon_default).into(ivNewsCover);
            }
            gsyVideoOption.setIsTouchWiget(true)
                    .setRotateViewAuto(true)
                    .setLockLand(false)
                    .setAutoFullWithSize(true)
                    .setShowFullAnimation(false)
                    .setNeedLockFull(true)
                    .setCacheWithPlay(false)
                    .setVideoTitle(articleDetail.getTitle())
                    .setUrl(videoUrl)
                    .setVideoTitle(articleDetail.getTitle())
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            orientationUtils.setEnable(true);
                        }

                        @Override
                        public void onAutoComplete(String url, Object... objects) {
                            super.onAutoComplete(url, objects);
                            rlNewVideoMask.setVisibility(View.VISIBLE);
                            ivNewsCover.setVisibility(View.VISIBLE);
                            ivNewsPlay.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onComplete(String url, Object... objects) {
                            super.onComplete(url, objects);
                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            // Leaving full screen hides the inline title again, returns to
                            // portrait, keeps the action bar and title bar hidden, and resets the
                            // status bar.
                            super.onQuitFullscreen(url, objects);
                            videoPlayer.getTitleTextView().setVisibility(View.GONE);
                            orientationUtils.backToProtVideo();
                            ActionBar actionBar = getSupportActionBar();
                            if (actionBar != null) {
                                actionBar.hide();
                            }
                            llHeadArticleDetail.setVisibility(View.GONE);
                            // A configured status bar text color of "#000000" selects dark status
                            // bar icons; any other value selects light ones.
                            if (TMSharedPUtil.getTMStatusBarTextColor(currentActivity).equals("#000000")) {
                                //视频文章，默认白色文字，如果系统主题配置了黑色文字，则状态栏文字颜色需要改为黑色
                                ImmersionBar.with((Activity) currentActivity).reset();
                                ImmersionBar.with((Activity) currentActivity).fitsSystemWindows(false).statusBarDarkFont(true).init();
                            } else {
                                ImmersionBar.with((Activity) currentActivity).reset();
                                ImmersionBar.with((Activity) currentActivity).fitsSystemWindows(false).statusBarDarkFont(false).init();
                            }
                        }
                    }).setLockClickListener(new LockClickListener() {
                @Override
                public void onClick(final View view, boolean lock) {
                    // A locked screen disables orientation changes; unlocking enables them again.
                    orientationUtils.setEnable(!lock);
                }
            }).build(videoPlayer);
            videoPlayer.setNeedShowWifiTip(true);
            videoPlayer.getBackButton().setVisibility(View.GONE);
            videoPlayer.getTitleTextView().setVisibility(View.GONE);
            videoPlayer.getFullscreenButton().setOnClickListener(v -> {
                //直接横屏
                orientationUtils.resolveByClick();
                //第一个参数是否需要隐藏actionbar，第二个参数是否需要隐藏statusbar
                fullScreenVideoPlayer = videoPlayer.startWindowFullscreen(currentActivity, false, true);
                // The title is shown only on the full-screen copy, as one ellipsized line, because
                // the inline player hides it.
                TextView textView = fullScreenVideoPlayer.getTitleTextView();
                if (textView != null) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setMaxLines(1);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setText(articleDetail.getTitle());
                }
            });
            // Playback starts by itself after 500 ms on the main thread; the mask is hidden first
            // so it does not cover the starting video.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                rlNewVideoMask.setVisibility(View.GONE);
                videoPlayer.startPlayLogic();
            }, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查加载推荐数据
     */
    private void checkLoadRecommend() {
        // Nothing happens until articleDetail exists, so a recommendation response that arrives
        // first is shown only when showArticleDetail calls this again. The server list wins when
        // systemRecommend is set. An empty result leaves the section as it was and does not hide
        // it.
        if (articleDetail == null) return;
        recommendList.clear();
        recommendList.addAll(systemRecommend ? mListBeans : articleDetail.getRecommendList());
        if (recommendList.size() > 0) {
            tvRecommend.setVisibility(View.VISIBLE);
            llRecommend.setVisibility(View.VISIBLE);
            recommendAdapter.notifyDataSetChanged();
        }
    }

    private AnalyticsWebInterface sWebInterface;

    /**
     * Created lazily and kept for the activity's lifetime, so onCreate, loadH5Fragment and
     * onDestroy all work on the same instance.
     */
    private AnalyticsWebInterface getWebInterface() {
        if (sWebInterface == null) {
            sWebInterface = new AnalyticsWebInterface();
        }
        return sWebInterface;
    }

    private void releaseVideo() {
        // The mask is null until the video layout has been built, for example in web mode.
        if (rlNewVideoMask != null) {
            rlNewVideoMask.setVisibility(View.VISIBLE);
        }
        GSYVideoManager.releaseAllVideos();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateComment(UpdateComment updateComment) {
        // Any comment change announced elsewhere reloads the list; it does nothing while no
        // comment fragment exists.
        getCommentList(null);
    }

    @Override
    public void onPlayComplete(int articleId) {
    }

    @Override
    public void onPostMessage(String answerData) {
    }

    @Override
    public void clickRecommendOne(NewArticleListBean item) {
        ActivityUtil.getInstance().goNativeArticle(currentActivity, item, false);
    }

    @Override
    public void clickOption(NewArticleListBean item) {
        // The -1 passed as the second argument is the same channel id that hideArticle checks for.
        ShieldDialogNotice.newInstance(item.getArticleId(), -1).show(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideArticle(UnLikeEvent unLikeEvent) {
        //channelId为-1表示屏蔽详情
        if (-1 == unLikeEvent.getChannelId()) {
            showToast("标记成功");
            SPUtil.putHideArticle(currentActivity, unLikeEvent.getArticleId());
            GSYVideoManager.releaseAllVideos();
            List<NewArticleListBean> newNewsPageList = new ArrayList<>();
            for (int i = 0; i < recommendList.size(); i++) {
                if (!SPUtil.getHideArticle(currentActivity).contains(recommendList.get(i).getArticleId() + "")) {
                    newNewsPageList.add(recommendList.get(i));
                }
            }
            recommendList.clear();
            recommendList.addAll(newNewsPageList);
            recommendAdapter.notifyDataSetChanged();
            Log.i("TAG", "hideArticle: " + unLikeEvent.getArticleId() + ":" + unLikeEvent.getReason());
        }
    }

    /**
     * Reloads the comment list (video mode) once its fragment exists.
     */
    private void getCommentList(String state) {
        // The state argument is not read; the refresh uses the current article id and mode.
        if (commentListFragment != null) {
            commentListFragment.refreshData(articleId, articleMode);
        }
    }

    @Override
    public void onPlayAudio(int aId) {
        // The audio callbacks fire for whatever article the shared player handles, so each one
        // returns unless the id is this screen's article, then swaps the icon to the matching
        // config image.
        if (articleId != aId) return;
        GlideApp.with(currentActivity).load(ConfigUtil.getInstance().getTopLevelConfig().getVoiceIngImg()).error(R.drawable.ic_news_audio_detail_playing).into(ivPlayAudio);
    }

    @Override
    public void onPauseAudio(int aId) {
        if (articleId != aId) return;
        GlideApp.with(currentActivity).load(ConfigUtil.getInstance().getTopLevelConfig().getVoiceStopImg()).error(R.drawable.ic_news_audio_player_open).into(ivPlayAudio);
    }

    @Override
    public void onCloseAudio(int aId) {
        if (articleId != aId) return;
        GlideApp.with(currentActivity).load(ConfigUtil.getInstance().getTopLevelConfig().getVoicePreImg()).error(R.drawable.ic_news_audio_player_open).into(ivPlayAudio);
    }

    /**
     * Returns the isFromOut flag set from the launching Intent in initData.
     */
    public boolean isFromOut() {
        return isFromOut;
    }
}
