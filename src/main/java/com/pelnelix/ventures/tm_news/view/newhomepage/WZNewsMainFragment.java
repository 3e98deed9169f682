/*
 * Shows a news home screen in two layers: a grid of banners at the top that loads on
 * pull-to-refresh, and a page-flipping article list (rvHbb) that slides in when the user pulls up
 * or taps the "more" control. A presenter created in initPresenter does all fetching and answers
 * through the refresh* callbacks, which fill the adapters and switch which layer, hint or
 * placeholder is visible. The fields pageIndex, currentTypeId, currentListType, top_switch and
 * mTotal are shared by those callbacks, the load-more listeners and the EventBus handlers, and
 * decide which list the next request asks for and whether a result replaces or extends the adapter
 * data. The stored config decides whether the header logo is an image or a muted looping video
 * that plays from a locally downloaded file. initView must have run before refreshConfig arrives,
 * because initType and handleViewAfterTopSwitch use views that initView looks up.
 */
package com.pelnelix.ventures.tm_news.view.newhomepage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.sclimin.recycler.flip.FlipLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.mmkv.MMKV;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.config.TMConstant;
import com.pelnelix.ventures.config.TMServerConfig;
import com.pelnelix.ventures.log.TMLog;
import com.pelnelix.ventures.share.event.NewsRefreshEvent;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.hbb.AdapterPlate;
import com.pelnelix.ventures.tm_news.adapter.hbb.HBBAdapter;
import com.pelnelix.ventures.tm_news.adapter.hbb.WZHomePageListAdapter;
import com.pelnelix.ventures.tm_news.base.NewsBaseFragment;
import com.pelnelix.ventures.tm_news.bean.hbb.BannerInfo;
import com.pelnelix.ventures.tm_news.bean.news.ColumnBean;
import com.pelnelix.ventures.tm_news.bean.news.OneTypeBean;
import com.pelnelix.ventures.tm_news.bean.v3.LinkTypeName;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.event.PlayTopLogoVideo;
import com.pelnelix.ventures.tm_news.event.RequestTypeData;
import com.pelnelix.ventures.tm_news.event.ScrollToPositionEvent;
import com.pelnelix.ventures.tm_news.event.ShowAndJumpPositionEvent;
import com.pelnelix.ventures.tm_news.inf.WZHomePageOperationListener;
import com.pelnelix.ventures.tm_news.util.ActivityUtil;
import com.pelnelix.ventures.tm_news.util.ConfigUtil;
import com.pelnelix.ventures.tm_news.util.DownloadApi;
import com.pelnelix.ventures.tm_news.util.DownloadCallBack;
import com.pelnelix.ventures.tm_news.util.FileUtils;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.util.SPUtil;
import com.pelnelix.ventures.tm_news.util.ScreenUtil;
import com.pelnelix.ventures.tm_news.util.UtilHelper;
import com.pelnelix.ventures.tm_news.view.index.channel.ChannelManageActivity;
import com.pelnelix.ventures.tm_news.view.index.search.NewsSearchActivity;
import com.pelnelix.ventures.tm_news.widget.DialogTopList;
import com.pelnelix.ventures.tm_news.widget.MorePlateViewDialog;
import com.pelnelix.ventures.tm_news.widget.NestedSmartRefresh;
import com.pelnelix.ventures.tm_news.widget.RelativeLayourIInterceptor;
import com.pelnelix.ventures.tools.StatusbarColorUtils;
import com.pelnelix.ventures.tools.TMAndroid;
import com.pelnelix.ventures.tools.TMDensity;
import com.pelnelix.ventures.tools.TMSharedP;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, as the item listener for the list adapters, and as a gesture
 * listener whose only working method is onFling.
 */
public class WZNewsMainFragment extends NewsBaseFragment implements NewsMainContract.View, WZHomePageOperationListener, GestureDetector.OnGestureListener {
    /**
     * Created in initPresenter; every data request goes through it, and its results come back into
     * the refresh* methods below.
     */
    private NewsMainContract.Presenter mPresenter;
    /**
     * Set once in onCreate from requireActivity(); used for dialogs, downloads, preferences and
     * Glide requests.
     */
    private FragmentActivity mContext;


    private RecyclerView mNewsListRv;
    private WZHomePageListAdapter listAdapter;
    private SmartRefreshLayout mSwipeBanner;
    /**
     * One-based page number of the flip list. Page 1 makes a result replace the adapter data, and
     * any higher page appends to it. It is reset to 1 in handleBannerLoadMore and on
     * RequestTypeData, and raised by one in the flip list's onLoadMore.
     */
    private int pageIndex = 1;
    /**
     * Channel whose articles the flip list shows. It starts as the first channel from
     * refreshTypeList, changes on RequestTypeData, and is set to 0 whenever the top list loads.
     */
    private int currentTypeId;
    private RecyclerView rvHbb;
    private HBBAdapter mHBBAdapter;
    private NestedSmartRefresh swRvHBB;
    private RelativeLayout rlHbbList;
    /**
     * Page index reported by FlipLayoutManager.getPage() at the last scroll state change, or -1
     * when the list has no layout manager.
     */
    private int lastPosition;
    private MediaPlayer mMediaPlayer;
    private SurfaceView videoView;
    /**
     * Makes sure the video view is resized only on the first video-size callback of this fragment
     * instance.
     */
    private boolean hasChanged;
    private RelativeLayourIInterceptor rvFlipListNoContent;
    private RecyclerView rvRelatedPlateIndex;
    private ImageView ivTopLogoIndex;
    private AdapterPlate<JsonObject> apRelatePlate;
    private View viewTopLineIndex;

    /**
     * Mode of the flip list. 1 is the top list, which never pages. 2 is a channel list that pages
     * in steps of 20. 0 makes handleBannerLoadMore show the empty hint and stops onLoadMore from
     * sending any request.
     */
    private int currentListType = 2;
    /**
     * Total article count reported by the last refreshListV3 response. onLoadMore stops paging
     * once the adapter's item count equals this number.
     */
    private int mTotal;
    /**
     * First channel id from refreshTypeList; handleBannerLoadMore opens this channel when
     * top_switch is not 1.
     */
    private int defaultTypeId;
    /**
     * Config flag that can later be changed by nothing but initType. A value of 1 makes load-more
     * open the top list instead of the default channel.
     */
    private int top_switch = 0;
    private RelativeLayout rl_more_recommend;
    private RelativeLayout rvNoContentBanner;
    private ImageView ivRelatedPlateMore;
    private RelativeLayout rlLogoWzVideo;
    private RelativeLayout rlTipMask;
    private ImageView newsLogoIv;
    /**
     * Keeps the config's top_switch value for HBBAdapter's constructor and for the width sum in
     * setAdapterData, where a value of 1 reserves an extra 56dp.
     */
    private int topSwitchFromConfig = 0;
    private final String NO_NEWS = "此栏目下暂无资讯";

    /**
     * Standard fragment factory; the arguments may carry the androidParam and param JSON strings
     * that initIntent reads.
     */
    public static Fragment newInstance(Bundle arguments) {
        Fragment fragment = new WZNewsMainFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Overwrites ClassicsFooter's static pulling and release texts, so the change applies to every
     * footer of that class in the process. It then initializes an optional module by reflection;
     * if the class is absent, the exception is only logged.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = requireActivity();


        StatusbarColorUtils.setStatusBarDarkIcon(requireActivity(), true);
        ClassicsFooter.REFRESH_FOOTER_PULLING = "上拉加载更多资讯页";
        ClassicsFooter.REFRESH_FOOTER_RELEASE = "放开进入更多资讯页";

        try {
            Class<?> tmDevkit = Class.forName("com.pelnelix.ventures.devkit.TmDevkit");
            Method method = tmDevkit.getMethod("init", Context.class);
            method.invoke(method, mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.hbb_fragment_news_main;
    }

    /**
     * The isRegistered check prevents a second registration when the view is built again, since
     * EventBus throws on a duplicate register call.
     */
    @Override
    protected void onBindView(View rootView, @Nullable Bundle savedInstanceState) {
        super.onBindView(rootView, savedInstanceState);


        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);


        // Order matters: the arguments are read before the presenter sends its first requests, and
        // the presenter exists before initView sets up listeners that call it.
        initFCVideo();
        initIntent();
        initPresenter();
        initView(rootView);
    }

    /**
     * Initializes an optional video module through reflection, so this fragment works whether or
     * not that class is on the classpath; a failure is only logged.
     */
    private void initFCVideo() {

        try {
            Class<?> videoUtils = Class.forName("com.higgses.news.mobile.live_xm.video.utils.VideoUtils");
            Method method = videoUtils.getMethod("initModule", Context.class);
            method.invoke(method, mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the config that refreshConfig saved. It copies top_switch into both fields, and a
     * value of 1 switches to top-list mode and shows the top logo and its divider. A missing or
     * unparsable config ends in the catch, and handleViewAfterTopSwitch still runs afterwards, so
     * the adapter and the load-more listener are installed either way.
     */
    private void initType() {
        String config = SPUtil.getConfig(mContext, "config");
        try {
            JsonObject data = GsonUtil.gson.fromJson(config, JsonObject.class);
            if (data.has("top_switch")) {
                top_switch = data.get("top_switch").getAsInt();
                topSwitchFromConfig = data.get("top_switch").getAsInt();
                if (data.get("top_switch").getAsInt() == 1) {
                    currentListType = 1;
                    ivTopLogoIndex.setVisibility(View.VISIBLE);
                    viewTopLineIndex.setVisibility(View.VISIBLE);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        handleViewAfterTopSwitch();
    }

    /**
     * Copies optional search tab titles from the JSON argument strings into ConfigUtil's shared
     * map. "param" is handled after "androidParam", so when both carry the same key, the value
     * from "param" wins.
     */
    private void initIntent() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("androidParam")) {
                JsonObject jsonObject = GsonUtil.gson.fromJson(getArguments().getString("androidParam"), JsonObject.class);
                try {
                    if (jsonObject.has("searchNewsTitle")) {
                        ConfigUtil.getInstance().searchTabTitleMap.put("searchNewsTitle", jsonObject.get("searchNewsTitle").getAsString());
                    }
                    if (jsonObject.has("searchVideoTitle")) {
                        ConfigUtil.getInstance().searchTabTitleMap.put("searchVideoTitle", jsonObject.get("searchVideoTitle").getAsString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (arguments.containsKey("param")) {
                JsonObject jsonObject = GsonUtil.gson.fromJson(getArguments().getString("param"), JsonObject.class);
                try {
                    if (jsonObject.has("searchNewsTitle")) {
                        ConfigUtil.getInstance().searchTabTitleMap.put("searchNewsTitle", jsonObject.get("searchNewsTitle").getAsString());
                    }
                    if (jsonObject.has("searchVideoTitle")) {
                        ConfigUtil.getInstance().searchTabTitleMap.put("searchVideoTitle", jsonObject.get("searchVideoTitle").getAsString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Starts loading as soon as the presenter is attached. The config request answers in
     * refreshConfig and the channel-type request answers in refreshTypeList.
     */
    private void initPresenter() {
        mPresenter = new NewsMainPresenter(mContext);
        mPresenter.attachView(this);


        mPresenter.getConfigList("");
        mPresenter.getOneTypeList();
    }

    /**
     * Raw list of the channel entries that currently fit in the related-channel strip.
     * setAdapterData replaces it, and the "more" dialog receives it.
     */
    List showedPlateList = new ArrayList<>();

    private void initView(View view) {
        initTitleBar(view);

        // The back arrow appears only when the host activity's simple class name does not contain
        // "BottomNavigationActivity"; in that host it stays in its layout default state.
        ImageView topBackArrow2Left = view.findViewById(R.id.second_iv_back);
        topBackArrow2Left.setOnClickListener(v -> requireActivity().finish());
        if (!requireActivity().getClass().getSimpleName().contains("BottomNavigationActivity")) {
            topBackArrow2Left.setVisibility(View.VISIBLE);
        }
        rvNoContentBanner = view.findViewById(R.id.rv_no_content);
        rvNoContentBanner.setVisibility(View.GONE);
        newsLogoIv = view.findViewById(R.id.news_logo_iv);
        RelativeLayout rl_logo_wz = view.findViewById(R.id.rl_logo_wz);
        rlLogoWzVideo = view.findViewById(R.id.rl_logo_wz_video);
        rl_logo_wz.setOnClickListener(this);
        videoView = view.findViewById(R.id.videoView);
        // handleLogo reads the config saved on an earlier run. The config fetched in this session
        // only affects the logo the next time the view is built.
        handleLogo();
        rvFlipListNoContent = view.findViewById(R.id.rv_no_content_flip);
        rvRelatedPlateIndex = view.findViewById(R.id.rv_related_plate_index);
        tvHintNoHbbList = view.findViewById(R.id.tv_hint_no_hbb_list);
        rvFlipListNoContent.setOnClickListener(this);

        mNewsListRv = view.findViewById(R.id.news_wenzhou_recycleview);
        mSwipeBanner = view.findViewById(R.id.srl_refresh);
        // A pull-down on the banner layer reloads banners through initListData, and
        // refreshBannerList ends the refresh animation.
        mSwipeBanner.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initListData();
            }
        });
        rlHbbList = view.findViewById(R.id.rl_hbb_list);
        ivTopLogoIndex = view.findViewById(R.id.iv_top_logo_index);
        ivTopLogoIndex.setOnClickListener(this);

        /* 相关版块加载更多 */
        ivRelatedPlateMore = view.findViewById(R.id.iv_related_plate_more_index);
        ivRelatedPlateMore.setOnClickListener(this);
        viewTopLineIndex = view.findViewById(R.id.view_top_line_index);

        // With auto load-more off, the banner layer's load-more only fires on an explicit pull-up.
        // Its listener is attached later, in handleViewAfterTopSwitch.
        mSwipeBanner.setEnableAutoLoadMore(false);
        GridLayoutManager manager = new GridLayoutManager(requireActivity(), 2);
        // Position 0 spans both columns and every later item takes one column. For example, item 0
        // fills the first row, and items 1 and 2 share the second row.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) return 2;
                else return 1;
            }
        });

        mNewsListRv.setLayoutManager(manager);

        listAdapter = new WZHomePageListAdapter(requireActivity(), requireActivity(), this);
        mNewsListRv.setHasFixedSize(true);
        mNewsListRv.setNestedScrollingEnabled(false);

        mNewsListRv.setAdapter(listAdapter);
        // Triggers the onRefresh listener above, which sends the first banner request.
        mSwipeBanner.autoRefresh();
        // This listener only logs. canScrollVertically(1) returns false once the grid is at its
        // bottom.
        mNewsListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                Log.i("xxx", "滑动了");
                if (dy < 0) {
                    Log.i("xxx", "上滑" + mNewsListRv.canScrollVertically(1));
                } else {
                    Log.i("xxx", "下滑:" + dy + mNewsListRv.canScrollVertically(1));
                    mNewsListRv.canScrollVertically(1);
                }

            }
        });

        rvHbb = view.findViewById(R.id.rvhbb);
        swRvHBB = view.findViewById(R.id.swrvhbb);
        // Auto load-more is on, and a footer height of 0 keeps the footer out of sight, so paging
        // starts as soon as the last flip page is reached.
        swRvHBB.setEnableAutoLoadMore(true);
        swRvHBB.setRefreshHeader(new ClassicsHeader(mContext));
        swRvHBB.setRefreshFooter(new ClassicsFooter(mContext));
        swRvHBB.setFooterHeight(0);
        // Top-list mode has nothing more to load and ends at once with the end-of-list toast.
        // Otherwise paging stops when the adapter holds mTotal items. Example: with mTotal 45, 20
        // items request page 2, 40 items request page 3, and 45 items stop. No request is sent in
        // mode 0.
        swRvHBB.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (currentListType != 1) {
                    int itemCount = rvHbb.getAdapter().getItemCount();
                    if (itemCount == mTotal) {
                        swRvHBB.finishLoadMore();
                        showToast("已到最底部了");
                    } else {
                        Log.i("devuser", "flippedToView 回调了加载更多");
                        pageIndex += 1;
                        int pageSize = 20;
                        if (currentListType != 0) {
                            mPresenter.getTypeArticleListV3("" + currentTypeId, pageIndex, pageSize, null, "1,2,3,4,5,6,10,11");
                            showToast("数据加载中请稍后");
                        }
                    }
                } else {
                    swRvHBB.finishLoadMore();
                    showToast("已到最底部了");
                }

            }

            // Hides the flip layer and its back button, returning to the banners. While refresh is
            // disabled below, a pull-down gesture cannot reach this method.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                swRvHBB.finishRefresh();
                swRvHBB.setVisibility(View.GONE);
                rlHbbList.setVisibility(View.GONE);
                hbbIvBack.setVisibility(View.GONE);
            }
        });
        swRvHBB.setEnableRefresh(false);//没有下拉刷新功能
        // FlipLayoutManager shows one article page at a time; its getPage() value feeds
        // lastPosition.
        rvHbb.setLayoutManager(new FlipLayoutManager(mContext));
        rvHbb.addOnScrollListener(new RecyclerView.OnScrollListener() {
            final int mScrollY = 0;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                lastPosition = -1;
                FlipLayoutManager layoutManager = (FlipLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null)
                    lastPosition = layoutManager.getPage();
                Log.i("devuser", "onScrollStateChanged" + newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.d("devuser", "onScrolled: mmRvScrollY: dy: " + dy + ";dx:" + dx);
            }
        });
        hbbIvBack = view.findViewById(R.id.hbb_iv_back);
        hbbIvBack.setOnClickListener(this);
        LinearLayout ll_more_recommend = view.findViewById(R.id.ll_more_recommend);
        ImageView iv_more_recommend = view.findViewById(R.id.iv_more_recommend);
        // asGif makes Glide decode the drawable as an animated GIF rather than a still image.
        Glide.with(requireActivity()).asGif().load(R.drawable.tmni_more).into(iv_more_recommend);
        rl_more_recommend = view.findViewById(R.id.rl_more_recommend);
        ll_more_recommend.setOnClickListener(this);
        rlTipMask = view.findViewById(R.id.rl_tip_mask);
        // Tapping the tip mask hides it early; otherwise handleShowMask's timer hides it.
        rlTipMask.setOnClickListener(v -> rlTipMask.setVisibility(View.GONE));
    }

    /**
     * Runs from initType once the config is known. It attaches the banner load-more listener and
     * creates the HBBAdapter that every later flip-list result goes into. A second call would
     * replace the adapter and drop its data.
     */
    private void handleViewAfterTopSwitch() {
        mSwipeBanner.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                handleBannerLoadMore();
            }
        });
        mHBBAdapter = new HBBAdapter(requireActivity(), requireActivity(), this, topSwitchFromConfig);
        mHBBAdapter.topSwitch = top_switch;
        rvHbb.setAdapter(mHBBAdapter);
    }

    /**
     * Entry point into the flip list, reached from a banner pull-up or from the "more recommend"
     * tap. It restarts at page 1. It then loads the top list with position -1, meaning no scroll,
     * or shows the empty hint in mode 0, or requests the first 20 articles of the default channel.
     * The chosen channel, or 0 for the top list, is stored in the default MMKV store under
     * "currentTypeId".
     */
    private void handleBannerLoadMore() {
        pageIndex = 1;
        if (top_switch == 1) {
            mPresenter.getTopArticleList(-1);
            mHBBAdapter.topSwitch = 1;
            currentListType = 1;//TOP榜
            MMKV.defaultMMKV().encode("currentTypeId", 0);
        } else {
            if (currentListType == 0) {
                rlHbbList.setVisibility(View.VISIBLE);
                rvFlipListNoContent.setVisibility(View.VISIBLE);
                tvHintNoHbbList.setText("此栏目下暂无资讯");
                swRvHBB.setVisibility(View.GONE);
            } else {
                //首页推荐列表
                MMKV.defaultMMKV().encode("currentTypeId", defaultTypeId);
                currentListType = 2;//推荐列表
                mHBBAdapter.topSwitch = 0;
                mPresenter.getTypeArticleListV3("" + defaultTypeId, pageIndex, 20, null, "1,2,3,4,5,6,10,11");
            }
        }
    }

    private TextView tvHintNoHbbList;

    /**
     * Picks the header logo from the saved config. A value ending in ".mp4" is played from a local
     * file when that file exists and is downloaded otherwise. Any other non-empty value is loaded
     * as an image. A missing or empty value, or any parse error, shows TMConstant.logo.
     */
    private void handleLogo() {
        String config = SPUtil.getConfig(mContext, "config");
        String top_logo = null;
        try {
            JsonObject data = GsonUtil.gson.fromJson(config, JsonObject.class);

            if (data.has("top_logo") && !TextUtils.isEmpty(data.get("top_logo").getAsString())) {
                top_logo = data.get("top_logo").getAsString();
                if (top_logo.endsWith(".mp4")) {
                    handleVideo(top_logo);
                    downloadVideo(top_logo);
                } else {
                    handleImageLogo(top_logo);
                }
            } else {
                handleImageLogo(top_logo);
            }

        } catch (Exception e) {
            e.printStackTrace();
            handleImageLogo(null);
        }
    }

    /**
     * Downloads only when FileUtils reports no file for this url in the package-named location
     * with category 4, the same location that handleVideo checks.
     */
    private void downloadVideo(String top_logo) {
        try {
            boolean file2 = FileUtils.isFileExist(mContext, mContext.getPackageName(), top_logo, 4);
            if (!file2) {
                final String oldTopLogoUrl = TMSharedP.getString(mContext, "tm_sp", "OLDTOPLOGOURL");
                download(top_logo, oldTopLogoUrl);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Saves to the location FileUtils checks (package name, category 4). handleVideo has already
     * run by the time this finishes, so the new file plays only when handleLogo runs again.
     */
    private void download(final String url, final String oldTopLogoUrl) {
        DownloadApi.Companion.download(mContext, url, mContext.getPackageName(), 4, new DownloadCallBack() {
            @Override
            public void onFinish() {
                // Stores the url just downloaded as OLDTOPLOGOURL.
                TMSharedP.putString(mContext, "tm_sp", "OLDTOPLOGOURL", url);
                TMLog.i("download", "onNext: 文件下载完成," + url);
            }

            @Override
            public void onLoad() {


            }
        });
    }

    /**
     * Hides the video container first so that only the image shows. With a url, Glide falls back
     * to the default logo if loading fails.
     */
    private void handleImageLogo(String top_logo) {
        rlLogoWzVideo.setVisibility(View.GONE);
        if (top_logo == null) {
            Glide.with(this).load(TMConstant.logo).into(newsLogoIv);

        } else {
            RequestOptions options = new RequestOptions().error(TMConstant.logo);
            Glide.with(this).load(top_logo).apply(options).into(newsLogoIv);
        }
    }

    /**
     * Plays only a video that is already stored locally; otherwise it falls back to the default
     * image. The display is attached in surfaceCreated, once the surface exists. The player loops,
     * starts in onPrepared, and is muted with a volume of 0.
     */
    private void handleVideo(String top_logo) {
        try {
            boolean file = FileUtils.isFileExist(mContext, mContext.getPackageName(), top_logo, 4);


            if (file) {
                String filePath = FileUtils.getFilePath(mContext, mContext.getPackageName(), top_logo, 4);

                newsLogoIv.setVisibility(View.GONE);

                mMediaPlayer = new MediaPlayer();
                SurfaceHolder surfaceHolder = videoView.getHolder();
                surfaceHolder.addCallback(new SurfaceHolder.Callback() {
                    @Override
                    public void surfaceCreated(SurfaceHolder surfaceHolder) {
                        mMediaPlayer.setDisplay(surfaceHolder);
                    }

                    @Override
                    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

                    }

                    @Override
                    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

                    }
                });
                surfaceHolder.setKeepScreenOn(true);
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        if (!mMediaPlayer.isPlaying()) {
                            mMediaPlayer.start();
                            //静音
                            mMediaPlayer.setVolume(0, 0);
                        }
                    }
                });

                try {
                    mMediaPlayer.setDataSource(mContext, Uri.parse(filePath));
                    mMediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                    mMediaPlayer.setLooping(true);
                    mMediaPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }


                mMediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int i, int i1) {
                        // The flag limits resizing to the first size report, even though the
                        // listener stays set on the looping player.
                        if (!hasChanged) {
                            changeVideoSize(mMediaPlayer, rlLogoWzVideo);
                            hasChanged = true;
                        }
                    }
                });


            } else {
                handleImageLogo(null);
            }
        } catch (IOException e) {
            e.printStackTrace();
            handleImageLogo(null);
        }
    }

    /**
     * Scales the video by the larger of two ratios and centers it in the parent. Example: a
     * 1080x1920 portrait video in a 1080x600 view gives max(1.0, 3.2) = 3.2, so the size is
     * 338x600. A 1920x1080 landscape video in the same view gives max(1920/600, 1080/1080) = 3.2,
     * so the size is 600x338. A view of width or height 0 makes a ratio Infinity, which yields a
     * 0-pixel size.
     */
    private void changeVideoSize(MediaPlayer mMediaPlayer, RelativeLayout mParent) {
        int videoWidth = mMediaPlayer.getVideoWidth();
        int videoHeight = mMediaPlayer.getVideoHeight();

        // 控件可以扩展的最大尺寸（全屏）
        int maxWidth = videoView.getWidth();
        int maxHeight = videoView.getHeight();
        // 比例计算
        float max;
        if (videoHeight > videoWidth) {
            // 竖版视频，以高度比例为准
            max = Math.max((float) videoWidth / (float) maxWidth,
                    (float) videoHeight / (float) maxHeight);
        } else {
            // 横版视频，以宽度比例为准
            max = Math.max((float) videoWidth / (float) maxHeight,
                    (float) videoHeight / (float) maxWidth);
        }
        // 竖版(扩展后的宽度为最大高度，进行放大)
        int width = (int) Math.ceil(videoWidth / max);
        int height = (int) Math.ceil(videoHeight / max);

        // 更新控件的尺寸
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
        // RelativeLayout treats any nonzero value of CENTER_IN_PARENT as true, so passing the
        // parent's id centers the view.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, mParent.getId());
        videoView.setLayoutParams(lp);
    }

    /**
     * Shows the tip mask only once per install, using the flag has_show in the wz_show_mask
     * preferences. commit() writes the flag synchronously before the 5-second timer starts.
     * onResume calls this method every time, and the flag keeps it from showing the mask again.
     */
    private void handleShowMask() {
        SharedPreferences show_mask = requireActivity().getSharedPreferences("wz_show_mask", 0);
        SharedPreferences.Editor edit = show_mask.edit();
        if (!show_mask.getBoolean("has_show", false)) {//如果没有显示过就显示，反之不显示
            rlTipMask.setVisibility(View.VISIBLE);
            edit.putBoolean("has_show", true);
            edit.commit();
            //倒计时 5S后消失
            new CountDownTimer(5 * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    long i = l / 1000;
                }

                @Override
                public void onFinish() {
                    rlTipMask.setVisibility(View.GONE);
                }
            }.start();
        }
    }

    /**
     * Requests banners with argument 0; the answer arrives in refreshBannerList, which ends the
     * pull-down refresh.
     */
    private void initListData() {

        mPresenter.getBannerList(0);
    }

    private ImageView hbbIvBack;

    /**
     * 初始化标题栏
     */
    private void initTitleBar(View view) {
        try {
            View mStatusView = view.findViewById(R.id.base_status_view);
            ViewGroup.LayoutParams lp = mStatusView.getLayoutParams();
            lp.height = ScreenUtil.getStatusBarHeight(requireActivity());
            mStatusView.setLayoutParams(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mutes the player again on every resume, in case the volume changed while the fragment was
     * paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        handleShowMask();

        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(0, 0);
        }

    }


    /**
     * Setting the player to null after release makes the null checks in onResume skip it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

    }

    /**
     * Each id check is separate and dispatches on the clicked view's id. The hbb_iv_back tap posts
     * a NewsRefreshEvent, which this fragment's own subscriber also receives, returning to the
     * banner layer. ll_more_recommend opens the flip list the same way a banner pull-up does.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_no_data) {
            //重新获取频道列表
            mPresenter.getChannelList(TMSharedPUtil.getTMToken(requireActivity()));
        }
        if (v.getId() == R.id.lv_edit_category) {
            startActivity(new Intent(requireActivity(), ChannelManageActivity.class));
        }
        if (v.getId() == R.id.rl_logo_wz) {
            Intent intent = new Intent(requireActivity(), NewsSearchActivity.class);
            if (requireActivity() != null)
                requireActivity().startActivity(intent);
        }
        if (v.getId() == R.id.hbb_iv_back) {
            EventBus.getDefault().post(new NewsRefreshEvent());
        }
        if (v.getId() == R.id.iv_related_plate_more_index) {
            MorePlateViewDialog morePlateViewDialog = new MorePlateViewDialog(mContext, false, showedPlateList, null, currentTypeId);
            morePlateViewDialog.show();
        }
        if (v.getId() == R.id.iv_top_logo_index) {
            DialogTopList dialogTopList = new DialogTopList(mContext);
            dialogTopList.show();
        }
        if (v.getId() == R.id.ll_more_recommend) {
            handleBannerLoadMore();
        }
    }


    /**
     * Expects a JSON string whose "data" field is an array of banners. An object in "data", an
     * empty array or an empty string shows the placeholder instead. The "more recommend" control
     * becomes visible only after a non-empty banner list arrives.
     */
    @Override
    public void refreshBannerList(String data) {
        mSwipeBanner.finishRefresh();
        if (!TextUtils.isEmpty(data)) {
            Log.i("refreshBannerList", "refreshBannerList: " + GsonUtil.gson.toJson(data));
            JsonObject object = GsonUtil.gson.fromJson(data, JsonObject.class);
            if (object.get("data") instanceof JsonObject)
                showNoContent();
            else {
                List<BannerInfo> bannerList = GsonUtil.gson.fromJson(GsonUtil.gson.toJson(object.get("data")), new TypeToken<List<BannerInfo>>() {
                }.getType());
                if (bannerList != null && bannerList.size() > 0) {
                    rvNoContentBanner.setVisibility(View.GONE);
                    mNewsListRv.setVisibility(View.VISIBLE);
                    listAdapter.setData(bannerList);
                    rl_more_recommend.setVisibility(View.VISIBLE);
                } else {
                    showNoContent();
                }
            }

        } else {
            showNoContent();
        }
    }



    private void showNoContent() {
        rvNoContentBanner.setVisibility(View.VISIBLE);
        mNewsListRv.setVisibility(View.GONE);

    }



    /**
     * Fills the flip list from a "list" field, replacing the data on page 1 and appending on later
     * pages. An empty page after the first only shows the end-of-list toast. The flip layer is
     * revealed in every case.
     */
    @Override
    public void refreshList(JsonObject jsonObject) {
        Log.i("XXX refreshList", GsonUtil.gson.toJson(jsonObject));
        if (jsonObject != null && jsonObject.get("list") != null) {

            List<NewArticleListBean> newsList = GsonUtil.gson.fromJson(jsonObject.get("list"), new TypeToken<List<NewArticleListBean>>() {
            }.getType());
            if (newsList != null && newsList.size() > 0) {
                swRvHBB.setVisibility(View.VISIBLE);
                rvFlipListNoContent.setVisibility(View.GONE);

                if (pageIndex == 1) {
                    mHBBAdapter.setData(newsList, rvHbb);
                } else {
                    mHBBAdapter.addData(newsList, rvHbb);
                }
            } else {
                if (pageIndex > 1) {
                    showToast("已到最底部了");
                }
            }
        }
        hideBanner();
    }

    /**
     * After 500 ms, ends the banner load-more and shows the flip layer and its back button. The
     * no-argument Handler posts to the looper of the thread that calls this method.
     */
    private void hideBanner() {


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeBanner.finishLoadMore();
                rlHbbList.setVisibility(View.VISIBLE);
                hbbIvBack.setVisibility(View.VISIBLE);

            }
        }, 500);
    }

    /**
     * 加载配置文件
     *
     * @param object
     */
    @Override
    public void refreshConfig(JsonObject object) {
        Log.i("refreshConfig", "refreshConfig: " + GsonUtil.gson.toJson(object));
        if (object != null && requireActivity()!=null) {
            SPUtil.putConfig(requireActivity(), GsonUtil.gson.toJson(object), "config");
            try {
                JsonObject data = GsonUtil.gson.fromJson(object, JsonObject.class);
                if (data.has("top_logo") && !TextUtils.isEmpty(data.get("top_logo").getAsString())) {
                    String top_logo = data.get("top_logo").getAsString();
                    if (top_logo.endsWith(".mp4")) {
                        downloadVideo(top_logo);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        initType();


    }

    /**
     * 加载子频道数据
     */

    @Override
    public void refreshTypeList(JsonObject tabBeanList) {

        Log.i("refreshTypeList", "refreshTypeList: " + GsonUtil.gson.toJson(tabBeanList));
        OneTypeBean oneTypeBean = GsonUtil.gson.fromJson(GsonUtil.gson.toJson(tabBeanList), OneTypeBean.class);

        MMKV mmkv = MMKV.defaultMMKV();
        if (oneTypeBean != null && oneTypeBean.getList() != null && oneTypeBean.getList().size() > 0) {
            mmkv.encode("allType", GsonUtil.gson.toJson(oneTypeBean));
            currentTypeId = oneTypeBean.getList().get(0).getTypeId();
            defaultTypeId = oneTypeBean.getList().get(0).getTypeId();

        } else {
            mmkv.encode("allType", "");
        }


    }


    /**
     * 加载TOP榜列表数据
     */
    @Override
    public void refreshTopArticleList(String json, int position) {
        swRvHBB.finishRefresh();
        swRvHBB.finishLoadMore();
        currentTypeId = 0;
        currentListType = 1;//TOP榜
        mHBBAdapter.topSwitch = 1;
        if (apRelatePlate != null) {
            apRelatePlate.setmTypeId(currentTypeId);
        }
        if (json != null) {
            TMLog.i("getTopArticleList", json);
            JsonObject data = GsonUtil.gson.fromJson(json, JsonObject.class);
            int code = data.get("code").getAsInt();
            try {
                if (code == 200 && data.get("data") != null) {
                    JsonObject data1 = data.get("data").getAsJsonObject();
                    final List<NewArticleListBean> list = GsonUtil.gson.fromJson(data1.get("list"), new TypeToken<List<NewArticleListBean>>() {
                    }.getType());
                    if (list != null && list.size() > 0) {
                        swRvHBB.setVisibility(View.VISIBLE);
                        rvFlipListNoContent.setVisibility(View.GONE);
                        mHBBAdapter.setData(list, rvHbb);
                    } else {
                        rvFlipListNoContent.setVisibility(View.VISIBLE);
                        showTypeListInBottom();
                        tvHintNoHbbList.setText("TOP榜下暂无资讯");
                        swRvHBB.setVisibility(View.GONE);
                    }
                } else {
                    rvFlipListNoContent.setVisibility(View.VISIBLE);
                    showTypeListInBottom();
                    tvHintNoHbbList.setText("TOP榜下暂无资讯");
                    swRvHBB.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                rvFlipListNoContent.setVisibility(View.VISIBLE);
                showTypeListInBottom();
                tvHintNoHbbList.setText("TOP榜下暂无资讯");
                swRvHBB.setVisibility(View.GONE);
            }
        } else {
            rvFlipListNoContent.setVisibility(View.VISIBLE);
            showTypeListInBottom();
            tvHintNoHbbList.setText("TOP榜下暂无资讯");
            swRvHBB.setVisibility(View.GONE);
        }
        hideBanner();
        if (position != -1) {
            try {
                rvHbb.scrollToPosition(position);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Builds a non-scrolling, wrapping flexbox row of channel chips under the empty hint, using a
     * new adapter that marks currentTypeId. The channels come from the "allType" JSON stored by
     * refreshTypeList. An empty string hides the "more" button, and an empty list leaves the chips
     * empty.
     */
    private void showTypeListInBottom() {
        FlexboxLayoutManager bannerLayoutManager = new FlexboxLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        bannerLayoutManager.setFlexDirection(FlexDirection.ROW);
        bannerLayoutManager.setFlexWrap(FlexWrap.WRAP);
        bannerLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        bannerLayoutManager.setAlignItems(AlignItems.FLEX_END);
        rvRelatedPlateIndex.setLayoutManager(bannerLayoutManager);
        apRelatePlate = new AdapterPlate<JsonObject>(mContext, new ArrayList<>(), 1, new AdapterPlate.OnClick() {
            @Override
            public void onClick() {

            }
        }, currentTypeId);
        rvRelatedPlateIndex.setAdapter(apRelatePlate);
        MMKV mmkv = MMKV.defaultMMKV();
        String allTypeJson = mmkv.decodeString("allType");//频道全部json，在refreshTypeList()存入
        if (allTypeJson != null && !TextUtils.isEmpty(allTypeJson)) {
            OneTypeBean allOneTypeBean = GsonUtil.gson.fromJson(allTypeJson, OneTypeBean.class);
            if (allOneTypeBean.getList() != null && allOneTypeBean.getList().size() > 0
            )
                setAdapterData(apRelatePlate, allOneTypeBean.getList());
        } else {
            ivRelatedPlateMore.setVisibility(View.GONE);
        }

    }

    /**
     * Fits as many channel names as the screen width allows, minus 87dp and another 56dp when the
     * config top switch is 1. Each name is measured in one reused item view with an unspecified
     * measure spec. Example: with 900 px free and item widths 300, 350 and 400, the running sum
     * reaches 1050 at j = 2, so the first two are shown. If the first item alone is too wide, it
     * is still shown.
     */
    private void setAdapterData(AdapterPlate<JsonObject> apRelatePlate, List type_name) {
        showedPlateList = new ArrayList<>();
        if (type_name.size() == 1) {
            apRelatePlate.setData(type_name);
            showedPlateList = type_name.subList(0, 1);
        } else if (type_name.size() > 1) {
            int all_width = TMAndroid.getDisplayMetrics(mContext).widthPixels;
            int i = all_width - TMDensity.dipToPx(mContext, 87) - (topSwitchFromConfig == 1 ? TMDensity.dipToPx(mContext, 56) : 0);
            View viewById = View.inflate(mContext, R.layout.relate_plate_item, null);
            TextView tvPlateName = viewById.findViewById(R.id.tv_plate_name);
            int allTvWidth = 0;
            for (int j = 0; j < type_name.size(); j++) {
                if (type_name.get(j) instanceof JsonObject) {
                    tvPlateName.setText(((JsonObject) type_name.get(j)).get("name").getAsString());
                }
                if (type_name.get(j) instanceof ColumnBean) {
                    tvPlateName.setText(((ColumnBean) type_name.get(j)).getTypeName());
                }
                if (type_name.get(j) instanceof LinkTypeName) {
                    tvPlateName.setText(((LinkTypeName) type_name.get(j)).getType_name());
                }
                // Entries parsed by Gson without a target type arrive as LinkedTreeMap, so this
                // branch reads their "type_name" key.
                if (type_name.get(j) instanceof LinkedTreeMap) {
                    tvPlateName.setText(((LinkedTreeMap) type_name.get(j)).get("type_name").toString());
                }
                viewById.measure(0, 0);
                allTvWidth = allTvWidth + viewById.getMeasuredWidth();
                TMLog.i("setAdapterData", viewById.getMeasuredWidth() + tvPlateName.getText().toString() + "，  rl_rv_related_plate：" + i);
                // 宽度超出时只显示放得下的栏目
                if (allTvWidth > i) {
                    if (j == 0) {
                        j = j + 1;
                    }
                    // subList returns a view backed by type_name, so showedPlateList shares its
                    // elements with the full list.
                    apRelatePlate.setData(type_name.subList(0, j));
                    showedPlateList = type_name.subList(0, j);
                    return;
                }
            }
            apRelatePlate.setData(type_name);
            showedPlateList = type_name;
        }
        // The "more" button appears only when some channels did not fit, for example when 2 of 5
        // are shown. With one entry or none, it is hidden.
        if (showedPlateList.size() < type_name.size()) {
            ivRelatedPlateMore.setVisibility(View.VISIBLE);
        } else {
            ivRelatedPlateMore.setVisibility(View.GONE);
        }
    }

    /**
     * 加载栏目数据
     *
     * @param jsonObject
     */
    @Override
    public void refreshListV3(JsonObject jsonObject) {
        swRvHBB.finishRefresh();
        swRvHBB.finishLoadMore();
        mHBBAdapter.topSwitch = 0;
        if (pageIndex == 1) {
            rvHbb.scrollToPosition(0);
            hideBanner();
        }
        //1.有数据，来一页拼一页，没数据或数据到最后一页时 不加载
        if (jsonObject != null) {
            Log.d("refreshListV3", "refreshListV3: " + GsonUtil.gson.toJson(jsonObject));
            List<NewArticleListBean> newsList = new ArrayList<>();
            // Comparing the raw text with "[]" catches an empty JSON array without parsing it.
            if (jsonObject.get("list") != null && !"[]".equals(jsonObject.get("list").toString())) {
                final List<String> hideArticleList = SPUtil.getHideArticle(mContext);
                // mTotal is updated only when the list is non-empty, so an empty response keeps
                // the previous total.
                mTotal = jsonObject.get("total").getAsInt();
                List<NewArticleListBean> list = GsonUtil.gson.fromJson(jsonObject.get("list"), new TypeToken<List<NewArticleListBean>>() {
                }.getType());
                if (list != null && list.size() > 0) {
                    swRvHBB.setVisibility(View.VISIBLE);
                    rvFlipListNoContent.setVisibility(View.GONE);
                    for (int i = 0; i < list.size(); i++) {
                        if (!hideArticleList.contains("" + list.get(i).getArticleId())) {
                            newsList.add(list.get(i));
                        }
                    }
                    if (pageIndex == 1) {
                        mHBBAdapter.setData(newsList, rvHbb);
                    } else {
                        mHBBAdapter.addData(newsList, rvHbb);
                    }
                } else {
                    if (pageIndex == 1 && newsList.size() == 0) {
                        rvFlipListNoContent.setVisibility(View.VISIBLE);
                        showTypeListInBottom();
                        tvHintNoHbbList.setText("此栏目下暂无资讯");
                        swRvHBB.setVisibility(View.GONE);
                    }
                }

            } else {
                if (pageIndex == 1 && newsList.size() == 0) {
                    rvFlipListNoContent.setVisibility(View.VISIBLE);
                    showTypeListInBottom();
                    tvHintNoHbbList.setText("此栏目下暂无资讯");
                    swRvHBB.setVisibility(View.GONE);
                }


            }
        } else {
            rvFlipListNoContent.setVisibility(View.VISIBLE);
            showTypeListInBottom();
            tvHintNoHbbList.setText("此栏目下暂无资讯");
            swRvHBB.setVisibility(View.GONE);

        }
    }

    /**
     * Marks the article as read, then branches on url_mode. Mode 0 does nothing. Mode 1 opens the
     * native article under the current channel. Mode 2 opens an external link. Mode 3 opens an
     * embedded app page. Mode 4 opens a web index page. Every mode from 2 up is skipped by the
     * fast-click check, and those modes start an intent whose action is the package name plus
     * ".web.container".
     */
    @Override
    public void clickItem(BannerInfo item) {
        TMLog.i("clickItem", "clickItem");
        SPUtil.putReadArticle(mContext, item.getArticle_id() + "");
        if (item.getUrl_mode() == 0) {
        } else if (item.getUrl_mode() == 1) {
            //跳文章
            NewArticleListBean newArticleListBean = new NewArticleListBean();
            newArticleListBean.setArticleId(item.getArticle_id());
            newArticleListBean.setArticleMode(item.getArticle_mode());
            newArticleListBean.setTitle(item.getTitle());
            newArticleListBean.setTypeId(currentTypeId);
            newArticleListBean.setIsSubscribe(item.getIs_subscribe());
            ActivityUtil.getInstance().goNativeArticleInternal(mContext, newArticleListBean);
        } else {
            if (UtilHelper.isFastClick()) {
                return;
            }
            if (item.getUrl_mode() == 2) {
                //外链
                Bundle bundle = new Bundle();
                String url = requireActivity().getPackageName() + ".web.container";
                Intent intent = new Intent(url);
                bundle.putString("model_name", "");
                bundle.putInt("type", 2);
                // Absolute http or https links are used as they are. Anything else is treated as a
                // path and prefixed with TMServerConfig.BASE_URL.
                if (item.getOut_url().startsWith("http://") ||
                        item.getOut_url().startsWith("https://")) {
                    bundle.putString("url", item.getOut_url());
                } else {
                    bundle.putString("url", TMServerConfig.BASE_URL
                            + item.getOut_url());
                }
                bundle.putString("param", item.getParam());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            } else if (item.getUrl_mode() == 3 || item.getUrl_mode() == 4) {
                if (item.getUrl_mode() == 3) {
                    //内嵌APP
                    Bundle bundle = new Bundle();
                    String url = requireActivity().getPackageName() + ".web.container";
                    Intent intent = new Intent(url);

                    bundle.putString("model_name", "");
                    bundle.putInt("type", 1);
                    String nativeInfo = item.getNativeInfo();
                    JsonObject jsonObject = GsonUtil.gson.fromJson(nativeInfo, JsonObject.class);
                    bundle.putString("url", jsonObject.get("android_info").getAsString());
                    if (!TextUtils.isEmpty(item.getParam())) {
                        //兼容压图跳小视频
                        JsonObject jsonObject1 = GsonUtil.gson.fromJson(item.getParam(), JsonObject.class);
                        // When the target is the news main fragment, the params gain
                        // "tmHideNavgation" = 1, and an empty JSON object is created first if the
                        // param text parsed to null.
                        if(jsonObject.get("android_info").getAsString().equals("tm_news.view.index.NewsMainFragment")){
                            if (jsonObject1 == null) {
                                jsonObject1 = new JsonObject();
                            }
                            jsonObject1.addProperty("tmHideNavgation", 1);

                        }

                        // A target naming the video module's fragment is redirected to VideoFrag
                        // in this package, and the new name is written over the "url" entry.
                        if (jsonObject.get("android_info").getAsString().contains("com.higgses.news.mobile.live_xm.video.VideoFragment")) {
                            bundle.putString("url", "com.pelnelix.ventures.tm_news.view.newhomepage.VideoFrag");

                        }
                        bundle.putString("param", GsonUtil.gson.toJson(jsonObject1));

                        // When the params carry both a plate id and a video id, the small-video
                        // screen opens directly and the container intent is never started.
                        if (jsonObject1.has("wz_plate_id") && jsonObject1.has("wz_video_id")) {
                            Log.i("abc1", "abc1");

                            navigate2SmallVideo(requireActivity(), jsonObject1.get("wz_video_id").getAsInt(), jsonObject1.get("wz_plate_id").getAsInt());

                            return;
                        }
                    }

                    intent.putExtras(bundle);


                    mContext.startActivity(intent);
                } else {
                    Bundle bundle = new Bundle();
                    String url = requireActivity().getPackageName() + ".web.container";
                    Intent intent = new Intent(url);
                    bundle.putString("model_name", "");
                    bundle.putInt("type", 2);
                    String nonativeInfo = item.getNonativeInfo();
                    JsonObject jsonObject = GsonUtil.gson.fromJson(nonativeInfo, JsonObject.class);
                    String index_url = jsonObject.get("index_url").getAsString();
                    if (index_url.startsWith("http://") ||
                            index_url.startsWith("https://")) {
                        bundle.putString("url", index_url);
                    } else {
                        bundle.putString("url", TMServerConfig.BASE_URL
                                + index_url);
                    }
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        }
    }

    /**
     * Returns to the banner layer. It clears the stored channel, hides the flip layer and its
     * hint, scrolls both lists to the top, and refreshes the banners. The back button and a left
     * fling both post this event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newsRefreshEvent(NewsRefreshEvent event) {
        MMKV.defaultMMKV().encode("currentTypeId", 0);
        if (rlHbbList != null) {
            rlHbbList.setVisibility(View.GONE);
            swRvHBB.setVisibility(View.GONE);
            rvFlipListNoContent.setVisibility(View.GONE);
            rvHbb.smoothScrollToPosition(0);
        }
        hbbIvBack.setVisibility(View.GONE);
        if (mSwipeBanner != null) {
            mSwipeBanner.autoRefresh();
        }
        if (mNewsListRv != null) {
            mNewsListRv.smoothScrollToPosition(0);
        }
        Log.i("BottomNavigation", "newsRefreshEvent: ");
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    /**
     * A left swipe of more than 60 px posts NewsRefreshEvent, but only while the back button, and
     * so the flip layer, is visible. For example, x1 = 400 and x2 = 320 gives 80 > 60. The
     * right-swipe branch has no effect. Returning false leaves the gesture unconsumed.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        TMLog.i("onFling", "onFling");
        float x1 = e1.getX();
        float x2 = e2.getX();
        float y1 = e1.getY();
        float y2 = e2.getY();

        //左滑
        if (x1 - x2 > 60 && Math.abs(velocityX) > 0) {
            if (hbbIvBack.getVisibility() == View.VISIBLE) {
                EventBus.getDefault().post(new NewsRefreshEvent());
            }
        }
        //右滑
        else if (x2 - x1 > 60) {
            Math.abs(velocityX);
        }
        return false;
    }

    /**
     * 跳转至指定小视频
     */
    public void navigate2SmallVideo(Context context, int videoId, int plateId) {
        Log.i("abc1", "abc");
        try {
            Class<?> utilClass = Class.forName("com.higgses.news.mobile.live_xm.util.StartVideoDetailUtil");
            Method method = utilClass.getMethod("startSmallVideo", Context.class, int.class, int.class);
            method.invoke(method, context, videoId, plateId);
        } catch (Exception e) {
            e.printStackTrace();
            showToast("视频跳转失败");
        }
    }

    /**
     * Jumps the flip list back to its first page and ignores any content of the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ScrollToPositionEvent(ScrollToPositionEvent event) {
        rvHbb.scrollToPosition(0);
    }

    /**
     * Loads the top list and passes the event's position along, so refreshTopArticleList scrolls
     * to that page once the data is in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShowAndJumpPositionEvent(ShowAndJumpPositionEvent event) {
        MMKV.defaultMMKV().encode("currentTypeId", 0);
        mPresenter.getTopArticleList(event.getPosition());
    }

    /**
     * EventBus picks this overload by its RequestTypeData parameter. It switches to channel mode
     * for the event's channel from page 1, stores the channel id, keeps the chip strip's selection
     * in step, and requests the first 20 articles.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newsRefreshEvent(RequestTypeData event) {
        currentListType = 2;
        pageIndex = 1;
        currentTypeId = event.getTypeId();
        MMKV.defaultMMKV().encode("currentTypeId", currentTypeId);
        if (apRelatePlate != null) {
            apRelatePlate.setmTypeId(currentTypeId);
        }
        mPresenter.getTypeArticleListV3("" + event.getTypeId(), pageIndex, 20, null, "1,2,3,4,5,6,10,11");
        TMLog.i("xxxabc", "currentTypeId" + currentTypeId);
    }

    /**
     * Subscribes to the event but takes no action when it arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PlayTopLogoVideo(PlayTopLogoVideo event) {

    }

    public interface GetTopCallBack {
        void callBack();
    }
}
