/*
 * Shows one paged, pull-to-refresh article list for a column, the home feed, a subscription or a
 * tag filter, and picks one of three adapters from the data type and list style. onBindView reads
 * the arguments into fields, attaches a presenter, builds the views and the adapter, then shows
 * the cached first page and asks the presenter for page 1. The presenter answers through
 * refreshRecommendList or refreshListV3, which feed the shared articleList and move pageIndex or
 * secondaryColumnPageIndex forward. When a grouped ("type") response runs out of first-level
 * pages, load-more switches to the secondary column of the last entry. EventBus events hide
 * articles, drive the sliding header colour and release videos.
 */
package com.pelnelix.ventures.tm_news.view.newslist;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.coorchice.library.SuperTextView;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelnelix.ventures.api.callback.RxResultCallback;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.log.TMLog;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.ColumnTagAdapter;
import com.pelnelix.ventures.tm_news.adapter.newslist.CommonWaterFallAdapter;
import com.pelnelix.ventures.tm_news.adapter.newslist.NewsListForVideoAdapter;
import com.pelnelix.ventures.tm_news.adapter.newslist.NewsListV2Adapter;
import com.pelnelix.ventures.tm_news.base.NewsBaseFragment;
import com.pelnelix.ventures.tm_news.bean.news.ColumnBean;
import com.pelnelix.ventures.tm_news.bean.v3.AuthorInfoBean;
import com.pelnelix.ventures.tm_news.bean.v3.ColumnParamsBean;
import com.pelnelix.ventures.tm_news.bean.v3.ColumnTagBean;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.bean.v3.OutUrlBean;
import com.pelnelix.ventures.tm_news.bean.v3.RemarksBean;
import com.pelnelix.ventures.tm_news.event.RotationNewsScrollEvent;
import com.pelnelix.ventures.tm_news.event.SlidingColorEvent;
import com.pelnelix.ventures.tm_news.event.SlidingViewHeightEvent;
import com.pelnelix.ventures.tm_news.event.UnLikeEvent;
import com.pelnelix.ventures.tm_news.inf.ArticleOperationListener;
import com.pelnelix.ventures.tm_news.inf.CreatorArticleOperationListener;
import com.pelnelix.ventures.tm_news.inf.FollowListener;
import com.pelnelix.ventures.tm_news.model.NewsModel;
import com.pelnelix.ventures.tm_news.model.NewsModelImpl;
import com.pelnelix.ventures.tm_news.util.ActivityUtil;
import com.pelnelix.ventures.tm_news.util.ArticleUtil;
import com.pelnelix.ventures.tm_news.util.ConfigUtil;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.util.SPUtil;
import com.pelnelix.ventures.tm_news.util.ShareUtil;
import com.pelnelix.ventures.tm_news.util.UtilHelper;
import com.pelnelix.ventures.tm_news.view.common.audioPlayer.NewsAudioBean;
import com.pelnelix.ventures.tm_news.view.common.audioPlayer.TMAudioPlayer;
import com.pelnelix.ventures.tm_news.view.index.NewsMainFragmentStyle1;
import com.pelnelix.ventures.tm_news.view.newslist.more.CommonStyleMoreListActivity;
import com.pelnelix.ventures.tm_news.view.newslist.more.DefaultStyleMoreListActivity;
import com.pelnelix.ventures.tm_news.view.newslist.more.MatrixMoreListActivity;
import com.pelnelix.ventures.tm_news.view.newslist.more.ThreePictureCardListActivity;
import com.pelnelix.ventures.tm_news.view.newslist.more.VideoMoreListActivity;
import com.pelnelix.ventures.tm_news.widget.ShieldDialogNotice;
import com.pelnelix.ventures.tm_news.widget.SubscribeWaterFallItemDecoration;
import com.pelnelix.ventures.tm_news.widget.video.TMVideoPlayerNormal;
import com.pelnelix.ventures.tm_subscribe.event.LoadFollowedSubscribeNewsCompleteEvent;
import com.pelnelix.ventures.tm_subscribe.model.SubscribeModelImpl;
import com.pelnelix.ventures.tools.TMDensity;
import com.quavovik.ventures.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * describe 新闻列表 布局V2
 */
public class NewsListV2Fragment extends NewsBaseFragment implements ArticleOperationListener,
        NewsListContract.View {

    /**
     * Log tag used by TMLog calls in this class; some log lines pass their own literal tags
     * instead.
     */
    private static final String TAG = "NewsListV2Fragment";
    /**
     * Request code that onActivityResult checks; a RESULT_OK result for it starts an animated
     * refresh of the list.
     */
    private static final int GOTO_VIDEO_VERTICAL = 0x10;
    /**
     * Created in initPresenter and attached to this view, detached in onDestroy; loadData routes
     * every page request through it.
     */
    protected NewsListContract.Presenter presenter;
    //适配器
    protected NewsListV2Adapter newsListV2Adapter;
    /**
     * Built only for data types 9, 10 and 11 outside the grouped "type" layout. Otherwise it stays
     * null, and null checks in notifyDataAdapter, clearOldData and clickArticle skip it.
     */
    protected NewsListForVideoAdapter newsListForVideoAdapter;
    //控件
    protected SmartRefreshLayout srlRefresh;
    /**
     * Holds the column tag strip, which initRvAndAdapter adds only when tags is non-empty.
     */
    protected LinearLayout llHeaderView;
    protected RecyclerView rvNewsList;
    protected RelativeLayout lvNoContent;
    protected FrameLayout flSlidingColor;
    private ImageView ivSlidingColor;
    //数据
    protected List<NewArticleListBean> articleList;
    /**
     * Built once, in the waterfall branch of initRvAndAdapter, for list styles other than 3 and 4.
     * Its listener maps operation 1 to opening an article and operation 5 to following an author.
     */
    protected CommonWaterFallAdapter commonWaterFallAdapter;
    /**
     * Cover scale of the column. setFirstLevelColumnData copies it onto ungrouped items when the
     * list is not the subscription home.
     */
    private String customizeScale;
    /**
     * Style read from the "subscribe_article_style" argument. Together with articleSource 2, the
     * value 2 selects waterfall list style 1.
     */
    private int subscribeArticleStyle;
    /**
     * Guards firstLoadData so that only the first bind loads. onDestroy sets it back to false.
     */
    private boolean isLoad = false;
    /**
     * True when the modes argument is exactly "2,6" or the data type is 9, 10 or 11. Requests then
     * send "2,6" as article_modes instead of the full mode list.
     */
    protected boolean requestOnlyVideo = false;
    /**
     * When true, firstLoadData runs on every bind, and createArticleListRequestParam always sends
     * the current tag as "mark" with the full mode list.
     */
    private boolean onlyTag = false;
    /**
     * Set only when the tag with id -2 is picked while enableHot is 2. The request then carries
     * enable_hot instead of a mark.
     */
    private boolean isClickHot = false;
    /**
     * When 2, the second entry of the tag list becomes the tag with id -2, and picking it sends
     * enable_hot in the request.
     */
    private int enableHot = 0;
    /**
     * 是否加载更多二级栏目的数据
     */
    protected boolean isLoadSecondaryColumn = false;
    /**
     * Once set, loadData takes the subscription path even for articleSource 1, using the
     * subscribeIds of the last data type 15 entry. resetRefreshData clears it.
     */
    protected boolean isLastColumnIsSubscribe = false;
    /**
     * True only while showCacheData renders the cache. addData then turns load-more off, so nobody
     * can page past cached data before the network page arrives.
     */
    private boolean isCacheData = false;
    /**
     * When true, covers take the global rounded-cover style and the top-level cover scale instead
     * of the column's settings.
     */
    private boolean isSubscribeHome = false;
    /**
     * Number of first-level pages from the last first-level response. onLoadMoreData compares
     * pageIndex against it to decide when to switch to a secondary column.
     */
    private int totalPage = 0;
    /**
     * Number of pages in the secondary column, read from responses while isLoadSecondaryColumn is
     * set. setSecondaryColumnData uses it to detect the last page.
     */
    private int secondaryColumnTotalPage = 0;

    /**
     * Column parsed from the "column" argument. When it parses with a typeId above 0, its values
     * take priority over the loose bundle keys.
     */
    protected ColumnBean columnBean;
    /**
     * Thumbnail style of the column. Ungrouped first-level items get it as their local thumbnail
     * style.
     */
    private int thumbnailStyle;
    /**
     * Data type of the column. It picks the adapter, the grid shape and the only-video request
     * mode, and 102 switches to the waterfall list.
     */
    protected int dataType = 0;
    /**
     * Source of the list. Only 1 uses the column and home-feed requests; other values use
     * subscription requests, and 3 also adds the article modes to the cache key.
     */
    protected int articleSource = 1;
    /**
     * Column id; -1, the default, sends loadData to the home feed request and showCacheData to
     * refreshRecommendList.
     */
    protected int channelId = -1;
    /**
     * Type id of the last first-level entry, taken by onLoadMoreData. It is sent as type_id once
     * secondary paging starts.
     */
    private int secondaryChannelId = -1;
    /**
     * Next first-level page to request, starting at 1. A response handled while it is 1 replaces
     * the list instead of appending to it.
     */
    protected int pageIndex = 1;
    /**
     * Next page of the secondary column. It starts again at 1 on every refresh.
     */
    protected int secondaryColumnPageIndex = 1;
    /**
     * 3 and 4 use NewsListV2Adapter, 1 a two-column staggered waterfall and 2 a two-column grid
     * waterfall.
     */
    protected int listStyle = 3;
    /**
     * Column-level video style. Values 2 and 3 make clickArticle open videos in the vertical
     * player; 1 opens them as articles.
     */
    protected int videoStyle = 1;
    /**
     * Subscription id. "-99" selects the followed-subscriptions feed, and an empty first page
     * there switches it to "-88" and refreshes.
     */
    protected String subscribeId;
    /**
     * Type id of a subscription. Values other than -1 and -99 give the cache key instead of
     * channelId or subscribeId.
     */
    protected int subscribeTypeId = -1;
    /**
     * Comma list of article modes for subscription requests, "1,2,3,4,5,6,10,11" by default. With
     * articleSource 3 it becomes part of the cache key.
     */
    protected String subscribeArticleModes;
    /**
     * Layout type the server reported in the "type" field; refreshRecommendList sets "article".
     * "type" means each entry is a column with nested articles, and only then can paging move into
     * a secondary column.
     */
    protected String articleType = "";
    /**
     * Comma-separated tag names from the column or arguments. The first always becomes the "all"
     * tag with id -1.
     */
    private String tags = "";
    /**
     * Selected tag without its "#" prefix; empty means no tag filter. First pages are cached only
     * while it is empty.
     */
    private String currentTag = "";
    /**
     * Voice list button setting from the column remarks or arguments, passed to the adapter
     * through ColumnParamsBean.
     */
    private int voiceListButton;
    /**
     * Passed to the list adapter as its need-hide-status flag; the default is true.
     */
    private boolean needHideStatusBar;
    /**
     * Set when a load-more starts and by noMoreData, and cleared in stopRefresh. While it is set,
     * both the scroll trigger and onLoadMoreData do nothing, so only one page request runs at a
     * time.
     */
    private boolean isLoadMoreIng = false;

    /**
     * Last visible adapter position from the previous scroll step, kept by the video-release
     * listener.
     */
    private int _lastItemPosition; // 最后一个可见的item位置
    /**
     * Starts at -1, so the first scroll that shows position 0 or later takes the first branch of
     * the video-release listener.
     */
    private int _firstItemPosition = -1; // 第一个Item可见的位置
    /**
     * Child view that was last on screen; its player is released when it leaves on an upward
     * scroll.
     */
    private View lastView; // 最后一个可见item
    /**
     * Child view that was first on screen; its player is released when it leaves on a downward
     * scroll.
     */
    private View firstView; // 第一个可见的item
    /**
     * Anchor view for the full tag pop-up.
     */
    protected View vBlock;

    /**
     * Enabled by handleSlidingColor when one of the first two list entries asks for colour change.
     * It gates the scroll colour logic and the two sliding events.
     */
    private boolean isCanSlidingColor = false;
    /**
     * Set once the coloured band has scrolled fully away, and cleared on scrolling back up; while
     * it is set, colour events are ignored.
     */
    private boolean isPauseSlidingColor = false;

    /**
     * Latest colour from SlidingColorEvent, with -99 meaning none; getSlidingColor turns -99 into
     * white.
     */
    private int slidingColor = -99;
    /**
     * Type id whose colour events are accepted, or -99 when sliding colour is off.
     */
    private int slidingTypeId = -99;
    /**
     * Height of the coloured band behind the top items, built up from SlidingViewHeightEvent. It
     * is also the distance the band layer scrolls away.
     */
    private int slidingViewHeight = 0;
    /**
     * Combined height of the entries that report heights, built up from -99. The scroll listener
     * starts moving the band once scrolling passes this value minus slidingViewHeight.
     */
    private int slidingAllViewHeight = -99;

    /**
     * Main-thread handler for the delayed no-more-data finish and the delayed subscription event.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Inflated by the base fragment; initView looks up its views by id.
     */
    @Override
    protected int getContentViewId() {
        return R.layout.fragment_news_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The order matters: arguments must be read before the presenter and views, because
     * initRvAndAdapter depends on dataType, listStyle and tags, and firstLoadData needs both the
     * adapter and the refresh layout.
     */
    @Override
    protected void onBindView(View rootView, @Nullable Bundle savedInstanceState) {
        super.onBindView(rootView, savedInstanceState);
        // The isRegistered check keeps a second bind from registering the same subscriber twice,
        // which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        currentActivity = getActivity();
        initBundleData();
        initPresenter();
        initView(rootView);
        initRvAndAdapter();
        firstLoadData();
    }

    /**
     * Posts a start RotationNewsScrollEvent for every data type 103 entry, but only when the
     * NewsListV2Adapter layout is in use; onPause posts the matching stop events.
     */
    public void onResume() {
        super.onResume();
        if (articleList != null && newsListV2Adapter != null) {
            for (NewArticleListBean item : articleList) {
                if (item.getDataType() == 103) {
                    EventBus.getDefault().post(new RotationNewsScrollEvent(true, item.getTypeId()));
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }


    /**
     * Stops the rotating entries and releases every playing video, so nothing keeps playing while
     * the list is off screen.
     */
    public void onPause() {
        super.onPause();
        if (articleList != null && newsListV2Adapter != null) {
            for (NewArticleListBean item : articleList) {
                if (item.getDataType() == 103) {
                    EventBus.getDefault().post(new RotationNewsScrollEvent(false, item.getTypeId()));
                }
            }
        }
        releaseVideo();
    }

    /**
     * Reacts only to GOTO_VIDEO_VERTICAL with RESULT_OK, starting the refresh animation, which
     * goes on to call onRefreshData.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GOTO_VIDEO_VERTICAL) {
            if (resultCode == Activity.RESULT_OK) {
                srlRefresh.autoRefresh();
            }
        }
    }

    /**
     * Detaches the presenter, unregisters from EventBus and clears isLoad, so a new bind of this
     * instance loads data again.
     */
    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        isLoad = false;
    }

    /**
     * Clears the list first. Without a tag bar it shows the base fragment's wrapped view in its
     * empty state as well as lvNoContent; with a tag bar only lvNoContent is shown.
     */
    @Override
    public void showEmptyView() {
        clearOldData();
        if (TextUtils.isEmpty(tags)) {
            //没有标签栏
            if (loadingHolder != null) {
                //空页面
                flBaseTMFragmentWrappedView.setVisibility(View.VISIBLE);
                loadingHolder.showFinishComplete();
                loadingHolder.showEmpty();
                lvNoContent.setVisibility(View.VISIBLE);
            }
        } else {
            //有标签栏
            lvNoContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates articleList, the single list that every adapter is built with. It has to run before
     * initRvAndAdapter, and later code only changes the list in place with clear, add and set.
     */
    private void initPresenter() {
        articleList = new ArrayList<>();

        presenter = new NewsListPresenter(currentActivity);
        presenter.attachView(this);
    }

    /**
     * Fills the column fields either from the JSON "column" argument or from loose keys, then the
     * subscription fields, the only-video flag and the list style. For example, data type 102 with
     * no subscription style ends with listStyle 1, the staggered waterfall.
     */
    protected void initBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String column = bundle.getString("column", "");
            // Gson returns null for the default empty string, so a missing "column" argument takes
            // the loose-key branch.
            columnBean = GsonUtil.gson.fromJson(column, ColumnBean.class);
            if (columnBean != null && columnBean.getTypeId() > 0) {
                channelId = columnBean.getTypeId();
                dataType = columnBean.getDataType();
                thumbnailStyle = columnBean.getThumbnailStyle();
                customizeScale = columnBean.getCustomizeScale();
                tags = columnBean.getTags();
                enableHot = columnBean.getEnableHot();
                voiceListButton = columnBean.getRemarksBean().getVoiceListButton();
                if (columnBean.getDataType() == 9 ||
                        columnBean.getDataType() == 10 ||
                        columnBean.getDataType() == 11) {
                    // Video data types 9, 10 and 11 take the column's first small style as the
                    // video style; clickArticle checks it.
                    videoStyle = columnBean.getSmallStyleOne();
                }
            } else {
                channelId = bundle.getInt("channel_id", -1);
                dataType = bundle.getInt("data_type", 0);
                thumbnailStyle = bundle.getInt("thumbnail_style", 1);
                customizeScale = bundle.getString("customize_scale", "");
                tags = bundle.getString("tags", "");
                enableHot = bundle.getInt("enable_hot", 0);
                voiceListButton = bundle.getInt("voiceListButton", 0);
            }
            articleSource = bundle.getInt("article_source", 1);
            subscribeId = bundle.getString("subscribe_id", "");
            subscribeTypeId = bundle.getInt("subscribe_type_id", -1);
            // Only an exact "2,6" counts as video-only; any other mode list keeps requestOnlyVideo
            // as it was.
            subscribeArticleModes = bundle.getString("article_modes", "1,2,3,4,5,6,10,11");
            subscribeArticleStyle = bundle.getInt("subscribe_article_style", -1);
            needHideStatusBar = bundle.getBoolean("needHideStatusBar", true);
            onlyTag = bundle.getBoolean("onlyTag", false);
            isSubscribeHome = bundle.getBoolean("isSubscribeHome", false);
            currentTag = bundle.getString("currentTag", "");
            if (subscribeArticleModes.equals("2,6")) {
                requestOnlyVideo = true;
            }
            // Video data types force video-only requests, whatever the modes argument says.
            if (dataType == 10 ||
                    dataType == 9 ||
                    dataType == 11) {
                requestOnlyVideo = true;
            }
        }
        //如果是订阅号进来并且是自媒体订阅号瀑布流样式,就采用瀑布流列表样式
        if (articleSource == 2 && subscribeArticleStyle == 2) {
            listStyle = 1;
        } else if (dataType == 102) {
            listStyle = 1;
        }
    }

    /**
     * Builds the horizontal tag strip. The first tag gets id -1, the second gets id -2 when
     * enableHot is 2, and the rest are shown with a "#" prefix. For "All,Hot,news" with enableHot
     * 2 this gives -1 "All", -2 "Hot" and "#news", with "All" preselected. Picking a tag sets
     * currentTag and reloads from page 1.
     */
    private View createTagsView() {
        View tagView = LayoutInflater.from(currentActivity).inflate(R.layout.layout_news_top_tag_v2, null);
        RecyclerView rvColumnTags = tagView.findViewById(R.id.rv_column_tags);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rvColumnTags.getLayoutParams();
        // The left margin follows the global page interval, so the strip lines up with the list
        // content.
        layoutParams.leftMargin = TMDensity.dipToPx(currentActivity, ConfigUtil.getInstance().getPageInterval());
        SuperTextView stvOperation = tagView.findViewById(R.id.stv_column_tag_operation);
        stvOperation.setPadding(
                TMDensity.dipToPx(currentActivity, 11),
                TMDensity.dipToPx(currentActivity, 5),
                TMDensity.dipToPx(currentActivity, ConfigUtil.getInstance().getPageInterval()),
                TMDensity.dipToPx(currentActivity, 5)
        );
        // Without tags the bare layout is returned with no adapter; initRvAndAdapter calls this
        // method only when tags is non-empty.
        if (TextUtils.isEmpty(tags)) {
            //没有标签
            return tagView;
        }
        List<ColumnTagBean> columnTagBeans = new ArrayList<>();
        String[] tag = tags.split(",");
        for (int i = 0; i < tag.length; i++) {
            ColumnTagBean columnTagBean = new ColumnTagBean();
            String tagText = tag[i];
            //添加"全部"标签
            if (i == 0) {
                columnTagBean.setTagId(-1);
                columnTagBean.setTagName(tagText);
                //添加"热榜"标签
            } else if (enableHot == 2 && i == 1) {
                columnTagBean.setTagId(-2);
                columnTagBean.setTagName(tagText);
            } else {
                columnTagBean.setTagName("#" + tagText);
            }
            // Only the first tag starts selected, which matches currentTag being empty on the
            // first load.
            columnTagBean.setSelected(i == 0);
            columnTagBeans.add(columnTagBean);
        }
        ColumnTagAdapter columnTagAdapter = new ColumnTagAdapter(columnTagBeans);
        columnTagAdapter.addOnSelectColumnTagListener(new ColumnTagAdapter.OnSelectColumnTagListener() {
            @Override
            public void onSelect(ColumnTagBean item) {
                // Cleared on every pick, so only choosing the id -2 tag again turns the hot query
                // back on.
                isClickHot = false;
                if (item.getTagId() == -1) {
                    currentTag = "";
                } else if (item.getTagId() == -2 && enableHot == 2) {
                    currentTag = item.getTagName();
                    isClickHot = true;
                } else {
                    // The "#" shown in the strip is removed, so the request's mark carries the
                    // bare tag text.
                    currentTag = item.getTagName().replace("#", "");
                }
                // Scrolls the strip to the first tag whose shown name equals the picked one.
                for (int i = 0; i < columnTagBeans.size(); i++) {
                    if (columnTagBeans.get(i).getTagName().equals(item.getTagName())) {
                        rvColumnTags.scrollToPosition(i);
                        break;
                    }
                }
                // onRefreshData resets both page indexes and the secondary state before asking for
                // page 1 of the new tag.
                onRefreshData();
            }
        });
        rvColumnTags.setLayoutManager(new LinearLayoutManager(currentActivity, RecyclerView.HORIZONTAL, false));
        rvColumnTags.setAdapter(columnTagAdapter);
        stvOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pop-up is given the same adapter, so it shows the same tag objects and
                // selection state as the strip.
                createColumnTagsPop(columnTagAdapter);
            }
        });
        return tagView;
    }

    /**
     * Shows every tag in a wrapping flexbox layout inside a pop-up anchored at vBlock. It grows
     * from zero height over 300 ms and shrinks back the same way. Picking a tag or tapping the
     * close control dismisses it.
     */
    private void createColumnTagsPop(ColumnTagAdapter columnTagAdapter) {
        BasePopupWindow basePopupWindow = new BasePopupWindow(currentActivity) {
            @Override
            protected Animation onCreateShowAnimation() {
                ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1f, 0f, 1f);
                scaleAnimation.setDuration(300);
                return scaleAnimation;
            }

            @Override
            protected Animation onCreateDismissAnimation() {
                ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1f, 1f, 0f);
                scaleAnimation.setDuration(300);
                return scaleAnimation;
            }

            @Override
            public void onViewCreated(View contentView) {
                super.onViewCreated(contentView);
                RecyclerView rvColumnTags = contentView.findViewById(R.id.rv_column_tags);
                SuperTextView stvOperation = contentView.findViewById(R.id.stv_column_tag_operation);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rvColumnTags.getLayoutParams();
                layoutParams.leftMargin = TMDensity.dipToPx(currentActivity, ConfigUtil.getInstance().getPageInterval());
                stvOperation.setPadding(
                        TMDensity.dipToPx(currentActivity, 11),
                        TMDensity.dipToPx(currentActivity, 5),
                        TMDensity.dipToPx(currentActivity, ConfigUtil.getInstance().getPageInterval()),
                        TMDensity.dipToPx(currentActivity, 5)
                );
                stvOperation.setCompoundDrawablesWithIntrinsicBounds(NewsListV2Fragment.this.getResources().getDrawable(R.drawable.ic_news_tag_close), null, null, null);
                rvColumnTags.setLayoutManager(new FlexboxLayoutManager(currentActivity));
                rvColumnTags.setAdapter(columnTagAdapter);
                // Adds a further listener to the shared adapter that only dismisses the pop-up;
                // reloading the list is left to the listener set in createTagsView.
                columnTagAdapter.addOnSelectColumnTagListener(new ColumnTagAdapter.OnSelectColumnTagListener() {
                    @Override
                    public void onSelect(ColumnTagBean item) {
                        dismiss();
                    }
                });
                stvOperation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        };
        basePopupWindow.setContentView(R.layout.layout_news_top_tag_v2);
        basePopupWindow.showPopupWindow(vBlock);
    }

    /**
     * Looks up the views and installs two scroll listeners, one that moves the coloured header
     * band and one that triggers load-more near the bottom. It then wires pull-to-refresh, pull-up
     * and tap-to-retry, and finally adds the video-release listener.
     */
    protected void initView(View rootView) {
        srlRefresh = rootView.findViewById(R.id.srl_refresh);
        rvNewsList = rootView.findViewById(R.id.rv_news_list);
        lvNoContent = rootView.findViewById(R.id.lv_no_content);

        llHeaderView = rootView.findViewById(R.id.ll_header_view);
        ivSlidingColor = rootView.findViewById(R.id.iv_sliding_color);
        flSlidingColor = rootView.findViewById(R.id.fl_sliding_color);
        vBlock = rootView.findViewById(R.id.v_block);

        // A large view cache keeps many scrolled-off rows bound, which keeps views with their own
        // state from being rebound as the user scrolls back.
        rvNewsList.setItemViewCacheSize(600);

        // Moves the coloured band layer with the list. Say slidingAllViewHeight is 800 and
        // slidingViewHeight is 300: once downward scrolling passes 500, the layer scrolls up by
        // each dy until it has moved about 300. Then the colour pauses and the parent gets a plain
        // top background. Scrolling back up within 800 moves it down again and gives the parent
        // slidingColor.
        rvNewsList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Distance the band layer has been scrolled, kept at or above 0 when scrolling up.
            int totalScrollViewY = 0;
            // Running total of the list's vertical scroll, seen only while sliding colour is on.
            int totalScrollY = 0;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isCanSlidingColor) {
                    totalScrollY += dy;
                    if (dy > 0) {
                        if (totalScrollY > (slidingAllViewHeight - slidingViewHeight)) {
                            if (totalScrollViewY <= slidingViewHeight) {
                                totalScrollViewY += dy;
                                flSlidingColor.scrollBy(0, dy);
                            }
                        }
                        if (totalScrollViewY >= slidingViewHeight) {
                            isPauseSlidingColor = true;
                            Fragment parentFragment = getParentFragment();
                            if (parentFragment instanceof NewsMainFragmentStyle1) {
                                ((NewsMainFragmentStyle1) parentFragment).handleTopViewBg(false, -99);
                            }
                        }
                    } else {
                        // Scrolling up, or a zero step: within the coloured area the pause ends
                        // and the layer scrolls back by the same amount.
                        if (totalScrollY <= slidingAllViewHeight) {
                            isPauseSlidingColor = false;
                            totalScrollViewY += dy;
                            if (totalScrollViewY <= 0) {
                                totalScrollViewY = 0;
                            }
                            flSlidingColor.scrollTo(0, totalScrollViewY);
                            Fragment parentFragment = getParentFragment();
                            if (parentFragment instanceof NewsMainFragmentStyle1) {
                                ((NewsMainFragmentStyle1) parentFragment).handleTopViewBg(true, slidingColor);
                            }
                        }
                    }
                    TMLog.i("onScrolled",
                            "totalScrollY = " + totalScrollY + ", totalScrollViewY = " + totalScrollViewY +
                                    ", slidingAllViewHeight = " + slidingAllViewHeight + ", slidingViewHeight = " + slidingViewHeight + ", dy = " + dy);
                }
            }
        });


        // Triggers load-more when scrolling stops near the bottom: the visible height plus the
        // distance scrolled must reach the absolute value of total height minus 200, and something
        // must have been scrolled. With total 3000, visible 1800 and scrolled 1000, 2800 reaches
        // 2800 and the next page loads.
        rvNewsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (isLoadMoreIng) {
                    return;
                }
                int offSet = recyclerView.computeVerticalScrollExtent();//获取RecyclerView可见区域的高度。
                int extent = recyclerView.computeVerticalScrollOffset();//获取RecyclerView在垂直方向上已滑动的距离。
                int range = recyclerView.computeVerticalScrollRange();//获取RecyclerView内容的总高度。
                TMLog.i("onScrollStateChanged", "recyclerView.computeVerticalScrollExtent() = " + offSet + ", recyclerView.computeVerticalScrollOffset() = " + extent +
                        ", recyclerView.computeVerticalScrollRange() = " + range);
                // The condition "scrolled more than 0" keeps a list that fits on one screen from
                // loading more as soon as it settles.
                if (offSet + extent >= Math.abs(range - 200) && extent > 0) {         //接近底部时加载更多
                    releaseVideo();
                    onLoadMoreData();
                }
            }
        });
        // The refresh layout's own pull-up path also loads more. Both paths go through
        // onLoadMoreData, and its isLoadMoreIng guard keeps them from doubling a request.
        srlRefresh.setEnableAutoLoadMore(true);
        srlRefresh.setEnableOverScrollBounce(false);
        // Videos are released before every refresh and load-more, since the rows they play in may
        // be rebound or cleared.
        srlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                releaseVideo();
                onLoadMoreData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                releaseVideo();
                onRefreshData();
            }
        });
        // Tapping the empty view shows a loading dialog and retries from page 1; stopRefresh hides
        // the dialog again.
        lvNoContent.setOnClickListener(v -> {
            showLoadingDialog();
            onRefreshData();
        });
        initGsyVideoRelease();
    }


    /**
     * Picks one layout and one adapter. Data types 9, 10 and 11 get the video adapter: a
     * two-column staggered grid for 11, a two-column grid for 9 and one column for 10. List styles
     * 3 and 4 get NewsListV2Adapter on a six-span grid, and anything else gets the waterfall
     * adapter. It adds the tag strip at the end.
     */
    protected void initRvAndAdapter() {
        // When called from onBindView, articleType is still empty, so the choice depends only on
        // the data type.
        if (!"type".equals(articleType) &&
                (dataType == 9 ||
                        dataType == 10 ||
                        dataType == 11)) {
            //视频列表样式
            newsListForVideoAdapter = new NewsListForVideoAdapter(articleList);
            newsListForVideoAdapter.setArticleOperationListener(this);
            newsListForVideoAdapter.setVideoShowType(dataType);
            // Data type 11 uses a staggered two-column layout with inset padding and margins and
            // one spacing decoration, like the waterfall style.
            if (dataType == 11) {
                rvNewsList.setPadding(
                        TMDensity.dipToPx(currentActivity, ConfigUtil.getInstance().getPageInterval() - TMDensity.dipToPx(currentActivity, 5) / 2),
                        TMDensity.dipToPx(currentActivity, 5),
                        TMDensity.dipToPx(currentActivity, ConfigUtil.getInstance().getPageInterval() - TMDensity.dipToPx(currentActivity, 5) / 2),
                        TMDensity.dipToPx(currentActivity, 5)
                );
                ((LinearLayout.LayoutParams) rvNewsList.getLayoutParams()).setMargins(
                        TMDensity.dipToPx(currentActivity, 5),
                        TMDensity.dipToPx(currentActivity, 5),
                        TMDensity.dipToPx(currentActivity, 5),
                        TMDensity.dipToPx(currentActivity, 5)
                );
                rvNewsList.setLayoutParams(rvNewsList.getLayoutParams());
                // The decoration count check keeps repeated set-up from stacking spacing
                // decorations.
                if (rvNewsList.getItemDecorationCount() <= 0) {
                    RecyclerView.ItemDecoration itemDecoration = new SubscribeWaterFallItemDecoration(1);
                    rvNewsList.addItemDecoration(itemDecoration);
                }

                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                rvNewsList.setLayoutManager(layoutManager);

            } else {
                rvNewsList.setPadding(
                        TMDensity.dipToPx(currentActivity, 0),
                        TMDensity.dipToPx(currentActivity, 0),
                        TMDensity.dipToPx(currentActivity, 0),
                        TMDensity.dipToPx(currentActivity, 0)
                );
                // Data type 9 gives two columns with 5 dp side margins; 10 gives a single column
                // with no padding.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(currentActivity, dataType == 9 ? 2 : 1);
                rvNewsList.setLayoutManager(gridLayoutManager);
                if (dataType == 9) {
                    ((LinearLayout.LayoutParams) rvNewsList.getLayoutParams()).leftMargin =
                            ((LinearLayout.LayoutParams) rvNewsList.getLayoutParams()).rightMargin =
                                    TMDensity.dipToPx(currentActivity, 5);
                    rvNewsList.setLayoutParams(rvNewsList.getLayoutParams());
                }
                rvNewsList.setHasFixedSize(true);
                rvNewsList.setNestedScrollingEnabled(false);
            }
            rvNewsList.setAdapter(newsListForVideoAdapter);
        } else if (listStyle == 3 || listStyle == 4) {
            // List styles 3 and 4 use a six-span grid.
            GridLayoutManager layoutManager = new GridLayoutManager(currentActivity, 6);
            rvNewsList.setLayoutManager(layoutManager);

            //设置配置项
            ColumnParamsBean columnParams = new ColumnParamsBean();
            //新闻来源
            columnParams.setArticleSource(articleSource);
            //状态栏
            columnParams.setNeedHideStatus(needHideStatusBar);
            //声音显示
            columnParams.setVoiceListButton(voiceListButton);
            // The thumbnail style here is the global rounded-cover setting, not the column's
            // thumbnailStyle field.
            columnParams.setThumbnailStyle(ConfigUtil.getInstance().getRoundedCover());
            //列表数据上报
            columnParams.setReportListEnter(ConfigUtil.getInstance().getReportListEnter());
            //显示标签
            columnParams.setDisplayLabel(ConfigUtil.getInstance().isShowTagGlobal());

            newsListV2Adapter = new NewsListV2Adapter(articleList, columnParams);
            newsListV2Adapter.setArticleOperationListener(this);
            if (newsListV2Adapter != null) {
                rvNewsList.setAdapter(newsListV2Adapter);
            }
        } else {
            //瀑布流列表样式
            if (listStyle == 1) {
                // Waterfall style 1 gets padding from the page interval and a 5 dp gap; style 2
                // has no padding.
                rvNewsList.setPadding(
                        TMDensity.dipToPx(currentActivity, ConfigUtil.getInstance().getPageInterval() - TMDensity.dipToPx(currentActivity, 5) / 2),
                        TMDensity.dipToPx(currentActivity, 5),
                        TMDensity.dipToPx(currentActivity, ConfigUtil.getInstance().getPageInterval() - TMDensity.dipToPx(currentActivity, 5) / 2),
                        TMDensity.dipToPx(currentActivity, 5)
                );
            } else {
                rvNewsList.setPadding(
                        TMDensity.dipToPx(currentActivity, 0),
                        TMDensity.dipToPx(currentActivity, 0),
                        TMDensity.dipToPx(currentActivity, 0),
                        TMDensity.dipToPx(currentActivity, 0)
                );
            }

            // Redraws the whole waterfall adapter each time scrolling settles.
            // commonWaterFallAdapter is assigned further down in this same method, before any
            // scroll can happen.
            rvNewsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        commonWaterFallAdapter.notifyDataSetChanged();
                    }
                }
            });
            // One decoration, sized for the list style, is added only when the list has none.
            if (rvNewsList.getItemDecorationCount() <= 0) {
                RecyclerView.ItemDecoration itemDecoration = new SubscribeWaterFallItemDecoration(listStyle);
                rvNewsList.addItemDecoration(itemDecoration);
            }
            rvNewsList.setBackgroundColor(currentActivity.getResources().getColor(R.color.color_FAFAFA));
            //设置瀑布流管理
            if (listStyle == 1) {
                //瀑布流列表样式1
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                        StaggeredGridLayoutManager.VERTICAL);
                rvNewsList.setLayoutManager(layoutManager);
            } else if (listStyle == 2) {
                //瀑布流列表样式2
                GridLayoutManager layoutManager = new GridLayoutManager(currentActivity, 2);
                rvNewsList.setLayoutManager(layoutManager);
            }
            // Created only once, so calling this set-up again keeps the existing adapter and its
            // listener.
            if (commonWaterFallAdapter == null) {
                commonWaterFallAdapter = new CommonWaterFallAdapter(currentActivity, articleList);
                // The waterfall adapter reports through the creator listener. Only operations 1
                // (open) and 5 (follow) are handled, and other codes are ignored.
                commonWaterFallAdapter.setArticleOperationListener(new CreatorArticleOperationListener() {
                    @Override
                    public void articleOperation(int operationType, NewArticleListBean articleListBean) {
                        // The two-argument form passes a null follow listener, so a follow from it
                        // updates the item but tells no view.
                        articleOperation(operationType, articleListBean, null);
                    }

                    @Override
                    public void articleOperation(int operationType, NewArticleListBean articleListBean, FollowListener followListener) {
                        if (operationType == 1) {
                            clickArticle(articleListBean);
                        } else if (operationType == 5) {
                            doFollowSubscribe(articleListBean, followListener);
                        }
                    }
                });
                commonWaterFallAdapter.setListStyle(listStyle);
                commonWaterFallAdapter.setVideoStyle(videoStyle);
                if (dataType == 102) {
                    commonWaterFallAdapter.setCreator(true);
                }
                rvNewsList.setAdapter(commonWaterFallAdapter);
            }
        }
        // The tag strip goes into the header container above the list only when the column has
        // tags.
        if (!TextUtils.isEmpty(tags)) {
            llHeaderView.addView(createTagsView());
        }
    }

    /**
     * Releases the player inside whichever edge row scrolls off and shows that row's video mask
     * again. It works only for LinearLayoutManager and its GridLayoutManager subclass; the
     * staggered layouts are skipped.
     */
    private void initGsyVideoRelease() {
        rvNewsList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager lmm = (LinearLayoutManager) layoutManager;
                    int lastItemPosition = lmm.findLastVisibleItemPosition();
                    int firstItemPosition = lmm.findFirstVisibleItemPosition();
                    int childTotalCount = lmm.getChildCount();

                    // dy > 0 为手指向上滑，说明第一个视图要被回收
                    if (_firstItemPosition < firstItemPosition) {
                        // When the first visible position grows, the old first child has left the
                        // top, so its player is released and both edge views are recorded again.
                        _firstItemPosition = firstItemPosition;
                        _lastItemPosition = lastItemPosition;
                        // 回收
                        GCView(firstView);
                        // 更新变量
                        firstView = recyclerView.getChildAt(0);
                        lastView = recyclerView.getChildAt(childTotalCount - 1);
                    }
                    // dy < 0 为手指向下滑，说明最后一个视图要被回收
                    else if (_lastItemPosition > lastItemPosition) {
                        // When the last visible position shrinks, the old last child has left the
                        // bottom and is released the same way.
                        _firstItemPosition = firstItemPosition;
                        _lastItemPosition = lastItemPosition;
                        // 回收
                        GCView(lastView);
                        // 更新变量
                        firstView = recyclerView.getChildAt(0);
                        lastView = recyclerView.getChildAt(childTotalCount - 1);
                    }
                }
            }

            // Does nothing for a null view. Rows without a player or mask are left alone.
            public void GCView(View view) {
                if (view == null) {
                    return;
                }
                RelativeLayout rl_news_video_mask = view.findViewById(R.id.rl_new_video_mask);
                TMVideoPlayerNormal gsy_news_video_player = view.findViewById(R.id.gsy_news_video_player);
                if (gsy_news_video_player != null) {
                    gsy_news_video_player.release();
                }
                if (rl_news_video_mask != null) {
                    rl_news_video_mask.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 初次加载
     */
    protected void firstLoadData() {
        // Runs once per fragment unless onlyTag is set. The cache is drawn first, then
        // onRefreshData resets the page index that the cache render moved forward and asks for
        // page 1, which replaces the cached rows when it arrives.
        if (!isLoad || onlyTag) {
            showLoadingView();
            //加载缓存
            showCacheData();
            //请求服务器刷新
            onRefreshData();
            isLoad = true;
        }
    }

    /**
     * 刷新数据
     */
    public void onRefreshData() {
        // Hides the no-content view, resets all paging state and requests page 1 with the current
        // tag.
        lvNoContent.setVisibility(View.GONE);
        resetRefreshData();
        loadData();
    }

    /**
     * Plays the pull-down animation, which calls onRefresh and so onRefreshData.
     */
    public void autoRefresh() {
        srlRefresh.autoRefresh();
    }

    /**
     * Clears the no-more-data footer state and every paging and secondary flag, so the next load
     * starts again from first-level page 1.
     */
    private void resetRefreshData() {
        srlRefresh.resetNoMoreData();
        pageIndex = 1;
        secondaryColumnPageIndex = 1;
        isLoadSecondaryColumn = false;
        isLastColumnIsSubscribe = false;
        secondaryChannelId = -1;
    }

    /**
     * 加载更多数据
     */
    private void onLoadMoreData() {
        // The checks run in order: skip while a request is active, stop at once on an empty list,
        // then mark loading and decide whether the next page is a first-level or a secondary one.
        if (isLoadMoreIng) {
            return;
        }
        // With nothing listed there is no last entry to page from, so the footer is simply closed.
        if (articleList.isEmpty()) {
            srlRefresh.finishLoadMore();
            return;
        }
        // Cleared again by stopRefresh, which every response handler calls first.
        isLoadMoreIng = true;
        if (!isLoadSecondaryColumn) {
            int articleListSize = articleList.size();
            NewArticleListBean newArticleListBean = articleList.get(articleListSize - 1);
            int dataType = newArticleListBean.getDataType();
            // Say totalPage is 3 and pageIndex has reached 4. If the last entry is a data type 6
            // column with typeId 88 and the layout is "type", secondaryChannelId becomes 88 and
            // isLoadSecondaryColumn is set. The next request then asks for secondary page 1 of
            // column 88.
            if (pageIndex <= totalPage) {
                //第一级栏目还有数据
                isLoadSecondaryColumn = false;
            } else {
                // A subscription entry (data type 15) as the last column switches later requests
                // to the subscription path, using that entry's subscription ids.
                if (dataType == 15) {
                    //第一级最后一个栏目是订阅
                    isLastColumnIsSubscribe = true;
                    subscribeId = newArticleListBean.getSubscribeIds();
                } else {
                    secondaryChannelId = newArticleListBean.getTypeId();
                }
                // Only grouped layouts whose last entry has data type 3, 6, 12, 13 or 15 go on
                // into a secondary column. Otherwise the next request asks again for a first-level
                // page past totalPage.
                if (articleType.equals("type")) {
                    isLoadSecondaryColumn = dataType == 3
                            || dataType == 6
                            || dataType == 12
                            || dataType == 13
                            || dataType == 15;
                } else {
                    isLoadSecondaryColumn = false;
                }
            }
        }
        loadData();
    }

    /**
     * Caches only an untagged first first-level page. The key is chosen from subscribeTypeId,
     * channelId or subscribeId, and the modes are added for articleSource 3. For example, column
     * 25 with no subscription is stored as "CACHE_KEY_ARTICLE_LIST_25". showCacheData reads the
     * same keys.
     */
    private void saveCacheData(JsonObject jsonObject) {
        if (!isLoadSecondaryColumn && pageIndex == 1 && TextUtils.isEmpty(currentTag)) {
            //新闻来源
            if (TextUtils.isEmpty(subscribeId)) {
                //新闻的栏目
                if (subscribeTypeId != -1 && subscribeTypeId != -99) {
                    aCache.put("CACHE_KEY_ARTICLE_LIST_" + subscribeTypeId, jsonObject);
                } else {
                    aCache.put("CACHE_KEY_ARTICLE_LIST_" + channelId, jsonObject);
                }
            } else {
                //订阅的栏目
                if (subscribeId.equals("-99")) {
                    aCache.put("CACHE_KEY_FOLLOW_SUBSCRIBE_ARTICLE_LIST", jsonObject);
                } else {
                    //订阅号
                    if (articleSource == 3) {
                        //缓存key带上文章类型
                        aCache.put("CACHE_KEY_ARTICLE_LIST_" + subscribeId + "_" + subscribeArticleModes, jsonObject);
                    } else {
                        aCache.put("CACHE_KEY_ARTICLE_LIST_" + subscribeId, jsonObject);
                    }

                }
            }
        }
    }

    /**
     * Shows the cached first page before any network reply. Source 1 uses channelId, the home feed
     * going to refreshRecommendList and columns to refreshListV3. Other sources use the follow
     * key, subscribeTypeId or subscribeId. isCacheData is set only around the render, so addData
     * keeps load-more off for cached rows.
     */
    private void showCacheData() {
        // Paging is reset first, so the cached page counts as page 1 and replaces whatever the
        // list held.
        resetRefreshData();
        JsonObject response = null;
        if (articleSource == 1) {
            response = aCache.getAsJsonObject("CACHE_KEY_ARTICLE_LIST_" + channelId);
            if (response != null) {
                isCacheData = true;
                if (channelId == -1) {
                    refreshRecommendList(response);
                } else {
                    refreshListV3(response);
                }
            }
        } else {
            if (subscribeId.equals("-99")) {
                response = aCache.getAsJsonObject("CACHE_KEY_FOLLOW_SUBSCRIBE_ARTICLE_LIST");
            } else {
                //判断是否是扩展订阅号
                if (subscribeTypeId != -1 && subscribeTypeId != -99) {
                    response = aCache.getAsJsonObject("CACHE_KEY_ARTICLE_LIST_" + subscribeTypeId);
                } else {
                    //订阅号
                    if (articleSource == 3) {
                        //缓存key带上文章类型
                        response = aCache.getAsJsonObject("CACHE_KEY_ARTICLE_LIST_" + subscribeId + "_" + subscribeArticleModes);
                    } else {
                        response = aCache.getAsJsonObject("CACHE_KEY_ARTICLE_LIST_" + subscribeId);
                    }
                }
            }
            if (response != null) {
                isCacheData = true;
                refreshListV3(response);
            }
        }
        isCacheData = false;
    }

    /**
     * A retry from the base fragment's failure view reloads from page 1.
     */
    @Override
    protected void onLoadRetry() {
        super.onLoadRetry();
        onRefreshData();
    }

    /**
     * 加载数据
     */
    protected void loadData() {
        // Routes the request: the home feed for channel -1, the column list otherwise, and
        // subscription lists when the source is not 1 or the last column was a subscription.
        // Subscription pages always ask for 20 items, using the secondary page index once
        // secondary paging has started.
        if (articleSource == 1 && !isLastColumnIsSubscribe) {
            if (channelId == -1) {
                presenter.getIndexAndSearchV3(createIndexAndSearchRequestParam());
            } else {
                presenter.getTypeArticleListV3(createArticleListRequestParam());
            }
        } else {
            if (subscribeId.equals("-99")) {
                presenter.getSubscribeFollowArticleList(pageIndex, 20);
            } else {
                if (isLoadSecondaryColumn) {
                    presenter.getSubscribeArticleListByType(String.valueOf(subscribeTypeId), subscribeId,
                            secondaryColumnPageIndex, 20, requestOnlyVideo ? "2,6" : subscribeArticleModes);
                } else {
                    presenter.getSubscribeArticleListByType(String.valueOf(subscribeTypeId), subscribeId,
                            pageIndex, 20, requestOnlyVideo ? "2,6" : subscribeArticleModes);
                }
            }
        }
    }

    /**
     * Returns true when the screen point lies inside a nested horizontal list (view types 60 and
     * 500) of a row that is currently attached, so the outer list can leave that gesture alone.
     * Only the NewsListV2Adapter layout is checked. Any exception is logged and the result is
     * false.
     */
    public boolean isOnTouch(int x, int y, MotionEvent ev) {
        synchronized (this) {
            try {
                // 循环该适配器下的所有子 RecyclerView 然后同时处理滑动事件
                View mSubRecyclerView;
                if (newsListV2Adapter != null) {
                    for (int index = 0; index < newsListV2Adapter.getItemCount(); index++) {
                        int type = newsListV2Adapter.getItemViewType(index);
                        if (type == 60 || type == 500) {
                            if (rvNewsList.getChildAt(index) != null) {
                                if (type == 60) {
                                    mSubRecyclerView = rvNewsList.getChildAt(index).findViewById(R.id.rv_application);
                                } else {
                                    mSubRecyclerView = rvNewsList.getChildAt(index).findViewById(R.id.rv_subscribe);
                                }
                                if (mSubRecyclerView == null) {
                                    continue;
                                }
                                int[] location = new int[2];
                                mSubRecyclerView.getLocationOnScreen(location);
                                int mX = location[0];
                                int mY = location[1];
                                int mRight = mX + mSubRecyclerView.getMeasuredWidth();
                                int mBottom = mY + mSubRecyclerView.getMeasuredHeight();
                                // Rows whose nested list does not cover the point vertically are
                                // skipped before the horizontal test.
                                if (y < mY || y > mBottom) {
                                    continue;
                                }
                                if (x >= mX && x <= mRight) {
                                    // 设置嵌套滑动父RecyclerView不截获滑动事件
                                    return true;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                TMLog.i(TAG, "\u8d44\u8baf\u5217\u8868\u6ed1\u52a8\u62a5\u9519\u4e86");
            }
            return false;
        }
    }

    /**
     * Every response handler calls this first. It hides the loading dialog and the empty view,
     * closes both refresh animations, turns auto load-more back on and clears isLoadMoreIng.
     */
    @Override
    public void stopRefresh() {
        hideLoadingDialog();
        lvNoContent.setVisibility(View.GONE);
        srlRefresh.finishRefresh();
        srlRefresh.finishLoadMore();
        srlRefresh.setEnableAutoLoadMore(true);
        isLoadMoreIng = false;
    }

    /**
     * Handles the home feed: it marks the layout as "article", drops articles whose ids are in the
     * hidden list, and appends through addData, which clears the list first on page 1. A null or
     * list-less response adds nothing, so an empty list then ends in noMoreData and the no-content
     * view.
     */
    @Override
    public void refreshRecommendList(JsonObject response) {
        stopRefresh();
        articleType = "article";
        if (newsListV2Adapter != null) {
            newsListV2Adapter.getColumnParamsBean().setArticleType(articleType);
        }
        // Hidden ids are stored as strings, so each article id is turned into a string before the
        // lookup.
        List<String> listHide = SPUtil.getHideArticle(currentActivity);
        List<NewArticleListBean> data = new ArrayList<>();
        if (response != null) {
            if (response.get("list") != null) {
                TMLog.d(TAG, "refreshRecommendList: " + GsonUtil.gson.toJson(response));
                List<NewArticleListBean> list = GsonUtil.gson.fromJson(response.get("list"),
                        new TypeToken<List<NewArticleListBean>>() {
                        }.getType());
                if (list != null && !list.isEmpty()) {
                    for (int i = 0; i < list.size(); i++) {
                        if (!listHide.contains("" + list.get(i).getArticleId())) {
                            data.add(list.get(i));
                        }
                    }
                }
            }
        }
        addData(data);
        // The next pull-up asks for the next page (this path skips getArticleListCallback, which advances the index).
        if (response != null) pageIndex++;
    }

    /**
     * Handles column and subscription pages. It parses the "list" array, offers the response to
     * the first-page cache, and reads totalPage and type for first-level pages or the secondary
     * total otherwise. It then passes the list, or null on a bad response, to
     * getArticleListCallback.
     */
    @Override
    public void refreshListV3(JsonObject response) {
        stopRefresh();
        List<NewArticleListBean> list = null;
        if (response != null) {
            if (response.has("list") && response.get("list").isJsonArray()) {
                TMLog.i(TAG, "refreshListV3: " + GsonUtil.gson.toJson(response));
                //只缓存第一页数据
                saveCacheData(response);
                // Gson builds the typed list through a TypeToken because List<NewArticleListBean>
                // loses its element type at runtime.
                list = GsonUtil.gson.fromJson(response.get("list"),
                        new TypeToken<List<NewArticleListBean>>() {
                        }.getType());
                // Only first-level responses may change articleType and totalPage; a secondary
                // page updates only the secondary total.
                if (!isLoadSecondaryColumn) {
                    if (response.has("totalPage")) {
                        totalPage = response.get("totalPage").getAsInt();
                    }
                    if (response.has("type")) {
                        articleType = response.get("type").getAsString();
                    }
                    if (newsListV2Adapter != null) {
                        newsListV2Adapter.getColumnParamsBean().setArticleType(articleType);
                    }
                } else {
                    if (response.has("totalPage")) {
                        secondaryColumnTotalPage = response.get("totalPage").getAsInt();
                    }
                }
            }
        }
        //通知列表回调
        getArticleListCallback(list);
        // The completion event is posted 300 ms later on the main thread rather than straight
        // away.
        handler.postDelayed(() -> {
            //加载获取订阅号状态完成
            EventBus.getDefault().post(new LoadFollowedSubscribeNewsCompleteEvent());
        }, 300);
    }

    /**
     * 得到新闻列表回调
     *
     * @param serviceList 服务器返回的列表
     */
    protected void getArticleListCallback(List<NewArticleListBean> serviceList) {
        // Stops the rotating entries before the list changes and starts them again at the end.
        // Cases: a null list shows the failure view only if nothing is shown. An empty first page
        // either falls back from the follow feed or shows the empty view. Otherwise the page is
        // merged, the no-more rule applied and the right page index moved on. For example, a first
        // "article" page of 12 items ends paging and leaves pageIndex at 2.
        if (newsListV2Adapter != null) {
            if (articleList != null) {
                for (NewArticleListBean item : articleList) {
                    if (item.getDataType() == 103) {
                        EventBus.getDefault().post(new RotationNewsScrollEvent(false, item.getTypeId()));
                    }
                }
            }
        }
        // Null means the request or parsing failed. Rows already on screen, such as cached ones,
        // are kept and no failure view appears over them.
        if (serviceList == null) {
            //请求或解析失败时，如果没有缓存显示加载失败
            if (articleList == null || articleList.isEmpty()) {
                showLoadFailedView();
            }
            return;
        }
        if (pageIndex == 1 && serviceList.isEmpty()) {
            //如果是第一页请求数据为空并且没有缓存时显示空页面
            if (articleList == null || articleList.isEmpty()) {
                // An empty followed-subscriptions feed with nothing cached switches once to
                // subscription id "-88" and type -88 and reloads. Since the id is no longer "-99",
                // a second empty page goes to showEmptyView.
                if ("-99".equals(subscribeId)) {
                    //关注
                    subscribeId = "-88";
                    subscribeTypeId = -88;
                    //推荐请求
                    onRefreshData();
                } else {
                    //关注和推荐都没有数据
                    showEmptyView();
                }
                return;
            }
        }
        //数据不为空隐藏加载页面
        showLoadSuccessView();
        // The first page replaces whatever is listed, including cached rows.
        if (pageIndex == 1) {
            articleList.clear();
        }
        //是二级栏目
        if (isLoadSecondaryColumn) {
            setSecondaryColumnData(serviceList);
            // A secondary page shorter than 20 items means the secondary column is used up.
            if (serviceList.size() < 20) {
                noMoreData();
            }
        } else {
            // First-level page: flat layouts and subscription sources end on a page shorter than
            // 20 items. The grouped "type" layout ends only on an empty page, because a short page
            // there can still lead into a secondary column.
            setFirstLevelColumnData(serviceList);
            //处理渐变色
            handleSlidingColor();
            //如果是文章类型(二级推荐或推荐为文章),还剩余数据不满一页不加载下一级栏目(一级)
            if (articleType.equals("article") ||
                    articleType.equals("recommended_article") ||
                    articleSource == 2 ||
                    articleSource == 3) {
                if (serviceList.size() < 20) {
                    noMoreData();
                }
            } else if (articleType.equals("type") && serviceList.isEmpty()) {
                noMoreData();
            }
        }
        // The index moves forward only after the page is merged, so noMoreData above still sees
        // the page number that was just loaded.
        if (isLoadSecondaryColumn) {
            secondaryColumnPageIndex++;
        } else {
            pageIndex++;
        }
        // Starts the rotating entries again, now for the updated list.
        if (newsListV2Adapter != null) {
            if (articleList != null) {
                for (NewArticleListBean item : articleList) {
                    if (item.getDataType() == 103) {
                        EventBus.getDefault().post(new RotationNewsScrollEvent(true, item.getTypeId()));
                    }
                }
            }
        }
    }

    /**
     * Turns sliding colour on when the first entry is data type 5 with colour change 1. It also
     * does so when the first entry is data type 103 and the second is such a data type 5 entry;
     * then the first entry's remarks are marked too. It then shows or hides the colour image,
     * resets the colour fields when colour is off, and asks the parent to redraw its top
     * background.
     */
    private void handleSlidingColor() {
        if (articleList != null && !articleList.isEmpty()) {
            NewArticleListBean articleListBean = articleList.get(0);
            RemarksBean remarksBean = articleListBean.getRemarksBean();
            if (remarksBean.getColorChange() == 1 &&
                    articleListBean.getDataType() == 5) {
                isCanSlidingColor = true;
                slidingTypeId = articleListBean.getTypeId();
            } else if (articleList.size() > 1) {
                NewArticleListBean artList = articleList.get(1);
                RemarksBean remark = artList.getRemarksBean();
                if (articleListBean.getDataType() == 103 &&
                        remark.getColorChange() == 1 &&
                        artList.getDataType() == 5) {
                    isCanSlidingColor = true;
                    slidingTypeId = artList.getTypeId();
                    // Marking the first entry as colour-changing lets slidingViewHeightEvent count
                    // its height for the band when its type id matches.
                    remarksBean.setColorChange(1);
                    articleListBean.setRemarks(GsonUtil.gson.toJson(remarksBean));
                }
            }
        }
        // Once turned on, isCanSlidingColor is not cleared here, so a later page keeps the colour
        // image shown.
        ivSlidingColor.setVisibility(isCanSlidingColor ? View.VISIBLE : View.GONE);
        if (!isCanSlidingColor) {
            slidingColor = -99;
            slidingTypeId = -99;
        }
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof NewsMainFragmentStyle1) {
            ((NewsMainFragmentStyle1) parentFragment).handleTopViewBg();
        }
    }

    /**
     * 设置第一级栏目数据
     *
     * @param serviceList
     */
    protected void setFirstLevelColumnData(List<NewArticleListBean> serviceList) {
        // Converts server entries into list rows. In the grouped "type" layout, data types 12 and
        // 13 become a header row followed by one copied row per child article. Other groups stay a
        // single row with a nested list, unless every child is hidden. A group with no children
        // stays only as a nine-grid subscription entry. In flat layouts each article is kept
        // unless hidden.
        List<String> listHide = SPUtil.getHideArticle(currentActivity);
        List<NewArticleListBean> temp = new ArrayList<>();
        for (int i = 0; i < serviceList.size(); i++) {
            NewArticleListBean serviceBean = serviceList.get(i);
            //将原始的缩略图样式保存
            serviceBean.setThumbnailStyleLocal(serviceBean.getThumbnailStyle());
            //如果是订阅首页 查看栏目配置
            if (isSubscribeHome) {
                serviceBean.setCustomizeScale(ConfigUtil.getInstance().getTopLevelConfig().getCoverScale());
            } else {
                serviceBean.setCustomizeScale(serviceBean.getCustomizeScale());
            }
            // Grouped layout: each server entry is a column with its own nested article list.
            if ("type".equals(articleType)) {
                ArrayList<NewArticleListBean> items = serviceBean.getArticleList();
                if (items != null && !items.isEmpty()) {
                    int isHide = 1;
                    //主栏目／二级栏目的类型
                    int dataType = serviceBean.getDataType();
                    int typeId = serviceBean.getTypeId();
                    int thumbnailStyle = serviceBean.getThumbnailStyle();
                    int thumbnailStyleLocal = serviceBean.getThumbnailStyleLocal();
                    int smallStyleOne = serviceBean.getSmallStyleOne();
                    int smallStyleTwo = serviceBean.getSmallStyleTwo();
                    int displayLabel = serviceBean.getDisplayLabel();
                    String customizeScale = serviceBean.getCustomizeScale();
                    // Types 12 and 13 are flattened: the column itself becomes a header row and
                    // each child becomes its own row after it.
                    if (dataType == 12 || dataType == 13) {
                        //热点评论/圈子评论
                        serviceBean.setHeader(true);
                        temp.add(serviceBean);
                        // Data type 12 rows are padded to an even count. Five children get a sixth
                        // row with article id -1 and the last child's title, and
                        // setSecondaryColumnData later swaps that row out.
                        if (dataType == 12 &&
                                (items.size() % 2 != 0)) {
                            //热点评论如果是单数需要添加一个占位用的数据
                            NewArticleListBean newArticleListBean = new NewArticleListBean();
                            newArticleListBean.setTitle(items.get(items.size() - 1).getTitle());
                            newArticleListBean.setArticleId(-1);
                            items.add(newArticleListBean);
                        }

                        for (NewArticleListBean item : items) {
                            if (listHide.contains(String.valueOf(item.getArticleId()))) {
                                continue;
                            }
                            //单独设置二级栏目字段(主结构上)
                            NewArticleListBean articleListBean = GsonUtil.gson.fromJson(GsonUtil.gson.toJson(item), NewArticleListBean.class);
                            articleListBean.setTypeId(typeId);
                            articleListBean.setDataType(dataType);
                            articleListBean.setSmallStyleOne(smallStyleOne);
                            articleListBean.setDisplayLabel(displayLabel);
                            articleListBean.setCustomizeScale(customizeScale);
                            if (dataType == 6) {
                                articleListBean.setSmallStyleTwo(smallStyleTwo);
                                articleListBean.setThumbnailStyle(thumbnailStyle);
                            } else if (dataType == 12 || dataType == 13) {
                                articleListBean.setThumbnailStyle(thumbnailStyle);
                            }

                            //设置本地的缩略图样式
                            if (isSubscribeHome) {
                                item.setThumbnailStyleLocal(ConfigUtil.getInstance().getRoundedCover());
                            } else {
                                articleListBean.setThumbnailStyleLocal(thumbnailStyleLocal);
                            }
                            articleListBean.setCustomizeScale(serviceBean.getCustomizeScale());
                            articleListBean.setSecondaryColumn(true);
                            if (dataType == 12) {
                                articleListBean.setShowHead(serviceBean.getShowHead());
                            }
                            temp.add(articleListBean);
                        }
                    } else {
                        // Other group types keep their children nested. Each child gets the
                        // column's local thumbnail style, scale and label, and isHide becomes 0 as
                        // soon as one child is not hidden.
                        for (NewArticleListBean item : items) {
                            String articleId = String.valueOf(item.getArticleId());
                            //记录栏目归属
                            if (isSubscribeHome) {
                                item.setThumbnailStyleLocal(ConfigUtil.getInstance().getRoundedCover());
                            } else {
                                item.setThumbnailStyleLocal(thumbnailStyle);
                                item.setThumbnailStyleLocal(thumbnailStyleLocal);
                            }
                            item.setCustomizeScale(customizeScale);
                            item.setDisplayLabel(displayLabel);
                            item.setSecondaryColumn(true);
                            //判断子栏目是否全部被隐藏
                            if (!listHide.contains(articleId)) {
                                //存在未被隐藏的新闻
                                isHide = 0;
                            }
                        }
                        // A group whose children are all hidden is left out entirely.
                        if (isHide != 1) {
                            serviceBean.setArticleList(items);
                            temp.add(serviceBean);
                        }
                    }
                } else {
                    //如果第一级的栏目配置是订阅栏,样式是九宫格
                    if (!TextUtils.isEmpty(serviceBean.getSubscribeIds()) &&
                            serviceBean.getDataType() == 15 &&
                            serviceBean.getSmallStyleOne() == 2) {
                        // An empty column is kept only when it is a subscription entry (data type
                        // 15) with subscription ids and small style 2.
                        temp.add(serviceBean);
                    }
                }
            } else {
                // Flat layout: each article is a row of its own and takes the fragment-level
                // thumbnail style and scale, or the global ones on the subscription home.
                if (!listHide.contains(String.valueOf(serviceBean.getArticleId()))) {
                    //记录第一级栏目的缩略图样式
                    if (isSubscribeHome) {
                        serviceBean.setThumbnailStyleLocal(ConfigUtil.getInstance().getRoundedCover());
                        serviceBean.setCustomizeScale(ConfigUtil.getInstance().getTopLevelConfig().getCoverScale());
                    } else {
                        serviceBean.setThumbnailStyleLocal(thumbnailStyle);
                        serviceBean.setCustomizeScale(customizeScale);
                    }
                    temp.add(serviceBean);
                }
            }
        }
        addData(temp);
    }

    /**
     * 设置二级栏目数据
     *
     * @param serviceList
     */
    protected void setSecondaryColumnData(List<NewArticleListBean> serviceList) {
        // Merges one secondary page into the column at the end of the list, whose fields it copies
        // onto each new item. Data type 6 items go into that column's nested list. Types 12 and 13
        // are appended as rows after duplicate checks. Other types are checked against the
        // column's nested list and appended as rows. Data type 12 rows are then padded to an even
        // count.
        List<String> listHide = SPUtil.getHideArticle(currentActivity);
        int size = articleList.size();
        NewArticleListBean newArticleListBean = articleList.get(size - 1);
        int typeId = newArticleListBean.getTypeId();
        int dataType = newArticleListBean.getDataType();
        int thumbnailStyle = newArticleListBean.getThumbnailStyle();
        int smallStyleOne = newArticleListBean.getSmallStyleOne();
        int smallStyleTwo = newArticleListBean.getSmallStyleTwo();
        int thumbnailStyleLocal = newArticleListBean.getThumbnailStyleLocal();
        String customizeScale = newArticleListBean.getCustomizeScale();
        List<NewArticleListBean> temp = new ArrayList<>();
        for (NewArticleListBean item : serviceList) {
            //过滤标记
            if (listHide.contains(String.valueOf(item.getArticleId()))) {
                continue;
            }
            // Merged column types take the parent column's type, id, thumbnail and first small
            // style, so they draw and click like the rows already listed.
            if (dataType == 6 || dataType == 12 || dataType == 13) {
                //二级的合并类型需要添加第一级的类型用以区分来源
                item.setDataType(dataType);
                item.setTypeId(typeId);
                item.setThumbnailStyle(thumbnailStyle);
                item.setSmallStyleOne(smallStyleOne);
            }
            //二级的合并类型需要添加第一级的样式
            if (dataType == 6) {
                item.setSmallStyleTwo(smallStyleTwo);
            }
            //记录栏目归属
            if (isSubscribeHome) {
                item.setThumbnailStyleLocal(ConfigUtil.getInstance().getRoundedCover());
            } else {
                item.setThumbnailStyleLocal(thumbnailStyleLocal);
            }
            item.setCustomizeScale(customizeScale);
            boolean containsItem = false;
            //分栏目,判断是否存在
            if (dataType == 12 || dataType == 13) {
                // The local name points at the same list as the field, so the lookups below read
                // the live rows.
                List<NewArticleListBean> articleList = this.articleList;
                //查询以headers拼接的第一个下标
                int tempIndex = 0;
                for (int i = 0; i < this.articleList.size(); i++) {
                    if (articleList.get(i).isHeader()) {
                        tempIndex = i;
                        break;
                    }
                }
                //查询
                for (int i = tempIndex; i < this.articleList.size(); i++) {
                    // A new item is a duplicate when a row from the first header onward has the
                    // same article id and type id. With no header, the search starts at row 0.
                    NewArticleListBean item1 = articleList.get(i);
                    if (item1.getArticleId() == item.getArticleId() && item1.getTypeId() == item.getTypeId()){
                        containsItem = true;
                        break;
                    }
                }
                //热点评论是奇数,并且最后一个下标是占位数据
                if (dataType == 12 && !containsItem &&
                        articleList.get(size - 1).getArticleId() == -1) {
                    //直接替换占位的数据
                    item.setHeader(false);
                    // If the last row is the data type 12 padding row, the first new item that is
                    // not a duplicate takes its place and is updated on its own, then the loop
                    // moves on. Say there are 3 new items: one replaces the padding and two are
                    // appended, an even count, so no new padding is added.
                    item.setSecondaryColumn(false);
                    item.setTypeId(typeId);
                    articleList.set(size - 1, item);
                    newsListV2Adapter.getColumnParamsBean().setArticleType("article");
                    newsListV2Adapter.notifyItemChanged(size - 1);
                    continue;
                }
            } else {
                // Other column types check only against the articles already nested in the last
                // column.
                List<NewArticleListBean> hots = newArticleListBean.getArticleList();
                if (hots != null) {
                    for (NewArticleListBean hot : hots) {
                        if (hot.getArticleId() == item.getArticleId()) {
                            containsItem = true;
                            break;
                        }
                    }
                }
            }
            //二级的全部需要设置二级标志
            item.setDisplayLabel(newArticleListBean.getDisplayLabel());
            item.setSecondaryColumn(true);
            // Duplicates are dropped; every item kept carries the parent's type id.
            if (!containsItem) {
                item.setTypeId(typeId);
                temp.add(item);
            }
        }
        // Data type 6 keeps growing inside its single row; the other types add rows to the main
        // list.
        if (dataType == 6) {
            articleList.get(size - 1).getArticleList().addAll(temp);
        } else {
            // An odd number of new hot comment rows gets one more padding row with id -1, marked
            // with the column's type so a later page can replace it.
            if (dataType == 12 &&
                    (temp.size() % 2 != 0)) {
                NewArticleListBean fill = new NewArticleListBean();
                fill.setArticleId(-1);
                fill.setTypeId(typeId);
                fill.setHeader(false);
                fill.setSecondaryColumn(true);
                //标识下
                fill.setDataType(dataType);
                fill.setCustomizeScale(customizeScale);
                temp.add(fill);
            }
            articleList.addAll(temp);
        }

        // Both arguments are ignored by notifyDataAdapter, which redraws every adapter in full.
        notifyDataAdapter(0, 0);
        // Paging ends when a page brought nothing new and the secondary index, not yet moved on
        // here, has reached the total. With a total of 2, an empty second page stops paging.
        if (temp.isEmpty() && secondaryColumnPageIndex >= secondaryColumnTotalPage) {
            noMoreData();
        }
    }

    /**
     * Replaces the whole list in place, so the adapters, which were built with this list, see the
     * new rows.
     */
    private void setData(List<NewArticleListBean> temp) {
        articleList.clear();
        articleList.addAll(temp);
        notifyDataAdapter(0, temp.size());
    }

    /**
     * Clears the list first when on page 1, then appends the rows and refreshes. An empty list
     * afterwards goes to noMoreData, which shows the no-content view.
     */
    private void addData(List<NewArticleListBean> temp) {
        int refresh = 1;
        if (pageIndex == refresh) {
            articleList.clear();
        }
        // 只控制头部的刷新
        if (!isCacheData) {
            // Load-more stays off while cached rows are drawn, so nobody pages from the cache
            // before the first network page.
            srlRefresh.setEnableLoadMore(true);
        } else {
            srlRefresh.setEnableLoadMore(false);
        }
        // The start position is passed on but ignored, since notifyDataAdapter redraws everything.
        int positionStart = articleList.size();
        articleList.addAll(temp);
        notifyDataAdapter(positionStart, temp.size());
        if (articleList.isEmpty()) {
            noMoreData();
        }
    }

    /**
     * Marks paging as finished. isLoadMoreIng stays set until the next stopRefresh, so the scroll
     * trigger stops requesting. With an empty list it also turns load-more off and shows the
     * no-content view. On page 1 the footer shows no-more-data at once; on later pages it does so
     * after one second.
     */
    protected void noMoreData() {
        isLoadMoreIng = true;
        int refresh = 1;
        srlRefresh.setEnableLoadMore(true);
        if (articleList.isEmpty()) {
            notifyDataAdapter(0, 0);
            srlRefresh.setEnableLoadMore(false);
            clearOldData();
            lvNoContent.setVisibility(View.VISIBLE);
        }
        // pageIndex has not moved on yet at this point, so 1 means the page just loaded was the
        // first one.
        if (pageIndex == refresh) {
            srlRefresh.finishLoadMoreWithNoMoreData();
        } else {
            handler.postDelayed(() -> srlRefresh.finishLoadMoreWithNoMoreData(), 1000);
        }
    }

    /**
     * Redraws every adapter that exists in full; the position arguments are not used.
     */
    private void notifyDataAdapter(int positionStart, int itemCount) {
        if (newsListV2Adapter != null) {
            newsListV2Adapter.notifyDataSetChanged();
        }
        if (newsListForVideoAdapter != null) {
            newsListForVideoAdapter.notifyDataSetChanged();
        }
        if (commonWaterFallAdapter != null) {
            commonWaterFallAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Empties the shared list and redraws every existing adapter, so nothing stale stays on
     * screen.
     */
    private void clearOldData() {
        articleList.clear();
        if (newsListV2Adapter != null) {
            newsListV2Adapter.notifyDataSetChanged();
        }
        if (newsListForVideoAdapter != null) {
            newsListForVideoAdapter.notifyDataSetChanged();
        }
        if (commonWaterFallAdapter != null) {
            commonWaterFallAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Click handler from the base fragment; this list does nothing with it.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * The short form passes an empty JsonObject; operation 4 reads keys from that object, so it
     * needs the three-argument form.
     */
    @Override
    public void articleOperation(int type, NewArticleListBean item) {
        articleOperation(type, item, new JsonObject());
    }

    /**
     * Dispatches adapter operations: 1 opens the item, 2 asks to hide it, 3 shares it, 4 opens a
     * "more" list with the style, mSize, size and thumbnailStyle values from the JSON, and 6 plays
     * audio from this item's place in the list. Other codes do nothing.
     */
    @Override
    public void articleOperation(int type, NewArticleListBean item, JsonObject jsonObject) {
        if (type == 1) {
            clickArticle(item);
        } else if (type == 2) {
            noLikeArticle(item);
        } else if (type == 3) {
            shareArticle(item);
        } else if (type == 4) {
            //更多列表
            int style = jsonObject.get("style").getAsInt();
            int ratio = jsonObject.get("mSize").getAsInt();
            int size = jsonObject.get("size").getAsInt();
            int thumbnailStyle = jsonObject.get("thumbnailStyle").getAsInt();
            goMore(item, style, ratio, size, thumbnailStyle);
        } else if (type == 6) {
            // The play list is built from every row in the list, and playback starts at the entry
            // with this article id.
            List<NewsAudioBean> audioPlayList = ArticleUtil.getAudioPlayList(articleList);
            int currentPlayPosition = ArticleUtil.getCurrentPlayPosition(audioPlayList, item.getArticleId());
            TMAudioPlayer.getInstance().play(audioPlayList, currentPlayPosition);
        }
    }

    /**
     * Always sets the audio queue first and pauses audio for mode 2 items. Data types 12 and 13
     * open either the article or a vertical video pager of that column's mode 2 items. Otherwise,
     * with a column video style of 2 or 3, mode 2 items open a pager of all mode 2 rows.
     * Everything else opens the article page.
     */
    public void clickArticle(NewArticleListBean item) {
        //开启预览
        int dataType = item.getDataType();
        int videoStyle = item.getSmallStyleOne();
        // The queue is stored as the next play list with this item's position, without starting
        // playback.
        List<NewsAudioBean> audioPlayList = ArticleUtil.getAudioPlayList(articleList);
        int currentPlayPosition = ArticleUtil.getCurrentPlayPosition(audioPlayList, item.getArticleId());
        TMAudioPlayer.getInstance().setPreAudioPlayList(audioPlayList, currentPlayPosition);
        if (item.getArticleMode() == 2) {
            TMAudioPlayer.getInstance().pausePlay();
        }
        // For merged comment types the item's own first small style decides: 1 opens the article,
        // anything else opens the vertical pager.
        if (12 == dataType || 13 == dataType) {
            if (item.getArticleMode() == 2) {
                if (videoStyle == 1) {
                    //文章点入
                    ActivityUtil.getInstance().goNativeArticle(currentActivity, item);
                } else {
                    // Finds the first row of the item's column. If that row is the header, the
                    // videos start on the next row.
                    int position = 0;
                    for (int i = 0; i < articleList.size(); i++) {
                        NewArticleListBean newsBean = articleList.get(i);
                        if (item.getTypeId() == newsBean.getTypeId()) {
                            if (newsBean.isHeader()) {
                                position = i + 1;
                            } else {
                                position = i;
                            }
                            break;
                        }
                    }
                    // Collects this column's mode 2 rows from that point on, skipping padding rows
                    // with id -1. It stops at the first mode 2 row of another column, while rows
                    // of other modes are passed over.
                    ArrayList<NewArticleListBean> temp = new ArrayList<>();
                    for (int i = position; i < articleList.size(); i++) {
                        NewArticleListBean listBean = articleList.get(i);
                        //占位数据,需要排除
                        if (listBean.getArticleId() == -1) {
                            continue;
                        }
                        //同一栏目的视频放到数组中,遇到其它栏目中断
                        if (listBean.getArticleMode() == 2) {
                            if (listBean.getTypeId() == item.getTypeId()) {
                                temp.add(listBean);
                            } else {
                                break;
                            }
                        }
                    }
                    // Index of the clicked item in the collected rows. For [A, B, C] with B
                    // clicked this gives 1; if the item is missing, it ends at the last index.
                    int _position = -1;
                    for (NewArticleListBean articleListBean : temp) {
                        _position++;
                        if (articleListBean.getArticleId() == item.getArticleId()) {
                            break;
                        }
                    }
                    //如果是视频进入视频页面
                    ActivityUtil.getInstance().goVideoVertical(currentActivity,
                            item.getArticleId(),
                            item.getTypeId(),
                            item.getIsSubscribe(), temp, _position, currentTag, videoStyle);
                }
            } else {
                //从列表直接点,进入到二级栏目的文章详情
                ActivityUtil.getInstance().goNativeArticle(currentActivity, item);
            }
        } else if (this.videoStyle == 2 || this.videoStyle == 3) {
            // Column video styles 2 and 3 page through every video row of the active adapter's
            // data, not just the current column.
            if (item.getArticleMode() == 2) {
                ArrayList<NewArticleListBean> temp = new ArrayList<>();
                if (newsListForVideoAdapter != null) {
                    temp.addAll(newsListForVideoAdapter.getData());
                } else if (commonWaterFallAdapter != null) {
                    temp.addAll(commonWaterFallAdapter.getData());
                } else if (newsListV2Adapter != null) {
                    temp.addAll(newsListV2Adapter.getData());
                }
                // Keeps only mode 2 rows, so the pager holds nothing but videos.
                Iterator<NewArticleListBean> iterator = temp.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getArticleMode() != 2) {
                        iterator.remove();
                    }
                }
                if (temp.isEmpty()) {
                    //只有视频新闻才会呼起视频播放器,列表中没有视频时按文章打开
                    ActivityUtil.getInstance().goNativeArticle(currentActivity, item);
                } else {
                    // indexOf uses the item's equals method on the copied rows to find where the
                    // pager starts.
                    int position = temp.indexOf(item);
                    //这里得主动传递viewPager显示第几个
                    ActivityUtil.getInstance().goVideoVertical(currentActivity,
                            item.getArticleId(),
                            channelId,
                            item.getIsSubscribe(), temp, position, currentTag, this.videoStyle);
                }
            } else {
                //文章点入
                ActivityUtil.getInstance().goNativeArticle(currentActivity, item);
            }
        } else {
            //文章点入
            ActivityUtil.getInstance().goNativeArticle(currentActivity, item);
        }
    }

    /**
     * Opens the hide dialog for this article and channel; hideArticle reacts to the UnLikeEvent
     * for this channel.
     */
    public void noLikeArticle(NewArticleListBean item) {
        ShieldDialogNotice dialogNotice = ShieldDialogNotice.newInstance(item.getArticleId(), channelId);
        dialogNotice.show(this);
    }

    /**
     * Shares the item, passing the list's article source along with it.
     */
    public void shareArticle(NewArticleListBean item) {
        ShareUtil.getInstance(currentActivity).shareItemInternal(currentActivity, item, articleSource);
    }

    /**
     * Reads the item's skip info as an OutUrlBean. url_mode 0, empty skip info or a parse error
     * all open the in-app more list; any other mode opens the external link with the item's share
     * info.
     */
    public void goMore(NewArticleListBean item, int style, int ratio, int size, int thumbnailStyle) {
        try {
            String mustUrl = item.getSkipInfo();
            if (!TextUtils.isEmpty(mustUrl)) {
                OutUrlBean outUrlBean = GsonUtil.gson.fromJson(mustUrl, OutUrlBean.class);
                if (outUrlBean.getUrl_mode() == 0) {
                    getMoreList(item, style, ratio, size, thumbnailStyle);
                } else {
                    ActivityUtil.getInstance().goOutUrl(currentActivity, mustUrl, 1, item.getShareInfoBean());
                }
            } else {
                getMoreList(item, style, ratio, size, thumbnailStyle);
            }
        } catch (Exception e) {
            getMoreList(item, style, ratio, size, thumbnailStyle);
        }
    }

    /**
     * Ignores fast repeated taps, then opens the "more" activity for the style. 6 opens the matrix
     * list with ratio, span count and thumbnail. 4 opens the common list. 9 and 10 open the video
     * list with that video type. 12 opens the three-picture list. Anything else opens the default
     * list. Each gets the item's voice button setting.
     */
    private void getMoreList(NewArticleListBean item, int style, int ratio, int size, int thumbnailStyle) {
        if (UtilHelper.isFastClick()) {
            return;
        }
        //设置配置项
        int voiceListButton = item.getRemarksBean().getVoiceListButton();

        if (style == 6) {
            //矩阵列表
            Intent intent = new Intent(getActivity(), MatrixMoreListActivity.class);
            ColumnParamsBean columnParams = ArticleUtil.createColumnParams(item);
            columnParams.setRatio(ratio);
            columnParams.setGridSpanCount(size);
            columnParams.setThumbnailStyle(thumbnailStyle);
            columnParams.setVoiceListButton(voiceListButton);
            intent.putExtras(ArticleUtil.createBundleData(columnParams));
            startActivity(intent);
        } else if (style == 4) {
            //列表
            Intent intent = new Intent(getActivity(), CommonStyleMoreListActivity.class);
            ColumnParamsBean columnParams = ArticleUtil.createColumnParams(item);
            // For style 4, only a subscription entry (data type 15) with first small style 1
            // counts as a subscription source; every other entry goes in as source 1.
            boolean isSubscribe = item.getDataType() == 15 &&
                    item.getSmallStyleOne() == 1;
            int articleSource1 = isSubscribe ? 2 : 1;
            columnParams.setArticleSource(articleSource1);
            columnParams.setVoiceListButton(voiceListButton);
            intent.putExtras(ArticleUtil.createBundleData(columnParams));
            startActivity(intent);
        } else if (style == 9) {
            //视频列表
            Intent intent = new Intent(getActivity(), VideoMoreListActivity.class);
            ColumnParamsBean columnParams = ArticleUtil.createColumnParams(item);
            boolean isSubscribe = item.getDataType() == 15;
            // Styles 9, 10 and 12 use source 2 for subscription entries and keep this list's
            // source otherwise.
            int articleSource1 = isSubscribe ? 2 : articleSource;
            columnParams.setArticleSource(articleSource1);
            columnParams.setVideoType(9);
            columnParams.setVoiceListButton(voiceListButton);
            intent.putExtras(ArticleUtil.createBundleData(columnParams));
            startActivity(intent);
        } else if (style == 10) {
            //视频列表
            Intent intent = new Intent(getActivity(), VideoMoreListActivity.class);
            ColumnParamsBean columnParams = ArticleUtil.createColumnParams(item);
            boolean isSubscribe = item.getDataType() == 15;
            int articleSource1 = isSubscribe ? 2 : articleSource;
            columnParams.setArticleSource(articleSource1);
            columnParams.setVideoType(10);
            columnParams.setVoiceListButton(voiceListButton);
            intent.putExtras(ArticleUtil.createBundleData(columnParams));
            startActivity(intent);
        } else if (style == 12) {
            //三图卡片
            Intent intent = new Intent(getActivity(), ThreePictureCardListActivity.class);
            ColumnParamsBean columnParams = ArticleUtil.createColumnParams(item);
            boolean isSubscribe = item.getDataType() == 15;
            int articleSource1 = isSubscribe ? 2 : articleSource;
            columnParams.setArticleSource(articleSource1);
            columnParams.setVoiceListButton(voiceListButton);
            intent.putExtras(ArticleUtil.createBundleData(columnParams));
            startActivity(intent);
        } else {
            //默认列表
            Intent intentDefault = new Intent(getActivity(), DefaultStyleMoreListActivity.class);
            ColumnParamsBean columnParams = ArticleUtil.createColumnParams(item);
            // The default list treats an entry as a subscription if any of the three signals is
            // present: data type 15, the subscribe flag 1 or non-empty subscription ids.
            boolean isSubscribe = item.getDataType() == 15 ||
                    item.getIsSubscribe() == 1 ||
                    !TextUtils.isEmpty(item.getSubscribeIds());
            int articleSource1 = isSubscribe ? 2 : articleSource;
            columnParams.setArticleSource(articleSource1);
            columnParams.setVoiceListButton(voiceListButton);
            columnParams.setDisplayLabel(item.getDisplayLabel() == 1);
            intentDefault.putExtras(ArticleUtil.createBundleData(columnParams));
            startActivity(intentDefault);
        }
    }

    /**
     * Acts only on events for this channel: it stores the hidden id, releases all videos and
     * rebuilds the list without any hidden ids, so earlier hides are dropped too. The list is
     * replaced in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideArticle(UnLikeEvent unLikeEvent) {
        if (channelId == unLikeEvent.getChannelId()) {
            showToast("\u6807\u8bb0\u6210\u529f");
            SPUtil.putHideArticle(currentActivity, unLikeEvent.getArticleId());
            GSYVideoManager.releaseAllVideos();
            List<NewArticleListBean> temp = new ArrayList<>();
            for (int i = 0; i < articleList.size(); i++) {
                // The hidden list is read again for each row, so an id stored just above is
                // already included.
                if (!SPUtil.getHideArticle(currentActivity).contains("" + articleList.get(i).getArticleId())) {
                    temp.add(articleList.get(i));
                }
            }
            setData(temp);
            Log.i("TAG", "hideArticle: " + unLikeEvent.getArticleId() + ":" + unLikeEvent.getReason());
        }
    }

    /**
     * A plain string event "stop_tv_original" releases every video; other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopTvOriginal(String msg) {
        if (Objects.equals("stop_tv_original", msg)) {
            releaseVideo();
        }
    }

    /**
     * Adds a reported height for one of the first two rows when the type ids match and that row
     * has colour change on. Data type 5 rows add half their height to the coloured band and all of
     * it to the total. A 400 px row adds 200 to the band and 400 to the total. The colour image is
     * then resized and the layer behind it painted white.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void slidingViewHeightEvent(SlidingViewHeightEvent event) {
        if (isCanSlidingColor) {
            for (int i = 0; i < articleList.size(); i++) {
                NewArticleListBean articleListBean = articleList.get(i);
                RemarksBean remarksBean = articleListBean.getRemarksBean();
                // Only the first matching row counts, and only within the first two positions; the
                // loop stops after one match.
                if (articleListBean.getTypeId() == event.getTypeId() && remarksBean.getColorChange() == 1 && i <= 1) {
                    slidingAllViewHeight += event.getViewHeight();
                    if (articleListBean.getDataType() == 5) {
                        slidingViewHeight += (event.getViewHeight() / 2);
                    } else {
                        slidingViewHeight += event.getViewHeight();
                    }
                    TMLog.i("onScrolled", "slidingAllViewHeight = " + slidingAllViewHeight + ", slidingViewHeight = " + slidingViewHeight);
                    ivSlidingColor.getLayoutParams().height = slidingViewHeight;
                    flSlidingColor.setBackgroundColor(Color.WHITE);
                    break;
                }
            }
        }
    }

    /**
     * Takes a colour only for slidingTypeId while sliding colour is on and not paused. It stores
     * the colour, paints the image and asks the parent to redraw its top background.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void slidingColorEvent(SlidingColorEvent event) {
        if (event != null && isCanSlidingColor && slidingTypeId != -99 && !isPauseSlidingColor) {
            if (event.getTypeId() == slidingTypeId) {
                slidingColor = event.getColor();
                ivSlidingColor.setBackgroundColor(event.getColor());
                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof NewsMainFragmentStyle1) {
                    ((NewsMainFragmentStyle1) parentFragment).handleTopViewBg();
                }
            }
        }
    }

    /**
     * Needs a login token; without one the login screen opens and nothing else happens. Authors
     * with a member id above 0 are followed as creators, and others as subscriptions using the
     * author's subscription id and the signed-in member id. On code 200 the item stores the
     * followed author, its like count goes up by one and the listener gets 1.
     */
    private void doFollowSubscribe(NewArticleListBean position, FollowListener followListener) {
        synchronized (this) {
            if (!isLogin()) {
                return;
            }
            showLoadingDialog();
            AuthorInfoBean authorInfo = ArticleUtil.getAuthorInfo(position);
            String tmToken = TMSharedPUtil.getTMToken(currentActivity);
            NewsModel instance = NewsModelImpl.getInstance(currentActivity);
            // The lock covers only the set-up. The network result arrives later in the callbacks,
            // outside it.
            if (authorInfo.getMemberId() > 0) {
                //自媒体
                instance.followCreator(tmToken, authorInfo.getMemberId(), new RxResultCallback<JsonObject>() {
                    @Override
                    public void onNext(Object tag, int code, String message, JsonObject data) {
                        hideLoadingDialog();
                        if (code == 200) {
                            showToast("\u5df2\u5173\u6ce8");
                            // Only code 200 changes the item; other codes just close the dialog
                            // without a message.
                            authorInfo.setLike(true);
                            if (authorInfo.getMemberId() > 0) {
                                position.setMember(authorInfo);
                            } else {
                                position.setSubscribeList(authorInfo);
                            }
                            position.setLikeNum(position.getLikeNum() + 1);
                            if (followListener != null) {
                                followListener.doFollow(1, position);
                            }
                        }
                    }

                    @Override
                    public void onError(Object tag, Throwable throwable) {
                        hideLoadingDialog();
                        showToast("\u5173\u6ce8\u5931\u8d25");
                    }

                    @Override
                    public void onCancel(Object tag, Throwable cause) {
                        hideLoadingDialog();
                    }
                });
            } else {
                // The subscription path needs the signed-in user's member id along with the token.
                SubscribeModelImpl.getInstance(currentActivity).followSubscribe(
                        tmToken,
                        authorInfo.getSubscribeId(),
                        TMSharedPUtil.getTMUser(currentActivity).getMember_id(),
                        new RxResultCallback<JsonObject>() {
                            @Override
                            public void onNext(Object tag, int code, String message, JsonObject data) {
                                hideLoadingDialog();
                                if (code == 200) {
                                    showToast("\u5df2\u5173\u6ce8");
                                    authorInfo.setLike(true);
                                    if (authorInfo.getMemberId() > 0) {
                                        position.setMember(authorInfo);
                                    } else {
                                        position.setSubscribeList(authorInfo);
                                    }
                                    position.setLikeNum(position.getLikeNum() + 1);
                                    if (followListener != null) {
                                        followListener.doFollow(1, position);
                                    }
                                }
                            }

                            @Override
                            public void onError(Object tag, Throwable throwable) {
                                hideLoadingDialog();
                                showToast("\u5173\u6ce8\u5931\u8d25");
                            }

                            @Override
                            public void onCancel(Object tag, Throwable cause) {
                                hideLoadingDialog();
                            }
                        });
            }
        }
    }

    /**
     * An empty stored token counts as signed out. The login screen is started by an implicit
     * action named after the package's "usercenter.login".
     */
    public boolean isLogin() {
        if (TextUtils.isEmpty(TMSharedPUtil.getTMToken(currentActivity))) {
            Intent intent = new Intent(currentActivity.getPackageName() + ".usercenter.login");
            currentActivity.startActivity(intent);
            return false;
        }
        return true;
    }

    /**
     * Stops and releases every video player in the app, not only those in this list.
     */
    private void releaseVideo() {
        GSYVideoManager.releaseAllVideos();
    }

    //创建首页和搜索请求参数
    protected JsonObject createIndexAndSearchRequestParam() {
        // Home feed query: the current page index, 20 items, the full mode list and is_index "2".
        JsonObject params = new JsonObject();
        params.addProperty("index", pageIndex);
        params.addProperty("page_size", 20);
        params.addProperty("article_modes", "1,2,3,4,5,6,10,11");
        params.addProperty("is_index", "2");
        return params;
    }

    //创建栏目列表请求参数
    protected JsonObject createArticleListRequestParam() {
        // Column query: secondary pages send the secondary index, the secondary column's id and
        // is_two_type "2"; first-level pages send pageIndex and channelId, both with 20 items.
        JsonObject params = new JsonObject();
        if (isLoadSecondaryColumn) {
            params.addProperty("page_size", 20);
            params.addProperty("index", secondaryColumnPageIndex);
            params.addProperty("type_id", secondaryChannelId);
            params.addProperty("is_two_type", "2");
        } else {
            params.addProperty("page_size", 20);
            params.addProperty("index", pageIndex);
            params.addProperty("type_id", channelId);
        }
        // In tag-only mode the tag is always sent as "mark", even when empty, with every article
        // mode, and the video-only and hot settings are ignored.
        if (onlyTag) {
            //仅按标签查询时使用标签搜索 且类型所有
            params.addProperty("mark", currentTag);
            params.addProperty("article_modes", "1,2,3,4,5,6,10,11");
        } else {
            params.addProperty("article_modes", requestOnlyVideo ? "2,6" : "1,2,3,4,5,6,10,11");
            // With a tag picked, the hot tag sends enable_hot 2 and any other tag sends mark.
            // Picking "#news" sends mark "news".
            if (!TextUtils.isEmpty(currentTag)) {
                if (enableHot == 2 && isClickHot) {
                    //选中热榜标签
                    params.addProperty("enable_hot", enableHot);
                } else {
                    params.addProperty("mark", currentTag);
                }
            }
        }

        // Every column query carries the fixed component_version value.
        params.addProperty("component_version", 3932);
        TMLog.i("NewsListV2Fragment222", GsonUtil.gson.toJson(params));
        return params;
    }

    /**
     * Read by the parent fragment to see whether this list drives the top colour.
     */
    public boolean isCanSlidingColor() {
        return isCanSlidingColor;
    }

    /**
     * Returns the last colour received, or white when there is none.
     */
    public int getSlidingColor() {
        return slidingColor == -99 ? Color.WHITE : slidingColor;
    }
}
