/*
 * Loads the subscription categories for one type id and shows them in a vertical list with a
 * single parent adapter. onBindView reads the arguments and builds the views before the first
 * load, because loadData uses both newsModel and srlRefresh. Pull-to-refresh and the retry action
 * both rerun the whole request, with no paging. Each reply ends in one of three views: failed,
 * empty or success.
 */
package com.pelnelix.ventures.tm_news.view.newslist;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelnelix.ventures.log.TMLog;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.SubscribeCategoryParentAdapter;
import com.pelnelix.ventures.tm_news.base.NewsBaseFragment;
import com.pelnelix.ventures.tm_news.bean.v3.SubscribeCategoryParentBean;
import com.pelnelix.ventures.tm_news.model.NewsModel;
import com.pelnelix.ventures.tm_news.model.NewsModelImpl;
import com.pelnelix.ventures.tm_news.server.RxNewsBaseCallBack;
import com.pelnelix.ventures.tm_news.util.GsonUtil;

import java.util.List;

public class SubscribeCategoryFragment extends NewsBaseFragment {
    /**
     * Read from the "typeId" argument; it stays 0 when no arguments are given, and it is sent to
     * the model unchanged.
     */
    private int typeId = 0;
    private SmartRefreshLayout srlRefresh;
    private SubscribeCategoryParentAdapter subscribeCategoryParentAdapter;
    private NewsModel newsModel;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_news_list;
    }

    @Override
    protected void onBindView(View view, Bundle savedInstanceState) {
        super.onBindView(view, savedInstanceState);
        initVariable();
        initView(view);
        // The loading view is shown before the first request and is replaced only by one of the
        // failed, empty or success views in the callbacks.
        showLoadingView();
        loadData();
    }

    @Override
    protected void onLoadRetry() {
        // Retrying repeats the same request for the same typeId without clearing the adapter
        // first.
        super.onLoadRetry();
        loadData();
    }

    private void initVariable() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            typeId = arguments.getInt("typeId", 0);
        }
        newsModel = NewsModelImpl.getInstance(currentActivity);
    }

    private void initView(View view) {
        srlRefresh = view.findViewById(R.id.srl_refresh);
        RecyclerView rvNewsList = view.findViewById(R.id.rv_news_list);
        subscribeCategoryParentAdapter = new SubscribeCategoryParentAdapter();
        rvNewsList.setLayoutManager(new LinearLayoutManager(currentActivity, LinearLayoutManager.VERTICAL, false));
        rvNewsList.setAdapter(subscribeCategoryParentAdapter);
        srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    private void loadData() {
        newsModel.getSubscribeCategory(typeId, new RxNewsBaseCallBack<JsonObject>(currentActivity) {
            @Override
            protected void OnNext(Object tag, int code, String msg, JsonObject result) {
                finishLoad();
                List<SubscribeCategoryParentBean> beanList = null;
                int showStyle = 1;
                // A missing result, or a "list" that is not an array, leaves beanList null, which
                // later shows the failed view rather than the empty one.
                if (result != null && result.has("list") && result.get("list").isJsonArray()) {
                    TMLog.i(TAG, "refreshListV3: " + GsonUtil.gson.toJson(result));
                    // show_style defaults to 1 when the reply does not contain it and is read as
                    // an int when it does.
                    if (result.has("show_style")) {
                        showStyle = result.get("show_style").getAsInt();
                    }
                    beanList = GsonUtil.gson.fromJson(result.get("list"), new TypeToken<List<SubscribeCategoryParentBean>>() {
                    }.getType());
                }
                // null means the reply could not be used and shows the failed view, an empty list
                // shows the empty view, and only a non-empty list reaches the adapter, with its
                // style set before its data.
                if (beanList == null) {
                    showLoadFailedView();
                } else if (beanList.isEmpty()) {
                    showEmptyView();
                } else {
                    showLoadSuccessView();
                    subscribeCategoryParentAdapter.setShowStyle(showStyle);
                    subscribeCategoryParentAdapter.setList(beanList);
                }
                // Load-more is always marked as finished with no more data, because the whole
                // category list arrives in one reply.
                srlRefresh.finishLoadMoreWithNoMoreData();
            }

            @Override
            public void onError(Object tag, Throwable e) {
                super.onError(tag, e);
                // The error path stops both indicators but does not mark load-more as having no
                // more data.
                finishLoad();
                showLoadFailedView();
            }
        });
    }

    /**
     * Stops both the load-more and the refresh indicators so that neither keeps spinning,
     * whichever gesture started the load.
     */
    private void finishLoad() {
        srlRefresh.finishLoadMore();
        srlRefresh.finishRefresh();
    }
}
