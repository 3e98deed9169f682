/*
 * Shows one article's header (title, publish time, author, read count) above a hosted comment
 * list, with a bottom bar for praise, collect, comment and share. The article arrives as a
 * serialized extra. initData renders it, asks the server whether it is collected, and attaches
 * CommentListFragment with the same extras plus id, mode and title. Praise and collect requests go
 * through NewsModelImpl, and on a 200 result they mutate the shared articleDetail and re-run
 * showArticleDetail, so that object decides everything the bar displays. A
 * ModifyMemberSuccessEvent on EventBus reloads the article from the server and replaces
 * articleDetail.
 */
package com.pelnelix.ventures.tm_news.view.detail;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.api.callback.RxStringCallback;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.base.NewsBaseViewModelActivity;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.databinding.ActivityNewsCommentDetailV2Binding;
import com.pelnelix.ventures.tm_news.event.StarLocalEvent;
import com.pelnelix.ventures.tm_news.model.CommentDetailV2ViewModel;
import com.pelnelix.ventures.tm_news.model.NewsModelImpl;
import com.pelnelix.ventures.tm_news.server.NewsUrlConfig;
import com.pelnelix.ventures.tm_news.server.RxNewsBaseCallBack;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.util.NumberUtil;
import com.pelnelix.ventures.tm_news.util.PointUtil;
import com.pelnelix.ventures.tm_news.util.ShareUtil;
import com.pelnelix.ventures.tm_news.util.StringUtil;
import com.pelnelix.ventures.tm_news.widget.comment.CommentListFragment;
import com.pelnelix.ventures.usercenter.event.ModifyMemberSuccessEvent;
import com.pelnelix.ventures.widget.toast.TMToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Desc: 新闻 ---> 文章评论详情
 */
public class CommentDetailV2Activity extends NewsBaseViewModelActivity<CommentDetailV2ViewModel> {

    private ActivityNewsCommentDetailV2Binding binding;
    private NewsModelImpl newsModel;
    private int articleId;
    private int articleMode;
    /**
     * Shared state behind the header and bottom bar; each successful action changes it and then
     * redraws from it.
     */
    private NewArticleListBean articleDetail;
    private CommentListFragment commentListFragment;
    /**
     * Stays -1 until checkIsStar receives a star_id from the server.
     */
    private int starId = -1;
    /**
     * Defaults to 1, the same default used when reading the "article_source" extra; it is passed
     * to the detail request and to sharing.
     */
    private int articleSource = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_news_comment_detail_v2);
        setContentView(binding.getRoot());
        // The isRegistered check prevents a second registration; onDestroy mirrors it so the
        // subscriber is released with the activity.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * MAIN thread mode makes the reload, and the view updates in its callback, start on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginCallback(ModifyMemberSuccessEvent event) {
        getArticleDetail();
    }

    private void initView() {
        // The bottom bar's comment counter is hidden on this screen; only the praise and collect
        // counters are shown.
        binding.icBottomComment.tvCommentNum.setVisibility(View.GONE);
    }

    private void initData() {
        Bundle extras = getIntent().getExtras();
        // Without extras the screen closes before newsModel or any article state is set.
        if (extras == null) {
            finish();
            return;
        }
        newsModel = NewsModelImpl.getInstance(this);
        // Missing id or mode extras default to 0; a mode of 1 later switches the detail request to
        // "yes".
        articleId = getIntent().getIntExtra("article_id", 0);
        articleMode = getIntent().getIntExtra("article_mode", 0);
        articleSource = getIntent().getIntExtra("article_source", 1);
        articleDetail = (NewArticleListBean) extras.getSerializable("articleDetail");
        // With no serialized article nothing is rendered, the collect state is not queried, no
        // comment list is added, and the bar's click listeners are never set.
        if (articleDetail != null) {
            showArticleDetail();
            checkIsStar();
            commentListFragment = new CommentListFragment();
            // These keys are written into the same extras bundle the fragment receives, so it sees
            // the original extras plus the id, mode and title.
            extras.putInt("articleId", articleId);
            extras.putInt("articleMode", articleMode);
            extras.putString("articleTitle", articleDetail.getTitle());
            commentListFragment.setArguments(extras);
            // The commit runs synchronously and is accepted even when state has already been
            // saved.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_comment_list, commentListFragment).commitNowAllowingStateLoss();
        }
    }

    /**
     * Called again after every state change, so each call rebinds the texts, icons and listeners
     * to the current articleDetail.
     */
    private void showArticleDetail() {
        if (articleDetail == null) {
            return;
        }
        binding.tvArticleTitle.setText(articleDetail.getTitle());
        binding.tvArticlePublishTime.setText(StringUtil.getTimeFormat(articleDetail.getPublishTime()));
        binding.tvArticleAuthor.setText(articleDetail.getAuthor());
        binding.tvArticleViewNum.setText(String.valueOf(articleDetail.getReadNum()));
        showArticleNum();
        binding.icBottomComment.tvPraiseNum.setOnClickListener(v -> {
            doPraise();
        });
        binding.icBottomComment.tvLikeNum.setOnClickListener(v -> {
            doLike();
        });
        binding.icBottomComment.tvComment.setOnClickListener(v -> {
            if (commentListFragment != null) {
                commentListFragment.showCommentInputDialog();
            }
        });
        binding.icBottomComment.tvShare.setOnClickListener(v -> {
            // The article's source value is passed along so sharing can build the right target.
            ShareUtil.getInstance(currentActivity).shareItemInternal(currentActivity, articleDetail, articleSource);
        });
    }

    private void showArticleNum() {
        // A count of zero or below shows a text label instead of a number; for example 0 shows
        // "点赞", while a positive count is formatted by NumberUtil.
        if (articleDetail.getPraiseNum() <= 0) {
            binding.icBottomComment.tvPraiseNum.setText("点赞");
        } else {
            binding.icBottomComment.tvPraiseNum.setText(NumberUtil.formatNumber(articleDetail.getPraiseNum()));
        }
        if (articleDetail.getLikeNum() <= 0) {
            binding.icBottomComment.tvLikeNum.setText("收藏");
        } else {
            binding.icBottomComment.tvLikeNum.setText(NumberUtil.formatNumber(articleDetail.getLikeNum()));
        }
        // Only an isPraise value of 1 shows the praised icon; any other value shows the
        // not-praised icon.
        Drawable praiseDrawable = articleDetail.getIsPraise() == 1 ? getResources().getDrawable(R.drawable.ic_video_vertical_slide_praised) : getResources().getDrawable(R.drawable.ic_video_vertical_slide_not_praised);
        binding.icBottomComment.tvPraiseNum.setCompoundDrawablesWithIntrinsicBounds(null, praiseDrawable, null, null);
        Drawable likeDrawable = articleDetail.isLike() ? getResources().getDrawable(R.drawable.ic_video_vertical_slide_collected) : getResources().getDrawable(R.drawable.ic_video_vertical_slide_not_collected);
        binding.icBottomComment.tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(null, likeDrawable, null, null);
    }


    /**
     * 获取文章详情
     */
    private void getArticleDetail() {
        // Mode 1 sends "yes" as the fourth argument; any other mode sends an empty string.
        newsModel.getArticleOne(
                TMSharedPUtil.getTMToken(this),
                articleId,
                articleSource,
                articleMode == 1 ? "yes" : "",
                new RxStringCallback() {
                    // Cancel and error are ignored, so the current display stays as it is.
                    @Override
                    public void onCancel(Object tag, Throwable e) {
                    }

                    @Override
                    public void onError(Object tag, Throwable e) {
                    }

                    @Override
                    public void onNext(Object tag, String response) {
                        JsonObject resObj = GsonUtil.gson.fromJson(response, JsonObject.class);
                        // A body without a "code" field counts as a network error and closes the
                        // screen.
                        if (resObj == null || !resObj.has("code")) {
                            showToast("网络错误");
                            finish();
                            return;
                        }
                        int code = resObj.get("code").getAsInt();
                        if (200 == code) {
                            // A 200 response without "data" leaves the current article untouched.
                            if (resObj.has("data")) {
                                // The "data" element is serialized back to JSON and parsed into a
                                // new bean, which replaces the old object; any collect flag set
                                // earlier by checkIsStar is replaced by whatever the response
                                // carries.
                                articleDetail = GsonUtil.gson.fromJson(GsonUtil.gson.toJson(resObj.get("data")), NewArticleListBean.class);
                                showArticleDetail();
                            }
                        } else if (code == 500) {
                            showToast(resObj.get("msg").getAsString());
                            finish();
                        } else {
                            showToast(resObj.get("msg").getAsString());
                            finish();
                        }
                    }
                });
    }

    /**
     * 点赞
     */
    private void doPraise() {
        // No request is sent when isLogin returns false.
        if (!isLogin()) {
            return;
        }
        JsonObject json = new JsonObject();
        // The request body uses the bean's own article id, not the articleId read from the intent.
        json.addProperty("article_id", articleDetail.getArticleId());
        // An isPraise of 0 sends a praise request; any other value sends a cancel-praise request.
        if (articleDetail.getIsPraise() == 0) {
            newsModel.praiseArticle(TMSharedPUtil.getTMToken(currentActivity), json, new RxStringCallback() {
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
                    JsonObject resObj = GsonUtil.gson.fromJson(response, JsonObject.class);
                    if (resObj == null || !resObj.has("code")) {
                        showToast("网络错误");
                        return;
                    }
                    int code = resObj.get("code").getAsInt();
                    if (200 == code) {
                        // 积分赠送
                        int point = PointUtil.getPoint(resObj);
                        // When points are awarded, only the points toast appears. The local count
                        // and flag are incremented either way.
                        articleDetail.setPraiseNum(articleDetail.getPraiseNum() + 1);
                        articleDetail.setIsPraise(1);
                        showArticleDetail();
                        if (point > 0) {
                            PointUtil.showToast(3, point);
                        } else {
                            TMToast.show("点赞成功");
                        }
                    } else if (501 == code) {
                        showToast("用户信息过期，请重新登录");
                    } else {
                        showToast(resObj.get("msg").getAsString());
                    }
                }
            });
        } else {
            newsModel.cancelPraiseArticle(TMSharedPUtil.getTMToken(currentActivity), json, new RxStringCallback() {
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
                    JsonObject resObj = GsonUtil.gson.fromJson(response, JsonObject.class);
                    if (resObj == null || !resObj.has("code")) {
                        showToast("网络错误");
                        return;
                    }
                    int code = resObj.get("code").getAsInt();
                    if (200 == code) {
                        // The count drops by one, for example from 5 to 4; at 0, showArticleNum
                        // displays the text label instead.
                        articleDetail.setPraiseNum(articleDetail.getPraiseNum() - 1);
                        articleDetail.setIsPraise(0);
                        showArticleDetail();
                        showToast("取消点赞成功");
                    } else if (501 == code) {
                        showToast("用户信息过期，请重新登录");
                    } else {
                        showToast(resObj.get("msg").getAsString());
                    }
                }
            });
        }
    }

    /**
     * 检查收藏状态
     */
    private void checkIsStar() {
        // RxNewsBaseCallBack hands OnNext the code, the message and the parsed JsonObject.
        newsModel.checkIsStar(TMSharedPUtil.getTMToken(currentActivity), String.valueOf(articleId), new RxNewsBaseCallBack<JsonObject>(currentActivity) {
            @Override
            protected void OnNext(Object tag, int code, String message, JsonObject response) {
                Log.i(TAG, "checkIsStar: " + GsonUtil.gson.toJson(response));
                // An empty object means the article is not collected, so the default flag is kept;
                // the empty-object test runs before the JsonNull test.
                if (GsonUtil.gson.toJson(response).equals("{}") || response.isJsonNull()) {
                    return;
                }
                // Only a star_id above 0 marks the article as collected; 0 or a negative value
                // leaves the flag unchanged.
                starId = response.get("star_id").getAsInt();
                if (starId > 0) {
                    articleDetail.setLike(true);
                    showArticleDetail();
                }
            }
        });
    }


    /**
     * 收藏 / 取消收藏
     */
    private void doLike() {
        // Returns without a request when no article has been loaded.
        if (articleDetail == null) {
            return;
        }
        JsonObject json = new JsonObject();
        // The branch follows the local isLike flag, which each callback sets before broadcasting
        // the collect state to other screens through StarLocalEvent.
        if (articleDetail.isLike()) {
            // Cancelling sends only the article id, taken from the intent.
            json.addProperty("article_id", articleId);
            // 取消收藏
            newsModel.cancelCollectArticle(TMSharedPUtil.getTMToken(currentActivity), json, new RxNewsBaseCallBack<JsonObject>(currentActivity) {
                @Override
                protected void OnNext(Object tag, int code, String message, JsonObject response) {
                    // On any non-200 code only the server message is shown, and the flag and icon
                    // stay as they were.
                    if (code != 200){
                        showToast(message);
                        return;
                    }
                    articleDetail.setLike(false);
                    showArticleDetail();
                    // The event carries the article id as its star id, with the new collect state,
                    // for other subscribers.
                    StarLocalEvent starLocalEvent = new StarLocalEvent();
                    starLocalEvent.setStarId(articleId);
                    starLocalEvent.setStar(false);
                    EventBus.getDefault().post(starLocalEvent);
                    showToast("取消收藏");
                }
            });
        } else {
            // 添加收藏
            json.addProperty("title", articleDetail.getTitle());
            json.addProperty("app_id", NewsUrlConfig.APP_ID);
            json.addProperty("article_id", articleId);
            // An empty or null other-title is sent as an empty string, so "intro" is always
            // present.
            json.addProperty("intro", TextUtils.isEmpty(articleDetail.getOtherTitle())?"":articleDetail.getOtherTitle());
            json.addProperty("tag", "");
            json.addProperty("extend", StringUtil.getExtendStr(articleDetail));
            // The first thumbnail, at index 0, is sent as the picture; "type" is fixed at 2.
            json.addProperty("pic", articleDetail.getThumbnailUrl(0));
            json.addProperty("type", 2);
            newsModel.collectArticle(TMSharedPUtil.getTMToken(currentActivity), json, new RxNewsBaseCallBack<JsonObject>(currentActivity) {
                @Override
                protected void OnNext(Object tag, int code, String message, JsonObject response) {
                    if (code != 200){
                        showToast(message);
                        return;
                    }
                    // When the response awards points, only the points toast appears (kind 4 here,
                    // where praise uses 3); otherwise the plain success text is shown.
                    int point = PointUtil.getPoint(response);
                    if (point > 0) {
                        PointUtil.showToast(4, point);
                    } else {
                        showToast("收藏成功");
                    }
                    articleDetail.setLike(true);
                    showArticleDetail();
                    StarLocalEvent starLocalEvent = new StarLocalEvent();
                    starLocalEvent.setStarId(articleId);
                    starLocalEvent.setStar(true);
                    EventBus.getDefault().post(starLocalEvent);
                }
            });
        }
    }
}
