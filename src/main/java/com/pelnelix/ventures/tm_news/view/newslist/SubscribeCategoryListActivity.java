/*
 * Shows the subscription accounts of one category or one region, read from the launching intent,
 * as a vertical list that the user can follow or unfollow. onCreate reads the extras, builds the
 * list and its follow handler, then fetches the whole list in one request; pull-to-refresh repeats
 * that same request. A follow tap is checked for login, then sent to followSubscribe or
 * unFollowSubscribe depending on the item's current flag. On a 200 reply the flag is flipped on
 * the item object and only that row is redrawn.
 */
package com.pelnelix.ventures.tm_news.view.newslist;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelnelix.ventures.api.callback.RxResultCallback;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.SubscribeCategoryListAdapter;
import com.pelnelix.ventures.tm_news.base.NewsBaseActivity;
import com.pelnelix.ventures.tm_news.server.RxNewsBaseCallBack;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_subscribe.bean.SubscribeChildBean;
import com.pelnelix.ventures.tm_subscribe.model.SubscribeModel;
import com.pelnelix.ventures.tm_subscribe.model.SubscribeModelImpl;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 订阅栏目列表页面
 *
 */

public class SubscribeCategoryListActivity extends NewsBaseActivity {

    private SmartRefreshLayout srlRefresh;
    private LinearLayout lvNoContent;
    private SubscribeModel subscribeModel;
    private String title;
    //分类Id
    private int typeId = 0;
    //地区ID
    private int areaId = 0;
    //订阅号列表适配器
    private SubscribeCategoryListAdapter subscribeCategoryListAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe_category_list);
        // The model must exist before loadData runs, so it is created ahead of the view setup and
        // the first load.
        subscribeModel = SubscribeModelImpl.getInstance(currentActivity);
        initVariable();
        initView();
        showLoadingDialog();
        // The loading dialog shown here is hidden again in both the success and the error callback
        // of loadData.
        loadData();
    }

    //初始化变量
    private void initVariable(){

        // With no extras, typeId and areaId stay 0, so loadData sends neither filter.
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            title =  bundle.getString("title", "");
            typeId = bundle.getInt("typeId", 0);
            areaId = bundle.getInt("areaId", 0);
        }
    }

    //初始化视图
    private void initView() {

        srlRefresh = (SmartRefreshLayout)findViewById(R.id.srl_refresh);
        lvNoContent = (LinearLayout)findViewById(R.id.lv_no_content);
        RecyclerView rvSubscribe = (RecyclerView)findViewById(R.id.rv_subscribe);

        subscribeCategoryListAdapter = new SubscribeCategoryListAdapter();
        // The item passed in is the adapter's own bean, so changing its follow flag later changes
        // what the row shows.
        subscribeCategoryListAdapter.setOnFollowListener(item -> {

            // When checkLogin() returns false the tap is dropped and nothing is sent.
            if(!checkLogin()){
                return;
            }

            // A flag of 1 means followed, so the tap toggles it: 1 leads to an unfollow request,
            // and any other value leads to a follow request.
            if(item.getIsFollow()==1){
                unFollowSubscribe(item);
            }else {
                followSubscribe(item);
            }
        });
        rvSubscribe.setLayoutManager(new LinearLayoutManager(currentActivity, LinearLayoutManager.VERTICAL, false));
        rvSubscribe.setAdapter(subscribeCategoryListAdapter);
        setPageTitle(title);

        // Refresh calls the same loadData, and that request always asks for page 1, so the list is
        // replaced rather than appended.
        srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    //加载订阅号列表
    private void loadData(){

        String tmToken =  TMSharedPUtil.getTMToken(currentActivity);
        JsonObject params = new JsonObject();
        // Only one filter is sent and typeId wins: with typeId=3 and areaId=7 only type_id=3 goes
        // out, and area_id is sent only when typeId is 0 or less.
        if(typeId>0){
            params.addProperty("type_id", typeId);
        }else if(areaId>0){
            params.addProperty("area_id", areaId);
        }
        params.addProperty("index", 1);
        // A page size of 1000 from index 1 fetches everything in one call, which is why success
        // always ends load-more with no more data.
        params.addProperty("page_size", 1000);

        subscribeModel.getSubscribeListByType(tmToken, params, new RxNewsBaseCallBack<JsonObject>(currentActivity) {
            @Override
            protected void OnNext(Object tag, int code, String msg, JsonObject resultJson) {

                // The dialog and both refresh states are closed first, so they end even when the
                // reply has no list.
                hideLoadingDialog();
                srlRefresh.finishRefresh();
                srlRefresh.finishLoadMore();

                // A missing body or list returns early and leaves the list and the empty view as
                // they were.
                if(resultJson==null || resultJson.get("list")==null){
                    return;
                }

                // The list array is turned into beans with Gson; a null result is replaced by an
                // empty list, so the empty view and the adapter still update.
                List<SubscribeChildBean> list = GsonUtil.gson.fromJson(resultJson.get("list"), new TypeToken<List<SubscribeChildBean>>(){}.getType());
                if(list==null){
                    list = new ArrayList<>();
                }

                if(list.isEmpty()){
                    lvNoContent.setVisibility(View.VISIBLE);
                }else {
                    lvNoContent.setVisibility(View.GONE);
                }

                subscribeCategoryListAdapter.setList(list);
                srlRefresh.finishLoadMoreWithNoMoreData();
            }

            @Override
            public void onError(Object tag, Throwable e) {
                // The base callback's error handling runs first; after that only the dialog and
                // the refresh states are closed, and the current list is kept.
                super.onError(tag, e);
                hideLoadingDialog();
                srlRefresh.finishRefresh();
                srlRefresh.finishLoadMore();
            }
        });
    }


    //关注订阅号
    private void followSubscribe(SubscribeChildBean item){
        showLoadingDialog();
        String tmToken = TMSharedPUtil.getTMToken(currentActivity);

        // The account is identified by item.getSubscribeId(); the 0 argument is passed through to
        // the model unchanged.
        subscribeModel.followSubscribe(tmToken, item.getSubscribeId(), 0, new RxResultCallback<JsonObject>() {
            @Override
            public void onNext(Object tag, int code, String msg, JsonObject jsonObject) {
                hideLoadingDialog();
                // Only code 200 changes the flag; any other code, an error or a cancel only hides
                // the dialog.
                if(code==200){
                    item.setIsFollow(1);
                    // getItemPosition finds the row of this bean, so only that row rebinds instead
                    // of the whole list.
                    subscribeCategoryListAdapter.notifyItemChanged(subscribeCategoryListAdapter.getItemPosition(item));
                }
            }

            @Override
            public void onError(Object tag, Throwable e) {
                hideLoadingDialog();
            }

            @Override
            public void onCancel(Object tag, Throwable e) {
                hideLoadingDialog();
            }
        });

    }

    //取消关注订阅号
    private void unFollowSubscribe(SubscribeChildBean item){
        showLoadingDialog();
        String tmToken = TMSharedPUtil.getTMToken(currentActivity);

        subscribeModel.unFollowSubscribe(tmToken, item.getSubscribeId(), 0, new RxResultCallback<JsonObject>() {
            @Override
            public void onNext(Object tag, int code, String msg, JsonObject jsonObject) {
                hideLoadingDialog();
                // This mirrors followSubscribe: on 200 the flag goes to 0 and only this row is
                // redrawn.
                if(code==200){
                    item.setIsFollow(0);
                    subscribeCategoryListAdapter.notifyItemChanged(subscribeCategoryListAdapter.getItemPosition(item));
                }
            }

            @Override
            public void onError(Object tag, Throwable e) {
                hideLoadingDialog();
            }

            @Override
            public void onCancel(Object tag, Throwable e) {
                hideLoadingDialog();
            }
        });

    }


}
