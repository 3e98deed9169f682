/*
 * Shows two linked lists: subscription types and the subscriptions of the selected type. On view
 * binding it registers for follow-change events, attaches a presenter and asks it for the types.
 * The success callback selects the first type and requests its children, and tapping another type
 * clears the child list and requests that type's children. Pull-to-refresh and load retry start
 * again from the type request, and onDestroy detaches the presenter and unregisters from events.
 */
package com.pelnelix.ventures.tm_subscribe.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_subscribe.adapter.SubscribeFilterChildAdapter;
import com.pelnelix.ventures.tm_subscribe.adapter.SubscribeFilterTypeAdapter;
import com.pelnelix.ventures.tm_subscribe.bean.SubscribeChildBean;
import com.pelnelix.ventures.tm_subscribe.bean.SubscribeTypeBean;
import com.pelnelix.ventures.tm_subscribe.contract.SubscribeStyle141Contract;
import com.pelnelix.ventures.tm_subscribe.event.RefreshFollowStatusEvent;
import com.pelnelix.ventures.tm_subscribe.presenter.SubscribeStyle141Presenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订阅-样式第一样式
 */
public class SubscribeStyle141Fragment extends SubscribeStyleBaseFragment implements SubscribeStyle141Contract.View {

    /**
     * P层
     */
    private SubscribeStyle141Contract.Presenter presenter;

    /**
     * 刷新加载控件
     */
    private SmartRefreshLayout refreshLayout;

    /**
     * typeList and childList are the lists the two adapters render, so they are changed in place
     * and never reassigned after initView.
     */
    private SubscribeFilterTypeAdapter subscribeFilterTypeAdapter;
    private SubscribeFilterChildAdapter subscribeFilterChildAdapter;
    private List<SubscribeTypeBean> typeList;
    private List<SubscribeChildBean> childList;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_subscribe_style_14_1;
    }

    @Override
    protected void onBindView(View view, Bundle savedInstanceState) {
        super.onBindView(view, savedInstanceState);
        // The check keeps a rebound view from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initPresenter();
        initView(view);
        showLoadingView();
        getSubscribeType();
    }

    @Override
    protected void onLoadRetry() {
        super.onLoadRetry();
        getSubscribeType();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFollowedSubscribe(RefreshFollowStatusEvent event) {
        // Events can arrive before initView creates the list; they are ignored then.
        if (childList == null) {
            return;
        }
        for (SubscribeChildBean subscribeChildBean : childList) {
            // Each child with the event's subscription id takes follow flag 1 or 0, and the
            // adapter redraws once per match; subscriptions of other types are not in this list
            // and are not touched.
            if (subscribeChildBean.getSubscribeId() == event.getSubscribeId()) {
                subscribeChildBean.setIsFollow(event.isFollow() ? 1 : 0);
                subscribeFilterChildAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initPresenter() {
        presenter = new SubscribeStyle141Presenter(getContext());
        presenter.attachView(this);
    }

    private void initView(View view) {
        refreshLayout = view.findViewById(R.id.srl_refresh);
        RecyclerView typeRecyclerView = view.findViewById(R.id.type_rv);
        RecyclerView childRecyclerView = view.findViewById(R.id.child_rv);
        typeList = new ArrayList<>();
        // Mend: was OnTypeClickListener.onTypeClick, which the adapter does not declare.
        subscribeFilterTypeAdapter = new SubscribeFilterTypeAdapter(getActivity(), typeList, new SubscribeFilterTypeAdapter.OnChangeSubscribeTypeListener() {
            @Override
            public void onChange(int typeId) {
                // The old children are cleared and redrawn before the request, so the previous
                // type's entries don't show while the new list loads.
                childList.clear();
                subscribeFilterChildAdapter.notifyDataSetChanged();
                getSubscribeListByType(typeId);
            }
        });
        typeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        typeRecyclerView.setAdapter(subscribeFilterTypeAdapter);
        childList = new ArrayList<>();
        subscribeFilterChildAdapter = new SubscribeFilterChildAdapter(getActivity(), childList);
        childRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        childRecyclerView.setAdapter(subscribeFilterChildAdapter);
        // Only pull-to-refresh is enabled; a refresh reloads the types, which also resets the
        // selection to the first type.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getSubscribeType();
            }
        });
    }

    /**
     * P层回调
     */
    @Override
    public void stopRefresh() {
        // Both finish calls are made, so the indicator is closed whichever gesture started it.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void getSubscribeTypeSuccess(JsonObject data) {
        // A missing body or list shows the failure view, from which onLoadRetry requests the types
        // again.
        if (data == null || data.get("list") == null) {
            showLoadFailedView();
            return;
        }
        List<SubscribeTypeBean> list = GsonUtil.gson.fromJson(data.get("list"), new TypeToken<List<SubscribeTypeBean>>() {
        }.getType());
        if (list != null) {
            typeList.clear();
            typeList.addAll(list);
            // The first type is marked selected and its children requested; an empty list requests
            // nothing and leaves the current load view unchanged.
            if (typeList.size() > 0) {
                typeList.get(0).setSelected(true);
                getSubscribeListByType(typeList.get(0).getType_id());
            }
            subscribeFilterTypeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getSubscribeListByTypeSuccess(JsonObject data) {
        // The failure view is shown up front and replaced by the success view only when a list
        // parses, so a missing body or list ends on the failure view.
        showLoadFailedView();
        if (data == null || data.get("list") == null) {
            return;
        }
        List<SubscribeChildBean> list = GsonUtil.gson.fromJson(data.get("list"), new TypeToken<List<SubscribeChildBean>>() {
        }.getType());
        if (list != null) {
            showLoadSuccessView();
            childList.clear();
            childList.addAll(list);
            subscribeFilterChildAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取订阅分类类型
     */
    private void getSubscribeType() {
        presenter.getSubscribeType();
    }

    /**
     * 根据订阅分类获取子列表
     * @param typeId
     */
    private void getSubscribeListByType(int typeId) {
        // The type id goes to the presenter together with the fixed values 1 and 1000.
        presenter.getSubscribeListByType(typeId, 1,1000);
    }

    /**
     * Left empty, so no state is written here; after recreation onBindView requests the types
     * again.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }
}
