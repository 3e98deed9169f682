/*
 * Screen listing the subscriptions the user follows, loaded ten at a time through
 * MyFollowedSubscribePresenter with pull-to-refresh and load-more. pageIndex is the shared paging
 * state: a refresh resets it to 1 and clears the list, each full page of results advances it, and
 * a short page marks the end. onCreate must build the views before the presenter and the first
 * load, because the refresh path uses the adapter and the refresh layout.
 */
package com.pelnelix.ventures.tm_subscribe.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.base.NewsBaseActivity;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_subscribe.adapter.SubscribeFilterChildAdapter;
import com.pelnelix.ventures.tm_subscribe.bean.SubscribeChildBean;
import com.pelnelix.ventures.tm_subscribe.contract.MyFollowedSubscribeListContract;
import com.pelnelix.ventures.tm_subscribe.presenter.MyFollowedSubscribePresenter;

import java.util.ArrayList;
import java.util.List;

public class MySubscribeActivity extends NewsBaseActivity implements MyFollowedSubscribeListContract.View {
    private static final String TAG = MySubscribeActivity.class.getSimpleName();
    private MyFollowedSubscribePresenter presenter;
    private SmartRefreshLayout refreshLayout;
    private List<SubscribeChildBean> dataList;
    private SubscribeFilterChildAdapter subscribeFilterChildAdapter;
    /**
     * Next page to request, starting at 1. It moves only after a successful full page, so a failed
     * load asks for the same page again.
     */
    private int pageIndex = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_subscribe);
        initView();
        initPresenter();
        onRefreshData();
    }

    @Override
    protected void onDestroy() {
        // Undoes the attachView from initPresenter before the activity is torn down.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void getMyFollowedSubscribeListSuccess(JsonObject response) {
        // A null response, or one without a list key, returns and leaves the current list
        // untouched.
        if (response == null || response.get("list") == null) {
            return;
        }
        List<SubscribeChildBean> beans = GsonUtil.gson.fromJson(response.get("list"),
                new TypeToken<List<SubscribeChildBean>>() {
                }.getType());

        if (beans == null) {
            return;
        }
        // Page 1 replaces the list; later pages append to it.
        if (pageIndex == 1) {
            dataList.clear();
        }
        dataList.addAll(beans);
        // Ten matches the page size set in loadData. Ten items move pageIndex from 2 to 3, while 7
        // items, or 0 after an exact multiple of ten, end paging.
        if (beans.size() >= 10) {
            pageIndex++;
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        subscribeFilterChildAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    private void initView() {
        RecyclerView subscribeRv = findViewById(R.id.subscribe_rv);
        this.dataList = new ArrayList<>();
        this.subscribeFilterChildAdapter = new SubscribeFilterChildAdapter(this, dataList);
        subscribeRv.setLayoutManager(new LinearLayoutManager(this));
        subscribeRv.setAdapter(subscribeFilterChildAdapter);

        refreshLayout = findViewById(R.id.srl_refresh);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                onLoadMoreData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onRefreshData();
            }
        });
    }

    private void initPresenter() {
        presenter = new MyFollowedSubscribePresenter(this);
        presenter.attachView(this);
    }

    private void onRefreshData() {
        // Clears the no-more-data flag so that load-more works again after an earlier last page.
        refreshLayout.resetNoMoreData();
        pageIndex = 1;
        dataList.clear();
        subscribeFilterChildAdapter.notifyDataSetChanged();
        loadData();
    }

    private void onLoadMoreData() {
        loadData();
    }

    private void loadData() {
        presenter.getMyFollowedSubscribeList(pageIndex, 10);
    }
}
