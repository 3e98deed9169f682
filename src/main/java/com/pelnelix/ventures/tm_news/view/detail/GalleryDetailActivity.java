/*
 * Shows an image-gallery article full screen and lets the reader browse its pictures and related
 * articles. The article id comes from the intent, the subscription state is resolved, and then
 * NewsModelImpl loads the article detail and a recommendation list. The detail's content string is
 * parsed into GalleryBean pages shown in a PhotoViewPager, with a page counter and an expandable
 * caption built from title, description and clickable tags. Dragging past the last page swaps the
 * pager for the recommendation RecyclerView, and back returns to the pager before leaving. A
 * bottom bar sends collect, praise and comment actions and opens sharing, while EventBus events
 * keep the collect count, author follow state and hidden recommendations in step with other
 * screens.
 */
package com.pelnelix.ventures.tm_news.view.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.pelnelix.ventures.api.callback.RxStringCallback;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.RecommendAdapterBlack;
import com.pelnelix.ventures.tm_news.bean.PBean;
import com.pelnelix.ventures.tm_news.bean.v3.GalleryBean;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.event.StarLocalEvent;
import com.pelnelix.ventures.tm_news.event.UnLikeEvent;
import com.pelnelix.ventures.tm_news.inf.RecommendOperationListener;
import com.pelnelix.ventures.tm_news.model.NewsModelImpl;
import com.pelnelix.ventures.tm_news.server.NewsUrlConfig;
import com.pelnelix.ventures.tm_news.server.RxNewsBaseCallBack;
import com.pelnelix.ventures.tm_news.util.ActivityUtil;
import com.pelnelix.ventures.tm_news.util.ArticleUtil;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.util.NewsStatisticsUtils;
import com.pelnelix.ventures.tm_news.util.NumberUtil;
import com.pelnelix.ventures.tm_news.util.PointUtil;
import com.pelnelix.ventures.tm_news.util.SPUtil;
import com.pelnelix.ventures.tm_news.util.ScreenUtil;
import com.pelnelix.ventures.tm_news.util.ShareUtil;
import com.pelnelix.ventures.tm_news.util.StringUtil;
import com.pelnelix.ventures.tm_news.util.UtilHelper;
import com.pelnelix.ventures.tm_news.view.newslist.TagAggregationActivity;
import com.pelnelix.ventures.tm_news.widget.ShieldDialogNotice;
import com.pelnelix.ventures.tm_news.widget.comment.CommentDialogFragment;
import com.pelnelix.ventures.tm_news.widget.comment.InputCommentFragment;
import com.pelnelix.ventures.tm_news.widget.expandabletextview.v2.ExpandableTextViewV2;
import com.pelnelix.ventures.tm_news.widget.gallery.MyImageAdapter;
import com.pelnelix.ventures.tm_news.widget.gallery.PhotoViewPager;
import com.pelnelix.ventures.tm_subscribe.event.RefreshFollowStatusEvent;
import com.pelnelix.ventures.tools.TMDensity;
import com.pelnelix.ventures.widget.textview.TMTextView;
import com.pelnelix.ventures.widget.toast.TMToast;
import com.quavovik.ventures.gsyvideoplayer.GSYVideoManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Passes itself to RecommendAdapterBlack as the RecommendOperationListener, so recommendation taps
 * and option clicks come back to clickRecommendOne and clickOption. articleDetail, articleId,
 * isSubscribe and isLogin are inherited fields shared with the base class.
 */
public class GalleryDetailActivity extends BaseArticleDetailActivity implements Serializable,
        RecommendOperationListener {

    private PhotoViewPager mViewPager;
    private TextView tvCommentNum, tvPageNum, tvOriginal;
    private TMTextView tvPublishTime, tvShrink, tvArticleEditor, tvArticleAuthor;
    private ExpandableTextViewV2 tvImgDescription;
    private LinearLayout llInfo, llTitle, llPublishTime, llArticleEditor;
    /**
     * isLastPage, isDragPage and canJumpPage together gate the jump to the recommendation list in
     * onPageScrolled; all three must be true in the same scroll callback.
     */
    private boolean isLastPage = false;
    private boolean isDragPage = false;
    /**
     * Starts false and becomes true only once some recommendations exist, either from
     * getRecommendListV3 or from the detail's own recommend list.
     */
    private boolean canJumpPage = false;
    private int currentPosition;//当前pager下标
    private NewsModelImpl newsModel;
    /**
     * Replaced wholesale in initDetailGallery each time a detail arrives; the page listener reads
     * this field, not a captured copy, so it always sees the latest list.
     */
    private List<GalleryBean> images = new ArrayList<>();
    /**
     * The adapter holds this exact list object, so every change must be made in place
     * (clear/addAll) and followed by notifyDataSetChanged.
     */
    private List<NewArticleListBean> recommendArticleList = new ArrayList<>();
    private RecyclerView rvArticleDetailRecommend;
    private RecommendAdapterBlack listAdapter;
    private TextView tvLikeNum, tvPraiseNum;

    /**
     * Starts INVISIBLE in initView and is shown only from showArticleNum, so the
     * collect/praise/comment buttons appear only after a detail has loaded.
     */
    private LinearLayout llBottomOp, llSubscribeInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order below matters: newsModel must exist and articleId must be read from the intent
        // before initData starts network requests, and initView must bind the views those request
        // callbacks later write to.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_detail);
        // Registered here and unregistered in onDestroy; the three @Subscribe methods all run on
        // the main thread.
        EventBus.getDefault().register(this);
        initPresenter();
        initBundleData();
        initView();
        initData();
    }

    @Override
    protected void initTheme() {
        // Reset first so no bar settings left over from a previous configuration carry into this
        // screen; statusBarDarkFont(false) keeps light status-bar text over the dark gallery.
        ImmersionBar.with(this).reset();
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The left operand reads the old isLogin before the assignment on the right stores the new
        // value. The detail is therefore reloaded only when the login state differs from the last
        // check, for example false before a login screen and true on return.
        if (isLogin != (isLogin = checkLogin(false))) { // mended: the state seen was never kept, so every resume after a login change reloaded
            getArticleDetail();
        }
    }

    @Override
    protected void initView() {
        mViewPager = findViewById(R.id.view_pager_photo);
        ImageView ivGalleryBack = findViewById(R.id.gallery_back_iv);
        ivGalleryBack.setOnClickListener(this);
        tvPageNum = findViewById(R.id.tv_page_num);
        tvOriginal = findViewById(R.id.tv_original);
        TMTextView tvTitle = findViewById(R.id.tv_news_title);
        tvImgDescription = findViewById(R.id.tv_img_description);
        llArticleEditor = findViewById(R.id.ll_article_editor);
        tvArticleEditor = findViewById(R.id.tv_article_editor);
        tvArticleAuthor = findViewById(R.id.tv_article_author);
        tvPublishTime = findViewById(R.id.tv_publish_time);
        llPublishTime = findViewById(R.id.ll_publish_time);
        llInfo = findViewById(R.id.ll_info);
        llTitle = findViewById(R.id.ll_title);
        tvShrink = findViewById(R.id.tv_shrink);
        rvArticleDetailRecommend = findViewById(R.id.rv_article_detail_recommend);
        // The recommendation list starts hidden and is made visible only by JumpToNext; nested
        // scrolling is off so it does not fight the surrounding layout.
        rvArticleDetailRecommend.setLayoutManager(new LinearLayoutManager(currentActivity, LinearLayoutManager.VERTICAL, false));
        listAdapter = new RecommendAdapterBlack(recommendArticleList, this);

        rvArticleDetailRecommend.setHasFixedSize(true);
        rvArticleDetailRecommend.setNestedScrollingEnabled(false);
        rvArticleDetailRecommend.setAdapter(listAdapter);

        llSubscribeInfo = findViewById(R.id.ll_subscribe_info);
        LinearLayout llShare = findViewById(R.id.ll_share);
        TextView tvComment = findViewById(R.id.tv_comment);
        tvLikeNum = findViewById(R.id.tv_like_num);
        tvPraiseNum = findViewById(R.id.tv_praise_num);
        tvCommentNum = findViewById(R.id.tv_comment_num);
        tvLikeNum = findViewById(R.id.tv_like_num);
        tvPraiseNum = findViewById(R.id.tv_praise_num);
        tvCommentNum = findViewById(R.id.tv_comment_num);
        llBottomOp = findViewById(R.id.ll_bottom_op);
        llBottomOp.setVisibility(View.INVISIBLE);

        LinearLayout titleBarLl = findViewById(R.id.title_bar_ll);
        // Pads the title bar below the status bar plus 12dp; showArticleDetail later recomputes
        // this padding once it knows whether the article has author info.
        titleBarLl.setPadding(0, getStatusBarHeight() + TMDensity.dipToPx(currentActivity, 12), 0, 0);

        // Opens the comment input with the article id, mode and title; the "FROM_GALLERY_DETAIL"
        // fromType tells the fragment where it was opened from.
        tvComment.setOnClickListener(v -> {
            //弹出评论输入框
            InputCommentFragment inputCommentFragment = new InputCommentFragment();
            Bundle bundle1 = new Bundle();
            bundle1.putString("type", "ADD_COMMENT");
            bundle1.putString("fromType", "FROM_GALLERY_DETAIL");
            bundle1.putInt("articleId", articleId);
            bundle1.putInt("articleMode", articleMode);
            bundle1.putString("articleTitle", articleDetail.getTitle());
            inputCommentFragment.setArguments(bundle1);
            inputCommentFragment.show(getFragmentManager(), null);
        });
        // The comment list needs the full article bean, so the tap does nothing until
        // getArticleDetail has filled articleDetail.
        tvCommentNum.setOnClickListener(v -> {
            if (articleDetail != null) {//大图打开评论列表时
                CommentDialogFragment dialogFragment = new CommentDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("articleDetail", articleDetail);
                bundle.putInt("articleId", articleId);
                dialogFragment.setArguments(bundle);
                dialogFragment.showNow(getSupportFragmentManager(), GalleryDetailActivity.class.getSimpleName());
            }
        });

        tvPraiseNum.setOnClickListener(v -> {
            doPraise();
        });

        tvLikeNum.setOnClickListener(v -> {
            doLike();
        });

        llShare.setOnClickListener(v -> {
            // Share passes the current detail and subscription flag straight to ShareUtil.
            ShareUtil.getInstance(currentActivity).shareItemInternal(currentActivity, articleDetail, isSubscribe);
        });

        ImmersionBar.with((Activity) currentActivity).reset();
        ImmersionBar.with((Activity) currentActivity)
                .fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .init();

        // Base-class view setup runs last, after every view of this screen is bound.
        super.initView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFollowedSubscribe(RefreshFollowStatusEvent event) {
        // An event matches when either the subscribe id or the member id equals the author's. The
        // follow count moves by one in the matching direction, e.g. 10 followers and a follow
        // event gives 11, and the author block is rebuilt from the updated bean.
        if (authorInfoBean != null&&(authorInfoBean.getSubscribeId() == event.getSubscribeId() || authorInfoBean.getMemberId() == event.getMemberId())) {
            authorInfoBean.setLike(event.isFollow());
            authorInfoBean.setFollowNum(event.isFollow() ? authorInfoBean.getFollowNum() + 1 : authorInfoBean.getFollowNum() - 1);
            createAuthorInfoView(llSubscribeInfo);
        }
    }

    private void initBundleData() {
        Intent intent = getIntent();
        // -1 is the marker for "not supplied"; isSubscribe uses the same marker so initData knows
        // to ask the server.
        articleId = intent.getIntExtra("id", -1);
        isSubscribe = intent.getIntExtra("isSubscribe", -1);
        // Without a numeric "id" extra, the id is read from the JSON string in "paramStr". If that
        // string is empty as well, articleId stays -1.
        if (articleId == -1) {
            String jsonStr = intent.getStringExtra("paramStr");
            Log.e("fhp", "获取到的Json传参" + "${jsonStr}");
            if (!TextUtils.isEmpty(jsonStr)) {
                PBean pBean = GsonUtil.gson.fromJson(jsonStr, PBean.class);
                // Integer.parseInt throws NumberFormatException if the articleId in the JSON is
                // not a plain integer.
                articleId = Integer.parseInt(pBean.getArticleId());
            }
        }
    }

    private void initData() {
        // An unknown subscription state (-1) is looked up first. A known one goes straight to
        // checkArticleIsSubscribeCallback, which starts the detail and recommendation loads.
        if (isSubscribe == -1) {
            //检查当前用户文章的订阅状态
            checkArticleIsSubscribe();
        } else {
            checkArticleIsSubscribeCallback(isSubscribe);
        }
    }

    @Override
    protected void checkArticleIsSubscribeCallback(int isSubscribe) {
        // The base class handles the subscription value first; both loads start only after it, so
        // getArticleOne receives the final isSubscribe.
        super.checkArticleIsSubscribeCallback(isSubscribe);
        getArticleDetail();
        getRecommendListV3();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void StarLocalEvent(StarLocalEvent event) {
        // Maps the event's boolean onto changeStarNum's type codes: 1 adds a collect and 2 removes
        // one.
        if (event.isStar()) {
            changeStarNum(1, event.getStarId());
        } else {
            changeStarNum(2, event.getStarId());
        }
    }


    /**
     * 修改本地收藏数量
     *
     * @param type   1：添加 2：取消
     */
    private void changeStarNum(int type, int starId) {
        // Collect events from other screens carry their own article id; only events for this
        // article change the counter.
        if (starId != articleId) return;
        int likeNum = articleDetail.getLikeNum();
        if (type == 1) {
            articleDetail.setLike(true);
            likeNum = likeNum + 1;
        } else {
            articleDetail.setLike(false);
            likeNum = likeNum - 1;
        }


        // The count is clamped at zero and the label text is shown instead of a number. For
        // example, a count of 1 followed by a cancel gives 0, so the button reads "收藏" and 0 is
        // stored back.
        if (likeNum > 0) {
            tvLikeNum.setText(NumberUtil.formatNumber(likeNum));
        } else {
            tvLikeNum.setText("收藏");
            likeNum = 0;
        }
        articleDetail.setLikeNum(likeNum);
        Drawable drawable = null;
        if (articleDetail.isLike()) {
            drawable = currentActivity.getResources().getDrawable(R.drawable.ic_video_vertical_slide_collected);
        } else {
            drawable = currentActivity.getResources().getDrawable(R.drawable.ic_video_vertical_slide_not_collected_white);
        }
        tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }


    /**
     * 收藏或取消收藏
     */
    private void doLike() {
        // Locks on the activity and disables the collect button until the response arrives, so a
        // second tap cannot send a duplicate request while one is pending.
        synchronized (GalleryDetailActivity.this) {
            if (!isLogin()) {
                return;
            }

            if (articleDetail == null) {
                return;
            }

            showLoadingDialog(false);
            tvLikeNum.setEnabled(false);
            JsonObject jsonObject = new JsonObject();
            // The current isLike decides the direction: collected articles send a cancel with only
            // article_id, and others send a full collect record.
            if (articleDetail.isLike()) {
                jsonObject.addProperty("article_id", articleId);
                newsModel.cancelCollectArticle(TMSharedPUtil.getTMToken(currentActivity),
                        jsonObject,
                        new RxNewsBaseCallBack<JsonObject>(currentActivity) {
                            @Override
                            protected void OnNext(Object tag, int code, String msg, JsonObject response) {
                                hideLoadingDialog();
                                tvLikeNum.setEnabled(true);
                                // Any code other than 200 shows the server message and leaves the
                                // icon, flag and count unchanged.
                                if (code != 200) {
                                    showToast(msg);
                                } else {
                                    Drawable drawable = getResources().getDrawable(R.drawable.ic_video_vertical_slide_not_collected_white);
                                    tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                                    articleDetail.setLike(false);
                                    int likeNum = articleDetail.getLikeNum();
                                    likeNum = likeNum - 1;
                                    articleDetail.setLikeNum(likeNum);
                                    // When the decremented count is not positive the label
                                    // replaces the number, e.g. 1 collect cancelled gives "收藏".
                                    if (likeNum > 0) {
                                        tvLikeNum.setText(NumberUtil.formatNumber(articleDetail.getLikeNum()));
                                    } else {
                                        tvLikeNum.setText("收藏");
                                    }
                                    showToast("取消收藏");
                                    NewsStatisticsUtils.getInstance().reportCollectEvent(articleDetail);
                                }

                            }
                        });
            } else {
                // The collect record carries the title, app id, intro (other title or empty),
                // extend string, first thumbnail and type 2, built from articleDetail.
                jsonObject.addProperty("title", articleDetail.getTitle());
                jsonObject.addProperty("app_id", NewsUrlConfig.APP_ID);
                jsonObject.addProperty("article_id", articleId);
                jsonObject.addProperty("intro", TextUtils.isEmpty(articleDetail.getOtherTitle()) ? "" : articleDetail.getOtherTitle());
                jsonObject.addProperty("tag", "");
                jsonObject.addProperty("extend", StringUtil.getExtendStr(articleDetail));
                jsonObject.addProperty("pic", articleDetail.getThumbnailUrl(0));
                jsonObject.addProperty("type", 2);
                newsModel.collectArticle(TMSharedPUtil.getTMToken(currentActivity),
                        jsonObject,
                        new RxNewsBaseCallBack<JsonObject>(currentActivity) {
                            @Override
                            protected void OnNext(Object tag, int code, String msg, JsonObject response) {
                                hideLoadingDialog();
                                tvLikeNum.setEnabled(true);
                                if (code != 200) {
                                    showToast(msg);
                                } else {
                                    Drawable drawable = getResources().getDrawable(R.drawable.ic_video_vertical_slide_collected);
                                    tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                                    articleDetail.setLike(true);
                                    int likeNum = articleDetail.getLikeNum();
                                    likeNum = likeNum + 1;
                                    articleDetail.setLikeNum(likeNum);
                                    tvLikeNum.setText(NumberUtil.formatNumber(articleDetail.getLikeNum()));
                                    // PointUtil.getPoint reads any points awarded from the
                                    // response; a positive score replaces the plain success toast
                                    // with a points toast of kind 4.
                                    int score = PointUtil.getPoint(response);
                                    if (score > 0) {
                                        PointUtil.showToast(4, score);
                                    } else {
                                        showToast("收藏成功");
                                    }

                                    NewsStatisticsUtils.getInstance().reportCollectEvent(articleDetail);
                                }

                            }
                        });
            }
        }
    }

    /**
     * 点赞
     */
    private void doPraise() {
        //防连点
        if (UtilHelper.isFastClick()) {
            // UtilHelper.isFastClick rejects taps that come too soon after the previous one, so a
            // quick double tap does not send two praise requests.
            return;
        }

        if (!isLogin()) {
            return;
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("article_id", articleId);

        //点赞
        if (articleDetail.getIsPraise() == 0) {
            articleDetail.setIsPraise(1);
            articleDetail.setPraiseNum(articleDetail.getPraiseNum() + 1);
            showArticleNum();
            newsModel.praiseArticle(TMSharedPUtil.getTMToken(currentActivity), jsonObject, new RxStringCallback() {
                @Override
                public void onError(Object tag, Throwable e) {
                    TMToast.show("网络错误");
                }

                @Override
                public void onCancel(Object tag, Throwable e) {
                    TMToast.show("请求取消");
                }

                @Override
                public void onNext(Object tag, String response) {
                    Log.d(TAG, "onNext: " + response);

                    // The raw response is parsed as JSON. 200 means success, 501 means the login
                    // has expired, any other code shows the server's msg, and a body without
                    // "code" counts as a network error.
                    JsonObject responseJson = GsonUtil.gson.fromJson(response, JsonObject.class);
                    if (responseJson != null && responseJson.has("code")) {
                        int code = responseJson.get("code").getAsInt();
                        if (200 == code) {
                            // Same points handling as collecting, but with toast kind 3 for a
                            // praise.
                            int score = PointUtil.getPoint(responseJson);
                            if (score > 0) {
                                PointUtil.showToast(3, score);
                            } else {
                                TMToast.show("点赞成功");
                            }
                            NewsStatisticsUtils.getInstance().reportPraiseEvent(articleDetail);
                        } else if (501 == code) {
                            TMToast.show("用户信息过期，请重新登录");
                        } else {
                            TMToast.show(responseJson.get("msg").getAsString());
                        }
                    } else {
                        TMToast.show("网络错误");
                    }
                }
            });
        } else {//取消点赞
            // Cancelling praise mirrors the branch above: state and count drop locally at once,
            // e.g. 5 praises become 4 before the server answers.
            articleDetail.setIsPraise(0);
            articleDetail.setPraiseNum(articleDetail.getPraiseNum() - 1);
            showArticleNum();
            newsModel.cancelPraiseArticle(TMSharedPUtil.getTMToken(currentActivity), jsonObject, new RxStringCallback() {
                @Override
                public void onError(Object tag, Throwable e) {
                    TMToast.show("网络错误");
                }

                @Override
                public void onCancel(Object tag, Throwable e) {
                    TMToast.show("请求取消");
                }

                @Override
                public void onNext(Object tag, String response) {
                    Log.d(TAG, "onNext: " + response);

                    JsonObject responseJson = GsonUtil.gson.fromJson(response, JsonObject.class);
                    if (responseJson != null && responseJson.has("code")) {
                        int code = responseJson.get("code").getAsInt();
                        if (200 == code) {
                            TMToast.show("取消点赞成功");
                            NewsStatisticsUtils.getInstance().reportPraiseEvent(articleDetail);
                        } else if (501 == code) {
                            TMToast.show("用户信息过期，请重新登录");
                        } else {
                            TMToast.show(responseJson.get("msg").getAsString());
                        }
                    } else {
                        TMToast.show("网络错误");
                    }
                }
            });
        }
    }

    /**
     * 获取推荐列表数据
     */
    private void getRecommendListV3() {
        // The base class performs the request with this screen's newsModel and reports back
        // through GetRecommend; cancel and error leave the list and canJumpPage untouched.
        super.getRecommendListV3(newsModel, new GetRecommend() {
            @Override
            public void onSuccess(List<NewArticleListBean> beanList) {
                if (beanList.size() > 0) {
                    // A non-empty result enables the end-of-gallery jump. An empty result leaves
                    // canJumpPage unchanged, so it may still be set from the detail's own
                    // recommend list.
                    // Added to the list the adapter holds (replacing it left the adapter's list empty).
                    recommendArticleList.addAll(beanList);
                    canJumpPage = true;
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError() {

            }
        });

    }

    /**
     * 获取文章详情
     */
    private void getArticleDetail() {
        // articleMode 1 sends "yes" as the last query argument and any other mode sends an empty
        // string; the login token and subscription flag are sent as well.
        newsModel.getArticleOne(TMSharedPUtil.getTMToken(this), articleId, isSubscribe, articleMode == 1 ? "yes" : "", new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                JsonObject responseJson = GsonUtil.gson.fromJson(response, JsonObject.class);
                if (responseJson != null && responseJson.has("code")) {
                    int code = responseJson.get("code").getAsInt();
                    // Only a 200 response with a "data" member fills the screen; a 200 without
                    // data leaves the screen as it is.
                    if (200 == code) {
                        if (responseJson.has("data")) {
                            Log.i("getArticleOne", "getArticleOne: " + GsonUtil.gson.toJson(response));
                            // The "data" element is serialised back to text and parsed again as a
                            // NewArticleListBean.
                            articleDetail = GsonUtil.gson.fromJson(GsonUtil.gson.toJson(responseJson.get("data")), NewArticleListBean.class);
                            // showArticleDetail fills the bottom bar, initDetailGallery builds the
                            // pages from the same bean, and addHistory records the visit. All
                            // three read articleDetail, so it must be assigned first.
                            showArticleDetail();
                            initDetailGallery();
                            addHistory();
                        }
                    } else {
                        // Both branches show the server message and close the screen, so any
                        // non-200 code ends the activity.
                        if (code == 500) {
                            TMToast.show(responseJson.get("msg").getAsString());
                            GalleryDetailActivity.this.finish();
                        } else {
                            TMToast.show(responseJson.get("msg").getAsString());
                            GalleryDetailActivity.this.finish();
                        }
                    }
                } else {
                    // A response without a "code" member is treated as a network failure and also
                    // closes the screen.
                    TMToast.show("网络错误");
                    GalleryDetailActivity.this.finish();
                }
            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }

            @Override
            public void onError(Object tag, Throwable e) {

            }

        });
    }

    @Override
    protected void showArticleDetail() {
        super.showArticleDetail();

        LinearLayout titleBarLl = findViewById(R.id.title_bar_ll);
        // With author info the title bar takes only the status-bar height as top padding; without
        // it, 12dp more is added, matching initView.
        if (ArticleUtil.getAuthorInfo(articleDetail) != null) {
            titleBarLl.setPadding(0, getStatusBarHeight(), 0, 0);
        } else {
            titleBarLl.setPadding(0, getStatusBarHeight() + TMDensity.dipToPx(currentActivity, 12), 0, 0);
        }

        // Loads subscription info into the author block; 2 is passed through to the base class
        // unchanged.
        getSubscribeInfo(llSubscribeInfo, 2);//获取订阅信息

        showArticleNum();
    }

    private void showArticleNum() {
        // Each counter shows its formatted number when positive and otherwise its label ("收藏",
        // "点赞", "评论").
        if (articleDetail.getLikeNum() > 0) {
            tvLikeNum.setText(NumberUtil.formatNumber(articleDetail.getLikeNum()));
        } else {
            tvLikeNum.setText("收藏");
        }

        if (articleDetail.getPraiseNum() > 0) {
            tvPraiseNum.setText(NumberUtil.formatNumber(articleDetail.getPraiseNum()));
        } else {
            tvPraiseNum.setText("点赞");
        }

        // An isCanPraise value of 1 hides the praise button entirely; any other value shows it.
        if (articleDetail.getIsCanPraise() == 1) {
            tvPraiseNum.setVisibility(View.GONE);
        } else {
            tvPraiseNum.setVisibility(View.VISIBLE);
        }


        if (articleDetail.getCommentNum() > 0) {
            tvCommentNum.setText(NumberUtil.formatNumber(articleDetail.getCommentNum()));
        } else {
            tvCommentNum.setText("评论");
        }

        Drawable drawable = null;
        if (articleDetail.isLike()) {
            drawable = currentActivity.getResources().getDrawable(R.drawable.ic_video_vertical_slide_collected);
        } else {
            drawable = currentActivity.getResources().getDrawable(R.drawable.ic_video_vertical_slide_not_collected_white);
        }
        tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

        Drawable praiseDrawable = null;
        // An isPraise of 0 means not praised and gets the outlined white icon; any non-zero value
        // gets the praised icon.
        if (articleDetail.getIsPraise() == 0) {
            praiseDrawable = currentActivity.getResources().getDrawable(R.drawable.ic_video_vertical_slide_not_praised_white);
        } else {
            praiseDrawable = currentActivity.getResources().getDrawable(R.drawable.ic_video_vertical_slide_praised);
        }
        tvPraiseNum.setCompoundDrawablesWithIntrinsicBounds(null, praiseDrawable, null, null);

        llBottomOp.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化数据
     */
    private void initDetailGallery() {
        // The article's content string is expected to be a JSON array of gallery items; a null
        // parse result is turned into an empty list so the size checks below stay valid.
        images = GsonUtil.gson.fromJson(articleDetail.getContentStr(), new TypeToken<List<GalleryBean>>() {
        }.getType());

        if (images == null) {
            images = new ArrayList<>();
        }

        MyImageAdapter myImageAdapter = new MyImageAdapter(images, this);
        mViewPager.setAdapter(myImageAdapter);
        mViewPager.setCurrentItem(0, false);
        // The counter is 1-based, e.g. with 5 images on the first page it reads "1/5".
        tvPageNum.setText((currentPosition + 1) + "/" + images.size());

        if (images.size() > 0) {
            setImageDescription(images.get(0));
        }

        List<NewArticleListBean> recommendList = articleDetail.getRecommendList();
        // A non-empty recommend list inside the detail is enough to allow the end-of-gallery jump,
        // even before getRecommendListV3 returns.
        if (recommendList != null && recommendList.size() > 0) {
            canJumpPage = true;
        }

        // The listener keeps the counter, caption and last-page flag in step with the page the
        // user lands on.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            GalleryBean image;

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (images == null) {
                    return;
                }
                image = images.get(position);
                currentPosition = position;
                tvPageNum.setText((currentPosition + 1) + "/" + images.size());

                // The caption is rebuilt per page because each GalleryBean may carry its own
                // description.
                if (images.get(currentPosition) != null) {
                    setImageDescription(image);
                }

                // With 5 images, only position 4 sets isLastPage; moving back to any earlier page
                // clears it again.
                isLastPage = position == images.size() - 1;

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //代表手指在拖拽，防止调用两次跳转方法
                isDragPage = state == ViewPager.SCROLL_STATE_DRAGGING;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // With a single image no page is ever selected, so the only page is marked as last
                // here.
                if (images != null && images.size() == 1) {
                    isLastPage = true;
                }
                // On the last page there is no next page to reveal, so a drag past the end keeps
                // positionOffsetPixels at 0. canJumpPage is cleared before jumping so the repeated
                // scroll callbacks of the same drag do not call JumpToNext again.
                if (isLastPage && isDragPage && positionOffsetPixels == 0 && canJumpPage) {
                    canJumpPage = false;
                    JumpToNext();
                }
            }
        });

        // The base-class detail display runs again once the pages exist.
        super.showArticleDetail();
    }

    private void setImageDescription(GalleryBean image) {
        // isOriginal == 2 shows the original badge; getTitleSpannableStringBuilder checks the same
        // value to put leading tabs before the caption.
        tvOriginal.setVisibility(articleDetail.getIsOriginal() == 2 ? View.VISIBLE : View.GONE);

        // showDetail == 2 turns on the credits block. The first line joins author and source, e.g.
        // "作者：A\t\t来源：B"; when both are empty that line is hidden.
        if (articleDetail.getShowDetail() == 2) {
            llArticleEditor.setVisibility(View.VISIBLE);

            StringBuilder stringBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(articleDetail.getAuthor())) {
                stringBuilder.append("作者：").append(articleDetail.getAuthor()).append("\t\t");
            }
            if (!TextUtils.isEmpty(articleDetail.getSource())) {
                stringBuilder.append("来源：").append(articleDetail.getSource());
            }
            if (stringBuilder.length() > 0) {
                tvArticleAuthor.setVisibility(View.VISIBLE);
                tvArticleAuthor.setText(stringBuilder.toString());
            } else {
                tvArticleAuthor.setVisibility(View.GONE);
            }

            // The second line lists only the staff roles that are filled in, each separated by two
            // tabs, and is hidden when none are present.
            StringBuilder stringBuilder2 = new StringBuilder();
            if (articleDetail.getShowDetail() == 2) {
                if (!TextUtils.isEmpty(articleDetail.getReporter())) {
                    stringBuilder2.append("记者：").append(articleDetail.getReporter()).append("\t\t");
                }
                if (!TextUtils.isEmpty(articleDetail.getCourier())) {
                    stringBuilder2.append("通讯员：").append(articleDetail.getCourier()).append("\t\t");
                }
                if (!TextUtils.isEmpty(articleDetail.getIntern())) {
                    stringBuilder2.append("实习生：").append(articleDetail.getIntern()).append("\t\t");
                }
                if (!TextUtils.isEmpty(articleDetail.getEditor())) {
                    stringBuilder2.append("编辑：").append(articleDetail.getEditor()).append("\t\t");
                }
                if (!TextUtils.isEmpty(articleDetail.getDutyEditor())) {
                    stringBuilder2.append("责编：").append(articleDetail.getDutyEditor()).append("\t\t");
                }
                if (!TextUtils.isEmpty(articleDetail.getAuditEditor())) {
                    stringBuilder2.append("编审：").append(articleDetail.getAuditEditor()).append("\t\t");
                }
                if (!TextUtils.isEmpty(articleDetail.getDutyPerson())) {
                    stringBuilder2.append("总值班：").append(articleDetail.getDutyPerson());
                }
            }
            if (stringBuilder2.length() > 0) {
                tvArticleEditor.setVisibility(View.VISIBLE);
                tvArticleEditor.setText(stringBuilder2.toString());
            } else {
                tvArticleEditor.setVisibility(View.GONE);
            }
        } else {
            llArticleEditor.setVisibility(View.GONE);
        }

        // The publish time row starts hidden and is shown only while the caption is expanded.
        tvPublishTime.setText(StringUtil.getTimeStr(articleDetail.getPublishTime()));

        tvImgDescription.setHighlightColor(Color.TRANSPARENT);
        tvImgDescription.setMovementMethod(ExpandableTextViewV2.LinkTouchMovementMethod.getInstance());
        // A caption that needs no ellipsis and fits on a single line has nothing to collapse, so
        // the shrink control is hidden.
        tvImgDescription.setLineCountListener((lineCount, ellipsisCount) -> {
            if (ellipsisCount == 0) {
                if (lineCount < 2) {
                    tvShrink.setVisibility(View.GONE);
                }
            }
        });//只有一行的时候让收起消失

        // Expanding shows the shrink control and publish time; shrinking hides both, keeping the
        // two views in step with the caption state.
        tvImgDescription.setExpandListener(new ExpandableTextViewV2.OnExpandListener() {
            @Override
            public void onExpand(@NotNull ExpandableTextViewV2 view) {
                tvShrink.setVisibility(View.VISIBLE);
                llPublishTime.setVisibility(View.VISIBLE);
            }

            @Override
            public void onShrink(@NotNull ExpandableTextViewV2 view) {
                tvShrink.setVisibility(View.GONE);
                llPublishTime.setVisibility(View.GONE);
            }
        });

        // These listeners are set again on every page change, so the lambdas capture the current
        // page's image. An expand state of 0 leads to a rebuild with 1 and the extra rows shown;
        // any other state leads to a rebuild with 0 and the rows hidden.
        llInfo.setOnClickListener(v -> {
            if (tvImgDescription.getExpandState() == 0) {
                tvShrink.setVisibility(View.VISIBLE);
                llPublishTime.setVisibility(View.VISIBLE);
                // The text width is the screen width less 32dp in pixels; if dipToPx gives 96 on a
                // 1080-pixel-wide screen, the caption is laid out at 984 pixels.
                tvImgDescription.updateForRecyclerView(getTitleSpannableStringBuilder(articleDetail, image),
                        ScreenUtil.getScreenWidth(currentActivity) - TMDensity.dipToPx(currentActivity, 32), 1);
            } else {
                tvShrink.setVisibility(View.GONE);
                llPublishTime.setVisibility(View.GONE);
                tvImgDescription.updateForRecyclerView(getTitleSpannableStringBuilder(articleDetail, image),
                        ScreenUtil.getScreenWidth(currentActivity) - TMDensity.dipToPx(currentActivity, 32), 0);
            }
        });

        tvImgDescription.setOnClickListener(v -> {
            // A one-line caption in state 0 cannot expand, so a tap only toggles the shrink
            // control and publish time without re-laying out the text.
            if (tvImgDescription.getExpandState() == 0 && tvImgDescription.getLineCount() < 2) {
                tvShrink.setVisibility(tvShrink.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                llPublishTime.setVisibility(llPublishTime.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            } else if (tvImgDescription.getExpandState() == 0) {
                tvShrink.setVisibility(View.VISIBLE);
                llPublishTime.setVisibility(View.VISIBLE);
                tvImgDescription.updateForRecyclerView(getTitleSpannableStringBuilder(articleDetail, image),
                        ScreenUtil.getScreenWidth(currentActivity) - TMDensity.dipToPx(currentActivity, 32), 1);
            } else {
                tvShrink.setVisibility(View.GONE);
                llPublishTime.setVisibility(View.GONE);
                tvImgDescription.updateForRecyclerView(getTitleSpannableStringBuilder(articleDetail, image),
                        ScreenUtil.getScreenWidth(currentActivity) - TMDensity.dipToPx(currentActivity, 32), 0);
            }

        });

        // The first layout call uses the two-argument form, leaving the caption in the view's
        // default state for each newly shown page.
        tvImgDescription.updateForRecyclerView(getTitleSpannableStringBuilder(articleDetail, image),
                ScreenUtil.getScreenWidth(currentActivity) - TMDensity.dipToPx(currentActivity, 32));
    }

    private SpannableStringBuilder getTitleSpannableStringBuilder(NewArticleListBean item, GalleryBean image) {
        // The caption is the title, then a tab and a description, then one " #label" span per tag.
        // For a title "T", an empty image description, an article description "D" and one label
        // "a", it reads "T\tD #a".
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(item.getTitle());
        // The description falls back in order: the image's own text, then the article description,
        // then the article's other title; if all are empty only the title and tags remain.
        String description = image.getImg_describe();
        if (TextUtils.isEmpty(description)) {
            description = articleDetail.getDescription();
        }
        if (TextUtils.isEmpty(description)) {
            description = articleDetail.getOtherTitle();
        }

        if (!TextUtils.isEmpty(description)) {
            ssb.append("\t").append(description);
        }
        for (String label : item.getLabelList()) {
            String tagText = " #" + label;
            SpannableString spannableString = new SpannableString(tagText);
            // Each tag is bold, white and clickable. updateDrawState removes the link underline,
            // and a tap opens TagAggregationActivity with the tag under "currentTag".
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, tagText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            String finalLabel = label;
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@NonNull View widget) {
                    Intent intent = new Intent(currentActivity, TagAggregationActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("currentTag", finalLabel);
                    intent.putExtras(bundle);
                    currentActivity.startActivity(intent);
                }
            };
            spannableString.setSpan(clickableSpan, 0, tagText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The colour span is EXCLUSIVE_INCLUSIVE, so text inserted at the end of a tag would
            // also be white; the bold and click spans do not extend that way.
            spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, tagText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            ssb.append(spannableString);

        }
        if (item.getIsOriginal() == 2) {
            // For isOriginal == 2, five tabs are inserted at the front after all spans are built;
            // inserting shifts the existing spans along with the text.
            ssb.insert(0, new SpannableString("\t\t\t\t\t"));
        }
        return ssb;
    }


    /**
     * 添加历史
     */
    private void addHistory() {
        // Records the visit with title, id, other title, extend string and first thumbnail; every
        // callback is empty, so the result is not used here.
        newsModel.addHistory(TMSharedPUtil.getTMToken(currentActivity), articleDetail.getTitle(), articleId
                , articleDetail.getOtherTitle(), StringUtil.getExtendStr(articleDetail), articleDetail.getThumbnailUrl(0), new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {

            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }

            @Override
            public void onError(Object tag, Throwable e) {

            }
        });
    }

    private void JumpToNext() {
        // Hides the pager and caption block and shows the recommendation list in their place;
        // onClick and onBackPressed reverse exactly these three visibility changes.
        mViewPager.setVisibility(View.GONE);
        llTitle.setVisibility(View.GONE);
        rvArticleDetailRecommend.setVisibility(View.VISIBLE);

        if (recommendArticleList == null) {
            recommendArticleList = new ArrayList<>();
        }
        // The detail bean's recommend list, when it has items, replaces the list from
        // getRecommendListV3; otherwise that list is kept. Its contents are copied into the
        // existing list so the adapter sees them. The adapter is only notified when there is
        // something to show.
        List<NewArticleListBean> detailRecommendList = articleDetail.getRecommendList();
        if (detailRecommendList != null && detailRecommendList.size() > 0) {
            recommendArticleList.clear();
            recommendArticleList.addAll(detailRecommendList);
        }
        if (recommendArticleList.size() > 0) {
            // notifyDataSetChanged is needed because the list was changed in place behind the
            // adapter.
            listAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 初始化presenter
     */
    private void initPresenter() {
        newsModel = NewsModelImpl.getInstance(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.gallery_back_iv) {
            // The recommend list showing means back returns to the pager; else back leaves
            // (canJumpPage stays false when there are no recommendations).
            if (rvArticleDetailRecommend.getVisibility() != View.VISIBLE) {
                finish();
            } else {
                rvArticleDetailRecommend.setVisibility(View.GONE);
                mViewPager.setVisibility(View.VISIBLE);
                llTitle.setVisibility(View.VISIBLE);
                // Re-arms the jump, so dragging past the last page again reopens the
                // recommendation list.
                canJumpPage = true;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the recommendation list is showing, system back behaves like the back button: it
        // returns to the pager and re-arms the jump instead of closing the activity.
        if (rvArticleDetailRecommend.getVisibility() != View.VISIBLE) {
            super.onBackPressed();
        } else {
            if (articleDetail != null) {
                // The original badge is restored from the detail; the null check covers a back
                // press before the detail has loaded.
                tvOriginal.setVisibility(articleDetail.getIsOriginal() == 2 ? View.VISIBLE : View.GONE);
            }
            rvArticleDetailRecommend.setVisibility(View.GONE);
            mViewPager.setVisibility(View.VISIBLE);
            llTitle.setVisibility(View.VISIBLE);
            canJumpPage = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy stops this destroyed activity from receiving further
        // follow, collect or hide events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void clickRecommendOne(NewArticleListBean item) {
        // Opens the tapped recommendation through ActivityUtil, which takes the whole list bean.
        ActivityUtil.getInstance().goNativeArticle(currentActivity, item);
    }

    @Override
    public void clickOption(NewArticleListBean articleListBean) {
        // Passes -1 as the channel id, the same value hideArticle checks for, so only shield
        // actions started here filter this screen's list.
        ShieldDialogNotice.newInstance(articleListBean.getArticleId(), -1).show(GalleryDetailActivity.this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideArticle(UnLikeEvent event) {
        // Events carrying any other channel id belong to other screens and are ignored.
        if (-1 == event.getChannelId()) {
            TMToast.show("标记成功");
            // The hidden id is stored first, so the filter below, which reads the stored value
            // back, already excludes the article just marked.
            SPUtil.putHideArticle(currentActivity, event.getArticleId());
            // Releases all videos before the list is rebuilt and redrawn.
            GSYVideoManager.releaseAllVideos();
            List<NewArticleListBean> nbArticleList = new ArrayList<>();
            //清掉屏蔽的文章
            for (int i = 0; i < recommendArticleList.size(); i++) {
                // A recommendation is kept only if its id, as text, is not contained in the stored
                // hidden-article value.
                if (!SPUtil.getHideArticle(currentActivity).contains("" + recommendArticleList.get(i).getArticleId())) {
                    nbArticleList.add(recommendArticleList.get(i));
                }
            }
            recommendArticleList.clear();
            // The filtered items are copied back into the adapter's own list object rather than
            // replacing the field, then the adapter is told to redraw.
            recommendArticleList.addAll(nbArticleList);
            listAdapter.notifyDataSetChanged();

            Log.i("TAG", "hideArticle: " + event.getArticleId() + ":" + event.getReason());
        }

    }
}
