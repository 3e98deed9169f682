/*
 * Shows a paged "more" article list for one secondary column, with subclasses choosing the adapter
 * and the request. onCreate reads the column settings from the intent, attaches the presenter,
 * builds the views, shows the cached first page and then starts an automatic refresh. Refresh and
 * load-more both end in the subclass's onLoadData, and the response arrives in refreshListV3. That
 * method caches page one, drops hidden articles, appends to articleListBeans and advances
 * pageIndex after a full page. The isLoadMoreIng flag keeps pull-up and scroll-triggered loads
 * from overlapping, and scroll listeners release video players that leave the screen.
 */
package com.pelnelix.ventures.tm_news.view.newslist.more;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseHolder;
import com.pelnelix.ventures.tm_news.base.NewsBaseActivity;
import com.pelnelix.ventures.tm_news.bean.v3.ColumnParamsBean;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.event.UnLikeEvent;
import com.pelnelix.ventures.tm_news.inf.ArticleOperationListener;
import com.pelnelix.ventures.tm_news.util.ActivityUtil;
import com.pelnelix.ventures.tm_news.util.ArticleUtil;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.util.SPUtil;
import com.pelnelix.ventures.tm_news.view.common.audioPlayer.NewsAudioBean;
import com.pelnelix.ventures.tm_news.view.common.audioPlayer.TMAudioPlayer;
import com.pelnelix.ventures.tm_news.view.newslist.NewsListContract;
import com.pelnelix.ventures.tm_news.view.newslist.NewsListPresenter;
import com.pelnelix.ventures.tm_news.widget.ShieldDialogNotice;
import com.pelnelix.ventures.tm_news.widget.video.TMVideoPlayerNormal;
import com.pelnelix.ventures.widget.TMTitleBar;
import com.quavovik.ventures.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 二级栏目的更多列表 Activity，子类提供适配器、请求参数与数据加载方式。
 */
public abstract class BaseSecondaryColumnNewsListActivity extends NewsBaseActivity implements ArticleOperationListener, NewsListContract.View {

    /**
     * 列表中的数据元子
     */
    protected final ArrayList<NewArticleListBean> articleListBeans = new ArrayList<>();
    /**
     * 当前的页码
     */
    protected int pageIndex = 1;
    /**
     * 新闻列表对象
     */
    protected RecyclerView rvBaseSecondaryColumnNewsList;
    /**
     * 配置参数
     */
    protected ColumnParamsBean columnParamsBean;
    /**
     * presenter
     */
    protected NewsListContract.Presenter presenter;
    /**
     * 适配器
     */
    protected BaseMultiItemQuickAdapter<NewArticleListBean, BaseHolder> adapter;

    /**
     * Drives both pull-to-refresh and pull-up load-more; its finish calls end whichever animation
     * is running.
     */
    private SmartRefreshLayout srlRefresh;
    /**
     * Placeholder shown by noMoreData when no article remains to display.
     */
    private RelativeLayout lvNoContent;
    /**
     * 滑动时释放移出屏幕的视频播放器使用
     */
    private int _firstItemPosition = -1, _lastItemPosition;
    /**
     * Child views at the top and bottom edge when the visible range last changed; the one that
     * scrolls away has its video player released.
     */
    private View firstView, lastView;
    /**
     * 上拉加载更多使用
     */
    private boolean isLoadMoreIng = false;
    /**
     * Bound to the main looper so the delayed finishLoadMoreWithNoMoreData calls touch views on
     * the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Called once from initView, after columnParamsBean is set and the layout manager is attached,
     * so subclasses can hand articleListBeans and the column settings to their adapter.
     */
    protected abstract BaseMultiItemQuickAdapter<NewArticleListBean, BaseHolder> initAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_secondary_column_news_list);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must run before initView and showCacheData, which both read columnParamsBean.
        initBundleData();
        // initBundleData calls finish() when the extras are unusable; returning here keeps the
        // later steps from reading a null columnParamsBean.
        if (isFinishing()) {
            return;
        }
        initPresenter();
        initView();
        // Runs while pageIndex is still 1, so refreshListV3 treats the cached JSON as page one and
        // the list fills before the automatic refresh answers.
        showCacheData();
        initData();
    }

    @Override
    public void onPause() {

        super.onPause();
        // Stops any list video when the activity leaves the foreground.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        // The presenter is null when onCreate returned early after finish().
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Accepts either a whole ColumnParamsBean as a JSON string under "columnParams" or separate
     * extras keyed by "typeIds"; with neither, or with no extras at all, the activity finishes.
     */
    protected void initBundleData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Default bean; the JSON branch replaces it, the "typeIds" branch fills it in.
            columnParamsBean = new ColumnParamsBean();
            if (extras.containsKey("columnParams")) {
                columnParamsBean = GsonUtil.gson.fromJson(extras.getString("columnParams"), ColumnParamsBean.class);
            } else if (extras.containsKey("typeIds")) {
                // Missing extras fall back to type id 0 and article source 1.
                columnParamsBean.setTypeId(extras.getInt("typeIds", 0));
                columnParamsBean.setTypeName(extras.getString("typeName"));
                columnParamsBean.setArticleSource(extras.getInt("articleSource", 1));
                columnParamsBean.setSubscribeIds(extras.getString("subscribeIds"));
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    protected void initPresenter() {
        presenter = new NewsListPresenter(currentActivity);
        presenter.attachView(this);
    }

    protected void initView() {
        TMTitleBar titleBar = findViewById(R.id.title_bar);
        srlRefresh = findViewById(R.id.srl_refresh);
        rvBaseSecondaryColumnNewsList = findViewById(R.id.rv_base_secondary_column_news_list);
        lvNoContent = findViewById(R.id.lv_no_content);

        // With an empty type name the title bar keeps its layout default.
        if (!TextUtils.isEmpty(this.columnParamsBean.getTypeName())) {
            titleBar.getCenterTextView().setText(this.columnParamsBean.getTypeName());
        }

        srlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                onLoadMoreData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onRefreshData();
            }
        });
        // Second load-more trigger besides the pull-up gesture: it fires when scrolling changes
        // state near the end of the list.
        rvBaseSecondaryColumnNewsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Skips while a request is in flight and also after a short page, because
                // refreshListV3 leaves the flag true then.
                if (isLoadMoreIng) return;
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) return;
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();
                // Only an exact match triggers: with 30 items the load starts when the last
                // visible position is 27, not at 28 or 29, so a fling past that row relies on the
                // pull-up gesture instead.
                if (lastVisibleItemPosition == (totalItemCount - 3)) {
                    GSYVideoManager.releaseAllVideos();
                    onLoadMoreData();
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(currentActivity);
        rvBaseSecondaryColumnNewsList.setLayoutManager(layoutManager);

        //适配器
        adapter = initAdapter();
        rvBaseSecondaryColumnNewsList.setHasFixedSize(true);
        rvBaseSecondaryColumnNewsList.setNestedScrollingEnabled(false);


        rvBaseSecondaryColumnNewsList.setAdapter(adapter);

        // Tapping the placeholder only hides it; it does not reload.
        lvNoContent.setOnClickListener(view -> lvNoContent.setVisibility(View.GONE));

        // 释放视频播放器
        initRelease();
    }

    // 释放视频播放器
    private void initRelease() {
        // Any scroll movement with a linear layout manager releases every playing video.
        rvBaseSecondaryColumnNewsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    GSYVideoManager.releaseAllVideos();
                }
            }
        });
        rvBaseSecondaryColumnNewsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) manager;
                    int lastItemPosition = linearManager.findLastVisibleItemPosition();
                    int firstItemPosition = linearManager.findFirstVisibleItemPosition();
                    int childCount = linearManager.getChildCount();
                    // First visible position grew, so the previous top child scrolled off; its
                    // player is released and the new edge children are recorded.
                    // _firstItemPosition starts at -1, so the first scroll at position 0 takes
                    // this branch and GCView(null) just returns.
                    if (_firstItemPosition < firstItemPosition) {
                        _firstItemPosition = firstItemPosition;
                        _lastItemPosition = lastItemPosition;

                        GCView(firstView);
                        firstView = recyclerView.getChildAt(0);
                        lastView = recyclerView.getChildAt(childCount - 1);
                    } else if (_lastItemPosition > lastItemPosition) {
                        _firstItemPosition = firstItemPosition;
                        _lastItemPosition = lastItemPosition;

                        GCView(lastView);
                        firstView = recyclerView.getChildAt(0);
                        lastView = recyclerView.getChildAt(childCount - 1);
                    }
                }
            }

            // Releases the player inside a row and shows its cover mask again; rows without either
            // view id are left alone.
            public void GCView(View view) {
                if (view == null) return;
                RelativeLayout rlNewVideoMask = view.findViewById(R.id.rl_new_video_mask);
                TMVideoPlayerNormal gsyNewsVideoPlayer = view.findViewById(R.id.gsy_news_video_player);
                if (gsyNewsVideoPlayer != null) {
                    gsyNewsVideoPlayer.release();
                }
                if (rlNewVideoMask != null) {
                    rlNewVideoMask.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Uses the same per-type-id key that refreshListV3 writes on page one.
     */
    protected void showCacheData() {
        JsonObject cacheData = aCache.getAsJsonObject("CACHE_KEY_SECONDARY_COLUMN_MORE_ARTICLE_LIST_" + this.columnParamsBean.getTypeId());
        if (cacheData != null) {
            refreshListV3(cacheData);
        }
    }

    private void initData() {
        // Triggers the onRefresh listener, which resets pageIndex and requests page one.
        srlRefresh.autoRefresh();
    }

    private void onRefreshData() {
        // Page one makes refreshListV3 clear the old items and rewrite the cache.
        pageIndex = 1;
        onLoadData();
    }

    private void onLoadMoreData() {
        if (isLoadMoreIng) {
            return;
        }
        // Set before the request; refreshListV3 clears it after a full page, and noMoreData clears
        // it when a response is empty.
        isLoadMoreIng = true;
        onLoadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideArticle(UnLikeEvent unlikeEvent) {
        // Reacts only to events for this column's type id.
        if (this.columnParamsBean.getTypeId() == unlikeEvent.getChannelId()) {
            //保存被隐藏的数据
            SPUtil.putHideArticle(currentActivity, unlikeEvent.getArticleId());
            //释放视频播放
            GSYVideoManager.releaseAllVideos();
            List<NewArticleListBean> list = new ArrayList<>();
            for (int i = 0; i < adapter.getData().size(); i++) {
                // Ids are compared as strings, matching how the hidden list is stored; the saved
                // list is read again for each item.
                if (!SPUtil.getHideArticle(currentActivity).contains(adapter.getData().get(i).getArticleId() + "")) {
                    list.add(adapter.getData().get(i));
                }
            }
            // Replaces the adapter's data with the filtered items in their old order.
            adapter.getData().clear();
            adapter.getData().addAll(list);

            adapter.notifyDataSetChanged();
            Log.i("TAG", "hideArticle: " + unlikeEvent.getArticleId() + ":" + unlikeEvent.getReason());
        }
    }

    @Override
    public void articleOperation(int operation, NewArticleListBean articleListBean) {
        // Delegates with an empty JsonObject, which the three-argument version does not read.
        this.articleOperation(operation, articleListBean, new JsonObject());
    }

    @Override
    public void articleOperation(int operation, NewArticleListBean articleListBean, JsonObject jsonObject) {
        // Operation 1 stages the audio playlist and opens the article, 2 opens the dislike dialog,
        // 6 starts audio at once; other codes do nothing.
        if (operation == 1) {    //点击文章
            // The playlist is built from every loaded article, and the start index is looked up by
            // the clicked article's id.
            List<NewsAudioBean> newAudioList = ArticleUtil.getAudioPlayList(articleListBeans);
            int currentPlayPosition = ArticleUtil.getCurrentPlayPosition(newAudioList, articleListBean.getArticleId());
            TMAudioPlayer.getInstance().setPreAudioPlayList(newAudioList, currentPlayPosition);
            clickArticle(articleListBean);
        } else if (operation == 2) {  //不喜欢文章
            noLikeArticle(articleListBean);
        } else if (operation == 6) { //界面中直接播放
            List<NewsAudioBean> newAudioList = ArticleUtil.getAudioPlayList(articleListBeans);
            int currentPlayPosition = ArticleUtil.getCurrentPlayPosition(newAudioList, articleListBean.getArticleId());
            TMAudioPlayer.getInstance().play(newAudioList, currentPlayPosition);
        }
    }

    /**
     * 被点击的文章
     */
    public void clickArticle(NewArticleListBean articleListBean) {
        List<NewsAudioBean> newAudioList = ArticleUtil.getAudioPlayList(articleListBeans);
        int currentPlayPosition = ArticleUtil.getCurrentPlayPosition(newAudioList, articleListBean.getArticleId());
        TMAudioPlayer.getInstance().setPreAudioPlayList(newAudioList, currentPlayPosition);

        // Only data type 12 or 13 with an article of mode 2 and smallTypeOne other than 1 opens
        // the vertical video screen; every other case opens the native article page.
        int smallStyle = columnParamsBean.getDataType();
        int videoStyle = columnParamsBean.getSmallTypeOne();
        if (articleListBean.getArticleMode() == 2) {
            // Audio is paused before any mode-2 article opens.
            TMAudioPlayer.getInstance().pausePlay();
        }

        if (smallStyle == 12 || smallStyle == 13) {
            if (articleListBean.getArticleMode() == 2) {
                if (videoStyle == 1) {
                    ActivityUtil.getInstance().goNativeArticle(currentActivity, articleListBean);
                } else {
                    // Collects the mode-2 articles in list order and finds the clicked one among
                    // them: for modes [1, 2, 1, 2] and a click on the fourth item, videoData holds
                    // two beans and location is 1. With no id match, location ends at the last
                    // index.
                    ArrayList<NewArticleListBean> videoData = new ArrayList<>();
                    for (int i = 0; i < this.articleListBeans.size(); i++) {
                        NewArticleListBean bean = articleListBeans.get(i);
                        if (bean.getArticleMode() == 2) {
                            videoData.add(bean);
                        }
                    }
                    int location = -1;
                    for (NewArticleListBean bean : videoData) {
                        location++;
                        if (bean.getArticleId() == articleListBean.getArticleId()) {
                            break;
                        }
                    }
                    ActivityUtil.getInstance().goVideoVertical(currentActivity, articleListBean.getArticleId(), articleListBean.getTypeId(), articleListBean.getIsSubscribe(), videoData, location, "", videoStyle);
                }
            } else {
                ActivityUtil.getInstance().goNativeArticle(currentActivity, articleListBean);
            }
        } else {
            ActivityUtil.getInstance().goNativeArticle(currentActivity, articleListBean);
        }
    }

    /**
     * 不喜欢这篇文章
     */
    public void noLikeArticle(NewArticleListBean articleListBean) {
        // The dialog gets the article id and this column's type id, the same id hideArticle checks
        // on incoming events.
        ShieldDialogNotice shieldDialogNotice = ShieldDialogNotice.newInstance(articleListBean.getArticleId(), this.columnParamsBean.getTypeId());
        shieldDialogNotice.show(this);
    }

    @Override
    public void refreshRecommendList(JsonObject jsonObject) {

    }

    @Override
    public void stopRefresh() {
        // Ends both animations, whichever of them was running.
        hideLoadingDialog();
        srlRefresh.finishRefresh();
        srlRefresh.finishLoadMore();
    }

    @Override
    public void refreshListV3(JsonObject jsonObject) {
        stopRefresh();
        // Only page one is cached, so the cache always holds the first page of the newest refresh.
        if (pageIndex == 1) {
            //缓存整个JSON
            aCache.put("CACHE_KEY_SECONDARY_COLUMN_MORE_ARTICLE_LIST_" + this.columnParamsBean.getTypeId(), jsonObject);
        }
        // Read once per response and used to skip articles the user hid.
        List<String> hideIds = SPUtil.getHideArticle(currentActivity);
        if (jsonObject != null && jsonObject.has("list") && !jsonObject.get("list").isJsonNull()) {
            List<NewArticleListBean> listBeans = GsonUtil.gson.fromJson(jsonObject.get("list"), new TypeToken<List<NewArticleListBean>>() {
            }.getType());
            if (listBeans != null && !listBeans.isEmpty()) {
                // Old items are cleared only when page one brings a non-empty list, so an empty
                // refresh keeps what is shown.
                if (pageIndex == 1) {
                    articleListBeans.clear();
                }
                for (NewArticleListBean listBean : listBeans) {
                    if (!hideIds.contains(String.valueOf(listBean.getArticleId()))) {
                        // Copies the column's display settings onto each item; the ratio overrides
                        // smallStyleOne only when positive.
                        listBean.setThumbnailStyleLocal(this.columnParamsBean.getThumbnailStyle());
                        listBean.setCustomizeScale(this.columnParamsBean.getCustomizeScale());
                        if (this.columnParamsBean.getRatio() > 0) {
                            listBean.setSmallStyleOne(this.columnParamsBean.getRatio());
                        }
                        articleListBeans.add(listBean);
                    }
                }
                adapter.notifyDataSetChanged();
                // A page of 20, the requested page size, may have a successor: from page 1
                // pageIndex becomes 2 and loading is allowed again. Hidden items still count
                // toward the 20. A shorter page keeps the flag set and marks the list as ended
                // after one second.
                if (listBeans.size() >= 20) {
                    pageIndex++;
                    isLoadMoreIng = false;
                } else {
                    isLoadMoreIng = true;
                    handler.postDelayed(() -> srlRefresh.finishLoadMoreWithNoMoreData(), 1000);
                }
                // Every returned article was hidden, so the empty state is shown.
                if (articleListBeans.isEmpty()) {
                    noMoreData();
                    showToast("暂无内容");
                }
            } else {
                noMoreData();
            }
        } else {
            noMoreData();
        }
    }

    private void noMoreData() {
        // Load-more stays enabled while items exist; an empty list disables it and shows the
        // placeholder instead.
        srlRefresh.setEnableLoadMore(true);
        if (articleListBeans.isEmpty()) {
            srlRefresh.setEnableLoadMore(false);
            lvNoContent.setVisibility(View.VISIBLE);
        }
        // Unlike the short-page branch, this clears the flag, so the scroll trigger can request
        // again.
        isLoadMoreIng = false;
        handler.postDelayed(() -> srlRefresh.finishLoadMoreWithNoMoreData(), 1000);
    }

    /**
     * 创建请求的参数，由子类实现
     */
    protected abstract JsonObject createRequestParam();

    /**
     * Should fetch page pageIndex; the list changes only when refreshListV3 receives the response.
     */
    protected abstract void onLoadData();
}
