/*
 * Runs the home page of one subscription account: a header with name, intro, counts, avatar and
 * background, a follow button in the title bar, and five tabs (four news lists filtered by article
 * mode plus an introduction page) driven by a MagicIndicator over a ViewPager. onCreate reads the
 * account id from the intent, builds the tabs, then renders any cached detail JSON before asking
 * the presenter for fresh detail; each successful result is cached again and rendered through
 * showSubscribeDetail. Follow and unfollow go through the model, update the local bean, refetch
 * the detail and post a RefreshFollowStatusEvent. The activity also listens for that event,
 * adjusting its own counts when the id matches and refetching otherwise.
 */
package com.pelnelix.ventures.tm_subscribe.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.pelnelix.ventures.api.callback.RxResultCallback;
import com.pelnelix.ventures.bean.TMUser;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.base.NewsBaseActivity;
import com.pelnelix.ventures.tm_news.util.ConfigUtil;
import com.pelnelix.ventures.tm_news.util.FragmentUtil;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.util.ShapeUtil;
import com.pelnelix.ventures.tm_subscribe.bean.SubscribeChildBean;
import com.pelnelix.ventures.tm_subscribe.contract.SubscribeHomePageContract;
import com.pelnelix.ventures.tm_subscribe.event.RefreshFollowStatusEvent;
import com.pelnelix.ventures.tm_subscribe.model.SubscribeModel;
import com.pelnelix.ventures.tm_subscribe.model.SubscribeModelImpl;
import com.pelnelix.ventures.tm_subscribe.presenter.SubscribeHomePagePresenter;
import com.pelnelix.ventures.tm_subscribe.utils.SizeUtils;
import com.pelnelix.ventures.tm_subscribe.view.fragment.SubscribeIntroductionFragment;
import com.pelnelix.ventures.tools.StatusbarColorUtils;
import com.pelnelix.ventures.tools.TMDensity;
import com.pelnelix.ventures.widget.TMTitleBar;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubscribeHomePageActivity extends NewsBaseActivity implements SubscribeHomePageContract.View {

    private static final String TAG = SubscribeHomePageActivity.class.getSimpleName();

    private SubscribeHomePagePresenter presenter;
    /**
     * Singleton model used only for the follow and unfollow requests; the detail fetch goes
     * through the presenter instead.
     */
    private SubscribeModel mModel;

    private ViewPager subscribeHomePageVp;
    private MagicIndicator subscribeHomePageMagic;
    private List<Fragment> fragments;
    private ImageView subscribeAvatarIv;
    private ImageView subscribeBgIv;
    private TextView subscribeBtn;
    private TextView subscribeNameTv;
    private TextView contentOrderTv;
    private TextView introOneTv;
    private boolean isOnlyRefreshDetail;
    /**
     * Reloaded on every onResume, so a login finished in another screen is seen on return; null or
     * a member id of 0 makes the follow button open the login screen.
     */
    private TMUser tmUser;

    /**
     * Stays 0 when the intent has no extras or no "subscribe_id" key; it is the suffix of the
     * cache key and is passed to every list fragment as a string.
     */
    private int subscribeId; //订阅号ID
    /**
     * Null until cached or fetched detail has been parsed; the event handler checks it, while
     * showSubscribeDetail and the follow calls expect it to be set.
     */
    private SubscribeChildBean subscribeChildBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_subscribe_home_page);
        StatusbarColorUtils.setStatusBarDarkIcon(this, true);
        // Registered here and unregistered in onDestroy, so the activity also receives the follow
        // events it posts itself.
        EventBus.getDefault().register(this);
        isOnlyRefreshDetail = false;
        // The presenter must exist before getSubscribeDetail runs at the end of onCreate.
        initPresenter();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            subscribeId = bundle.getInt("subscribe_id", 0);
        }
        TMTitleBar titleBar = findViewById(R.id.titleBar);
        subscribeHomePageVp = findViewById(R.id.vp_subscribe_home_page);
        subscribeHomePageMagic = findViewById(R.id.magicSubscribeHomePage);
        subscribeAvatarIv = findViewById(R.id.iv_subscribe_avatar);
        subscribeBgIv = findViewById(R.id.subscribe_bg_iv);
        subscribeNameTv = findViewById(R.id.tv_subscribe_name);
        contentOrderTv = findViewById(R.id.content_order_tv);
        introOneTv = findViewById(R.id.intro_one_tv);
        // The follow button sits inside the title bar's custom right view and is made visible only
        // once detail has been rendered.
        subscribeBtn = titleBar.getRightCustomView().findViewById(R.id.btn_subscribe);

        titleBar.getLeftImageButton().setOnClickListener(v -> finish());

        // Runs after subscribeId is read, because every list fragment's arguments capture it, and
        // before the detail load, so cached data can already reach the introduction fragment.
        initSubscribeHomePageMagicIndicator();
        getSubscribeDetail();
    }

    private void initPresenter() {
        mModel = SubscribeModelImpl.getInstance(this);
        presenter = new SubscribeHomePagePresenter(this);
        presenter.attachView(this);
    }

    private void getSubscribeDetail(){
        // Cached detail is shown first so the header fills at once; the network result later
        // overwrites it through the same success callback.
        showCacheData();
        presenter.getSubscribeDetail(subscribeId);
    }

    private void showCacheData() {
        // For id 42 the key is "CACHE_KEY_SUBSCRIBE_INFO_42", the same key
        // getSubscribeDetailSuccess writes to.
        JsonObject jsonObject = aCache.getAsJsonObject("CACHE_KEY_SUBSCRIBE_INFO_" + subscribeId);
        if (jsonObject != null){
            getSubscribeDetailSuccess(jsonObject);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        tmUser = TMSharedPUtil.getTMUser(this);
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the activity tears down so later results are not
        // delivered to this view.
        presenter.detachView();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFollowedSubscribe(RefreshFollowStatusEvent refreshFollowStatusEvent) {
        // Events that arrive before any detail has loaded are dropped.
        if (subscribeChildBean == null) return;
        if (subscribeChildBean.getSubscribeId() == refreshFollowStatusEvent.getSubscribeId()) {
            subscribeChildBean.setIsFollow(refreshFollowStatusEvent.isFollow() ? 1 : 0);
            // With followNum 10, a follow event gives isFollow 1 and 11 followers, an unfollow
            // event gives 0 and 9; the header is redrawn from these local values.
            subscribeChildBean.setFollowNum(refreshFollowStatusEvent.isFollow()? subscribeChildBean.getFollowNum() + 1 : subscribeChildBean.getFollowNum() - 1);
            showSubscribeDetail();
        } else {
            // An event for another account does not touch this bean directly; the whole detail is
            // fetched again instead.
            isOnlyRefreshDetail = true;
            getSubscribeDetail();
        }
    }

    private void initSubscribeHomePageMagicIndicator() {
        List<String> titleDataList = new ArrayList<>();
        // The order of these five titles must match the order of the fragments built below, since
        // a title's index is used as the page index.
        titleDataList.add("全部");
        titleDataList.add("文章");
        titleDataList.add("图集");
        titleDataList.add("视频");
        titleDataList.add("简介");
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.color_A2A4A8));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.color_272C33));
                colorTransitionPagerTitleView.setText(titleDataList.get(index));
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                colorTransitionPagerTitleView.setOnClickListener(view -> {
                    subscribeHomePageVp.setCurrentItem(index);
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setRoundRadius(SizeUtils.dp2px(context, 2));
                indicator.setLineHeight(SizeUtils.dp2px(context, 3));
                indicator.setColors(getResources().getColor(R.color.color_FFD044));
                return indicator;
            }
        });
        fragments = new ArrayList<>();
        // Index i pairs with title i: the first tab gets the full comma-separated mode list, the
        // next three get one mode value each.
        for (int i = 0; i < 4; i++) {
            Bundle bundle = new Bundle();
            if (i == 0) {
                bundle.putString("article_modes", "1,2,3,4,5,6,10,11");
            } else if (i == 1) {
                bundle.putString("article_modes", "1");
            } else if (i == 2) {
                bundle.putString("article_modes", "3");
            } else {
                bundle.putString("article_modes", "2");
            }
            // The same id, type flags and style values go to all four list fragments; only
            // "article_modes" differs between them.
            bundle.putString("subscribe_id", String.valueOf(subscribeId));
            bundle.putInt("article_source", 3);
            bundle.putInt("subscribe_article_style", 2);
            bundle.putBoolean("needHideStatusBar", false);//不隐藏状态栏
            bundle.putBoolean("isSubscribeHome", true);//总页
            fragments.add(FragmentUtil.createNewsListSubscribeFragment(bundle));
        }
        // The introduction page starts with empty name and text and is filled later by refreshData
        // when detail arrives.
        SubscribeIntroductionFragment subscribeIntroductionFragment = new SubscribeIntroductionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intro_two", "");
        bundle.putString("subscribe_name", "");
        subscribeIntroductionFragment.setArguments(bundle);
        fragments.add(subscribeIntroductionFragment);

        // The adapter returns the prebuilt instances from the list instead of creating new
        // fragments per position.
        FragmentStatePagerAdapter fragmentStatePagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        subscribeHomePageVp.setAdapter(fragmentStatePagerAdapter);
        // The limit equals the fragment count (5), so the ViewPager keeps every tab alive instead
        // of recreating distant ones.
        subscribeHomePageVp.setOffscreenPageLimit(fragments.size());
        subscribeHomePageMagic.setNavigator(commonNavigator);
        // Binding lets the indicator follow swipes, while the title click listeners move the pager
        // the other way.
        ViewPagerHelper.bind(subscribeHomePageMagic, subscribeHomePageVp);
    }

    private void initImmersionBar() {
        // Any earlier ImmersionBar setup is reset before a transparent, non-fitting status bar
        // with automatic dark icons is applied.
        ImmersionBar.with(this).reset();
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .autoDarkModeEnable(true,0.2f)
                .autoNavigationBarDarkModeEnable(true, 0.2f)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void getSubscribeDetailSuccess(JsonObject jsonObject) {
        // A null result is ignored; otherwise the JSON is cached first, so even the cached path
        // rewrites the same entry.
        if (jsonObject != null) {
            aCache.put("CACHE_KEY_SUBSCRIBE_INFO_" + subscribeId, jsonObject);
            subscribeChildBean = GsonUtil.gson.fromJson(jsonObject, SubscribeChildBean.class);
            if (subscribeChildBean != null) {
                showSubscribeDetail();
            }
        }
    }

    @Override
    public void stopRefresh() {

    }

    private void showSubscribeDetail() {
        // Index 4 is the introduction fragment added last in initSubscribeHomePageMagicIndicator;
        // the size check keeps the cast from running on a shorter list.
        if (fragments != null && fragments.size() >= 5) {
            SubscribeIntroductionFragment subscribeIntroductionFragment = (SubscribeIntroductionFragment) fragments.get(4);
            if (subscribeIntroductionFragment != null) {
                subscribeIntroductionFragment.refreshData(subscribeChildBean.getName(), subscribeChildBean.getIntroTwo());
            }
        }
        subscribeNameTv.setText(subscribeChildBean.getName());
        introOneTv.setText(subscribeChildBean.getIntroOne());
        // With 12 articles and 300 followers the line reads "12篇内容 | 300人关注".
        contentOrderTv.setText(subscribeChildBean.getArticleNum() + "篇内容 | " + subscribeChildBean.getFollowNum() + "人关注");

        // The same head logo is requested twice: format 1 cropped to a circle for the avatar,
        // format 0 uncropped for the background.
        RequestOptions options = new RequestOptions().circleCrop();
        Glide.with(this)
                .load(ConfigUtil.getInstance().formatThumbnailUrl(subscribeChildBean.getHeadLogo(), 1))
                .apply(options)
                .into(subscribeAvatarIv);
        Glide.with(this)
                .load(ConfigUtil.getInstance().formatThumbnailUrl(subscribeChildBean.getHeadLogo(), 0))
                .into(subscribeBgIv);
        subscribeBtn.setVisibility(View.VISIBLE);
        refreshSubscribeBtn();

        // The listener is set again on every render, replacing the earlier one; it reads the bean
        // at click time, so the current follow state decides the action.
        subscribeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a logged-in member, the login screen is opened by an implicit intent
                // whose action is the package name plus ".usercenter.login".
                if (tmUser == null || tmUser.getMember_id() == 0) {
                    Intent intent = new Intent(getPackageName() + ".usercenter.login");
                    startActivity(intent);
                    return;
                }
                isOnlyRefreshDetail = true;
                if (subscribeChildBean.getIsFollow() == 1) {
                    unFollowSubscribe();
                } else {
                    followSubscribe();
                }
            }
        });
    }

    /**
     * A follow state of 1 uses the filled cancel drawable; any other value, or a null bean, draws
     * the follow style from a shape built in the theme color.
     */
    private void refreshSubscribeBtn() {
        if (subscribeChildBean != null && subscribeChildBean.getIsFollow() == 1) {
            subscribeBtn.setBackgroundResource(R.drawable.btn_cancel_follow_subscribe_home_page);
            subscribeBtn.setTextColor(getResources().getColor(R.color.white));
            subscribeBtn.setText("已关注");
        } else {
            subscribeBtn.setBackground(ShapeUtil.createShape(
                    TMDensity.dipToPx(currentActivity, 1),
                    TMDensity.dipToPx(currentActivity, 15),
                    Color.WHITE,
                    TMSharedPUtil.getTMThemeColor(currentActivity),
                    TMSharedPUtil.getTMThemeColor(currentActivity)));
            subscribeBtn.setTextColor(Color.WHITE);
            subscribeBtn.setText("关注");
        }
    }

    /**
     * Assumes tmUser and subscribeChildBean are set, which holds when it is reached through the
     * button listener's login check.
     */
    public void followSubscribe() {
        String tmToken = TMSharedPUtil.getTMToken(currentActivity);
        int subscribeId = subscribeChildBean.getSubscribeId();
        int member_id = tmUser.getMember_id();
        mModel.followSubscribe(tmToken, subscribeId, member_id, new RxResultCallback<JsonObject>() {
            @Override
            public void onNext(Object tag, int code, String msg, JsonObject jsonObject) {
                // Only code 200 changes anything; other codes, errors and cancellations leave the
                // button and bean as they were.
                if (code == 200) {
                    // UI updates and the refetch are skipped once the activity is finishing or
                    // destroyed, but the event below is still posted so other screens can update.
                    if (!SubscribeHomePageActivity.this.isFinishing() && !SubscribeHomePageActivity.this.isDestroyed()) {
                        subscribeChildBean.setIsFollow(1);
                        refreshSubscribeBtn();
                        //更新信息
                        getSubscribeDetail();
                    }
                    // The event carries this account id with a followed state; this activity
                    // receives it as well and applies the follower-count change in
                    // refreshFollowedSubscribe.
                    RefreshFollowStatusEvent refreshFollowStatusEvent = new RefreshFollowStatusEvent(subscribeId, 0, true, true);
                    EventBus.getDefault().post(refreshFollowStatusEvent);
                }

            }

            @Override
            public void onError(Object tag, Throwable e) {

            }

            @Override
            public void onCancel(Object tag, Throwable cause) {

            }
        });
    }

    /**
     * Mirrors followSubscribe with the opposite state; the local id is kept for the event posted
     * after success.
     */
    public void unFollowSubscribe() {
        String tmToken = TMSharedPUtil.getTMToken(this);
        int subscribeId = subscribeChildBean.getSubscribeId();
        int member_id = tmUser.getMember_id();
        mModel.unFollowSubscribe(tmToken, subscribeChildBean.getSubscribeId(), tmUser.getMember_id(), new RxResultCallback<JsonObject>() {
            @Override
            public void onNext(Object tag, int code, String msg, JsonObject jsonObject) {
                if (code == 200) {
                    if (!SubscribeHomePageActivity.this.isFinishing() && !SubscribeHomePageActivity.this.isDestroyed()) {
                        // The follow flag is set to 0 at once so the button switches back before
                        // the refetched detail arrives.
                        subscribeChildBean.setIsFollow(0);
                        refreshSubscribeBtn();
                        //更新信息
                        getSubscribeDetail();
                    }
                    // The event carries the account id with an unfollowed state, which lowers the
                    // count by one in any listening screen showing this account.
                    RefreshFollowStatusEvent refreshFollowStatusEvent = new RefreshFollowStatusEvent(subscribeId, 0, false, true);
                    EventBus.getDefault().post(refreshFollowStatusEvent);
                }
            }

            @Override
            public void onError(Object tag, Throwable e) {

            }

            @Override
            public void onCancel(Object tag, Throwable cause) {

            }
        });
    }
}
