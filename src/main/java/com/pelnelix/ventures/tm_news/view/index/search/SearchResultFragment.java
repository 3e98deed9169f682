/*
 * Shows one tab of search results, which is news articles, audio-video items or subscription
 * accounts, picked by the "FROM_TYPE" argument. initView builds the refresh layout, the recycler
 * view and all three adapters. onViewCreated then registers with EventBus, gets the two network
 * models and runs initData, which fetches the first page and attaches the matching adapter. The
 * fetch methods, the refresh and load-more listener and searchEvent all share key, pageIndex and
 * totalSize: a page-1 response replaces the shown list and later pages append to it. Items the
 * user hides are stored through SPUtil, filtered out of each news and audio-video page, and
 * removed from the shown list by hideArticle.
 */
package com.pelnelix.ventures.tm_news.view.index.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelnelix.ventures.api.callback.RxStringCallback;
import com.pelnelix.ventures.base.TMFragment;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.log.TMLog;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.newslist.NewsSearchListAVAdapter;
import com.pelnelix.ventures.tm_news.adapter.newslist.NewsSearchListAdapter;
import com.pelnelix.ventures.tm_news.adapter.newslist.NewsSearchListSubscribeAdapter;
import com.pelnelix.ventures.tm_news.bean.v3.ColumnParamsBean;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.event.SearchEvent;
import com.pelnelix.ventures.tm_news.event.UnLikeEvent;
import com.pelnelix.ventures.tm_news.inf.ArticleOperationListener;
import com.pelnelix.ventures.tm_news.inf.SearchFCAVOperationListener;
import com.pelnelix.ventures.tm_news.model.NewsModelImpl;
import com.pelnelix.ventures.tm_news.server.RxNewsBaseCallBack;
import com.pelnelix.ventures.tm_news.util.ActivityUtil;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.util.SPUtil;
import com.pelnelix.ventures.tm_news.widget.ShieldDialogNotice;
import com.pelnelix.ventures.tm_news.widget.video.TMVideoPlayerNormal;
import com.pelnelix.ventures.tm_subscribe.bean.SubscribeChildBean;
import com.quavovik.ventures.gsyvideoplayer.GSYVideoADManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchResultFragment extends TMFragment implements ArticleOperationListener {
    /**
     * Values read from the "FROM_TYPE" argument; initData and searchEvent start a search only for
     * the first three.
     */
    public static int FROM_TYPE_NEWS = 1;
    public static int FROM_TYPE_AV = 2;
    public static int FROM_TYPE_SUBSCRIPTIONS = 3;
    public static int FROM_TYPE_POLITICS = 4;

    private int mFromType;

    /**
     * One-based page number; refresh and searchEvent set it back to 1 and load more raises it, and
     * each fetch callback tests it to choose between replacing and appending.
     */
    private int pageIndex = 1;
    private final int pageSize = 20;
    private String key;

    //http
    private NewsModelImpl mNewsModel;
    private NewsModelImpl mNewsModelNotEncrypt;
    private final Gson gson = new Gson();

    //no content
    private RelativeLayout noContentRL;

    // NewsList
    private NewsSearchListAdapter listAdapter;
    private List<NewArticleListBean> newArticleListBeans;

    private SmartRefreshLayout mSwipe;
    private RecyclerView mNewsListRv;
    /**
     * Total result count reported by the server; load more compares it with the adapter's item
     * count to decide whether another page is fetched.
     */
    private int totalSize;

    /**
     * Not assigned anywhere in this class, so it holds 0 when the fragment's own articleOperation
     * passes it to the dialog.
     */
    private int channel_id;

    /*视频初始化*/
    private int _firstItemPosition = -1;//屏幕中当前可显示的第一个item的position
    /**
     * Last-seen first visible position; starting at -1 makes the first scroll that shows position
     * 0 count as an upward scroll.
     */
    private int _lastItemPosition;//屏幕中当前可显示的最后一个item的position
    private View firstView;//第一个view
    private View lastView;//最后一个view
    private TextView tv_search_no_content_reason;
    //搜索智媒新闻相关
    private NewsSearchListAVAdapter newsSearchListAVAdapter;
    //搜索订阅号
    private NewsSearchListSubscribeAdapter newsSearchListSubscribeAdapter;

    public SearchResultFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_search_result, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroy; if the view is rebuilt while the
        // fragment lives, the subscriber is already registered and is not registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The plain model serves only the subscription search; the NotEncrypt model serves the
        // article and audio-video searches.
        mNewsModel = NewsModelImpl.getInstance(getActivity());
        mNewsModelNotEncrypt = NewsModelImpl.getInstanceNotEncrypt(getActivity());

        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The search key comes from the host activity's intent, and later keys come through
        // SearchEvent. A refresh keeps the current key.
        if (key == null) {
            key = getActivity().getIntent().getStringExtra("key");
        }
        // Missing argument defaults to the news tab; getArguments() must be non-null here. Because
        // a refresh also calls this method, the adapter is set again on every refresh.
        mFromType = getArguments().getInt("FROM_TYPE", FROM_TYPE_NEWS);

        if (mFromType == FROM_TYPE_NEWS) {
            getArticleList(key);
            mNewsListRv.setAdapter(listAdapter);
        } else if (mFromType == FROM_TYPE_AV) {
            getAVList(key);
            mNewsListRv.setAdapter(newsSearchListAVAdapter);
        } else if (mFromType == FROM_TYPE_SUBSCRIPTIONS) {
            getSubscriptionsList(key);
            mNewsListRv.setAdapter(newsSearchListSubscribeAdapter);
        }
    }

    /**
     * 搜索智媒新闻
     */
    private void getArticleList(String key) {
        // Requests page pageIndex with 20 items for the key; the callback parses the raw JSON
        // string itself.
        mNewsModelNotEncrypt.searchArticle(pageIndex, pageSize, key, new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                // The refresh spinner is ended on every response, and the load-more spinner only
                // for pages after the first.
                mSwipe.finishRefresh();
                TMLog.i("searchArticle", response);
                if (pageIndex > 1) {
                    mSwipe.finishLoadMore();
                }
                int code = 0;

                // Hidden ids are read once per response and compared as strings.
                List<String> hideArticle = SPUtil.getHideArticle(getActivity());

                JsonObject rootObject = GsonUtil.gson.fromJson(response, JsonObject.class);

                // Any code other than 20001 calls the host's receiveMessage, so the host activity
                // must be a SearchResultActivity or the cast throws; 20001 shows the empty view
                // with the sensitive-search reason text.
                if (rootObject.has("code")) {
                    code = rootObject.get("code").getAsInt();

                    if (code != 20001) {
                        ((SearchResultActivity) getActivity()).receiveMessage();
                    } else {
                        noContentRL.setVisibility(View.VISIBLE);
                        tv_search_no_content_reason.setText(getString(R.string.search_reason_sensitive));
                    }
                }

                // Only code 200 with a data object is parsed; any other reply empties the list on
                // page 1 and leaves it unchanged on later pages.
                if (code == 200 && rootObject.get("data") != null) {
                    listAdapter.setkey(key);
                    JsonObject jsonObject = rootObject.get("data").getAsJsonObject();

                    // The count comes from data.total while the items come from data.data.
                    totalSize = jsonObject.get("total").getAsInt();

                    List<NewArticleListBean> contentList = gson.fromJson
                            (jsonObject.get("data"), new TypeToken<List<NewArticleListBean>>() {
                            }.getType());

                    // Gson yields null when data.data is missing or JSON null, so that case is
                    // treated as an empty page.
                    if (contentList == null) {
                        contentList = new ArrayList<>();
                    }

                    if (contentList.size() > 0) {
                        noContentRL.setVisibility(View.GONE);

                        List<NewArticleListBean> list2 = new ArrayList<>();

                        for (int i = 0; i < contentList.size(); i++) {
                            // The numeric article id is turned into a string to match the stored
                            // hidden ids, e.g. id 42 is checked as "42".
                            if (!hideArticle.contains(contentList.get(i).getArticleId() + ""))
                                list2.add(contentList.get(i));
                        }

                        // Clearing before adding on page 1 makes a new search or refresh replace
                        // the old results instead of appending to them.
                        if (pageIndex == 1) {
                            newArticleListBeans.clear();
                        }
                        newArticleListBeans.addAll(list2);
                        listAdapter.notifyDataSetChanged();
                    } else {
                        // An empty later page changes nothing, since the load-more spinner was
                        // already ended above.
                        if (pageIndex == 1) {
                            newArticleListBeans.clear();
                            newArticleListBeans.addAll(contentList);
                            listAdapter.notifyDataSetChanged();
                            noContentRL.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (pageIndex == 1) {
                        newArticleListBeans.clear();
                        listAdapter.notifyDataSetChanged();
                        noContentRL.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onError(Object tag, Throwable e) {
                mSwipe.finishRefresh();
                mSwipe.finishLoadMore();
                // A failed later page keeps the items already shown; only a failed first page
                // shows the empty view.
                if (pageIndex == 1) {
                    noContentRL.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancel(Object tag, Throwable cause) {
            }
        });
    }

    /**
     * 搜索订阅
     */
    private void getSubscriptionsList(String key) {
        // The account search takes no page number and sends the user token from TMSharedPUtil.
        mNewsModel.getSubscriptionsList(key, TMSharedPUtil.getTMToken(getActivity()), new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                mSwipe.finishRefresh();
                int code = 0;
                TMLog.i("getSubscriptionsList", response);
                // Ended on every response, since load more on this tab only finishes the spinner.
                mSwipe.finishLoadMore();
                JsonObject jsonObject = GsonUtil.gson.fromJson(response, JsonObject.class);
                // Guards against a null parse result before reading the code.
                if (jsonObject != null && jsonObject.has("code")) {
                    if (jsonObject.has("code")) {
                        code = jsonObject.get("code").getAsInt();
                        if (code != 20001) {
                            ((SearchResultActivity) getActivity()).receiveMessage();
                        } else {
                            noContentRL.setVisibility(View.VISIBLE);
                            tv_search_no_content_reason.setText(getString(R.string.search_reason_sensitive));
                        }
                    }
                    if (200 == code) {
                        // A missing data member or an empty object "{}" is treated as no results.
                        if (null != jsonObject.get("data") && !jsonObject.get("data").toString().equals("{}")) {
                            // The data element is written back to JSON and parsed again as a list
                            // of SubscribeChildBean.
                            List<SubscribeChildBean> list = GsonUtil.gson.fromJson(GsonUtil.gson.toJson(jsonObject.get("data")), new TypeToken<List<SubscribeChildBean>>() {
                            }.getType());
                            if (list != null && list.size() > 0) {
                                noContentRL.setVisibility(View.GONE);
                                newsSearchListSubscribeAdapter.setKeyWords(key);
                                newsSearchListSubscribeAdapter.setData(list);
                            } else {
                                // On this tab pageIndex stays 1, because load more never raises
                                // it, so these page-1 branches always run.
                                if (pageIndex == 1) {
                                    if (null != list) {
                                        list.clear();
                                    }
                                    newsSearchListSubscribeAdapter.setData(list);
                                    noContentRL.setVisibility(View.VISIBLE);

                                }
                            }
                        } else {
                            if (pageIndex == 1) {
                                newsSearchListSubscribeAdapter.setData(new ArrayList<SubscribeChildBean>());
                                noContentRL.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Object tag, Throwable e) {
                mSwipe.finishRefresh();
                // Unlike the article search, an error shows the empty view whatever the page.
                noContentRL.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancel(Object tag, Throwable cause) {
            }
        });
    }


    /**
     * 搜索智媒新闻
     */
    private void getAVList(String key) {
        // RxNewsBaseCallBack hands over the response code, message and data object; the data
        // object carries "list" and "total".
        mNewsModelNotEncrypt.videoListAdmin(pageIndex, pageSize, key, new RxNewsBaseCallBack<JsonObject>(getActivity()) {
            @Override
            protected void OnNext(Object tag, int code, String msg, JsonObject jsonObject) {
                mSwipe.finishRefresh();
                TMLog.i("videoListAdmin", GsonUtil.gson.toJson(jsonObject));
                if (pageIndex > 0) {
                    mSwipe.finishLoadMore();
                }

                // Hidden ids are read once per response for the filter below.
                List<String> hideArticle = SPUtil.getHideArticle(getActivity());
                List<JsonObject> list;
                if (null != jsonObject && jsonObject.get("list") != null) {
                    list = gson.fromJson
                            (jsonObject.get("list"), new TypeToken<List<JsonObject>>() {
                            }.getType());
                    if (null != list && list.size() > 0) {
                        // The total is read only when the page has items.
                        totalSize = jsonObject.get("total").getAsInt();
                        noContentRL.setVisibility(View.GONE);

                        List<JsonObject> list2 = new ArrayList<>();

                        for (int i = 0; i < list.size(); i++) {
                            JsonObject jsonObject1 = list.get(i);
                            // Audio-video items are hidden under their id plus 100000, e.g. id 5
                            // is checked as "100005"; hideArticle stores them with the same
                            // offset, so the two must change together.
                            if (!hideArticle.contains((jsonObject1.get("id").getAsInt() + 100000) + ""))
                                list2.add(list.get(i));
                        }
                        // Page 1 replaces the adapter data, and later pages are appended to it.
                        if (pageIndex == 1) {
                            newsSearchListAVAdapter.setData(list2);
                        } else {
                            newsSearchListAVAdapter.addData(list2);
                        }
                    } else {
                        // list may be null here if the JSON held null, so a new empty list is
                        // set.
                        if (pageIndex == 1) {
                            newsSearchListAVAdapter.setData(new ArrayList<JsonObject>());
                            noContentRL.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (pageIndex == 1) {
                        newsSearchListAVAdapter.setData(new ArrayList<JsonObject>());
                        noContentRL.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Object tag, Throwable e) {
                // The base callback's error handling runs before the spinner is ended and the
                // empty view shown.
                super.onError(tag, e);
                mSwipe.finishRefresh();
                noContentRL.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated.
        EventBus.getDefault().unregister(this);

    }

    /**
     * 初始化视图
     */
    private void initView(View view) {
        // Must run first: it creates mSwipe and mNewsListRv, which the click listener and
        // initRelease use.
        initOnlyNewsView(view);
        noContentRL = view.findViewById(R.id.lv_no_content);
        tv_search_no_content_reason = view.findViewById(R.id.tv_search_no_content_reason);
        // Tapping the empty view hides it and starts an automatic refresh, which reaches onRefresh
        // and so initData.
        noContentRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noContentRL.setVisibility(View.GONE);
                mSwipe.autoRefresh();
            }
        });
        initRelease();
    }

    private void initOnlyNewsView(View view) {
        mSwipe = view.findViewById(R.id.srl_refresh);
        mSwipe.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (mFromType == FROM_TYPE_NEWS) {
                    // Stops once every result is loaded; e.g. with a total of 45, pages 1 and 2
                    // give 40 items, so page 3 is fetched, and after it the count of 45 matches
                    // and load more just ends.
                    if (listAdapter.getItemCount() == totalSize) {
                        mSwipe.finishLoadMore();
                    } else {
                        pageIndex++;
                        getArticleList(key);
                    }
                } else if (mFromType == FROM_TYPE_SUBSCRIPTIONS) {
                    // mended: the accounts search is not paged; load more here ran the audio-video search
                    mSwipe.finishLoadMore();
                } else {
                    // Same stop rule for the audio-video tab; this branch also covers any type
                    // other than news and subscriptions.
                    if (newsSearchListAVAdapter.getItemCount() == totalSize) {
                        mSwipe.finishLoadMore();
                    } else {
                        pageIndex++;
                        getAVList(key);
                    }
                }

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull to refresh reloads from the first page, as searchEvent does.
                pageIndex = 1;
                // initData refetches with the current key and page 1, and sets the adapter again.
                initData();
            }
        });
        mNewsListRv = view.findViewById(R.id.rv_news_list);
        mNewsListRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter is given this same list, so later code changes it in place and then calls
        // notifyDataSetChanged.
        newArticleListBeans = new ArrayList<>();
        ColumnParamsBean params = new ColumnParamsBean();
        params.setArticleSource(1);
        listAdapter = new NewsSearchListAdapter(getActivity(), newArticleListBeans, params);
        // Type 1 opens the article; type 2 opens the hide dialog with -138, which hideArticle
        // matches to filter the news list.
        listAdapter.setArticleOperationListener(new ArticleOperationListener() {
            @Override
            public void articleOperation(int type, NewArticleListBean articleBean) {
                articleOperation(type, articleBean, new JsonObject());

            }

            @Override
            public void articleOperation(int type, NewArticleListBean articleBean, JsonObject extendsParams) {
                if (type == 1) {
                    ActivityUtil.getInstance().goNativeArticle(getActivity(), articleBean);
                } else if (type == 2) {
                    ShieldDialogNotice.newInstance(articleBean.getArticleId(), -138).show(SearchResultFragment.this);
                }
            }
        });

        newsSearchListAVAdapter = new NewsSearchListAVAdapter(getActivity(), new SearchFCAVOperationListener() {
            @Override
            public void clickItem(JsonObject jsonObject) {
                handleItemClickAV(jsonObject);
            }

            @Override
            public void noLikeItem(JsonObject jsonObject) {
                // The hide dialog gets the item id with -139, which hideArticle matches to filter
                // the audio-video list.
                ShieldDialogNotice.newInstance(jsonObject.get("id").getAsInt(), -139).show(SearchResultFragment.this);
            }
        });
        mNewsListRv.setHasFixedSize(true);
        mNewsListRv.setNestedScrollingEnabled(false);
        newsSearchListSubscribeAdapter = new NewsSearchListSubscribeAdapter(getActivity());
        mNewsListRv.setHasFixedSize(true);
        mNewsListRv.setNestedScrollingEnabled(false);
    }

    /**
     * Items with type 1 or 10 open the small-video screen with video_id and plate_id, and type 2
     * opens the radio screen; items with any other type, or no type, do nothing.
     */
    private void handleItemClickAV(JsonObject jsonObject) {
        if (jsonObject.has("type")) {
            if (jsonObject.get("type").getAsInt() == 1 || jsonObject.get("type").getAsInt() == 10) {
                navigate2SmallVideo(getActivity(), jsonObject.get("video_id").getAsInt(), jsonObject.get("plate_id").getAsInt());
            } else if (jsonObject.get("type").getAsInt() == 2) {// 2：广播
                navigate2Radio(getActivity(), jsonObject.get("video_id").getAsInt());
            }
        }
    }

    private void initRelease() {
        // Releases inline video players in rows that scroll off screen, using the previous first
        // and last visible positions to tell the scroll direction.
        mNewsListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    int count = linearLayoutManager.getChildCount();
                    // Scrolling up: the first visible position grew, e.g. from 0 to 2, so the view
                    // stored as first has left the screen and its player is released.
                    if (_firstItemPosition < firstItemPosition) {//手指向上滑动
                        _firstItemPosition = firstItemPosition;
                        _lastItemPosition = lastItemPosition;
                        //释放第一个view
                        GCView(firstView);
                        //给第一个view赋值
                        firstView = recyclerView.getChildAt(0);
                        //给最后一个view赋值
                        lastView = recyclerView.getChildAt(count - 1);
                    } else if (_lastItemPosition > lastItemPosition) {//手指向下滑动
                        _firstItemPosition = firstItemPosition;
                        _lastItemPosition = lastItemPosition;
                        //释放最后一个view
                        GCView(lastView);
                        //给第一个view赋值
                        firstView = recyclerView.getChildAt(0);
                        //给最后一个view赋值
                        lastView = recyclerView.getChildAt(count - 1);
                    }
                }
            }

            // 回收View
            public void GCView(View view) {
                // The stored views are null before the first scroll, and rows without the player
                // or mask are skipped.
                if (view == null) return;
                //封面
                RelativeLayout mNewsVideoMaskRL = (RelativeLayout) view.findViewById(R.id.rl_new_video_mask);
                //播放器
                TMVideoPlayerNormal mVideoPlayer = (TMVideoPlayerNormal) view.findViewById(R.id.gsy_news_video_player);
                if (mVideoPlayer != null) {
                    mVideoPlayer.release();
                }

                if (mNewsVideoMaskRL != null) {
                    // The cover mask is shown again so a released row shows its cover instead of
                    // an empty player.
                    mNewsVideoMaskRL.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * Loads the video classes by name at run time and calls initModule before startSmallVideo.
     * Both calls pass a Method object as the receiver, which Method.invoke ignores only for static
     * methods. Any failure, including a missing class, is caught and shown as a toast.
     */
    public void navigate2SmallVideo(Context pContext, int pId, int pType) {

        // 视频跳转接口回调
        try {
            Class<?> kVideoUtils = Class.forName("com.higgses.news.mobile.live_xm.video.utils.VideoUtils");
            Method startSmallVideoDetail = kVideoUtils.getMethod("initModule", Context.class);
            startSmallVideoDetail.invoke(startSmallVideoDetail, pContext);

            Class<?> startVideoDetail = Class.forName("com.higgses.news.mobile.live_xm.util.StartVideoDetailUtil");
            Method startSmallVideoDetail2 = startVideoDetail.getMethod("startSmallVideo", Context.class, int.class, int.class);
            startSmallVideoDetail2.invoke(startSmallVideoDetail2, pContext, pId, pType);

        } catch (Exception e) {
            e.printStackTrace();
            this.showToast("视频跳转失败");
        }

    }

    /**
     * Runs the same initModule call, then starts the activity class found by name, passing the id
     * as the "video_id" extra; pType is not used.
     */
    public void navigate2BigVideo(Context pContext, int pId, int pType) {

        // 视频跳转接口回调
        try {
            Class<?> kVideoUtils = Class.forName("com.higgses.news.mobile.live_xm.video.utils.VideoUtils");
            Method startSmallVideoDetail = kVideoUtils.getMethod("initModule", Context.class);
            startSmallVideoDetail.invoke(startSmallVideoDetail, pContext);

            //播放
            Class<?> c = Class.forName("com.higgses.news.mobile.live_xm.video.ui.VideoPlayActivity");
            Intent intent = new Intent(getActivity(), c);
            intent.putExtra("video_id", pId);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            this.showToast("视频跳转失败");
        }

    }

    /**
     * Runs the same initModule call, then starts the audio details activity with "video_id" in a
     * bundle; on failure it shows a toast without printing the stack trace.
     */
    public void navigate2Radio(Context pContext, int pId) {
        try {

            Class<?> kRadioUtils = Class.forName("com.higgses.news.mobile.live_xm.video.utils.VideoUtils");
            Method startSmallVideoDetail = kRadioUtils.getMethod("initModule", Context.class);
            startSmallVideoDetail.invoke(startSmallVideoDetail, pContext);

            Class<?> c = Class.forName("com.higgses.news.mobile.live_xm.audio.ui.AudioDetailsActivity");
            Intent intent = new Intent(getActivity(), c);
            Bundle bundle = new Bundle();
            bundle.putInt("video_id", pId);
            intent.putExtras(bundle);

            startActivity(intent);
        } catch (Exception e) {
            this.showToast("广播跳转失败");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /************************ 忽略功能 *****************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideArticle(UnLikeEvent event) {

        // -138 comes from the news hide dialog. The id is stored first, so it is also filtered
        // from later pages.
        if (event.getChannelId() == -138) {
            //保存已经忽略的内容 标记， 用于标记界面的内容
            SPUtil.putHideArticle(getActivity(), event.getArticleId());
            if (mFromType == FROM_TYPE_NEWS) {
                //释放所有资源
                GSYVideoADManager.releaseAllVideos();
                List<NewArticleListBean> list2 = new ArrayList<>();
                for (int i = 0; i < listAdapter.getData().size(); i++) {
                    // The hidden list is read again on each pass, so the filter sees the id stored
                    // just above.
                    if (!SPUtil.getHideArticle(getActivity()).contains(listAdapter.getData().get(i).getArticleId() + ""))
                        list2.add(listAdapter.getData().get(i));
                }
                // The adapter's list is refilled in place rather than replaced, since the adapter
                // keeps that list.
                newArticleListBeans.clear();
                newArticleListBeans.addAll(list2);
                listAdapter.notifyDataSetChanged();
            }
        } else if (event.getChannelId() == -139) {
            // The event id must be numeric, or parseInt throws; the 100000 offset matches the one
            // getAVList filters with. Here the audio-video list is filtered whatever the tab type.
            SPUtil.putHideArticle(getActivity(), (Integer.parseInt(event.getArticleId()) + 100000) + "");
            List<JsonObject> list2 = new ArrayList<>();
            for (int i = 0; i < newsSearchListAVAdapter.getData().size(); i++) {
                JsonObject jsonObject = newsSearchListAVAdapter.getData().get(i);
                if (!SPUtil.getHideArticle(getActivity()).contains((jsonObject.get("id").getAsInt() + 100000) + ""))
                    list2.add(newsSearchListAVAdapter.getData().get(i));
            }
            newsSearchListAVAdapter.setData(list2);
        }
        Log.i("TAG", "hideArticle: " + event.getArticleId() + ":" + event.getReason());
    }

    //搜索
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchEvent(SearchEvent searchEvent) {
        // Each new search starts again at page 1, so the response replaces the list, and the key
        // is stored so refresh and load more reuse it.
        pageIndex = 1;
        key = searchEvent.key;
        if (mFromType == FROM_TYPE_NEWS) {
            getArticleList(searchEvent.key);
        } else if (mFromType == FROM_TYPE_SUBSCRIPTIONS) {
            getSubscriptionsList(searchEvent.key);
        } else if (mFromType == FROM_TYPE_AV) {
            getAVList(searchEvent.key);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the player of each video-mode row, mode 2, in the news list; findViewByPosition
        // returns null for rows not laid out, so only rows on screen are released.
        for (int i = 0; i < listAdapter.getData().size(); i++) {
            if (listAdapter.getData().get(i).getArticleMode() == 2 && mNewsListRv.getLayoutManager().findViewByPosition(i) != null && mNewsListRv.getLayoutManager().findViewByPosition(i).findViewById(R.id.gsy_news_video_player) != null) {
                ((TMVideoPlayerNormal) mNewsListRv.getLayoutManager().findViewByPosition(i).findViewById(R.id.gsy_news_video_player)).release();
            }
        }
    }

    @Override
    public void articleOperation(int type, NewArticleListBean articleBean) {
        articleOperation(type, articleBean, new JsonObject());
    }

    @Override
    public void articleOperation(int type, NewArticleListBean articleBean, JsonObject extendsParams) {
        // Same handling as the adapter's own listener, except that the dialog gets channel_id
        // rather than -138.
        if (type == 1) {
            ActivityUtil.getInstance().goNativeArticle(getActivity(), articleBean);
        } else if (type == 2) {
            ShieldDialogNotice.newInstance(articleBean.getArticleId(), channel_id).show(this);
        }
    }
}
