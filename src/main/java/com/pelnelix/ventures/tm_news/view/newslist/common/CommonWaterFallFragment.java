/*
 * Shows a two-column staggered article feed with pull-to-refresh and load-more, paging with
 * pageIndex. onBindView builds the model, adapter and views, shows a loading dialog and calls the
 * subclass's loadData. A refresh resets pageIndex to 1 and a load-more reuses its current value.
 * Subclasses fetch a page and pass it to getArticleListCallback, which drops articles recorded as
 * hidden, replaces or extends the shared articleList that the adapter displays, advances or ends
 * paging, and toggles the empty view.
 */
package com.pelnelix.ventures.tm_news.view.newslist.common;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.newslist.CommonWaterFallAdapter;
import com.pelnelix.ventures.tm_news.base.NewsBaseFragment;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.inf.CreatorArticleOperationListener;
import com.pelnelix.ventures.tm_news.model.NewsModel;
import com.pelnelix.ventures.tm_news.model.NewsModelImpl;
import com.pelnelix.ventures.tm_news.util.SPUtil;
import com.pelnelix.ventures.tm_news.widget.SubscribeWaterFallItemDecoration;
import com.pelnelix.ventures.tools.TMDensity;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonWaterFallFragment extends NewsBaseFragment implements CreatorArticleOperationListener {

    protected SmartRefreshLayout srlRefresh;
    protected RecyclerView rvNewsList;
    protected RelativeLayout lvNoContent;

    protected NewsModel newsModel;

    /**
     * Page to request next, counting from 1; refresh sets it back to 1, and getArticleListCallback
     * adds one only after a page of 20 or more items.
     */
    protected int pageIndex = 1;

    /**
     * The adapter holds this same instance, so it is changed in place with clear and addAll rather
     * than reassigned after initVariable.
     */
    protected List<NewArticleListBean> articleList;

    protected CommonWaterFallAdapter commonWaterFallAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_common_water_fall;
    }

    @Override
    protected void onBindView(View view, Bundle savedInstanceState) {
        super.onBindView(view, savedInstanceState);
        // initVariable runs first because initVew attaches the adapter it builds; the loading
        // dialog stays up until getArticleListCallback hides it.
        initVariable();
        initVew(view);
        showLoadingDialog();
        loadData();
    }

    protected void initVariable() {
        newsModel = NewsModelImpl.getInstance(currentActivity);
        articleList = new ArrayList<>();
        commonWaterFallAdapter = new CommonWaterFallAdapter(currentActivity, articleList);
        commonWaterFallAdapter.setArticleOperationListener(this);
        commonWaterFallAdapter.setTag(true);
    }

    protected void initVew(View view) {
        srlRefresh = view.findViewById(R.id.srl_refresh);
        rvNewsList = view.findViewById(R.id.rv_news_list);
        lvNoContent = view.findViewById(R.id.lv_no_content);

        srlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 and clearing the no-more-data flag makes the next callback
                // replace the list instead of appending, and lets load-more work again.
                pageIndex = 1;
                refreshLayout.resetNoMoreData();
                loadData();
            }
        });

        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        rvNewsList.setPadding(TMDensity.dipToPx(currentActivity, 10), TMDensity.dipToPx(currentActivity, 5), TMDensity.dipToPx(currentActivity, 10), TMDensity.dipToPx(currentActivity, 5));
        // Added only when the list has no decoration yet, so building the view again does not
        // stack extra spacing.
        if (rvNewsList.getItemDecorationCount() <= 0) {
            SubscribeWaterFallItemDecoration itemDecoration = new SubscribeWaterFallItemDecoration(1);
            rvNewsList.addItemDecoration(itemDecoration);
        }

        rvNewsList.setBackgroundColor(currentActivity.getResources().getColor(R.color.color_FAFAFA));
        rvNewsList.setLayoutManager(manager);


        if (commonWaterFallAdapter == null) {
            commonWaterFallAdapter = new CommonWaterFallAdapter(currentActivity, articleList);
            commonWaterFallAdapter.setArticleOperationListener(this);
            commonWaterFallAdapter.setTag(true);
        }
        rvNewsList.setAdapter(commonWaterFallAdapter);
    }

    /**
     * Implementations fetch page pageIndex and hand the result to getArticleListCallback, the step
     * that hides the loading dialog and ends the refresh and load-more animations.
     */
    protected abstract void loadData();

    protected void getArticleListCallback(List<NewArticleListBean> articleList) {
        hideLoadingDialog();
        srlRefresh.finishLoadMore();
        srlRefresh.finishRefresh();
        List<NewArticleListBean> serverList = new ArrayList<>();
        if (articleList != null && articleList.size() > 0) {
            for (int i = 0; i < articleList.size(); i++) {
                // Hidden ids are matched as strings, so each article id is turned into text before
                // the lookup.
                if (!SPUtil.getHideArticle(currentActivity).contains("" + articleList.get(i).getArticleId())) {
                    serverList.add(articleList.get(i));
                }
            }

            // On page 1 the filtered page replaces the list; later pages append. A null or empty
            // response skips this block, so the list, pageIndex and the no-more-data state stay
            // unchanged.
            if (pageIndex == 1) {
                this.articleList.clear();
            }

            this.articleList.addAll(serverList);

            // The test uses the unfiltered count. With 20 items returned and 3 hidden, 17 are
            // shown and pageIndex still goes from 1 to 2. With 19 returned, paging ends.
            if (articleList.size() < 20) {
                srlRefresh.finishLoadMoreWithNoMoreData();
            } else {
                pageIndex += 1;
            }
        }
        commonWaterFallAdapter.notifyDataSetChanged();

        // The empty view is made visible when the list is empty and hidden otherwise.
        if (this.articleList.size() == 0) {
            lvNoContent.setVisibility(View.VISIBLE);

        } else {
            lvNoContent.setVisibility(View.GONE);
        }
    }

}
