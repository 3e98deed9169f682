/*
 * Loads pages of audio articles for a topic, lists them with pull-to-refresh and load-more, and
 * can queue them all on the shared TMAudioPlayer. onBindView registers with the player, reads
 * arguments, builds views and only then requests page 1, because the request needs the model, the
 * refresh layout and the backing list; onDestroy unregisters. Refresh and load-more share
 * pageIndex: refresh resets it to 1, and each full page of 10 moves it forward. The host may pass
 * a date label through setTvCurrentDate, which follows the first visible item, and an
 * OnLoadAudioListListener that receives completion, errors and the time scope.
 */
package com.pelnelix.ventures.tm_news.view.newslist.audio;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelnelix.ventures.api.callback.RxStringCallback;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.AudioAlbumAdapter;
import com.pelnelix.ventures.tm_news.base.NewsBaseFragment;
import com.pelnelix.ventures.tm_news.bean.v3.AudioContentBean;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.bean.v3.TimeScopeBean;
import com.pelnelix.ventures.tm_news.model.NewsModelImpl;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.util.StringUtil;
import com.pelnelix.ventures.tm_news.view.common.audioPlayer.AudioPlayListener;
import com.pelnelix.ventures.tm_news.view.common.audioPlayer.NewsAudioBean;
import com.pelnelix.ventures.tm_news.view.common.audioPlayer.TMAudioPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudioListFragment extends NewsBaseFragment implements AudioPlayListener {
    /**
     * Sent as topic_id, given to the adapter, and set as topicId on every queued item; it stays 0
     * when there are no arguments.
     */
    private int articleId;
    private AudioAlbumAdapter audioAlbumAdapter;
    private RelativeLayout lvNoContent;
    /**
     * Shared by reference with the adapter, so it is always changed in place and followed by
     * notifyDataSetChanged; replacing it would leave the adapter showing an old list.
     */
    private List<NewArticleListBean> newArticleListBeans;
    private NewsModelImpl newsModel;
    private OnLoadAudioListListener onLoadAudioListListener;
    /**
     * One-based number of the next page to request.
     */
    private int pageIndex = 1;
    private long publishTime;
    private SmartRefreshLayout srlRefresh;
    /**
     * Not found in this layout; it stays null unless the host sets it, and while null every date
     * update is skipped.
     */
    private TextView tvCurrentDate;

    /**
     * Callbacks to the host; onLoadComplete gets whether the whole list is empty plus the size of
     * the page just loaded.
     */
    public interface OnLoadAudioListListener {
        void onLoadComplete(boolean isEmpty, int size);

        void onLoadError(Throwable throwable);

        void onTimeScopeCallback(TimeScopeBean timeScopeBean);
    }

    @Override
    public void onPauseAudio(int articleId) {
    }

    @Override
    public void onPlayComplete(int articleId) {
    }

    /**
     * These false values hold only when there are no arguments at all; with arguments,
     * initBundleData defaults a missing key to true.
     */
    private boolean enableRefresh = false;
    private boolean isAudioAlbum = false;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_audio_list;
    }

    @Override
    protected void onBindView(View view, Bundle savedInstanceState) {
        super.onBindView(view, savedInstanceState);
        this.newsModel = NewsModelImpl.getInstance(requireContext());
        // Paired with the unregister in onDestroy so the player does not keep calling a destroyed
        // fragment.
        TMAudioPlayer.getInstance().registerAudioPlayListener(this);
        initBundleData();
        initView(view);
        onRefreshData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TMAudioPlayer.getInstance().unRegisterAudioPlayListener(this);
    }

    private void initBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.articleId = bundle.getInt("articleId", 0);
            this.publishTime = bundle.getLong("publishTime", 0L);
            this.enableRefresh = bundle.getBoolean("enableRefresh", true);
            this.isAudioAlbum = bundle.getBoolean("isAudioAlbum", true);
        }
    }

    private void initView(View rootView) {
        this.srlRefresh = (SmartRefreshLayout) rootView.findViewById(R.id.srl_refresh);
        this.lvNoContent = (RelativeLayout) rootView.findViewById(R.id.lv_no_content);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_audio_album);
        // When disabled, pull-to-refresh is off, but onRefreshData still runs once from
        // onBindView.
        this.srlRefresh.setEnableRefresh(this.enableRefresh);
        this.srlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                AudioListFragment.this.onLoadMoreData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                AudioListFragment.this.onRefreshData();
            }
        });
        // Created before the adapter, which keeps this same list.
        this.newArticleListBeans = new ArrayList<>();
        this.audioAlbumAdapter = new AudioAlbumAdapter(this.newArticleListBeans, this.articleId);
        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), 1, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView2, int newState) {
                super.onScrollStateChanged(recyclerView2, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView2.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                // findFirstVisibleItemPosition returns -1 with no visible rows, so the check below
                // keeps both ends in range; e.g. 25 loaded and first row 12 gives item 12's date.
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                if (AudioListFragment.this.newArticleListBeans != null && !AudioListFragment.this.newArticleListBeans.isEmpty() && firstPosition < AudioListFragment.this.newArticleListBeans.size() && firstPosition >= 0) {
                    NewArticleListBean currentArticleBean = (NewArticleListBean) AudioListFragment.this.newArticleListBeans.get(firstPosition);
                    if (AudioListFragment.this.tvCurrentDate != null) {
                        AudioListFragment.this.tvCurrentDate.setText(StringUtil.getTimeStr(currentArticleBean.getPublishTime(), "yyyy.MM.dd"));
                    }
                }
            }
        });
        recyclerView.setAdapter(this.audioAlbumAdapter);
    }

    @Override
    public void onPlayAudio(int audioId) {
        // Every play or close event redraws all rows, whatever audioId it carries.
        AudioAlbumAdapter audioAlbumAdapter = this.audioAlbumAdapter;
        audioAlbumAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCloseAudio(int audioId) {
        AudioAlbumAdapter audioAlbumAdapter = this.audioAlbumAdapter;
        audioAlbumAdapter.notifyDataSetChanged();
    }

    /**
     * Queues every loaded item from the first one; an item whose content does not parse to an
     * AudioContentBean is skipped.
     */
    public void playAll() {
        List<NewArticleListBean> list = this.newArticleListBeans;
        if (list != null && !list.isEmpty()) {
            List<NewsAudioBean> newsAudioBeans = new ArrayList<>();
            for (int i = 0; i < this.newArticleListBeans.size(); i++) {
                NewArticleListBean articleListBean = this.newArticleListBeans.get(i);
                NewsAudioBean newsAudioBean = new NewsAudioBean();
                newsAudioBean.setArticleId(articleListBean.getArticleId());
                newsAudioBean.setArticleMode(articleListBean.getArticleMode());
                newsAudioBean.setIsSubscribe(articleListBean.getIsSubscribe());
                newsAudioBean.setTitle(articleListBean.getTitle());
                newsAudioBean.setCover(articleListBean.getThumbnailUrl());
                newsAudioBean.setTypeId(articleListBean.getTypeId());
                // The topic id is the fragment's articleId, not the item's own id, which is set
                // just above.
                newsAudioBean.setTopicId(this.articleId);
                List<String> playUrl = new ArrayList<>();
                String content = articleListBean.getContentStr();
                // Gson returns null for null content, and such an item is left out of the queue.
                AudioContentBean audioContentBean = (AudioContentBean) GsonUtil.gson.fromJson(content, AudioContentBean.class);
                if (audioContentBean == null) {
                    continue;
                }
                playUrl.add(audioContentBean.getAudioUrl());
                newsAudioBean.setAudioPlayUrl(playUrl);
                newsAudioBeans.add(newsAudioBean);
            }
            if (!newsAudioBeans.isEmpty()) {
                // Playback starts at index 0 of the filtered list, so a skipped item shifts every
                // later index down by one.
                TMAudioPlayer.getInstance().play(newsAudioBeans, 0);
            }
        }
    }

    private void getAudioTopicList() {
        Map<String, Object> params = new HashMap<>();
        // Pages are 10 items, so page 3 asks for items 21 to 30 of the topic.
        params.put("page", Integer.valueOf(this.pageIndex));
        params.put("page_size", 10);
        params.put("topic_id", Integer.valueOf(this.articleId));
        // pub_time is sent only for a positive time, and uses a dashed format unlike the dotted
        // one shown to the user.
        if (this.publishTime > 0) {
            params.put("pub_time", StringUtil.getTimeStr(this.publishTime, "yyyy-MM-dd"));
        }
        this.newsModel.getAudioTopicList(params, new RxStringCallback() {
            @Override
            public void onCancel(Object tag, Throwable e) {
            }

            @Override
            public void onNext(Object tag, String response) {
                // Spinners stop first on every response, whether it succeeds or fails.
                AudioListFragment.this.stopRefresh();
                JsonObject responseObject = (JsonObject) GsonUtil.gson.fromJson(response, JsonObject.class);
                // A null body, a missing code or any code other than 200 counts as failure;
                // pageIndex is unchanged, so the next load asks for the same page again.
                if (responseObject == null || !responseObject.has("code") || responseObject.get("code").getAsInt() != 200) {
                    AudioListFragment.this.showToast("网络错误");
                    if (AudioListFragment.this.onLoadAudioListListener != null) {
                        AudioListFragment.this.onLoadAudioListListener.onLoadError(new Exception("网络错误"));
                    }
                    AudioListFragment.this.lvNoContent.setVisibility(0);
                    return;
                }
                JsonObject dataObject = responseObject.getAsJsonObject("data");
                List<NewArticleListBean> articleList = (List) GsonUtil.gson.fromJson(dataObject.get("list"), new TypeToken<List<NewArticleListBean>>() {
                }.getType());
                // A missing or null list is treated as an empty page.
                if (articleList == null) {
                    articleList = new ArrayList<>();
                }
                List<NewArticleListBean> articleListBeans = articleList;
                // time_scope is optional and is passed on only when it is a JSON object and a
                // listener is set.
                if (dataObject.has("time_scope") && dataObject.get("time_scope").isJsonObject()) {
                    TimeScopeBean timeScopeBean = (TimeScopeBean) GsonUtil.gson.fromJson(dataObject.get("time_scope"), TimeScopeBean.class);
                    if (timeScopeBean != null && AudioListFragment.this.onLoadAudioListListener != null) {
                        AudioListFragment.this.onLoadAudioListListener.onTimeScopeCallback(timeScopeBean);
                    }
                }
                // The list is cleared only when page 1 arrives, so old rows stay visible until the
                // refresh returns.
                if (AudioListFragment.this.pageIndex == 1) {
                    AudioListFragment.this.newArticleListBeans.clear();
                    if (!(AudioListFragment.this.tvCurrentDate == null || articleListBeans.isEmpty())) {
                        AudioListFragment.this.tvCurrentDate.setText(StringUtil.getTimeStr(articleListBeans.get(0).getPublishTime(), "yyyy.MM.dd"));
                    }
                }
                AudioListFragment.this.newArticleListBeans.addAll(articleListBeans);
                AudioListFragment.this.audioAlbumAdapter.notifyDataSetChanged();
                // 0 is View.VISIBLE and 8 is View.GONE; the empty view shows only when page 1 is
                // empty, and an empty later page keeps earlier rows.
                if (articleListBeans.isEmpty() && AudioListFragment.this.pageIndex == 1) {
                    AudioListFragment.this.lvNoContent.setVisibility(0);
                } else {
                    AudioListFragment.this.lvNoContent.setVisibility(8);
                }
                // A short page means there is nothing more to load
                if (articleListBeans.size() < 10) {
                    AudioListFragment.this.srlRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    // Only a full page advances: 10 items move page 2 to 3, while 7 items leave it
                    // at 2 and end loading.
                    AudioListFragment.this.pageIndex++;
                }
                if (AudioListFragment.this.onLoadAudioListListener != null) {
                    // With 20 rows already and an empty page 3 this reports false and 0.
                    AudioListFragment.this.onLoadAudioListListener.onLoadComplete(AudioListFragment.this.newArticleListBeans.isEmpty(), articleListBeans.size());
                }
            }

            @Override
            public void onError(Object tag, Throwable e) {
                // A transport error stops the spinners and notifies the listener, but shows no
                // toast and does not touch the empty view.
                AudioListFragment.this.stopRefresh();
                if (AudioListFragment.this.onLoadAudioListListener != null) {
                    AudioListFragment.this.onLoadAudioListListener.onLoadError(e);
                }
            }
        });
    }

    public void onRefreshData() {
        this.pageIndex = 1;
        // Clears the no-more-data state that a short page set, so load-more works again after a
        // refresh.
        this.srlRefresh.resetNoMoreData();
        getAudioTopicList();
    }

    public void onLoadMoreData() {
        // Asks for the current pageIndex, which the last full page has already advanced.
        getAudioTopicList();
    }

    /**
     * Both are finished because the response may answer either a refresh or a load-more.
     */
    private void stopRefresh() {
        this.srlRefresh.finishRefresh();
        this.srlRefresh.finishLoadMore();
    }

    /**
     * May be set or replaced at any time; while null, no load events are reported.
     */
    public void setOnLoadAudioListListener(OnLoadAudioListListener onLoadAudioListListener) {
        this.onLoadAudioListListener = onLoadAudioListListener;
    }

    public TextView getTvCurrentDate() {
        return this.tvCurrentDate;
    }

    /**
     * The label's text is set after page 1 loads and on each scroll state change.
     */
    public void setTvCurrentDate(TextView tvCurrentDate) {
        this.tvCurrentDate = tvCurrentDate;
    }
}
