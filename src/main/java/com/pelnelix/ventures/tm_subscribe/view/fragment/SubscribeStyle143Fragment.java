/*
 * Shows a subscription screen that lists either the user's followed subscriptions with a news feed
 * below them, or a panel of recommended subscriptions when the user is logged out or follows
 * nothing. onBindView registers for EventBus, creates the presenter, wires the views and starts
 * the first load through getMyFollowedSubscribeList, which picks the request by login state. The
 * presenter answers through the View callbacks. These fill the two lists that back the horizontal
 * adapters and, for a non-empty follow list, replace the child news fragment. Pull-to-refresh,
 * retry and login-state events all re-enter getMyFollowedSubscribeList.
 */
package com.pelnelix.ventures.tm_subscribe.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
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
import com.pelnelix.ventures.tm_subscribe.adapter.SubscribeFollowedAdapter;
import com.pelnelix.ventures.tm_subscribe.adapter.SubscribeRecommendAdapter;
import com.pelnelix.ventures.tm_subscribe.bean.SubscribeChildBean;
import com.pelnelix.ventures.tm_subscribe.contract.SubscribeStyle143Contract;
import com.pelnelix.ventures.tm_subscribe.event.LoadFollowedSubscribeNewsCompleteEvent;
import com.pelnelix.ventures.tm_subscribe.event.RefreshFollowStatusEvent;
import com.pelnelix.ventures.tm_subscribe.presenter.SubscribeStyle143Presenter;
import com.pelnelix.ventures.tm_subscribe.view.AllSubscribeActivity;
import com.pelnelix.ventures.tools.TMColorUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubscribeStyle143Fragment extends SubscribeStyleBaseFragment implements SubscribeStyle143Contract.View {

    private static final String TAG = "SubscribeStyle143Fragment";


    private SmartRefreshLayout srlRefresh;
    private LinearLayout llFollowedSubscribe;
    private LinearLayout llUnFollowSubscribe;

    private SubscribeStyle143Presenter presenter;

    private List<SubscribeChildBean> followedSubscribeList;
    private SubscribeFollowedAdapter subscribeFollowedAdapter;
    private List<SubscribeChildBean> recommendSubscribeList;
    private SubscribeRecommendAdapter recommendSubscribeAdapter;


    /**
     * These counters collapse repeated login or logout events. loginTimes starts at 1 when the
     * fragment binds while checkLogin(false) is true, so a later login event is ignored.
     */
    private int loginTimes = 0;
    private int logoutTimes = 0;


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_subscribe_style_14_3;
    }

    @Override
    protected void onBindView(View contentView, Bundle savedInstanceState) {
        super.onBindView(contentView, savedInstanceState);

        // greenrobot EventBus throws when the same subscriber registers twice, so registration is
        // guarded in case the view is bound again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (checkLogin(false)) {
            loginTimes++;
        }

        // The presenter must exist before the first load calls into it.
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
        // Unregistering stops RefreshFollowStatusEvent delivery once the views this handler
        // updates are gone.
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
     * count above 1 skips the reload. Example: bound while logged in (loginTimes 1), a login event
     * makes it 2 and is skipped; a logout then gives logoutTimes 1 and reloads; a second logout
     * gives 2 and is skipped.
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
     * Delivered on the main thread; it ends the loading state when the followed-news feed reports
     * completion.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadFollowedSubscribeNewsComplete(LoadFollowedSubscribeNewsCompleteEvent event) {
        showLoadSuccessView();
    }

    private void initPresenter() {
        presenter = new SubscribeStyle143Presenter(mContext);
        presenter.attachView(this);
    }

    private void initView(View contentView) {
        srlRefresh = contentView.findViewById(R.id.srl_refresh);
        // Only pull-to-refresh is used, and each refresh reruns the whole load.
        srlRefresh.setEnableLoadMore(false);
        srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getMyFollowedSubscribeList();
            }
        });

        llFollowedSubscribe = contentView.findViewById(R.id.ll_followed_subscribe);
        llUnFollowSubscribe = contentView.findViewById(R.id.ll_un_follow_subscribe);
        RecyclerView rvFollowedSubscribe = contentView.findViewById(R.id.rv_followed_subscribe);
        RecyclerView rvRecommendSubscribe = contentView.findViewById(R.id.rv_recommend_subscribe);

        SuperTextView tvGoFollow = contentView.findViewById(R.id.tv_go_follow);
        tvGoFollow.setStrokeColor(TMColorUtil.getInstance().getThemeColor());
        tvGoFollow.setTextColor(TMColorUtil.getInstance().getThemeColor());
        tvGoFollow.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), AllSubscribeActivity.class);
            startActivity(intent);
        });

        // The adapters hold these same list instances, so the callbacks mutate them in place and
        // call notifyDataSetChanged instead of replacing them.
        followedSubscribeList = new ArrayList<>();
        subscribeFollowedAdapter = new SubscribeFollowedAdapter(mContext, followedSubscribeList);
        rvFollowedSubscribe.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvFollowedSubscribe.setAdapter(subscribeFollowedAdapter);

        recommendSubscribeList = new ArrayList<>();
        recommendSubscribeAdapter = new SubscribeRecommendAdapter(mContext, recommendSubscribeList);
        rvRecommendSubscribe.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvRecommendSubscribe.setAdapter(recommendSubscribeAdapter);

    }

    private void getMyFollowedSubscribeList() {
        // Refresh is re-enabled on every load because a successful non-empty followed load turns
        // it off.
        srlRefresh.setEnableRefresh(true);
        TMUser user = TMSharedPUtil.getTMUser(mContext);
        // A missing user or a member id of 0 counts as logged out: the follow request is skipped
        // and recommendations are fetched instead.
        if (user == null || user.getMember_id() == 0) {
            llFollowedSubscribe.setVisibility(View.GONE);
            llUnFollowSubscribe.setVisibility(View.VISIBLE);
            presenter.getRecommendSubscribeList();
        } else {
            // The reply arrives in getMyFollowedSubscribeListSuccess.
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
        // The failed view is the default and is swapped for the success view only when "list"
        // parses to a non-null list. A null result or missing key keeps the failed view and leaves
        // followedSubscribeList as it was.
        showLoadFailedView();
        if (result != null && result.get("list") != null) {
            List<SubscribeChildBean> list = GsonUtil.gson.fromJson(result.get("list"), new TypeToken<List<SubscribeChildBean>>() {
            }.getType());
            if (list != null) {
                showLoadSuccessView();
                followedSubscribeList.clear();
                followedSubscribeList.addAll(list);
            }
        }
        // The size check runs before the header item is inserted, so it counts only fetched items;
        // three followed subscriptions become four adapter items, with the -1 entry at index 0.
        if (followedSubscribeList.size() > 0) {
            flBaseTMFragmentContent.setVisibility(View.VISIBLE);
            // Pull-to-refresh stays off while the followed section shows until
            // getMyFollowedSubscribeList turns it back on.
            srlRefresh.setEnableRefresh(false);
            llFollowedSubscribe.setVisibility(View.VISIBLE);
            llUnFollowSubscribe.setVisibility(View.GONE);
            // Leading placeholder item at the head of the followed list
            SubscribeChildBean tempItem = new SubscribeChildBean();
            tempItem.setSubscribeId(-1);
            followedSubscribeList.add(0, tempItem);
            // The arguments are copied so the overrides below don't alter this fragment's own
            // Bundle; the child gets -99 as both type id and id, with article source 3.
            Bundle bundle = new Bundle(getArguments());
            bundle.putInt("subscribe_type_id", -99);
            bundle.putString("subscribe_id", "-99");
            bundle.putInt("article_source", 3);
            // commitNowAllowingStateLoss adds the fragment synchronously and tolerates running
            // after state is saved. Each successful non-empty load replaces any earlier
            // instance in the same container.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_followed_subscribe_news, FragmentUtil.createNewsListSubscribeFragment(bundle))
                    .commitNowAllowingStateLoss();
        } else {
            // An empty follow list falls back to the recommendation panel, the same as the
            // logged-out path.
            llFollowedSubscribe.setVisibility(View.GONE);
            llUnFollowSubscribe.setVisibility(View.VISIBLE);
            presenter.getRecommendSubscribeList();
        }
        // This runs on both branches, so the strip also updates when the list became empty.
        subscribeFollowedAdapter.notifyDataSetChanged();
    }

    @Override
    public void getRecommendSubscribeSuccess(JsonObject result) {
        // The same default-failed pattern applies here; the recommendation list and its adapter
        // change only when "list" parses to a non-null list.
        showLoadFailedView();
        if (result != null && result.get("list") != null) {
            List<SubscribeChildBean> list = GsonUtil.gson.fromJson(result.get("list"), new TypeToken<List<SubscribeChildBean>>() {
            }.getType());
            if (list != null) {
                showLoadSuccessView();
                recommendSubscribeList.clear();
                recommendSubscribeList.addAll(list);
                recommendSubscribeAdapter.notifyDataSetChanged();
            }
        }
    }
}
