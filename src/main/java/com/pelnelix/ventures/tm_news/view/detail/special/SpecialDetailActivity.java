/*
 * Shows a topic article: a header with cover, title and subtitle, a row of column tags and a list
 * of the topic's columns, all loaded from the server by article id. onCreate resolves articleId
 * from the id extra or a paramStr JSON, builds the views, then requests the detail and the star
 * status. The detail response fills articleDetail, and showArticleDetail binds both tag rows and
 * the list. holderTabLayout keeps the tag row's place in the scrolled content. realTabLayout is
 * translated on every scroll to the larger of the scroll offset and the holder's top, so past the
 * holder it moves along with the offset.
 */
package com.pelnelix.ventures.tm_news.view.detail.special;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.GlideApp;
import com.pelnelix.ventures.api.callback.RxStringCallback;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.SpecialAdapter;
import com.pelnelix.ventures.tm_news.bean.PBean;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.bean.v3.SubjectContentBean;
import com.pelnelix.ventures.tm_news.event.ReportEvent;
import com.pelnelix.ventures.tm_news.inf.ArticleOperationListener;
import com.pelnelix.ventures.tm_news.inf.RecommendOperationListener;
import com.pelnelix.ventures.tm_news.model.NewsModelImpl;
import com.pelnelix.ventures.tm_news.server.RxNewsBaseCallBack;
import com.pelnelix.ventures.tm_news.util.ActivityUtil;
import com.pelnelix.ventures.tm_news.util.CustomScrollView;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.util.ImageUtils;
import com.pelnelix.ventures.tm_news.view.detail.BaseArticleDetailActivity;
import com.pelnelix.ventures.tools.TMColorUtil;
import com.pelnelix.ventures.widget.TMTitleBar;
import com.quavovik.ventures.gsyvideoplayer.GSYVideoManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpecialDetailActivity extends BaseArticleDetailActivity implements Serializable, RecommendOperationListener {
    private TextView news_title;
    private TextView news_subtitle;
    private RecyclerView specialContentRv;
    private TagFlowLayout holderTabLayout;
    private TagFlowLayout realTabLayout;
    private LinearLayout llHead;
    private CustomScrollView scrollView;
    /**
     * Sent with the detail request; 1 unless the article_source extra gives another value.
     */
    private int articleSource = 1;
    /**
     * The list object handed to specialAdapter; it is refilled in place so the adapter keeps the
     * same reference.
     */
    private List<SubjectContentBean> subjectContentBeans = new ArrayList<>();
    private SpecialAdapter specialAdapter;
    private ImageView ivSpecialCover;
    /**
     * Measured height of llHead, 0 until the first layout pass; tag clicks add it to a list
     * child's top to get the scroll target.
     */
    private int llHeadHeight;


    private NewsModelImpl newsModel;

    private void initBundleData() {
        articleId = getIntent().getIntExtra("id", -1);
        articleSource = getIntent().getIntExtra("article_source", 1);
        // -1 means the id extra was missing, so the id is taken from paramStr. For example, an
        // articleId of "42" gives 42. If paramStr is empty, articleId stays -1 and is sent as is.
        if (articleId == -1) {
            String jsonStr = getIntent().getStringExtra("paramStr");
            Log.e("fhp", "获取到的Json传参" + jsonStr);
            if (!TextUtils.isEmpty(jsonStr)) {
                PBean pBean = GsonUtil.gson.fromJson(jsonStr, PBean.class);
                articleId = Integer.parseInt(pBean.getArticleId());

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_special_detail);
        newsModel = NewsModelImpl.getInstance(this);
        initPresenter();
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // Must run before initData, because both requests use articleId; initView runs before the
        // requests so their callbacks find the views.
        initBundleData();
        initView();

        initData();
    }

    @Override
    protected void initView() {
        TMTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.getLeftImageButton().setOnClickListener(view -> {
            finish();
        });
        news_title = findViewById(R.id.tv_article_title);
        news_subtitle = findViewById(R.id.tv_article_sub_title);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(currentActivity, DividerItemDecoration.VERTICAL);

        llHead = findViewById(R.id.llHead);
        ivSpecialCover = findViewById(R.id.iv_special_cover);
        //取消默认获取焦点
        news_title.setFocusable(true);
        news_title.setFocusableInTouchMode(true);
        news_title.requestFocus();
        specialContentRv = findViewById(R.id.special_content_rv);
        // Vertical scrolling is disabled so only the outer scroll view scrolls; tag clicks locate
        // list rows through getChildAt.
        LinearLayoutManager layoutManager = new LinearLayoutManager(currentActivity, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        specialContentRv.setLayoutManager(layoutManager);
        dividerItemDecoration.setDrawable(currentActivity.getResources().getDrawable(R.drawable.bg_divider_white));
        specialContentRv.addItemDecoration(dividerItemDecoration);
        specialAdapter = new SpecialAdapter(subjectContentBeans, new ArticleOperationListener() {
            @Override
            public void articleOperation(int operation, NewArticleListBean articleBean) {
                // The two-argument form forwards with an empty extra object; only operation 1
                // opens the article.
                articleOperation(operation, articleBean, new JsonObject());
            }

            @Override
            public void articleOperation(int operation, NewArticleListBean articleBean, JsonObject otherParam) {
                if (operation == 1) {
                    clickItemCallBack(articleBean);
                }
            }
        });
        specialContentRv.setAdapter(specialAdapter);
        specialContentRv.setHasFixedSize(true);
        specialContentRv.setNestedScrollingEnabled(false);
        holderTabLayout = (TagFlowLayout) findViewById(R.id.flowlayout_holder);
        realTabLayout = (TagFlowLayout) findViewById(R.id.flowlayout_real);
        realTabLayout.setVisibility(View.VISIBLE);
        realTabLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                //重置状态
                realTabLayout.getChildAt(0).findViewById(R.id.tv).setBackground(ImageUtils.getInstance().createCommonTagButton(currentActivity, TMColorUtil.getInstance().getThemeColor()));
                ((TextView) realTabLayout.getChildAt(0).findViewById(R.id.tv)).setTextColor(getColorStateList(R.color.selector_color_special_tag));

                //第一次获取不到当前选中的tag，点击一次tag后
                if (realTabLayout.getSelectedList().size() == 0) {
                    realTabLayout.getChildAt(position).setSelected(true);
                }
                //获取对应条目在recyclerView中的位置
                int top = specialContentRv.getChildAt(position).getTop();
                //平滑滚动到对应条目
                scrollView.smoothScrollTo(0, 0);
                scrollView.smoothScrollTo(0, llHeadHeight + top);
                Log.i("onTagClick", "smoothScrollTo: " + (llHeadHeight + position));
                Log.i("onTagClick", "onTagClick: " + position + "  top:" + top/4 + "  smoothScrollTo:" + (top + llHeadHeight));
                return false;
            }
        });
        // On each layout pass of the list, the real tag row is moved onto the holder's current top
        // and shown.
        specialContentRv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                                                             @Override
                                                                             public void onGlobalLayout() {
                                                                                 //获取当前屏幕高度
                                                                                 int screenHeight = getScreenHeight();
                                                                                 //获取相对顶部的statusBar高度
                                                                                 int statusBarHeight = getStatusBarHeight(currentActivity);
                                                                                 int holderHeight = holderTabLayout.getHeight();
                                                                                 realTabLayout.setTranslationY(holderTabLayout.getTop());
                                                                                 //让它在刚加载好的时候显示在顶部
                                                                                 realTabLayout.setVisibility(View.VISIBLE);
                                                                             }
                                                                         }
        );
        scrollView = findViewById(R.id.scroll_view);
        scrollView.setFocusable(false);
        scrollView.setCallbacks((l, t, oldl, oldt) -> {
            //标签栏吸顶：不低于占位标签栏的位置
            int positionY = Math.max(t,holderTabLayout.getTop());
            realTabLayout.setTranslationY(positionY);

        });
        // Registers the header measurement before the base class finishes its own view setup.
        getHeadHeight();
        super.initView();
    }

    private void clickItemCallBack(NewArticleListBean multiInfo) {
        ActivityUtil.getInstance().goNativeArticle(currentActivity, multiInfo);
    }


    private void getHeadHeight() {
        // The listener is never removed, so llHeadHeight is refreshed on every layout pass, for
        // example after the cover image loads.
        llHead.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = llHead.getHeight();
                llHead.getWidth();
                llHeadHeight = height;
                Log.i("onTagClick", "onGlobalLayout: " + height);

            }
        });
    }

    /**
     * 获取屏幕高度
     *
     * @return 单位为px
     */
    private int getScreenHeight() {
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int height = dm.heightPixels;
        return height;
    }

    public int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Looks up the system dimen by name and returns 0 when the platform does not define it.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    private void initData() {
        getDetail();
        checkIsStar();
    }

    private void checkIsStar() {
        String token = TMSharedPUtil.getTMToken(currentActivity);
        newsModel.checkIsStar(token, String.valueOf(articleId), new RxNewsBaseCallBack<JsonObject>(currentActivity) {
            @Override
            protected void OnNext(Object tag, int id, String JSON, JsonObject jsonObject) {
                Log.i(TAG, "checkIsStar: " + GsonUtil.gson.toJson(jsonObject));
                // An empty object or a JSON null ends the callback; no other branch acts on the
                // response.
                if (GsonUtil.gson.toJson(jsonObject).equals("{}")) {
                    return;
                } else {
                    if (jsonObject.isJsonNull()) {
                        return;
                    }
                }
            }
        });
    }

    private void getDetail() {
        String token = TMSharedPUtil.getTMToken(this);
        // "yes" is sent only when articleMode is 1, otherwise an empty string.
        newsModel.getArticleOne(token, articleId, articleSource,articleMode == 1?"yes":"",new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                JsonObject jsonObject = GsonUtil.gson.fromJson(response, JsonObject.class);
                // Code 200 with data binds the page, and 200 without data does nothing. Any other
                // code shows the server's msg and closes. A response without a code, or one that
                // does not parse, shows a network error and closes.
                if (jsonObject != null && jsonObject.has("code")) {
                    int code = jsonObject.get("code").getAsInt();
                    if (200 == code) {
                        if (jsonObject.has("data")) {
                            Log.i("getArticleOne", "getArticleOne: " + response);
                            //解析对象
                            articleDetail = GsonUtil.gson.fromJson(GsonUtil.gson.toJson(jsonObject.get("data")), NewArticleListBean.class);
                            //提取数据展示
                            showArticleDetail();
                        }
                    } else if (500 == code) {
                        showToast(jsonObject.get("msg").getAsString());
                        finish();
                    } else {
                        showToast(jsonObject.get("msg").getAsString());
                        finish();
                    }
                } else {
                    showToast("网络错误");
                    finish();
                }
            }

            @Override
            public void onCancel(Object tag, Throwable cause) {
            }

            @Override
            public void onError(Object tag, Throwable cause) {
            }
        });
    }


    @Override
    protected void showArticleDetail() {
        hideLoading();
        //封面展示
        if (!TextUtils.isEmpty(articleDetail.getSubjectCover())) {
            // The cover field is a comma-separated list and only its first entry is shown; for
            // "a.jpg,b.jpg" the cover loads a.jpg.
            String[] subjectCover = articleDetail.getSubjectCover().split(",");
            if (subjectCover.length > 0 && !TextUtils.isEmpty(subjectCover[0])) {
                ivSpecialCover.setVisibility(View.VISIBLE);
                GlideApp.with(currentActivity).load(subjectCover[0]).placeholder(R.drawable.ic_news_icon_default).into(ivSpecialCover);
            }
        }
        if (!TextUtils.isEmpty(articleDetail.getTitle())) {
            news_title.setText(articleDetail.getTitle());
        }
        if (!TextUtils.isEmpty(articleDetail.getOtherTitle())) {
            news_subtitle.setText(articleDetail.getOtherTitle());
        } else {
            // An empty subtitle removes its view instead of leaving a blank line.
            news_subtitle.setVisibility(View.GONE);
        }
        // A missing column list becomes empty, so both tag rows and the list end up with no
        // entries.
        List<SubjectContentBean> subjectContentBeans = articleDetail.getSubjectContentBeans() != null ? articleDetail.getSubjectContentBeans() : new ArrayList<>(); // mended: a topic without subject_content threw here
        TagAdapter holderTabLayoutAdapter = new TagAdapter<SubjectContentBean>(subjectContentBeans) {
            @Override
            public View getView(FlowLayout parent, final int position, SubjectContentBean category) {
                TextView tv = (TextView) LayoutInflater.from(currentActivity).inflate(R.layout.special_tag_tv, holderTabLayout, false);
                tv.setText(category.getColumn_name());

                return tv;
            }
        };

        TagAdapter realTabLayoutAdapter = new TagAdapter<SubjectContentBean>(subjectContentBeans) {
            @Override
            public View getView(FlowLayout parent, final int position, SubjectContentBean category) {
                TextView tv = (TextView) LayoutInflater.from(currentActivity).inflate(R.layout.special_tag_tv, realTabLayout, false);
                if (position == 0) {
                    // Only position 0 uses the first style with white text; onTagClick resets that
                    // first tag to the normal look on any click.
                    tv.setBackground(ImageUtils.getInstance().createCommonTagButtonFirst(currentActivity, TMColorUtil.getInstance().getThemeColor()));
                    tv.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    tv.setBackground(ImageUtils.getInstance().createCommonTagButton(currentActivity, TMColorUtil.getInstance().getThemeColor()));
                }
                tv.setText(category.getColumn_name());
                return tv;
            }
        };
        holderTabLayout.setAdapter(holderTabLayoutAdapter);
        realTabLayout.setAdapter(realTabLayoutAdapter);
        // Copies into the adapter's own list and then notifies it, rather than giving the adapter
        // a new list.
        this.subjectContentBeans.clear();
        this.subjectContentBeans.addAll(subjectContentBeans);
        specialAdapter.notifyDataSetChanged();
        super.showArticleDetail();
    }

    //初始化数据操作类
    private void initPresenter() {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reportEvent(ReportEvent event) {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases every video player so playback stops when the page closes.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void clickOption(NewArticleListBean article) {
    }

    /**
     * 推荐阅读点击的回调
     *
     * @param article
     */
    @Override
    public void clickRecommendOne(NewArticleListBean article) {
        // Both branches open the recommended article internally; only for modes other than 3 is
        // this page closed behind it.
        if (article.getArticleMode() == 3) {
            ActivityUtil.getInstance().goNativeArticleInternal(currentActivity, article);
        } else {
            ActivityUtil.getInstance().goNativeArticleInternal(currentActivity, article);
            finish();
        }

    }
}
