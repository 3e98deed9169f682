/*
 * Shows the news home screen: a tab strip (MagicIndicator) above a ViewPager with one child
 * fragment per news column. onBindView reads the launch parameters, then builds the column list
 * from the cached "CACHE_KEY_COLUMN_LIST" JSON or from the presenter's response. If no typeIds
 * were passed, columns are filtered by noTypeIds and the user's saved channel choice; otherwise
 * they follow the typeIds order. pageFragments, pageTitles and currentShowTypeIds are
 * index-aligned with the pager. currentShowColumns excludes the optional "推荐" page at index 0, so
 * page index minus one maps to a column whenever isHasRecommendColumn is set. When the stored
 * auto-go-to-home time is positive, an AlarmReceiver refreshes the first page at 08:00, 12:00 and
 * 20:00. EventBus events switch columns, and the fragment reports per-column visit durations.
 */
package com.pelnelix.ventures.tm_news.view.index;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.JsonObject;
import com.pelnelix.ventures.base.TMActivity;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.event.TMAppPlasterEvent;
import com.pelnelix.ventures.event.TMAutoGoToHomeEvent;
import com.pelnelix.ventures.log.TMLog;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.bean.news.ColumnBean;
import com.pelnelix.ventures.tm_news.bean.news.OneTypeBean;
import com.pelnelix.ventures.tm_news.bean.v3.TopSiteBean;
import com.pelnelix.ventures.tm_news.event.ChangeColumnEvent;
import com.pelnelix.ventures.tm_news.event.RefreshNewsMainHeaderEvent;
import com.pelnelix.ventures.tm_news.util.ConfigUtil;
import com.pelnelix.ventures.tm_news.util.FragmentUtil;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.util.NewsStatisticsUtils;
import com.pelnelix.ventures.tm_news.util.ScreenUtil;
import com.pelnelix.ventures.tm_news.util.SharePChannel;
import com.pelnelix.ventures.tm_news.util.StringUtil;
import com.pelnelix.ventures.tm_news.view.index.channel.ChannelManageActivity;
import com.pelnelix.ventures.tm_news.view.index.search.NewsSearchActivity;
import com.pelnelix.ventures.tm_news.view.newslist.NewsListV2Fragment;
import com.pelnelix.ventures.tm_news.view.newslist.lbs.LbsNewsListStyle2Fragment;
import com.pelnelix.ventures.tm_news.widget.IndexPagerTitleView;
import com.pelnelix.ventures.tm_news.widget.MyViewPager;
import com.pelnelix.ventures.tm_subscribe.event.RefreshFollowStatusEvent;
import com.pelnelix.ventures.tools.TMBitmap;
import com.pelnelix.ventures.tools.TMDensity;
import com.pelnelix.ventures.tools.TMLoginManager;
import com.pelnelix.ventures.tools.change_activity.TitleChange;
import com.quavovik.ventures.gsyvideoplayer.GSYVideoManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for NewsMainPresenter, receiving the column-list callbacks, and as a login
 * listener; view clicks are routed through onClick via setOnClickListener(this).
 */
public class NewsMainFragmentStyle1 extends NewsMainBaseStyleFragment implements NewsMainContract.View, TMLoginManager.OnLoginListener {

    /**
     * Broadcast action carried by the alarm PendingIntent and matched by the IntentFilter that
     * registers AlarmReceiver; both must use this same string or the alarm never reaches the
     * receiver.
     */
    private static final String RECEIVER_AUTO_REFRESH = "com.pelnelix.ventures.news.auto.refresh";
    private static final String TAG = "NewsMainFragmentStyle1";

    /**
     * Host activity, assigned in onBindView; used for launching screens, reading preferences and
     * building views.
     */
    private FragmentActivity mContext;
    private MyViewPager vpNewsMainStyle1;
    /**
     * Tab titles, one per page, including "推荐" at index 0 when the recommend page is present.
     */
    private ArrayList<String> pageTitles;
    /**
     * Pages served by the pager adapter; getItem reads straight from this list, so it must be
     * rebuilt before the adapter is notified.
     */
    private ArrayList<Fragment> pageFragments;
    private ArrayList<Integer> currentShowTypeIds;  //存放当前要显示的栏目ids  type_id
    private ArrayList<ColumnBean> currentShowColumns;  //存放当前要显示的栏目ColumnBean
    private MagicIndicator lvTabLayout;
    private LinearLayout llTabLayoutScroll;
    private LinearLayout llMainContent;
    private RelativeLayout lvNoContent;
    /**
     * Pending column selection. While non-null, getOneTypeListCallback rebuilds the tabs and then
     * selects this column's type id; each rebuild clears it afterwards.
     */
    private ChangeColumnEvent changeColumnEvent;
    private ImageView lvEditCategoryIv;
    private String[] typeIds;       //需要加载数据的typeid集合 客户端在接口上层传递过来的ids 一级栏目ids
    private String[] noTypeIds;    //不需要加载数据的typeid集合 客户端在接口上层传递过来的ids 一级栏目noids
    private ImageView ivBetweenTitleAndContent;  //标题栏和内容栏间绿色大图
    private View viewBetweenTitleAndContent;   //标题栏和内容栏间 无默认大图上灰色的线
    private View llBetweenTitleAndContent;   //标题栏和内容栏间容器
    /**
     * Horizontal padding applied to every tab title view; either computed to spread a few tabs
     * across the screen, or a fixed 12dp.
     */
    private int tabPadding;
    private RelativeLayout rlTabLayoutInContent;  //tabLaytout的父布局
    private LinearLayout llBackOfTabLayoutScroll;  //返回的按钮
    private ImageView ivBackOfTabLayoutScroll;  //返回的按钮
    private View statusBarVirtual;
    /**
     * List display style from the top-level config, passed to FragmentUtil.createFragment and to
     * every IndexPagerTitleView.
     */
    private String tabType;
    private boolean isHasRecommendColumn = false;
    private boolean isNeedTitleBar = false;
    /**
     * From the hideColumnTab parameter: 1 hides the tab strip in initView, and any other value
     * shows it.
     */
    private int hideColumnTab = 0;
    private boolean fromFind = false; //是否从发现页过来的
    private boolean isAlreadyAutoRefresh = false;
    /**
     * Set only while AlarmReceiver.onReceive handles a broadcast, and reset before that method
     * returns.
     */
    private boolean isArrived = false;
    private boolean isCanSlidingColor = false; //当前Fragment是否可以滑动变色

    /**
     * Created once in initFragmentAdapter; later rebuilds only call notifyDataSetChanged on it.
     */
    private FragmentPagerAdapter fragmentStatePagerAdapter;
    private FragmentManager fragmentManager;
    /**
     * Transaction created with the adapter; getOneTypeListCallback begins a fresh one for each
     * detach.
     */
    private FragmentTransaction fragmentTransaction;

    private NewsMainContract.Presenter presenter;
    /**
     * Non-null exactly while the receiver is registered with the activity; openCloseAutoRefresh
     * uses this to avoid registering twice.
     */
    private AlarmReceiver alarmReceiver;
    /**
     * 用于跟踪更多列表中单列表页上传统计时使用记录从哪个单列表切换过来的，统计用户停留时长
     */
    private int currentColumnIndex = 0; //用户当前点击的栏位索引
    private int preColumnIndex = 0;    //相对于当前点击的栏位索引，用户之前在哪个栏目索引停留的，方便统计用户停留时长使用
    /**
     * Zero means no entry has been reported yet, so the next reportPageInfoVisit sends only an
     * entry record.
     */
    private long currentColumnEnterTime = 0; //用户进入当前栏目的时间

    private final Handler autoRefreshHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            autoRefreshHandler.sendEmptyMessageDelayed(0, 10000);
            if (msg.what == 0) {
                Calendar calendar = Calendar.getInstance();
                int nowHour = calendar.get(Calendar.HOUR_OF_DAY);
                int nowMinute = calendar.get(Calendar.MINUTE);
                int nowSecond = calendar.get(Calendar.SECOND);
                if (nowHour != 8 && nowHour != 12 && nowHour != 20) return;
                if (nowMinute > 0 || nowSecond > 20) return;
                if (isAlreadyAutoRefresh) {
                    isAlreadyAutoRefresh = false;
                    return;
                }
                isAlreadyAutoRefresh = true;
                TMLog.i(TAG, "定时自动刷新");
                Fragment fragment = pageFragments.get(0);
                if (fragment instanceof NewsListV2Fragment) {
                    ((NewsListV2Fragment) fragment).autoRefresh();
                }
            }
        }
    };


    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        return super.onGetLayoutInflater(savedInstanceState);
    }

    /**
     * Registers for login changes, which arrive in onLogin and onLogout, and initialises
     * statistics with the current activity.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TMLoginManager.registerLoginChangeListener(this);
        NewsStatisticsUtils.getInstance().init(currentActivity);
        //通过反射初始化TMDevkit
        try {
            // The devkit class is loaded by name, so the fragment still starts when that class is
            // missing; any lookup or invoke failure is only printed.
            Class fzClz = Class.forName("com.pelnelix.ventures.devkit.TmDevkit");
            Method method = fzClz.getMethod("init", Context.class);
            method.invoke(method, getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_news_main_style1;
    }

    @Override
    protected void onBindView(@Nullable View view, @Nullable Bundle savedInstanceState) {
        super.onBindView(view, savedInstanceState);
        // The guard keeps a second onBindView from registering twice; unregistering happens in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mContext = getActivity();
        // Order matters here. initVariable creates the lists that later steps read. initBundleData
        // fills typeIds and hideColumnTab before initView and initConfig use them. initPresenter
        // runs before initConfig issues the column request.
        openCloseAutoRefresh();
        initVariable();
        initPresenter();
        initBundleData();
        initView(view);
        initConfig();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies grey-or-colour saturation for the visible column each time the fragment
        // resumes; it does nothing until columns exist.
        handleOneLevelColumnPlaster(vpNewsMainStyle1.getCurrentItem());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unregisters the alarm receiver together with the view, so a later onBindView can
        // register a new one through openCloseAutoRefresh.
        if (alarmReceiver != null) {
            requireActivity().unregisterReceiver(alarmReceiver);
            alarmReceiver = null;
        }
    }

    /**
     * Schedules one exact broadcast at triggerTm, in epoch milliseconds, which AlarmReceiver turns
     * into a page refresh plus the next alarm.
     */
    private void createAlarmManager(long triggerTm) {
        TMLog.i(TAG, String.valueOf(triggerTm));
        TMLog.i(TAG, String.valueOf(System.currentTimeMillis()));
        Intent intent = new Intent(RECEIVER_AUTO_REFRESH);
        // The PendingIntent uses the same action and request code 0 each time, so each new alarm
        // replaces the one scheduled before it instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(requireContext(), 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) requireActivity().getSystemService(Context.ALARM_SERVICE);

        // Type 0 is AlarmManager.RTC_WAKEUP, so triggerTm is wall-clock time and can wake the
        // device. From API 23 the alarm may also fire in Doze idle mode.
        if (Build.VERSION.SDK_INT >= 23) {
            alarmManager.setExactAndAllowWhileIdle(0, triggerTm, pendingIntent);
        } else {
            alarmManager.setExact(0, triggerTm, pendingIntent);
        }
    }

    /**
     * Handles the auto-go-to-home event: it selects the home column, reloads it and re-arms the
     * timed refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoGoToHome(TMAutoGoToHomeEvent event) {
        if (pageFragments == null || pageFragments.isEmpty()) return;
        int position = 0;
        // Scans every column with no break, so when several columns have isHomePage == 1 the last
        // one wins. With none, page 0 is used.
        for (int i = 0; i < currentShowColumns.size(); i++) {
            ColumnBean columnBean = currentShowColumns.get(i);
            if (columnBean == null) continue;
            if (columnBean.getIsHomePage() == 1) {
                // Column indexes are shifted by one when the recommend page occupies index 0. For
                // example, a home column at currentShowColumns index 2 becomes pager page 3.
                position = isHasRecommendColumn ? i + 1 : i;
            }
        }
        vpNewsMainStyle1.setCurrentItem(position);
        Fragment fragment = pageFragments.get(position);
        if (fragment instanceof NewsListV2Fragment) {
            ((NewsListV2Fragment) fragment).onRefreshData();
        }
        // Re-arms the timer; it returns early when the receiver is already registered, and
        // switches the timer off when the setting has dropped to zero.
        openCloseAutoRefresh();
    }

    /**
     * Turns the timed first-page refresh on or off according to the stored auto-go-to-home time. A
     * positive value registers the receiver and sets the first alarm.
     */
    private void openCloseAutoRefresh() {
        long autoGoToHomeTime = TMSharedPUtil.getAutoGoToHomeTime(currentActivity);
        if (autoGoToHomeTime > 0) {
            // Already registered; skipping avoids a second receiver and a second alarm.
            if (alarmReceiver != null) return;
            TMLog.i(TAG, "开启定时刷新");
            alarmReceiver = new AlarmReceiver();
            IntentFilter filter = new IntentFilter(RECEIVER_AUTO_REFRESH);
            requireActivity().registerReceiver(alarmReceiver, filter);
            // Works out the next of 08:00, 12:00 or 20:00 from now, with minutes and seconds set
            // to zero.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
            // Worked cases: at 07:40 the alarm is set for 08:00 today; at 13:45 for 20:00 today;
            // at 21:10 the date moves forward and the alarm is set for 08:00 tomorrow.
            if (hourOfDay < 8) {
                calendar.set(Calendar.HOUR_OF_DAY, 8);
            } else if (hourOfDay < 12) {
                calendar.set(Calendar.HOUR_OF_DAY, 12);
            } else if (hourOfDay < 20) {
                calendar.set(Calendar.HOUR_OF_DAY, 20);
            } else {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.HOUR_OF_DAY, 8);
            }
            long timeInMillis = calendar.getTimeInMillis();
            createAlarmManager(timeInMillis);
        } else {
            // A zero or negative auto-go-to-home time means the timed refresh is switched off.
            TMLog.i(TAG, "关闭定时刷新");
            if (alarmReceiver != null && alarmReceiver.isOrderedBroadcast()) {
                currentActivity.unregisterReceiver(alarmReceiver);
                alarmReceiver = null;
            }
        }
    }

    /**
     * Shows columns from the cache at once when they exist, but always asks the server as well.
     */
    private void getOneTypeList() {
        JsonObject jsonObject = aCache.getAsJsonObject("CACHE_KEY_COLUMN_LIST");
        if (jsonObject != null) {  //如果有缓存则优先用本地的
            // The cached JSON is passed with isCallback true so the tabs are built immediately.
            // The server request carries false, and a false isCallback in getOneTypeListCallback
            // only refreshes the cache and leaves the current tabs untouched.
            getOneTypeListCallback(true, jsonObject);
            presenter.getOneTypeList(false);//每次不管缓存有没有，都请求接口，通过标识判断是否回调
        } else {  //没有缓存 等待接口返回数据
            presenter.getOneTypeList(true);//每次不管缓存有没有，都请求接口，通过标识判断是否回调
        }
    }

    /**
     * The presenter needs this view attached before getOneTypeList or getChannelList can deliver
     * callbacks.
     */
    private void initPresenter() {
        presenter = new NewsMainPresenter(mContext);
        presenter.attachView(this);
    }


    /**
     * Reads launch arguments: "androidParam" first, then "param", both parsed as JSON objects.
     * Keys in "param" overwrite the same keys from "androidParam".
     */
    public void initBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String androidParam;
            String param;
            if (bundle.containsKey("androidParam")) {
                androidParam = bundle.getString("androidParam"); //客户端传递过来的参数 字符串类型的
                foreachJsonParam(GsonUtil.gson.fromJson(androidParam, JsonObject.class));
            }
            if (bundle.containsKey("param")) {
                param = bundle.getString("param"); //客户端传递过来的参数 字符串类型的
                foreachJsonParam(GsonUtil.gson.fromJson(param, JsonObject.class));
            }
            // An explicit fromFind boolean is read last, so it can clear a fromFind that
            // wz_plate_id set to true during parsing.
            if (bundle.containsKey("fromFind")) {
                fromFind = bundle.getBoolean("fromFind", false);
            }
        }
        // In a TitleChange host with no configured typeIds, the host's header_ic view is hidden.
        if (mContext instanceof TitleChange) {
            if (typeIds == null)
                mContext.findViewById(R.id.header_ic).setVisibility(View.GONE);
        }
    }

    /**
     * typeIds decides the whole build path: null uses the server list with user or default
     * channels, and non-null shows only the listed ids.
     */
    private void initConfig() {
        if (typeIds == null) {
            initDataNoIds();
        } else {
            initDataHasIds();
        }
    }


    /**
     * Copies recognised keys into fields; a null JSON changes nothing. typeIds and noTypeIds are
     * split on commas with no trimming, so "3,7" becomes ["3","7"].
     */
    public void foreachJsonParam(JsonObject json) {
        if (json == null) return;
        try {
            if (json.has("typeIds")) {
                String ids = json.get("typeIds").getAsString();
                typeIds = ids.split(",");
            }
            if (json.has("noTypeIds")) {
                String noIds = json.get("noTypeIds").getAsString();
                noTypeIds = noIds.split(",");
            }
            if (json.has("isNeedTitleBar")) {
                isNeedTitleBar = json.get("isNeedTitleBar").getAsBoolean();
            }
            if (json.has("searchNewsTitle")) {
                ConfigUtil.getInstance().searchTabTitleMap.put("searchNewsTitle", json.get("searchNewsTitle").getAsString());
            }
            if (json.has("searchVideoTitle")) {
                ConfigUtil.getInstance().searchTabTitleMap.put("searchVideoTitle", json.get("searchVideoTitle").getAsString());
            }
            if (json.has("hideColumnTab")) {
                //1.隐藏tab条 0. 显示tab条
                hideColumnTab = json.get("hideColumnTab").getAsInt();
            }
            if (json.has("wz_plate_id")) {
                //带有板块id时视为从发现页过来的
                fromFind = true;
            }
        } catch (Exception e) {
            // A wrongly typed value throws and ends parsing there, so keys checked after it keep
            // their previous values.
            e.printStackTrace();
        }
    }


    /**
     * 初始化全局变量
     */
    private void initVariable() {
        // Fresh, empty lists; handleTopViewBg and the adapter read these, so they must exist
        // before initView.
        pageFragments = new ArrayList<>();
        pageTitles = new ArrayList<>();
        currentShowTypeIds = new ArrayList<>();
        currentShowColumns = new ArrayList<>();
    }


    /**
     * 初始化控件
     */
    private void initView(View headerView) {
        initTitleBar(headerView);   //初始化tab条上的固定布局
        ImageView lvNoShowIv = headerView.findViewById(R.id.lv_no_show_iv);
        llMainContent = headerView.findViewById(R.id.live_video_main_ll);
        lvNoContent = headerView.findViewById(R.id.lv_no_content);
        lvEditCategoryIv = headerView.findViewById(R.id.lv_edit_category);
        lvEditCategoryIv.setOnClickListener(this);
        vpNewsMainStyle1 = headerView.findViewById(R.id.vp_news_main_style1);
        lvTabLayout = headerView.findViewById(R.id.lv_tab_layout);
        llTabLayoutScroll = headerView.findViewById(R.id.ll_tab_layout_scroll);
        ivBetweenTitleAndContent = headerView.findViewById(R.id.iv_between_title_and_content);
        viewBetweenTitleAndContent = headerView.findViewById(R.id.view_between_title_and_content);
        llBetweenTitleAndContent = headerView.findViewById(R.id.ll_between_title_and_content);
        // Only the value 1 hides the tab strip; any other value, including the default 0, shows
        // it.
        llTabLayoutScroll.setVisibility(hideColumnTab == 1 ? View.GONE : View.VISIBLE);
        handleTopViewBg();
        lvNoShowIv.setOnClickListener(this);
    }

    /**
     * 初始化TabLayout条固定不动的View
     */
    private void initTitleBar(View headerView) {
        // Title text colour comes from the stored hex string via Color.parseColor; the title view
        // may be absent from this layout, hence the null check.
        TextView tvMainTitle = headerView.findViewById(R.id.title_tv);
        if (tvMainTitle != null)
            tvMainTitle.setTextColor(Color.parseColor(TMSharedPUtil.getTMTitleTextColor(mContext)));
        statusBarVirtual = headerView.findViewById(R.id.status_bar_virtual);
        rlTabLayoutInContent = headerView.findViewById(R.id.rl_tablayout_in_content);
        llBackOfTabLayoutScroll = headerView.findViewById(R.id.ll_back_of_tablayoutscroll);
        // The back control closes the whole host activity, not just this fragment.
        llBackOfTabLayoutScroll.setOnClickListener(view -> mContext.finish());
        ivBackOfTabLayoutScroll = headerView.findViewById(R.id.iv_back_of_tablayoutscroll);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onBindView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * 如果无更多栏目时，添加栏目点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {

        // The empty-state image requests the channel list with the stored token;
        // getChannelListCallback ignores the result.
        if (view.getId() == R.id.lv_no_show_iv) {
            presenter.getChannelList(TMSharedPUtil.getTMToken(Objects.requireNonNull(mContext)));
        } else if (view.getId() == R.id.lv_edit_category) { //按下tabLayout后面的加号 编辑栏目
            Intent intent = new Intent(mContext, ChannelManageActivity.class);
            Bundle bundle = new Bundle();
            // Excluded ids are passed back as one comma-joined string so the channel manager can
            // hide them too.
            if (noTypeIds != null)
                bundle.putString("noIds", StringUtil.arrayToStrWithComma(noTypeIds));
            // Passes the type id of the page on screen; on the recommend page this is -1.
            if (currentShowTypeIds.size() > 0)
                bundle.putInt("currentTypeId", currentShowTypeIds.get(vpNewsMainStyle1.getCurrentItem()));
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (view.getId() == R.id.news_search_ll) {  //按下新闻首页上面 搜索框
            Intent intent = new Intent(mContext, NewsSearchActivity.class);
            mContext.startActivity(intent);
        }

    }

    /**
     * 初始化没有可配置的ids
     */
    private void initDataNoIds() {
        // Starts from empty lists and, when showIndex is "2", puts the recommend page at index 0
        // with type id -1 before requesting the other columns.
        pageFragments.clear();
        pageTitles.clear();
        currentShowTypeIds.clear();
        handleHeaderView();
        if ("2".equals(ConfigUtil.getInstance().getTopLevelConfig().getShowIndex())) {
            pageFragments.add(FragmentUtil.createNewsListDefaultFragment());
            pageTitles.add("推荐");
            currentShowTypeIds.add(-1);
            isHasRecommendColumn = true;
        }
        // tabType must be set before getOneTypeList, because a cached list builds fragments
        // synchronously using it.
        tabType = ConfigUtil.getInstance().getTopLevelConfig().getListTypeShow();
        getOneTypeList();
    }

    /**
     * 根据顶部配置显示标题栏和内容栏之间的大图或灰色分割线
     */
    private void handleHeaderView() {
        // TopSiteFour is a JSON string. When its type is numerically 2 (as "2" or "2.0"), the
        // large image is shown and the green-bar flag is set; any other type, a missing type or an
        // empty config shows the grey divider line.
        if (!TextUtils.isEmpty(ConfigUtil.getInstance().getTopLevelConfig().getTopSiteFour())) {
            TopSiteBean topSiteBean = GsonUtil.gson.fromJson(ConfigUtil.getInstance().getTopLevelConfig().getTopSiteFour(),
                    TopSiteBean.class);
            if (topSiteBean.getType() != null && !TextUtils.isEmpty(topSiteBean.getType().toString())) {
                // The type is read through its string form and parsed as a double, then truncated,
                // so 2.0 and 2.7 both count as 2.
                if (Double.valueOf(Double.parseDouble(topSiteBean.getType().toString())).intValue() == 2) {
                    ivBetweenTitleAndContent.setVisibility(View.VISIBLE);
                    Glide.with(currentActivity).load(topSiteBean.getImg_url()).into(ivBetweenTitleAndContent);
                    ConfigUtil.getInstance().setShowGreenBar(true);
                } else {
                    viewBetweenTitleAndContent.setVisibility(View.VISIBLE);
                }
            } else {
                viewBetweenTitleAndContent.setVisibility(View.VISIBLE);
            }
        } else {
            viewBetweenTitleAndContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化有客户端传递ids的情况    注意：该类可能没有栏位显示出来，有显示出来时，会重新加载请求接口获取配置和栏目
     * 这里会等待接口的回调才做显示处理
     */
    private void initDataHasIds() {
        pageFragments.clear();
        pageTitles.clear();
        currentShowTypeIds.clear();
        // With caller-chosen columns the channel editor is hidden, since those columns are fixed
        // by the caller.
        lvEditCategoryIv.setVisibility(View.GONE);
        tabType = ConfigUtil.getInstance().getTopLevelConfig().getListTypeShow();
        getOneTypeList();//等待接口的回调才做显示处理
    }

    /**
     * 初始化TabTitle的样式
     */
    private void initTabLayoutStyle(MagicIndicator magicIndicator) {
        //tablayout切换作为一个自定义view 与tablayout关联起来
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adapter for the tab strip. Its count follows pageTitles, so the title lists must already
        // be rebuilt when the navigator is set.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return pageTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColumnBean columnBean;
                // The recommend tab has no ColumnBean in currentShowColumns, so one is built with
                // type id -1, name "推荐" and its own style set to 1.
                if (isHasRecommendColumn && index == 0) {
                    columnBean = new ColumnBean();
                    columnBean.setOwnStyle(1);
                    columnBean.setTypeName("推荐");
                    columnBean.setTypeId(-1);
                } else {
                    // Every other tab maps to column index - 1 when the recommend page exists, or
                    // to index otherwise.
                    columnBean = currentShowColumns.get(isHasRecommendColumn ? index - 1 : index);
                }
                IndexPagerTitleView indexPagerTitleView = new IndexPagerTitleView(context, columnBean, tabType, false, isCanSlidingColor, tabPadding);
                // Clicking a tab moves the pager and records the column for visit statistics.
                // Clicking the recommend tab gives index -1, which reportPageInfoVisit ignores.
                indexPagerTitleView.setOnClickListener(view -> {
                    vpNewsMainStyle1.setCurrentItem(index);
                    //当切换到别的栏目上，统计用户在页面的停留
                    currentColumnIndex = isHasRecommendColumn ? index - 1 : index;
                    reportPageInfoVisit();
                });
                // Location column style 2 (data type 105 with lbsStyle 2): its fragment, at the
                // same pager index, receives the title view so it can update the tab itself.
                if (columnBean.getDataType() == 105 && columnBean.getRemarksBean().getLbsStyle() == 2) {
                    LbsNewsListStyle2Fragment fragment = (LbsNewsListStyle2Fragment) pageFragments.get(index);
                    fragment.setIndexPagerTitleView(indexPagerTitleView);
                }
                return indexPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = null;
                // An underline is drawn only when underTextFlag is 2: 28dp wide, 4dp high, with
                // 2dp rounded corners. It is transparent while sliding colour is active. Any other
                // flag returns null, so no line indicator is created.
                if (ConfigUtil.getInstance().getTopLevelConfig().getUnderTextFlag() == 2) {
                    indicator = new LinePagerIndicator(context);
                    if (isCanSlidingColor)
                        indicator.setColors(Color.TRANSPARENT);
                    else
                        indicator.setColors(ConfigUtil.getInstance().getTabSelectColor());
                    indicator.setLineWidth(TMDensity.dipToPx(context, 28));
                    indicator.setLineHeight(TMDensity.dipToPx(context, 4));
                    indicator.setRoundRadius(TMDensity.dipToPx(context, 2));
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                }
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // With caller-given ids and at least one title, the free screen width is shared equally as
        // padding. Otherwise each tab gets a fixed 12dp.
        if (typeIds != null && typeIds.length > 0 && !pageTitles.isEmpty()) {  //配置的客户端传递过来的从发现CustomLabel跳转过来的，indicator可能存在条数很少的情况，这样会很丑，现在特殊处理一下这种情况
            magicIndicator.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int screenWidth = ScreenUtil.getScreenWidth(currentActivity);
                    int totalIndicatorWidth = 0;
                    for (int i = 0; i < pageTitles.size(); i++) {
                        IndexPagerTitleView indexPagerTitleView = (IndexPagerTitleView) commonNavigator.getPagerTitleView(i);
                        int measuredWidth = indexPagerTitleView.getMeasuredWidth();
                        int paddingLeft = indexPagerTitleView.getPaddingLeft();
                        int paddingRight = indexPagerTitleView.getPaddingRight();
                        totalIndicatorWidth += (measuredWidth - paddingLeft - paddingRight);
                    }
                    // Worked example: screen 1080px, three titles with content widths 120, 150 and
                    // 130 give a total of 400; (1080 - 400) / 3 = 226, and half of that is 113px
                    // of padding on each side. The divisions are integer divisions.
                    tabPadding = ((screenWidth - totalIndicatorWidth) / pageTitles.size()) / 2;
                    for (int i = 0; i < pageTitles.size(); i++) {
                        IndexPagerTitleView indexPagerTitleView = (IndexPagerTitleView) commonNavigator.getPagerTitleView(i);
                        indexPagerTitleView.setTabPadding(tabPadding);
                    }
                    // Before layout all measured widths are 0, so the listener stays attached
                    // until a pass with real widths, then removes itself.
                    if (totalIndicatorWidth > 0) {
                        magicIndicator.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        } else {
            tabPadding = TMDensity.dipToPx(currentActivity, 12);
            for (int i = 0; i < pageTitles.size(); i++) {
                IndexPagerTitleView indexPagerTitleView = (IndexPagerTitleView) commonNavigator.getPagerTitleView(i);
                indexPagerTitleView.setTabPadding(tabPadding);
            }
        }

        // On each page change: update the grey/colour saturation and the strip background, and
        // redraw the titles unless sliding colour is controlling them.
        vpNewsMainStyle1.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                handleOneLevelColumnPlaster(i);
                handleTopViewBg();
                if (!isCanSlidingColor)
                    lvTabLayout.getNavigator().notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Links the indicator and the pager so swipes move the tab highlight and the two stay in
        // step.
        ViewPagerHelper.bind(magicIndicator, vpNewsMainStyle1);
    }
    /**
     * 获取一级菜单接口回调
     *
     * @param isCallback
     * @param jsonObject
     */
    @Override
    public void getOneTypeListCallback(boolean isCallback, JsonObject jsonObject) {
        // The latest column list is always cached first, whatever the flag, so the next start can
        // show it without waiting.
        TMLog.i(TAG, "refreshTypeList: " + GsonUtil.gson.toJson(jsonObject));
        aCache.put("CACHE_KEY_COLUMN_LIST", jsonObject);
        // A false isCallback stops here: the cache is updated but the visible tabs stay as they
        // are.
        if (!isCallback)
            return;
        // Tabs are rebuilt only when a column change is pending or none are shown yet, so a
        // routine refresh does not reset the pager.
        if (changeColumnEvent != null || currentShowColumns == null || currentShowColumns.isEmpty()) {
            // fragmentManager exists only after the adapter was first built. From then on, every
            // child fragment is detached and committed immediately, so old pages are gone before
            // the new list reaches the adapter.
            if (fragmentManager != null) {
                if (fragmentTransaction == null) {
                    fragmentTransaction = fragmentManager.beginTransaction();
                }
                List<Fragment> fragments = fragmentManager.getFragments();
                for (Fragment fragment : fragments) {
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.detach(fragment).commitNow();
                }
            }
            // Same split as initConfig: typeIds absent uses the filtered server list, and present
            // uses the caller's ids.
            if (typeIds == null) {
                handleNotConfigIds(jsonObject);
            } else {
                handleConfigIds(jsonObject);
            }
        }
    }

    /**
     * 处理未配置typeIds的统一请求栏目后的处理
     *
     * @param jsonObject
     */
    private void handleNotConfigIds(JsonObject jsonObject) {
        // Rebuilds all four lists from scratch, re-adding the recommend page at index 0 when
        // showIndex is "2".
        pageFragments.clear();
        pageTitles.clear();
        currentShowTypeIds.clear();
        currentShowColumns.clear();
        // The empty-state layout stays visible and the content stays hidden until a usable list is
        // confirmed.
        if ("2".equals(ConfigUtil.getInstance().getTopLevelConfig().getShowIndex())) {
            pageFragments.add(FragmentUtil.createNewsListDefaultFragment());
            pageTitles.add("推荐");
            currentShowTypeIds.add(-1);
            isHasRecommendColumn = true;
        }
        lvNoContent.setVisibility(View.VISIBLE);
        llMainContent.setVisibility(View.GONE);
        OneTypeBean oneTypeBean = GsonUtil.gson.fromJson(GsonUtil.gson.toJson(jsonObject), OneTypeBean.class);
        // With no server columns and no recommend page, nothing can be shown: the empty state
        // stays and the pending change is dropped. With a recommend page, building continues even
        // when the list is empty.
        if ((oneTypeBean == null || oneTypeBean.getList() == null || oneTypeBean.getList().isEmpty()) && !isHasRecommendColumn) {
            changeColumnEvent = null;
            return;
        }

        lvNoContent.setVisibility(View.GONE);
        llMainContent.setVisibility(View.VISIBLE);

        // Server columns whose type id appears in noTypeIds are removed by string comparison; type
        // id 5 matches "5".
        String[] strArr = noTypeIds == null ? new String[0] : noTypeIds;
        List<String> noList = Arrays.asList(strArr);//noIds  无需展示在栏目上的栏目ids
        List<ColumnBean> datas = new ArrayList<>();//根据noids进行过滤一次 存储一遍需要显示的数据
        List<ColumnBean> alllist = oneTypeBean == null ? new ArrayList<ColumnBean>() : oneTypeBean
                .getList() == null ? new ArrayList<ColumnBean>() : oneTypeBean.getList();
        int alllistSize = alllist.size();
        for (int i = 0; i < alllistSize; i++) {
            ColumnBean columnBean = alllist.get(i);
            if (!noList.contains(String.valueOf(columnBean.getTypeId()))) {
                datas.add(columnBean);
            }
        }
        //获取用户自己的的栏目配置信息  不为空代表有客    否则代表没有自己定义的栏目
        List<String> selectIds = SharePChannel.getString(mContext);
        boolean hasSetting = SharePChannel.getHasSetting(mContext); //是否有操作过栏目 true 代表有用户自定义的栏目配置 false 代表没有操作过栏目不需要处理
        //表示没有设置 这里这么写是为了防止复杂的判断逻辑
        if (!hasSetting) selectIds.clear();
        // Edited channels: columns follow the saved order, and saved ids absent from the filtered
        // list are dropped. For example, saved ["7","3","9"] with server ids 3, 5 and 7 gives 7
        // then 3. An edited but empty selection leaves no columns.
        if (selectIds.size() > 0 || hasSetting) {
            //先按照自己设置的栏目提取服务器对应的栏目
            ArrayList<ColumnBean> tempAllColumns = new ArrayList<>();
            for (int i = 0; i < selectIds.size(); i++) {
                String selectId = selectIds.get(i);
                for (ColumnBean column : datas) {
                    if (selectId.equals(String.valueOf(column.getTypeId()))) {
                        tempAllColumns.add(column);
                    }
                }
            }
            currentShowColumns.clear();
            currentShowColumns.addAll(tempAllColumns);
        } else {//根据数据库中的文件 isDefault 来添加默认栏目 直接展示
            // No edits: every column whose isDefault is 2 is shown, in server order.
            for (int i = 0; i < datas.size(); i++) {
                ColumnBean columnBean = datas.get(i);
                if (columnBean.getIsDefault() == 2) {
                    currentShowColumns.add(columnBean);
                }
            }
        }
        // Fragments must exist before the navigator is set, because getTitleView looks up LBS
        // fragments by index.
        iteratorAndAddFragment();//展示类目
        initTabLayoutStyle(lvTabLayout);
        // A pending event, possibly set by iteratorAndAddFragment from the first home-page column,
        // selects that type id. -99 marks "not found" and leaves the selection unchanged.
        if (changeColumnEvent != null) {
            int currentColumnTypeId = changeColumnEvent.getTypeId();
            int currentColumnPosi = -99;
            for (int i = 0; i < currentShowColumns.size(); i++) {
                if (currentShowColumns.get(i).getTypeId() == currentColumnTypeId) {
                    currentColumnPosi = i;
                    currentColumnIndex = currentColumnPosi;
                    preColumnIndex = currentColumnPosi;
                    break;
                }
            }
            // Both the navigator and the pager are moved, with the +1 shift for the recommend
            // page, so the tab highlight and page agree.
            if (currentColumnPosi >= 0) {
                CommonNavigator commonNavigator = (CommonNavigator) lvTabLayout.getNavigator();
                if (commonNavigator != null)
                    commonNavigator.onPageSelected(isHasRecommendColumn ? currentColumnPosi + 1 : currentColumnPosi);
                vpNewsMainStyle1.setCurrentItem(isHasRecommendColumn ? currentColumnPosi + 1 : currentColumnPosi);
            }
        } else {
            // No pending selection: start on page 0 and reset both statistics indexes to 0.
            lvTabLayout.getNavigator().onPageSelected(0);
            vpNewsMainStyle1.setCurrentItem(0);
            currentColumnIndex = 0;
            preColumnIndex = 0;

        }
        // Reports the visit for the selected column; the event is cleared afterwards so later
        // callbacks do not rebuild the tabs.
        reportPageInfoVisit();
        changeColumnEvent = null;
    }

    /**
     * 配置类的全局变量会影响当前菜单的显示影藏
     *
     * @param list
     */
    private void handleConfigIdsNeedShow(ArrayList<ColumnBean> list) {
        // Only for caller-configured columns: decides which header pieces show, then posts the
        // result to the parent fragment.
        if (typeIds != null) {
            RefreshNewsMainHeaderEvent refreshNewsMainHeaderEvent = new RefreshNewsMainHeaderEvent();
            // The event carries this fragment's UUID so receivers can tell which news fragment it
            // came from.
            refreshNewsMainHeaderEvent.setFragmentUUID(fragmentUUID);
            // No matching columns: show the empty state. The posted event keeps its default
            // visibility.
            if (list == null || list.size() == 0) {
                lvNoContent.setVisibility(View.VISIBLE);
                llMainContent.setVisibility(View.GONE);
            } else {
                refreshNewsMainHeaderEvent.setVisibility(View.VISIBLE);
                if (fromFind) {
                    if (isNeedTitleBar) {  //显示独立Title
                        llBackOfTabLayoutScroll.setVisibility(View.VISIBLE);
                        ivBackOfTabLayoutScroll.setColorFilter(Color.parseColor(TMSharedPUtil.getTMTitleTextColor(mContext)));
                        statusBarVirtual.setVisibility(View.VISIBLE);
                        if (mContext instanceof TitleChange) {
                            mContext.findViewById(R.id.header_ic).setVisibility(View.GONE);
                        }
                        refreshNewsMainHeaderEvent.setVisibility(View.GONE);
                        statusBarVirtual.setVisibility(View.VISIBLE);
                    } else { //默认显示新闻栏目的搜索栏和搜索按钮和占位，及上边没有独立的绿色标题 这种情况用于直接显示未配置的栏目不用显示绿色独立Title招牌
                        statusBarVirtual.setVisibility(View.GONE);
                        refreshNewsMainHeaderEvent.setVisibility(View.VISIBLE);
                    }
                } else {  //非发现的其他的入口根据是否需要独立标题栏更新绿色标题栏的显示
                    if (!isNeedTitleBar) { //如果无需独立标题栏直接显示新闻栏目的搜索栏
                        refreshNewsMainHeaderEvent.setVisibility(View.VISIBLE);
                        statusBarVirtual.setVisibility(View.GONE);
                    } else { //如果需要显示独立标题栏
                        // With a separate title bar and exactly one column, the tab row is hidden
                        // because there is nothing to switch between.
                        if (list.size() == 1) { //如果配置只有一个栏目时，需要留意实际上不用显示TabLayout
                            rlTabLayoutInContent.setVisibility(View.GONE);
                            refreshNewsMainHeaderEvent.setVisibility(View.VISIBLE);
                        } else {  //配置的栏目有多个需要显示tabLayout时，需要更新可见性
                            rlTabLayoutInContent.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            //通知首页栏目类目选项是否影藏
            //更新父Fragment的绿色标题栏和底部按钮的显示
            EventBus.getDefault().post(refreshNewsMainHeaderEvent);
        }
    }


    /**
     * 处理配置typeIds 的统一请求栏目后的处理
     *
     * @param jsonObject
     */
    private void handleConfigIds(JsonObject jsonObject) {
        // Clears every list, then shows the empty state until the server list proves non-empty.
        pageFragments.clear();
        pageTitles.clear();
        currentShowTypeIds.clear();
        currentShowColumns.clear();
        lvNoContent.setVisibility(View.VISIBLE);
        llMainContent.setVisibility(View.GONE);
        String jsonStr = GsonUtil.gson.toJson(jsonObject);
        OneTypeBean oneTypeBean = GsonUtil.gson.fromJson(jsonStr, OneTypeBean.class);
        // An empty or missing server list leaves the empty state visible.
        if (oneTypeBean == null || oneTypeBean.getList() == null || oneTypeBean.getList().isEmpty()) {
            return;
        }
        lvNoContent.setVisibility(View.GONE);
        llMainContent.setVisibility(View.VISIBLE);
        //更新全部栏目
        List<ColumnBean> allColumns = oneTypeBean.getList();
        // Columns follow the order of typeIds, not the server's order. For example, typeIds
        // ["7","3"] against server ids 3, 5 and 7 gives 7 then 3. Ids the server lacks are
        // skipped, and a repeated id adds its column twice.
        for (String typeId : typeIds) {//遍历客户端传递过来的配置栏位typeIds
            for (int i = 0; i < allColumns.size(); i++) {//遍历服务端返回的全部列表数据
                if (allColumns.get(i).getTypeId() == Integer.parseInt(typeId)) {//如果配置栏位存在与服务端返回的全部列表，则显示追加到页面数据集合上
                    currentShowColumns.add(allColumns.get(i));
                }
            }
        }
        // Header visibility is settled before fragments and tabs are built.
        handleConfigIdsNeedShow(currentShowColumns);

        //展示类目
        iteratorAndAddFragmentHasConfigIds();
        initTabLayoutStyle(lvTabLayout);
        changeColumnEvent = null;

    }

    /**
     * 遍历添加fragment
     */
    private void iteratorAndAddFragment() {
        // Builds one fragment, title and type id per column, appended after the recommend page if
        // one exists.
        for (int i = 0; i < currentShowColumns.size(); i++) {
            ColumnBean columnBean = currentShowColumns.get(i);
            String appointAlias = "";
            // A location style 2 column uses its appointAlias as the tab title when that alias is
            // non-empty; otherwise, and for every other column, the type name is used.
            if (columnBean.getDataType() == 105 && columnBean.getRemarksBean().getLbsStyle() == 2) {  //LBS 样式2栏目有自己的title内容
                appointAlias = columnBean.getRemarksBean().getAppointAlias();
            }
            if (TextUtils.isEmpty(appointAlias)) {
                appointAlias = columnBean.getTypeName();
            }
            int typeId = columnBean.getTypeId();
            Fragment fragment = FragmentUtil.createFragment(mContext, columnBean, tabType);
            pageFragments.add(fragment);
            pageTitles.add(appointAlias);
            currentShowTypeIds.add(typeId);
            // Only the first home-page column becomes the default selection, and only when no
            // change was already pending.
            if (changeColumnEvent == null && columnBean.getIsHomePage() == 1) { //如果是具有一级栏目默认选择属性的，默认显示该栏目
                changeColumnEvent = new ChangeColumnEvent();
                changeColumnEvent.setTypeId(typeId);
            }
        }

        // The adapter is built after the lists are complete, because it reads pageFragments
        // directly.
        initFragmentAdapter();
    }

    /**
     * 遍历添加fragment     这个方法特意分开用来遍历客户端传递配置typeids进来加载栏目类目时候处理，不需要新用户注册拥有默认的栏目，而是拥有客户端后台配置所有栏目，所以需要独立出来
     */
    private void iteratorAndAddFragmentHasConfigIds() {
        // Nothing matched the configured ids: show the empty state and build no adapter.
        if (currentShowColumns.isEmpty()) {
            lvNoContent.setVisibility(View.VISIBLE);
            llMainContent.setVisibility(View.GONE);
            return;
        }

        // Same page building as iteratorAndAddFragment, but no home-page column becomes a default
        // selection.
        for (int index = 0; index < currentShowColumns.size(); index++) {
            ColumnBean columnBean = currentShowColumns.get(index);
            String appointAlias = "";
            if (columnBean.getDataType() == 105 && columnBean.getRemarksBean().getLbsStyle() == 2) {  //LBS 样式2栏目有自己的title内容
                appointAlias = columnBean.getRemarksBean().getAppointAlias();
            }
            if (TextUtils.isEmpty(appointAlias)) {
                appointAlias = columnBean.getTypeName();
            }
            int typeId = columnBean.getTypeId();
            Fragment fragment = FragmentUtil.createFragment(mContext, columnBean, tabType);
            pageFragments.add(fragment);
            pageTitles.add(appointAlias);
            currentShowTypeIds.add(typeId);
        }
        lvNoContent.setVisibility(View.GONE);
        llMainContent.setVisibility(View.VISIBLE);
        //如果接口回调后，没有修改栏目选中位置，那默认跳转选中第一个
        if (changeColumnEvent != null) {
            // The pending type id is located in the columns, with -99 meaning not found.
            int currentColumnTypeId = changeColumnEvent.getTypeId();
            int currentColumnPosi = -99;
            for (int i = 0; i < currentShowColumns.size(); i++) {
                if (currentShowColumns.get(i).getTypeId() == currentColumnTypeId) {
                    currentColumnPosi = i;
                    break;
                }
            }
            if (currentColumnPosi >= 0) {
                lvTabLayout.getNavigator().onPageSelected(isHasRecommendColumn ? currentColumnPosi + 1 : currentColumnPosi);
                vpNewsMainStyle1.setCurrentItem(isHasRecommendColumn ? currentColumnPosi + 1 : currentColumnPosi);
            }
        } else {
            // No pending change: open the first configured column.
            vpNewsMainStyle1.setCurrentItem(0);
        }
        initFragmentAdapter();
    }

    /**
     * Creates the pager adapter once on the child fragment manager. Later calls only notify it, so
     * it picks up the rebuilt lists.
     */
    private void initFragmentAdapter() {
        try {
            if (fragmentStatePagerAdapter == null) {
                fragmentManager = getChildFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches
                // resumed; neighbouring pages stay started.
                fragmentStatePagerAdapter = new FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter
                        .BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                    @Override
                    public Fragment getItem(int i) {
                        return pageFragments.get(i);
                    }

                    @Override
                    public int getCount() {
                        // A null list counts as zero pages rather than failing.
                        return pageFragments == null ? 0 : pageFragments.size();
                    }

                    @Override
                    public CharSequence getPageTitle(int position) {
                        // The recommend page returns its title; other pages return
                        // "typeName_typeId" for their column.
                        if (isHasRecommendColumn && position == 0) return pageTitles.get(0);
                        ColumnBean columnBean = currentShowColumns.get(isHasRecommendColumn ? position - 1 : position);
                        return columnBean.getTypeName() + "_" + columnBean.getTypeId();
                    }

                    @Override
                    public long getItemId(int position) {
                        // The id comes from the fragment object itself, so a rebuilt list with new
                        // fragment instances gets new ids and tags instead of reusing the old
                        // pages.
                        return pageFragments.get(position).hashCode();
                    }

                    @NonNull
                    @Override
                    public Object instantiateItem(@NonNull ViewGroup container, int position) {
                        return super.instantiateItem(container, position);
                    }

                    // Does nothing, so pages scrolled past the offscreen limit are not detached or
                    // destroyed by the adapter.
                    @Override
                    public void destroyItem(ViewGroup container, int position, Object object) {

                    }

                    @Override
                    public int getItemPosition(Object object) {
                        // Marks every page as changed, so notifyDataSetChanged makes the pager
                        // fetch all pages again from the rebuilt list.
                        return FragmentPagerAdapter.POSITION_NONE;
                    }
                };
                vpNewsMainStyle1.setAdapter(fragmentStatePagerAdapter);
            } else {
                fragmentStatePagerAdapter.notifyDataSetChanged();
            }
            // Keeps two pages on each side of the current one alive.
            vpNewsMainStyle1.setOffscreenPageLimit(2);
        } catch (Exception e) {

        }
    }

    /**
     * 栏目跳转
     *
     * @param changeColumnEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpPage(ChangeColumnEvent changeColumnEvent) {
        // Caller-configured columns ignore column-change events.
        if (typeIds != null && typeIds.length > 0) return;
        // Stored even for change type 0, so the next column callback with isCallback true will
        // rebuild the tabs.
        this.changeColumnEvent = changeColumnEvent;
        if (changeColumnEvent == null) {
            return;
        }
        // Type 0 does nothing. Type 1 rebuilds the columns, from the event's list after 200 ms on
        // the main thread or by reloading. Type 2 jumps to the page whose type id matches.
        switch (changeColumnEvent.getChangeType()) {
            case 0:
                return;
            case 1:    //跳转首页栏位
                JsonObject typeListStr = changeColumnEvent.getAllColumnList();
                if (typeListStr != null) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> getOneTypeListCallback(true, typeListStr), 200);
                } else {
                    getOneTypeList();
                }
                break;
            case 2:    //根据id进行显示
                // Compares against currentShowTypeIds, so -1 selects the recommend page. The loop
                // does not break, so the last match wins.
                for (int i = 0; i < currentShowTypeIds.size(); i++) {
                    if (changeColumnEvent.getTypeId() == currentShowTypeIds.get(i)) {
                        vpNewsMainStyle1.setCurrentItem(i);
                    }
                }
                break;
        }
    }

    /**
     * 处理一级菜单入口的贴门联功能 根据索引位置获取栏目ID进行判断是否需要置灰
     * 一般在页面加载和Tab切换页面时用到
     */
    private void handleOneLevelColumnPlaster(int position) {
        //处理类目贴门联   class model
        if (!currentShowColumns.isEmpty() && !ConfigUtil.getInstance().getTopLevelConfig().getPlasteringColumnIds().isEmpty()) {
            // The recommend page has no column, so only the activity's plaster state applies
            // there. Events are posted only when columns exist and at least one plastering id is
            // configured.
            ColumnBean columnBean = isHasRecommendColumn ? (position == 0 ? null : currentShowColumns.get(position - 1)) : currentShowColumns.get(position);
            TMAppPlasterEvent tmAppPlasterEvent = new TMAppPlasterEvent();
            // Saturation 0 greys the screen when this column is in the plastering list or the
            // activity is already in plaster state; otherwise 1 restores full colour.
            if (columnBean != null && ConfigUtil.getInstance().getTopLevelConfig().getPlasteringColumnIds().contains(columnBean.getTypeId())) {
                tmAppPlasterEvent.setSaturation(0f);
            } else if (currentActivity instanceof TMActivity && ((TMActivity) currentActivity).currentStatePlaster) {
                tmAppPlasterEvent.setSaturation(0f);
            } else {
                tmAppPlasterEvent.setSaturation(1f);
            }
            EventBus.getDefault().post(tmAppPlasterEvent);
        }
    }

    /**
     * 更新顶部tabLayout背景
     */
    public void handleTopViewBg() {
        // Reads the sliding-colour settings from the visible page. Pages that are not
        // NewsListV2Fragment give no sliding and colour -99.
        if (pageFragments.size() <= 0) return;
        Fragment fragment = pageFragments.get(vpNewsMainStyle1.getCurrentItem());
        boolean currentCanSliding = false;
        int colorInt = -99;
        if (fragment instanceof NewsListV2Fragment) {
            NewsListV2Fragment listV2Fragment = (NewsListV2Fragment) fragment;
            currentCanSliding = listV2Fragment.isCanSlidingColor();
            colorInt = listV2Fragment.getSlidingColor();
        }
        handleTopViewBg(currentCanSliding, colorInt);

    }

    /**
     * 处理tablayout所在的容器背景
     *
     * @param isCanSlidingColor 是否可以滑动变色
     * @param color             颜色值
     */
    public void handleTopViewBg(boolean isCanSlidingColor, int color) {
        // Stored for tab views and the indicator, which use it the next time they are built or
        // redrawn.
        this.isCanSlidingColor = isCanSlidingColor;
        if (isCanSlidingColor) {    //判断如果有滑动, 则进行处理
            llTabLayoutScroll.setBackgroundColor(color);
            //隐藏标题栏和内容栏之间的灰线
            viewBetweenTitleAndContent.setVisibility(View.INVISIBLE);
            llBetweenTitleAndContent.setBackgroundColor(color);
            //刷新indexView,否则自定义View没机会绘制
            lvTabLayout.getNavigator().notifyDataSetChanged();
            lvEditCategoryIv.setColorFilter(Color.WHITE);
        } else {    //处理TabLayout顶部背景色或者背景图
            lvEditCategoryIv.clearColorFilter();
            viewBetweenTitleAndContent.setVisibility(View.VISIBLE);
            llBetweenTitleAndContent.setBackgroundColor(Color.TRANSPARENT);
            // Without a tab background image the strip is white. Otherwise the image is fetched as
            // a bitmap, fitted to a 44dp bar, and set on the strip's own thread through post.
            String imgUrl = ConfigUtil.getInstance().getTabBgImg();
            if (TextUtils.isEmpty(imgUrl)) {
                llTabLayoutScroll.setBackgroundColor(Color.WHITE);
            } else {
                Glide.with(currentActivity).asBitmap().load(imgUrl).addListener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false from either listener method lets Glide continue its
                        // normal handling; a failed load leaves the background unchanged.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        BitmapDrawable drawable = new BitmapDrawable(getResources(),
                                TMBitmap.getTitleBarBitmap(currentActivity, resource, TMDensity.dipToPx
                                        (currentActivity, 44), true));
                        llTabLayoutScroll.post(() -> llTabLayoutScroll.setBackground(drawable));
                        return false;
                    }
                }).submit();
            }
        }

        // The parent gets the colour only while sliding colour is on, and -99 otherwise.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof NewsMainStyleParentFragment) {
            ((NewsMainStyleParentFragment) parentFragment).handleTopViewBg(isCanSlidingColor ? color : -99);
        }
    }

    //当切换到别的栏目上，统计用户在页面的停留
    private void reportPageInfoVisit() {
        // No columns, or a negative index from the recommend tab, means nothing is reported.
        if (currentShowColumns.isEmpty() || currentColumnIndex < 0) return;
        // First report after building: send only an entry record (duration 0, flag "0") and start
        // the timer.
        if (currentColumnIndex == preColumnIndex && currentColumnEnterTime == 0) {
            ColumnBean columnBean = currentShowColumns.get(currentColumnIndex);
            NewsStatisticsUtils.getInstance().reportPageInfoVisit(String.valueOf(columnBean.getTypeId()),
                    columnBean.getTypeName(), "12", 0, 1, 0, "0", "", "");
            currentColumnEnterTime = System.currentTimeMillis();
            return;
        }

        ColumnBean columnBean = currentShowColumns.get(preColumnIndex);
        // Whole seconds spent on the previous column. For example, entered at 10,000 ms and
        // switched at 25,500 ms gives 15.
        int duration = (int) ((System.currentTimeMillis() - currentColumnEnterTime) / 1000);
        NewsStatisticsUtils.getInstance().reportPageInfoVisit(String.valueOf(columnBean.getTypeId()),
                columnBean.getTypeName(), "12", duration, 1, 0, "1", "", "");
        ColumnBean columnBean1 = currentShowColumns.get(currentColumnIndex);
        NewsStatisticsUtils.getInstance().reportPageInfoVisit(String.valueOf(columnBean1.getTypeId()),
                columnBean1.getTypeName(), "12", 0, 1, 0, "0", "", "");

        // The timer restarts and the new column becomes the previous one for the next switch.
        // Clicking the same tab again reports leaving and re-entering it.
        currentColumnEnterTime = System.currentTimeMillis();
        preColumnIndex = currentColumnIndex;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops all playing videos when the fragment leaves the foreground.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void getChannelListCallback(JsonObject jsonObject) {
    }

    @Override
    public void getConfigListCallback(JsonObject jsonObject) {

    }

    @Override
    public void onLogin() {
        // Login and logout post follow-status refresh events that differ in their third and fifth
        // arguments.
        EventBus.getDefault().post(new RefreshFollowStatusEvent(0, 0, true, false, 1));
    }

    @Override
    public void onLogout() {
        EventBus.getDefault().post(new RefreshFollowStatusEvent(0, 0, false, false, 2));

    }

    /**
     * Inner receiver for the alarm broadcast: it refreshes the first page and schedules the next
     * slot.
     */
    private class AlarmReceiver extends BroadcastReceiver {
        @SuppressLint("LongLogTag")
        @Override
        public void onReceive(Context context, Intent intent) {
            TMLog.i(TAG, "------- >>> onReceive");
            // The setting is read again, so an alarm that arrives after the feature was switched
            // off does nothing and schedules nothing more.
            long autoGoToHomeTime = TMSharedPUtil.getAutoGoToHomeTime(currentActivity);
            if (autoGoToHomeTime <= 0) {
                return;
            }
            if (intent != null && !isArrived) {
                isArrived = true;
                Fragment fragment = pageFragments.get(0);
                if (fragment instanceof NewsListV2Fragment) {
                    ((NewsListV2Fragment) fragment).autoRefresh();
                }
                // Schedules the next slot from the current one: 08 plus 4 h is 12, 12 plus 8 h is
                // 20, and 20 plus 12 h is 08 the next day. Calendar.add rolls the date over. Any
                // other hour moves to the next of 08, 12 or 20, or to 08 the next day.
                Calendar calendar = Calendar.getInstance();
                // Adding hours keeps the current minutes and seconds; an alarm handled at 08:00:03
                // schedules 12:00:03. The fallback branch zeroes them instead.
                int nowHour = calendar.get(Calendar.HOUR_OF_DAY);
                if (nowHour == 8) {
                    calendar.add(Calendar.HOUR_OF_DAY, 4);
                } else if (nowHour == 12) {
                    calendar.add(Calendar.HOUR_OF_DAY, 8);
                } else if (nowHour == 20) {
                    calendar.add(Calendar.HOUR_OF_DAY, 12);
                } else {
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    if (nowHour < 8) {
                        calendar.set(Calendar.HOUR_OF_DAY, 8);
                    } else if (nowHour < 12) {
                        calendar.set(Calendar.HOUR_OF_DAY, 12);
                    } else if (nowHour < 20) {
                        calendar.set(Calendar.HOUR_OF_DAY, 20);
                    } else {
                        calendar.add(Calendar.DAY_OF_MONTH, 1);
                        calendar.set(Calendar.HOUR_OF_DAY, 8);
                    }
                }
                // Scheduling the next alarm from inside the receiver keeps the cycle running for
                // as long as the receiver stays registered.
                long triggerTm = calendar.getTimeInMillis();

                createAlarmManager(triggerTm);
                isArrived = false;
            }
        }
    }
}
