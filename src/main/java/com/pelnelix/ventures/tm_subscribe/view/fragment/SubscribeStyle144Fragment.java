/*
 * Shows a subscription screen with a news feed below. Above the feed sits either a horizontal
 * strip of followed subscriptions or, when logged out or following none, a three-column grid of
 * recommendations with a change-a-batch action. onBindView registers for EventBus, builds the
 * presenter and views, and starts getMyFollowedSubscribeList, which picks the request by login
 * state. Presenter callbacks fill the shared lists and call createNewsListFragment, which swaps
 * the single child feed held in newsListV2Fragment. While followed items show, pull-to-refresh is
 * handed to that child. LoadFollowedSubscribeNewsCompleteEvent then ends the spinner and the
 * loading state.
 */
package com.pelnelix.ventures.tm_subscribe.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelnelix.ventures.bean.TMUser;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.log.TMLog;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.util.FragmentUtil;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.view.newslist.NewsListV2Fragment;
import com.pelnelix.ventures.tm_subscribe.adapter.SubscribeFollowedV2Adapter;
import com.pelnelix.ventures.tm_subscribe.adapter.SubscribeRecommendV2Adapter;
import com.pelnelix.ventures.tm_subscribe.bean.SubscribeChildBean;
import com.pelnelix.ventures.tm_subscribe.contract.SubscribeStyle144Contract;
import com.pelnelix.ventures.tm_subscribe.event.LoadFollowedSubscribeNewsCompleteEvent;
import com.pelnelix.ventures.tm_subscribe.event.RefreshFollowStatusEvent;
import com.pelnelix.ventures.tm_subscribe.presenter.SubscribeStyle144Presenter;
import com.pelnelix.ventures.tm_subscribe.view.AllSubscribeActivity;
import com.pelnelix.ventures.tools.TMColorUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubscribeStyle144Fragment extends SubscribeStyleBaseFragment implements SubscribeStyle144Contract.View {

    private static final String TAG = "SubscribeStyle144Fragment";


    private SmartRefreshLayout srlRefresh;
    private LinearLayout llRecommendSubscribe;
    private RecyclerView rvFollowedSubscribe;

    private SubscribeStyle144Presenter presenter;

    private List<SubscribeChildBean> followedSubscribeList;
    private SubscribeFollowedV2Adapter subscribeFollowedAdapter;
    private List<SubscribeChildBean> recommendSubscribeList;
    private SubscribeRecommendV2Adapter recommendSubscribeAdapter;

    /**
     * This is the child feed currently attached. It is kept so pull-to-refresh can call
     * onRefreshData and so createNewsListFragment can remove it before adding a replacement.
     */
    private NewsListV2Fragment newsListV2Fragment;

    /**
     * These counters collapse repeated login or logout events; loginTimes starts at 1 when bound
     * while checkLogin(false) is true.
     */
    private int loginTimes = 0;
    private int logoutTimes = 0;


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_subscribe_style_14_4;
    }

    @Override
    protected void onBindView(View contentView, Bundle savedInstanceState) {
        super.onBindView(contentView, savedInstanceState);

        // EventBus throws on a second registration of the same subscriber, hence the guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (checkLogin(false)) {
            loginTimes++;
        }

        initPresenter();
        initView(contentView);

        showLoadingView();

        getMyFollowedSubscribeList();
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onLoadRetry() {
        super.onLoadRetry();
        getMyFollowedSubscribeList();
    }

    /**
     * Type 0 always reloads. Types 1 and 2 reset the opposite counter and bump their own, and a
     * count above 1 skips the reload. Example: loginTimes 1 plus a login event gives 2, which is
     * skipped; a following logout gives logoutTimes 1, which reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFollowedSubscribe(RefreshFollowStatusEvent event) {
        // Only react to the first of consecutive login or logout notifications
        if (event.getLoginType() != 0) {
            if (event.getLoginType() == 1) {
                loginTimes++;
                logoutTimes = 0;
            } else if (event.getLoginType() == 2) {
                loginTimes = 0;
                logoutTimes++;
            }
            if (loginTimes > 1 || logoutTimes > 1) {
                return;
            }
        }

        TMLog.i(TAG, "refreshFollowedSubscribe");

        getMyFollowedSubscribeList();
    }

    /**
     * When refresh is delegated to the child feed, nothing else closes the spinner, so it is
     * finished here together with the loading state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadFollowedSubscribeNewsComplete(LoadFollowedSubscribeNewsCompleteEvent event) {
        stopRefresh();
        showLoadSuccessView();
    }

    private void initPresenter() {
        presenter = new SubscribeStyle144Presenter(mContext);
        presenter.attachView(this);
    }

    private void initView(View contentView) {
        srlRefresh = contentView.findViewById(R.id.srl_refresh);
        srlRefresh.setEnableLoadMore(false);
        srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // With followed items shown, a refresh reloads only the child feed's articles, not
                // the follow list. If no child exists yet, the spinner closes at once. With an
                // empty list, the whole load reruns.
                if (followedSubscribeList.size() > 0) {
                    if (newsListV2Fragment != null) {
                        newsListV2Fragment.onRefreshData();
                    } else {
                        srlRefresh.finishRefresh();
                    }
                } else {
                    getMyFollowedSubscribeList();
                }
            }
        });

        llRecommendSubscribe = contentView.findViewById(R.id.ll_recommend_subscribe);
        rvFollowedSubscribe = contentView.findViewById(R.id.rv_followed_subscribe);
        ImageView ivChangeABatch = contentView.findViewById(R.id.iv_change_a_batch);
        TextView tvChangeABatch = contentView.findViewById(R.id.tv_change_a_batch);
        ImageView ivLookAll = contentView.findViewById(R.id.iv_look_all);
        TextView tvLookAll = contentView.findViewById(R.id.tv_look_all);
        ivChangeABatch.setColorFilter(TMColorUtil.getInstance().getThemeColor());
        tvChangeABatch.setTextColor(TMColorUtil.getInstance().getThemeColor());
        ivLookAll.setColorFilter(TMColorUtil.getInstance().getThemeColor());
        tvLookAll.setTextColor(TMColorUtil.getInstance().getThemeColor());
        RecyclerView rvRecommendSubscribe = contentView.findViewById(R.id.rv_recommend_subscribe);
        LinearLayout llChangeABatch = contentView.findViewById(R.id.ll_change_a_batch);

        SuperTextView tvGoFollow = contentView.findViewById(R.id.tv_go_follow);
        tvGoFollow.setStrokeColor(TMColorUtil.getInstance().getThemeColor());
        tvGoFollow.setTextColor(TMColorUtil.getInstance().getThemeColor());
        tvGoFollow.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), AllSubscribeActivity.class);
            startActivity(intent);
        });

        // Each tap requests a new recommendation batch, which arrives in
        // getChangeABatchSubscribeSuccess.
        llChangeABatch.setOnClickListener(v -> presenter.getChangeABatchSubscribeList());

        followedSubscribeList = new ArrayList<>();
        subscribeFollowedAdapter = new SubscribeFollowedV2Adapter(mContext, followedSubscribeList);
        rvFollowedSubscribe.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvFollowedSubscribe.setAdapter(subscribeFollowedAdapter);

        recommendSubscribeList = new ArrayList<>();
        recommendSubscribeAdapter = new SubscribeRecommendV2Adapter(mContext, recommendSubscribeList);
        // Recommendations lay out as a three-column grid, unlike the horizontal followed strip.
        rvRecommendSubscribe.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvRecommendSubscribe.setAdapter(recommendSubscribeAdapter);

    }

    private void getMyFollowedSubscribeList() {
        srlRefresh.setEnableRefresh(true);
        TMUser user = TMSharedPUtil.getTMUser(mContext);
        // Logged out (no user, or member id 0): the view switches to recommendations, requests a
        // batch and attaches the -88 feed without waiting for any reply.
        if (user == null || user.getMember_id() == 0) {
            rvFollowedSubscribe.setVisibility(View.GONE);
            llRecommendSubscribe.setVisibility(View.VISIBLE);
            // The cast requires rvFollowedSubscribe's parent to be an AppBarLayout, or it throws
            // ClassCastException; SCROLL lets the strip scroll away with the app bar.
            AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) rvFollowedSubscribe.getLayoutParams();
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
            presenter.getChangeABatchSubscribeList();
            createNewsListFragment(-88, "-88");
        } else {
            presenter.getMyFollowedSubscribeList(1, 1000);
        }
    }

    @Override
    public void stopRefresh() {
        srlRefresh.finishRefresh();
        srlRefresh.finishLoadMore();
    }

    @Override
    public void getMyFollowedSubscribeListSuccess(JsonObject result) {
        if (result != null && result.get("list") != null) {
            List<SubscribeChildBean> list = GsonUtil.gson.fromJson(result.get("list"), new TypeToken<List<SubscribeChildBean>>() {
            }.getType());
            if (list != null) {
                followedSubscribeList.clear();
                // Show at most 30 followed items, followed by a "more" entry
                if (list.size() > 30) {
                    // Example: 45 followed items keep the first 30, and the -99 entry is appended,
                    // giving 31; lists of 30 or fewer pass unchanged with no extra entry.
                    list = list.subList(0, 30);
                    SubscribeChildBean tempItem = new SubscribeChildBean();
                    tempItem.setSubscribeId(-99);
                    tempItem.setName("更多");
                    list.add(tempItem);
                }
                followedSubscribeList.addAll(list);
            }
        }
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) rvFollowedSubscribe.getLayoutParams();
        // This count includes the -99 entry but not the -1 header added just below; 31 entries
        // become 32, with the header at index 0.
        if (followedSubscribeList.size() > 0) {
            flBaseTMFragmentContent.setVisibility(View.VISIBLE);
            // Unlike the logged-out path, refresh stays enabled here; the listener then routes it
            // to the child feed.
            srlRefresh.setEnableRefresh(true);
            rvFollowedSubscribe.setVisibility(View.VISIBLE);
            llRecommendSubscribe.setVisibility(View.GONE);
            SubscribeChildBean tempItem = new SubscribeChildBean();
            tempItem.setSubscribeId(-1);
            followedSubscribeList.add(0, tempItem);
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
            // A non-empty follow list gets the -99 feed and an empty one the -88 feed; each call
            // replaces whichever feed was attached.
            createNewsListFragment(-99, "-99");
        } else {
            rvFollowedSubscribe.setVisibility(View.GONE);
            llRecommendSubscribe.setVisibility(View.VISIBLE);
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
            presenter.getChangeABatchSubscribeList();
            createNewsListFragment(-88, "-88");
        }
        // This runs on both branches, so the strip also reflects a list that became empty.
        subscribeFollowedAdapter.notifyDataSetChanged();
    }

    @Override
    public void getChangeABatchSubscribeSuccess(JsonObject result) {
        // The success view is shown for any reply, even one without a "data" array.
        // Recommendations here are read from "data", not "list".
        showLoadSuccessView();
        if (result != null && result.get("data") != null) {
            List<SubscribeChildBean> list = GsonUtil.gson.fromJson(result.get("data"), new TypeToken<List<SubscribeChildBean>>() {
            }.getType());
            if (list != null) {
                recommendSubscribeList.clear();
                recommendSubscribeList.addAll(list);
                recommendSubscribeAdapter.notifyDataSetChanged();
            }
        }
    }

    private void createNewsListFragment(int subscribeTypeId, String subscribeId) {
        // The old feed is removed synchronously first because add, unlike replace, would leave a
        // second fragment stacked in fl_subscribe_news.
        if (newsListV2Fragment != null) {
            getChildFragmentManager().beginTransaction().remove(newsListV2Fragment).commitNowAllowingStateLoss();
        }
        // The arguments are copied so the overrides don't alter this fragment's own Bundle;
        // article source is 2 for both feeds.
        Bundle bundle = new Bundle(getArguments());
        bundle.putInt("subscribe_type_id", subscribeTypeId);
        bundle.putString("subscribe_id", subscribeId);
        bundle.putInt("article_source", 2);
        // The cast throws ClassCastException unless FragmentUtil returns a NewsListV2Fragment. The
        // reference is stored before the add, so the refresh listener can reach it.
        newsListV2Fragment = (NewsListV2Fragment) FragmentUtil.createNewsListSubscribeFragment(bundle);
        getChildFragmentManager().beginTransaction()
                .add(R.id.fl_subscribe_news, newsListV2Fragment)
                .commitNowAllowingStateLoss();
    }
}
