/*
 * Supplies the shared behaviour of article detail screens: it times the visit, shows a draggable
 * floating link, builds the author header with its follow button, checks subscription state and
 * loads recommendations. onCreate stamps the entry time, and finish reports the stay in seconds
 * once a loaded article is present. A subclass calls initView after its layout is set, assigns
 * articleDetail, then calls showArticleDetail, which reports the visit, derives the author info
 * and feeds the article's float fields to showFloatWindow. Follow and unfollow requests go through
 * the subscribe or news model, and a successful one posts a RefreshFollowStatusEvent on EventBus
 * rather than redrawing the header here. checkArticleIsSubscribe always answers through the
 * overridable checkArticleIsSubscribeCallback hook.
 */
package com.pelnelix.ventures.tm_news.view.detail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelnelix.ventures.GlideApp;
import com.pelnelix.ventures.api.callback.RxResultCallback;
import com.pelnelix.ventures.api.callback.RxStringCallback;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.config.TMServerConfig;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.base.NewsBaseActivity;
import com.pelnelix.ventures.tm_news.bean.v3.AuthorInfoBean;
import com.pelnelix.ventures.tm_news.bean.v3.FloatWindowBean;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.databinding.LayoutArticleDetailAuthorBinding;
import com.pelnelix.ventures.tm_news.model.NewsModel;
import com.pelnelix.ventures.tm_news.model.NewsModelImpl;
import com.pelnelix.ventures.tm_news.util.ActivityUtil;
import com.pelnelix.ventures.tm_news.util.ArticleUtil;
import com.pelnelix.ventures.tm_news.util.ConfigUtil;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.util.NewsStatisticsUtils;
import com.pelnelix.ventures.tm_news.util.OperateUtil;
import com.pelnelix.ventures.tm_news.util.PointUtil;
import com.pelnelix.ventures.tm_news.widget.DragRelativeLayout;
import com.pelnelix.ventures.tm_subscribe.event.RefreshFollowStatusEvent;
import com.pelnelix.ventures.tm_subscribe.model.SubscribeModel;
import com.pelnelix.ventures.tm_subscribe.model.SubscribeModelImpl;
import com.pelnelix.ventures.tools.TMColorUtil;
import com.pelnelix.ventures.tools.TMDensity;
import com.pelnelix.ventures.tools.TMFontUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the state and helpers the detail screens share; articleDetail, articleId, articleMode,
 * typeId and isSubscribe are not assigned in this class and must be set by the subclass before the
 * methods that read them run.
 */
public class BaseArticleDetailActivity extends NewsBaseActivity {

    /**
     * For each request made through getRecommendListV3, exactly one of these three methods is
     * called; onSuccess may receive an empty list but never null.
     */
    public interface GetRecommend {

        void onSuccess(List<NewArticleListBean> newsData);

        void onCancel();

        void onError();

    }

    /**
     * While null, showArticleDetail does nothing and finish skips the dwell report.
     */
    protected NewArticleListBean articleDetail;
    protected int articleId;
    protected int articleMode;
    private TextView tvDragContent;
    private ImageView ivDragContent;
    private DragRelativeLayout rlDragView;
    protected AuthorInfoBean authorInfoBean;
    private SubscribeModel subscribeModel;
    private NewsModel newsModel;
    private int articleDetailType;
    protected boolean isLogin = false;
    protected int typeId;
    protected boolean canPlayAudio = false;
    /**
     * A value of -1 means unknown, which makes checkArticleIsSubscribe ask the server; any other
     * value is handed straight to the callback.
     */
    protected int isSubscribe = -1;
    /**
     * Seconds since the epoch, truncated to int, so that finish can subtract it from pageExitTime.
     */
    protected int pageEnterTime = 0;
    protected int pageExitTime = 0;
    protected boolean isVideoPlayComplete = false;
    private ImageView ivDragClose;
    protected LinearLayout llLoading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken before any loading starts, so the reported dwell time includes network and layout
        // time.
        pageEnterTime = (int) (System.currentTimeMillis() / 1000L);
        subscribeModel = SubscribeModelImpl.getInstance(this);
        newsModel = NewsModelImpl.getInstance(this);
        // Read once at creation and not refreshed here; doFollowOrUnFollow calls checkLogin again
        // instead of trusting this field.
        isLogin = checkLogin(false);
    }

    @Override
    public void finish() {
        // The dwell report needs a loaded article with a positive typeId and a non-empty title; it
        // is tagged "1", while the display reports in showArticleDetail use "0".
        if (articleDetail != null && articleDetail.getTypeId() > 0 && !TextUtils.isEmpty(articleDetail.getTitle())) {
            pageExitTime = (int) (System.currentTimeMillis() / 1000L);
            // For example, entering at 1000 s and leaving at 1045 s reports a dwell time of 45.
            long dwellTime = pageExitTime - pageEnterTime;
            NewsStatisticsUtils.getInstance().reportNewsInfoVisitEvent(articleDetail, "1", (int) dwellTime);
        }
        super.finish();
    }


    /**
     * Must run after the content view is set; any of these views may be null if the layout lacks
     * the id, and showFloatWindow assumes the drag views exist.
     */
    protected void initView() {
        tvDragContent = findViewById(R.id.tv_drag_content);
        ivDragContent = findViewById(R.id.iv_drag_content);
        rlDragView = findViewById(R.id.rl_drag_view);
        ivDragClose = findViewById(R.id.iv_close_drag);
        llLoading = findViewById(R.id.ll_loading);
        if (ivDragClose != null) {
            // The close icon hides the whole floating view, not only itself.
            ivDragClose.setOnClickListener(v -> rlDragView.setVisibility(View.GONE));
        }
    }

    protected void showLoading() {
        if (llLoading != null) {
            llLoading.setVisibility(View.VISIBLE);
        }
    }

    protected void hideLoading() {
        if (llLoading != null) {
            llLoading.setVisibility(View.GONE);
        }
    }

    protected void showFloatWindow(FloatWindowBean bean) {
        if (bean == null) {
            return;
        }
        // A flag of 1 shows the text label, and any other value hides it.
        if (bean.getFloat_name_hide() == 1) {
            tvDragContent.setVisibility(View.VISIBLE);
        } else {
            tvDragContent.setVisibility(View.GONE);
        }
        // Only a non-empty name makes the floating view visible; an image with no name is loaded
        // but the view keeps its previous visibility.
        if (!TextUtils.isEmpty(bean.getFloat_name())) {
            rlDragView.setVisibility(View.VISIBLE);
            tvDragContent.setText(bean.getFloat_name());
        }
        if (!TextUtils.isEmpty(bean.getFloat_img())) {
            GlideApp.with(currentActivity).load(bean.getFloat_img()).placeholder(R.drawable.ic_news_icon_default).into(ivDragContent);
        }
        rlDragView.setOnClickListener(v -> {
            // isDrag tells the end of a drag apart from a tap, so moving the view does not open
            // the link.
            if (!rlDragView.isDrag()) {
                Bundle bundle = new Bundle();
                // Builds an implicit intent whose action is the app package plus ".web.container";
                // for a package "a.b" the action is "a.b.web.container".
                String packageName = getPackageName() + ".web.container";
                Intent intent = new Intent(packageName);
                bundle.putString("model_name", "");
                bundle.putInt("type", 2);
                // The URL is read when the view is tapped, not when it is shown. A null float_url
                // opens nothing.
                String float_url = bean.getFloat_url();
                if (float_url == null) {
                    return;
                }
                // Absolute http or https URLs are passed unchanged; any other value is appended to
                // BASE_URL with no separator added, so "news/1" becomes BASE_URL + "news/1".
                if (float_url.startsWith("http://") || float_url.startsWith("https://")) {
                    bundle.putString("url", float_url);
                } else {
                    bundle.putString("url", TMServerConfig.BASE_URL + float_url);
                }
                intent.putExtras(bundle);
                currentActivity.startActivity(intent);
            }
        });
    }

    protected void showArticleDetail() {
        if (articleDetail == null) {
            return;
        }
        // Reports the display with tag "0" and dwell 0; articles whose mode is not 1 are then
        // reported a second time with -1 below.
        NewsStatisticsUtils.getInstance().reportNewsInfoVisitEvent(articleDetail, "0", 0);
        authorInfoBean = ArticleUtil.getAuthorInfo(articleDetail);
        // Copies the article's float fields into a bean, so that article data and a standalone
        // FloatWindowBean go through the same showFloatWindow path.
        FloatWindowBean bean = new FloatWindowBean();
        bean.setFloat_name_hide(articleDetail.getFloatNameHide());
        bean.setFloat_name(articleDetail.getFloatName());
        bean.setFloat_img(articleDetail.getFloatImg());
        bean.setFloat_url(articleDetail.getFloatUrl());
        showFloatWindow(bean);
        // Mode 1 articles skip the points toast, the read record and the second visit report.
        if (articleDetail.getArticleMode() != 1) {
            PointUtil.showToast(1, articleDetail.getPoint());
            OperateUtil.readNews(currentActivity, articleDetail.getArticleId(), articleDetail.getArticleMode(), articleDetail.getTitle());
            NewsStatisticsUtils.getInstance().reportNewsInfoVisitEvent(articleDetail, "0", -1);
        }
    }

    /**
     * 获取关注信息 @param parent 父view  @param type 类型
     */
    protected void getSubscribeInfo(ViewGroup parent, int type) {
        // Stored in a field because createAuthorInfoView reads the style type from here rather
        // than from a parameter, so it must be set first.
        this.articleDetailType = type;
        // Recomputed from articleDetail on every call, replacing the value showArticleDetail set.
        authorInfoBean = ArticleUtil.getAuthorInfo(articleDetail);
        createAuthorInfoView(parent);
    }

    /**
     * 创建作者显示信息布局 @param parent
     */
    protected void createAuthorInfoView(ViewGroup parent) {
        // With no author info the parent is left untouched: not shown, not cleared.
        if (authorInfoBean != null) {
            parent.setVisibility(View.VISIBLE);
            // Clearing first makes repeated calls replace the header instead of stacking copies.
            parent.removeAllViews();
            LayoutArticleDetailAuthorBinding binding = DataBindingUtil.bind(getLayoutInflater().inflate(R.layout.layout_article_detail_author, null));
            // If binding fails the parent stays visible but empty.
            if (binding == null) {
                return;
            }
            binding.tvOriginal.setVisibility(View.GONE);
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) binding.ivAuthorHead.getLayoutParams();
            // Type 1 uses a 36 dp head, dark text and the description row; any other type uses a
            // 32 dp head, white text and no description row.
            if (articleDetailType == 1) {
                p.width = TMDensity.dipToPx(currentActivity, 36);
                p.height = TMDensity.dipToPx(currentActivity, 36);
                binding.tvAuthor.setTextColor(getResources().getColor(R.color.color_n6));
                binding.tvFollow.setTextColor(TMFontUtil.getInstance().getColorN4());
                binding.llSubscribeDesc.setVisibility(View.VISIBLE);
            } else {
                p.width = TMDensity.dipToPx(currentActivity, 32);
                p.height = TMDensity.dipToPx(currentActivity, 32);
                binding.tvAuthor.setTextColor(getResources().getColor(R.color.white));
                binding.tvFollow.setTextColor(getResources().getColor(R.color.white));
                binding.llSubscribeDesc.setVisibility(View.GONE);
            }
            // With 12 articles and 340 follows the text reads "已发布 12篇", three tabs, then "关注
            // 340".
            binding.tvDesc.setText("已发布 " + authorInfoBean.getArticleNum() + "篇\t\t\t关注 " + authorInfoBean.getFollowNum());
            binding.tvDesc.setTextColor(getResources().getColor(R.color.color_666666));
            binding.tvAuthor.setText(authorInfoBean.getUserName());
            RequestOptions options = new RequestOptions().circleCrop()
                    .error(R.drawable.head_default)
                    .placeholder(R.drawable.head_default);
            // Loads the head through formatThumbnailUrl with a circle crop, showing the default
            // head while loading and on error.
            Glide.with(currentActivity).load(ConfigUtil.getInstance().formatThumbnailUrl(authorInfoBean.getUserHead(), 99)).apply(options).into(binding.ivAuthorHead);
            binding.ivAuthorHead.setOnClickListener(v -> {
                ActivityUtil.getInstance().goToHomePage(currentActivity, authorInfoBean);
            });
            // An author already followed shows "已关注" with a style that depends on the type;
            // otherwise the button shows "关注" filled with the theme colour.
            if (authorInfoBean.isLike()) {
                binding.tvFollow.setText("已关注");
                if (articleDetailType == 1) {
                    binding.tvFollow.setSolid(Color.WHITE);
                    binding.tvFollow.setStrokeColor(TMFontUtil.getInstance().getColorN2());
                    binding.tvFollow.setTextColor(TMFontUtil.getInstance().getColorN4());
                } else {
                    binding.tvFollow.setSolid(Color.parseColor("#77000000"));
                    binding.tvFollow.setStrokeColor(TMFontUtil.getInstance().getColorN2());
                    binding.tvFollow.setTextColor(Color.WHITE);
                }
            } else {
                binding.tvFollow.setText("关注");
                binding.tvFollow.setSolid(TMColorUtil.getInstance().getThemeColor());
                binding.tvFollow.setStrokeColor(TMColorUtil.getInstance().getThemeColor());
                binding.tvFollow.setTextColor(Color.WHITE);
            }
            binding.tvFollow.setOnClickListener(v -> {
                // The lambda reads the authorInfoBean field at tap time, so a later change to that
                // field affects which author is followed.
                doFollowOrUnFollow(parent, authorInfoBean);
            });
            parent.addView(binding.getRoot());
        }
    }

    //关注或者 取消 关注作者
    private void doFollowOrUnFollow(ViewGroup parent, AuthorInfoBean bean) {
        // If the user is not logged in, the tap does nothing.
        if (checkLogin() == false) {
            return;
        }
        // A memberId above 0 selects the creator endpoints; otherwise the site subscription
        // endpoints are used with subscribeId, and the memberId (0 or less) is still passed along.
        if (bean.isLike()) {//取消关注
            if (bean.getMemberId() > 0) {//取消关注创作者
                unFollowCreator(parent, bean.getMemberId());
            } else {//取消关注网站
                unFollowSubscribe(parent, bean.getSubscribeId(), bean.getMemberId());
            }
        } else {//关注
            if (bean.getMemberId() > 0) {//关注创作者
                followCreator(parent, bean.getMemberId());
            } else {//关注网站
                followSubscribe(parent, bean.getSubscribeId(), bean.getMemberId());
            }
        }
    }

    //关注网站
    public void followSubscribe(final ViewGroup parent, final int subscribeId, final int creatorId) {
        // The loading dialog is shown before the request, and every callback path hides it again.
        showLoadingDialog();
        String tmToken = TMSharedPUtil.getTMToken(currentActivity);
        subscribeModel.followSubscribe(tmToken, subscribeId, creatorId, new RxResultCallback<JsonObject>() {
            @Override
            public void onNext(Object tag, int code, String msg, JsonObject data) {
                hideLoadingDialog();
                // Only a 200 code posts the event with creator id 0; the button is not redrawn
                // here, so the event is the only effect of success.
                if (code == 200) {
                    EventBus.getDefault().post(new RefreshFollowStatusEvent(subscribeId, 0, true));
                }
            }

            @Override
            public void onError(Object tag, Throwable err) {
                hideLoadingDialog();
            }

            @Override
            public void onCancel(Object tag, Throwable err) {
                hideLoadingDialog();
            }
        });
    }

    //关注创作者
    public void followCreator(final ViewGroup parent, final int creatorId) {
        showLoadingDialog();
        String tmToken = TMSharedPUtil.getTMToken(currentActivity);
        newsModel.followCreator(tmToken, creatorId, new RxResultCallback<JsonObject>() {
            @Override
            public void onNext(Object tag, int code, String msg, JsonObject data) {
                hideLoadingDialog();
                if (code == 200) {
                    // A success with no author info posts nothing.
                    if (authorInfoBean == null) {
                        return;
                    }
                    EventBus.getDefault().post(new RefreshFollowStatusEvent(0, creatorId, true));
                }
            }

            @Override
            public void onError(Object tag, Throwable err) {
                hideLoadingDialog();
            }

            @Override
            public void onCancel(Object tag, Throwable err) {
                hideLoadingDialog();
            }
        });
    }

    //取消关注网站
    public void unFollowSubscribe(final ViewGroup parent, final int subscribeId, final int creatorId) {
        // Unfollowing shows no loading dialog, and errors and cancels are ignored.
        String tmToken = TMSharedPUtil.getTMToken(currentActivity);
        subscribeModel.unFollowSubscribe(tmToken, subscribeId, creatorId, new RxResultCallback<JsonObject>() {
            @Override
            public void onNext(Object tag, int code, String msg, JsonObject data) {
                if (code == 200) {
                    if (authorInfoBean == null) {
                        return;
                    }
                    // The event carries false so that listeners mark the site as no longer
                    // followed.
                    EventBus.getDefault().post(new RefreshFollowStatusEvent(subscribeId, 0, false));
                }
            }

            @Override
            public void onCancel(Object tag, Throwable err) {
            }

            @Override
            public void onError(Object tag, Throwable err) {
            }
        });
    }

    //取消关注创作者
    public void unFollowCreator(final ViewGroup parent, final int creatorId) {
        String tmToken = TMSharedPUtil.getTMToken(currentActivity);
        newsModel.unFollowCreator(tmToken, creatorId, new RxResultCallback<JsonObject>() {
            @Override
            public void onNext(Object tag, int code, String msg, JsonObject data) {
                if (code == 200) {
                    if (authorInfoBean == null) {
                        return;
                    }
                    // Same as unFollowSubscribe but keyed by creator id, with subscribe id 0.
                    EventBus.getDefault().post(new RefreshFollowStatusEvent(0, creatorId, false));
                }
            }

            @Override
            public void onCancel(Object tag, Throwable err) {
            }

            @Override
            public void onError(Object tag, Throwable err) {
            }
        });
    }


    protected void hideDrag() {
        if (rlDragView != null) {
            rlDragView.setVisibility(View.GONE);
        }
    }


    /**
     * Either path ends in checkArticleIsSubscribeCallback; the server answer is not stored in
     * isSubscribe, so every call made while it is -1 queries again.
     */
    protected void checkArticleIsSubscribe() {
        if (isSubscribe == -1) {
            NewsModelImpl.getInstance(this).getArticleWhetherSubscribed(TMSharedPUtil.getTMToken(this), articleId, new RxStringCallback() {
                @Override
                public void onComplete(Object tag) {
                    super.onComplete(tag);
                }

                @Override
                public void onError(Object tag, Throwable err) {
                    checkArticleIsSubscribeCallback(0);
                }

                @Override
                public void onCancel(Object tag, Throwable err) {
                    checkArticleIsSubscribeCallback(0);
                }

                @Override
                public void onNext(Object tag, String data) {
                    // An empty body or "[]" counts as not subscribed, as do errors and cancels.
                    if (TextUtils.isEmpty(data) || data.equals("[]")) {
                        checkArticleIsSubscribeCallback(0);
                    } else {
                        JsonObject obj = GsonUtil.gson.fromJson(data, JsonObject.class);
                        // Only a 200 code with data and subscription_number equal to 1 gives 1;
                        // any other number gives 0.
                        if (obj.get("code").getAsInt() == 200 && obj.has("data")) {
                            JsonObject dataObj = obj.get("data").getAsJsonObject();
                            int result = dataObj.get("subscription_number").getAsInt();
                            if (result == 1) {
                                checkArticleIsSubscribeCallback(1);
                            } else {
                                checkArticleIsSubscribeCallback(0);
                            }
                        } else {
                            checkArticleIsSubscribeCallback(0);
                        }
                    }
                }
            });
        } else {
            // A cached value is passed on as is and is not limited to 0 or 1.
            checkArticleIsSubscribeCallback(isSubscribe);
        }
    }

    /**
     * Empty hook; subclasses override it to act on the 0 or 1 result.
     */
    protected void checkArticleIsSubscribeCallback(int result) {

    }


    //刷新关注状态
    public void doRefreshFollowStatus(final int subscribeId, final int creatorId, final boolean isFollow) {
        // Posts the same event the follow methods post on success, so other callers can push a
        // follow change to the same listeners.
        final RefreshFollowStatusEvent event = new RefreshFollowStatusEvent(subscribeId, creatorId, isFollow);
        EventBus.getDefault().post(event);
    }

    public int getArticleMode() {
        return articleMode;
    }


    /**
     * Asks Article/getRecommendListV3 for the recommendations and hands their list (data.list, or
     * data when it is the list) to the callback; an answer without one gives an empty list.
     */
    protected void getRecommendListV3(final NewsModelImpl model, GetRecommend getRecommend) {
        model.getRecommendListV3(new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                // Starting with an empty list means a non-200 code, missing data or data that is
                // not an array all end in onSuccess with no items.
                List<NewArticleListBean> list = new ArrayList<>();
                // Gson returns null for a null or empty response, and the null check below turns
                // that into the empty list.
                JsonObject jsonObject = GsonUtil.gson.fromJson(response, JsonObject.class);
                if (jsonObject != null && jsonObject.has("code") && jsonObject.get("code").getAsInt() == 200 && jsonObject.has("data")) {
                    JsonElement data = jsonObject.get("data");
                    if (data.isJsonObject() && data.getAsJsonObject().has("list")) {
                        data = data.getAsJsonObject().get("list");
                    }
                    if (data.isJsonArray()) {
                        list = GsonUtil.gson.fromJson(data, new TypeToken<List<NewArticleListBean>>() {
                        }.getType());
                    }
                }
                getRecommend.onSuccess(list);
            }

            @Override
            public void onError(Object tag, Throwable e) {
                getRecommend.onError();
            }

            @Override
            public void onCancel(Object tag, Throwable e) {
                getRecommend.onCancel();
            }
        });
    }

    /**
     * Pins the floating view to the left edge, 110 dp above the parent's bottom;
     * ALIGN_PARENT_BOTTOM makes bottomMargin count from the bottom, and the cast requires a
     * RelativeLayout parent.
     */
    protected void initDrag() {
        if (rlDragView != null) {
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) rlDragView.getLayoutParams();
            p.leftMargin = 0;
            p.bottomMargin = TMDensity.dipToPx(currentActivity, 110);
            p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rlDragView.setLayoutParams(p);
        }
    }

}
