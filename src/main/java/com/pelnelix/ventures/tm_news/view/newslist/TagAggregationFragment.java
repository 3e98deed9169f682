/*
 * Lists articles for one tag in a two-column staggered grid, 20 per page. Loading starts from
 * onBindView, from pull-to-refresh or load-more, and from a scroll listener that detects the
 * bottom. Every start goes through loadData, which the isLoadMoreIng flag gates. Each reply is
 * parsed, filtered against locally hidden article IDs, appended or used to replace the list, and
 * the flag and pageIndex are updated. A tap on a video opens the vertical video player; any other
 * tap opens the native article page.
 */
package com.pelnelix.ventures.tm_news.view.newslist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelnelix.ventures.api.callback.RxStringCallback;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.log.TMLog;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.newslist.CommonWaterFallAdapter;
import com.pelnelix.ventures.tm_news.base.NewsBaseFragment;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.event.VideoVerticalListEvent;
import com.pelnelix.ventures.tm_news.inf.CreatorArticleOperationListener;
import com.pelnelix.ventures.tm_news.inf.FollowListener;
import com.pelnelix.ventures.tm_news.model.NewsModel;
import com.pelnelix.ventures.tm_news.model.NewsModelImpl;
import com.pelnelix.ventures.tm_news.util.ActivityUtil;
import com.pelnelix.ventures.tm_news.util.ConfigUtil;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.util.SPUtil;
import com.pelnelix.ventures.tm_news.view.detail.video.VideoVerticalSlideActivity;
import com.pelnelix.ventures.tm_news.widget.SubscribeWaterFallItemDecoration;
import com.pelnelix.ventures.tools.TMDensity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TagAggregationFragment extends NewsBaseFragment implements CreatorArticleOperationListener {

    /**
     * This is the page sent in the next request; it moves forward only after a full page of 20.
     */
    private int pageIndex = 1;
    //是否正在加载更多数据
    private boolean isLoadMoreIng = false;

    private RelativeLayout lvNoContent;
    private SmartRefreshLayout refreshLayout;
    private CommonWaterFallAdapter subscribeWaterFallAdapter;
    //新闻列表网络请求
    private NewsModel newsModel;
    //当前标签
    private String currentTag;
    //显示在列表的文章(已过滤隐藏的文章)
    private List<NewArticleListBean> articleList;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_common_water_fall;
    }

    /**
     * initVariable must run before initVew, because the view code uses the list and the adapter
     * that it creates.
     */
    @Override
    protected void onBindView(View bindView, Bundle savedInstanceState) {
        super.onBindView(bindView, savedInstanceState);
        initVariable();
        initVew(bindView);
        showLoadingDialog();
        loadData();
    }

    private void initVew(View bindView) {

        refreshLayout = (SmartRefreshLayout)bindView.findViewById(R.id.srl_refresh);
        RecyclerView rvNewsList = (RecyclerView)bindView.findViewById(R.id.rv_news_list);

        //无内容布局
        lvNoContent = (RelativeLayout)bindView.findViewById(R.id.lv_no_content);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts over: it goes back to page 1, clears the gate and the
                // no-more-data state, then loads.
                pageIndex = 1;
                isLoadMoreIng = false;
                refreshLayout.resetNoMoreData();
                loadData();
            }
        });

        //文章列表布局管理器
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvNewsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // A scroll while a request is pending, or after the last page, is ignored.
                if(isLoadMoreIng){
                    return;
                }

                int verticalScrollExtent = recyclerView.computeVerticalScrollExtent();
                int verticalScrollOffset = recyclerView.computeVerticalScrollOffset();
                int verticalScrollRange = recyclerView.computeVerticalScrollRange();

                TMLog.i("onScrollStateChanged", "recyclerView.computeVerticalScrollExtent() = "+verticalScrollExtent+
                        ", recyclerView.computeVerticalScrollOffset() = "+verticalScrollOffset+
                        ", recyclerView.computeVerticalScrollRange() = "+verticalScrollRange);

                //判断滚动到底部
                if(verticalScrollExtent + verticalScrollOffset >= Math.abs(verticalScrollRange-200) && verticalScrollOffset>0){
                    loadData();
                }
            }
        });

        // The left and right padding come from the configured page interval in dp, and the top and
        // bottom padding are 5 dp.
        rvNewsList.setPadding(TMDensity.dipToPx(currentActivity, ConfigUtil.getInstance().getPageInterval()), TMDensity.dipToPx(currentActivity, 5), TMDensity.dipToPx(currentActivity, ConfigUtil.getInstance().getPageInterval()), TMDensity.dipToPx(currentActivity, 5));

        // The check adds the decoration only once, so a second view bind does not double the
        // spacing.
        if(rvNewsList.getItemDecorationCount()<=0){
            rvNewsList.addItemDecoration(new SubscribeWaterFallItemDecoration(1));
        }
        rvNewsList.setBackgroundColor(currentActivity.getResources().getColor(R.color.color_FAFAFA));
        rvNewsList.setLayoutManager(layoutManager);

        // initVariable has already created the adapter, so this block runs only when it is still
        // null.
        if(subscribeWaterFallAdapter==null){
            subscribeWaterFallAdapter = new CommonWaterFallAdapter(currentActivity, articleList);
            subscribeWaterFallAdapter.setArticleOperationListener(this);
            subscribeWaterFallAdapter.setTag(true);
            subscribeWaterFallAdapter.setListStyle(1);
        }
        rvNewsList.setAdapter(subscribeWaterFallAdapter);

    }

    private void initVariable(){
        //网络请求处理类
        newsModel = NewsModelImpl.getInstance(currentActivity);
        articleList = new ArrayList<>();
        // The adapter holds the same articleList instance, so changing that list and calling
        // notifyDataSetChanged updates the grid.
        subscribeWaterFallAdapter = new CommonWaterFallAdapter(currentActivity, articleList);
        subscribeWaterFallAdapter.setArticleOperationListener(this);
        subscribeWaterFallAdapter.setTag(true);

        Bundle bundle = getArguments();
        if(bundle != null){
            currentTag = bundle.getString("currentTag", "");
        }

    }

    private void loadData(){

        // This is the single gate for the first load, pull-up, scroll and refresh.
        if(isLoadMoreIng){
            return;
        }

        isLoadMoreIng = true;
        // The empty view is hidden before each request and is shown again only if the merged list
        // ends up empty.
        lvNoContent.setVisibility(View.GONE);
        String tmToken =  TMSharedPUtil.getTMToken(currentActivity);
        JsonObject params = new JsonObject();
        // The tag is sent as "mark", with the fixed article modes and 20 items per page.
        params.addProperty("mark", currentTag);
        params.addProperty("article_mode","1,2,3,4,5,6,10,11");
        params.addProperty("page", pageIndex);
        //返回条数
        params.addProperty("page_size", 20);

        newsModel.getArticleListByMarks(tmToken, params, new RxStringCallback() {

            @Override
            public void onNext(Object tag, String response) {
            TMLog.i(TAG, response);
                List<NewArticleListBean> list = new ArrayList<>();
                // An empty body or a bare "[]" skips parsing and is treated as an empty page.
                if(!TextUtils.isEmpty(response) && !response.equals("[]") && !response.equals("[ ]")){

                    JsonObject jsonObject = GsonUtil.gson.fromJson(response, JsonObject.class);
                    // Articles are read only from a JSON object in "data" that holds a "list"
                    // array; any other shape gives an empty list.
                    if(jsonObject!=null && jsonObject.get("data")!=null && !jsonObject.get("data").isJsonNull()){
                        if(jsonObject.get("data").isJsonObject()){
                            JsonObject objectData = jsonObject.getAsJsonObject("data");
                            if (objectData != null) {
                                if(objectData.has("list") && objectData.get("list").isJsonArray()){
                                    list.addAll(GsonUtil.gson.fromJson(objectData.get("list"), new TypeToken<List<NewArticleListBean>>(){}.getType()));
                                }
                            }
                        }
                    }
                }

                getArticleListCallback(list);
            }

            @Override
            public void onError(Object tag, Throwable e) {
                // An error or a cancel is handled as an empty page, so the dialog closes and
                // loading is marked finished.
                getArticleListCallback(new ArrayList<>());
            }


            @Override
            public void onCancel(Object tag, Throwable e) {
                getArticleListCallback(new ArrayList<>());
            }
        });

    }

    //获取文章列表回调
    private void getArticleListCallback(List<NewArticleListBean> list){

        // The dialog and both refresh indicators close before any data work, whatever the result.
        hideLoadingDialog();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();

        //第一步:过滤掉已隐藏的文章
        List<NewArticleListBean> filterHideList = new ArrayList<>();
        for( int i = 0; i < list.size(); i++){

            //判断本条文章，是否已被隐藏
            if(!SPUtil.getHideArticle(currentActivity).contains((list.get(i).getArticleId()+""))){
                filterHideList.add(list.get(i));
            }
        }

        //第二步：第一页，清空已有的数据
        if(pageIndex==1){
            articleList.clear();
        }
        articleList.addAll(filterHideList);

        //第三步：根据返回列表，判断是否已加载完成
        if(list.size()<20){
            // Leaving the gate closed after a short page stops further scroll and pull-up loads
            // until a refresh.
            isLoadMoreIng = true;
            refreshLayout.finishLoadMoreWithNoMoreData();
        }else{
            isLoadMoreIng = false;
            pageIndex+=1;
        }

        subscribeWaterFallAdapter.notifyDataSetChanged();

        //第四步:数据为空时显示空页面
        if(articleList.size() == 0){
            lvNoContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void articleOperation(int type, NewArticleListBean articleBean) {
        articleOperation(type,articleBean,null);
    }

    @Override
    public void articleOperation(int type, NewArticleListBean articleBean, FollowListener followListener) {
        // Only type 1, a tap on an article, is handled; other operation types are ignored.
        if(type==1){
            clickArticle(articleBean);
        }
    }

    /** * 点击item * @param articleBean */
    public void clickArticle(NewArticleListBean articleBean) {
        // Article mode 2 opens the vertical video player with only the tapped article in its list,
        // starting at index 0.
        if (articleBean.getArticleMode() == 2) {
            //视频直接进入视频播放页面
            Intent intent = new Intent(currentActivity, VideoVerticalSlideActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("id", articleBean.getArticleId());
            bundle.putString("currentTag",currentTag);
            bundle.putInt("videoIndex", 0);
            bundle.putBoolean("isTag",true);

            ArrayList<NewArticleListBean> tempList = new ArrayList<>();
            tempList.add(articleBean);
            String json = GsonUtil.gson.toJson(tempList);
            // The JSON is sent as an intent extra when it is under 512 MiB, measured in bytes of
            // the platform default charset; otherwise the list is posted as a sticky EventBus
            // event.
            if(json.getBytes().length < (512*1024*1024)){
                bundle.putString("videoList", json);
            }else {
                VideoVerticalListEvent videoVerticalListEvent = new VideoVerticalListEvent();
                videoVerticalListEvent.setVideoList(tempList);
                EventBus.getDefault().postSticky(videoVerticalListEvent);
            }

            intent.putExtras(bundle);
            currentActivity.startActivity(intent);
        } else {
            // Articles of any mode other than 2 go to the native article page.
            ActivityUtil.getInstance().goNativeArticle(currentActivity, articleBean);
        }
    }

}
