/*
 * Shows a vertically paged feed of full-screen videos and plays the one on the visible page, with
 * row buttons to like, collect, comment on and follow each video's author. The starting list comes
 * as JSON in the launching Intent or from a sticky VideoVerticalListEvent, and more pages are
 * appended from one of two server lists, chosen by isTag. videoItemList is the shared state:
 * nowPlayIndex marks the playing position, currentOperationIndex marks the position that actions
 * and detail refreshes write back to, and refreshVideoData redraws that row. The adapter is
 * created only in initComplete, after the storage-permission check, so nothing that touches
 * verticalSlideAdapter may run before it. Aria downloads prefetch the current video and the next
 * two into the external cache directory.
 */
package com.pelnelix.ventures.tm_news.view.detail.video;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.pelnelix.ventures.api.callback.RxResultCallback;
import com.pelnelix.ventures.api.callback.RxStringCallback;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.log.TMLog;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.video.VideoVerticalSlideAdapter;
import com.pelnelix.ventures.tm_news.bean.v3.AuthorInfoBean;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.event.HideVerticalVideoTitle;
import com.pelnelix.ventures.tm_news.event.InputEvent;
import com.pelnelix.ventures.tm_news.event.ShieldEvent;
import com.pelnelix.ventures.tm_news.event.StarEvent;
import com.pelnelix.ventures.tm_news.event.StarLocalEvent;
import com.pelnelix.ventures.tm_news.event.UnLikeEvent;
import com.pelnelix.ventures.tm_news.event.VideoVerticalListEvent;
import com.pelnelix.ventures.tm_news.model.NewsModelImpl;
import com.pelnelix.ventures.tm_news.server.NewsUrlConfig;
import com.pelnelix.ventures.tm_news.server.RxNewsBaseCallBack;
import com.pelnelix.ventures.tm_news.util.ArticleUtil;
import com.pelnelix.ventures.tm_news.util.NewsStatisticsUtils;
import com.pelnelix.ventures.tm_news.util.OperateUtil;
import com.pelnelix.ventures.tm_news.util.PointUtil;
import com.pelnelix.ventures.tm_news.util.SPUtil;
import com.pelnelix.ventures.tm_news.util.StringUtil;
import com.pelnelix.ventures.tm_news.util.UtilHelper;
import com.pelnelix.ventures.tm_news.view.common.audioPlayer.TMAudioPlayer;
import com.pelnelix.ventures.tm_news.view.detail.BaseArticleDetailActivity;
import com.pelnelix.ventures.tm_news.widget.ShieldDialogNotice;
import com.pelnelix.ventures.tm_news.widget.comment.CommentDialogFragment;
import com.pelnelix.ventures.tm_news.widget.comment.InputCommentFragment;
import com.pelnelix.ventures.tm_news.widget.dy.OnViewPagerListener;
import com.pelnelix.ventures.tm_news.widget.dy.ViewPagerLayoutManager;
import com.pelnelix.ventures.tm_news.widget.video.TMVideoPlayerVertical;
import com.pelnelix.ventures.tm_subscribe.event.RefreshFollowStatusEvent;
import com.pelnelix.ventures.tm_subscribe.model.SubscribeModelImpl;
import com.pelnelix.ventures.tools.GsonUtil;
import com.pelnelix.ventures.tools.StatusbarColorUtils;
import com.pelnelix.ventures.tools.TMLoginManager;
import com.quavovik.permissionlib.OnRequestPermissionListener;
import com.quavovik.permissionlib.TMPermission;
import com.quavovik.ventures.gsyvideoplayer.GSYVideoManager;
import com.yanzhenjie.permission.Permission;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Row buttons reach onItemOperation through the adapter's DyItemOperationListener. The login
 * listener re-queries subscription state when the user logs in or out.
 */
public class VideoVerticalSlideActivity extends BaseArticleDetailActivity implements VideoVerticalSlideAdapter.DyItemOperationListener, TMLoginManager.OnLoginListener {

    /**
     * Posted on the EventBus from onPause whenever it holds any entries.
     */
    private final Map<Integer, Integer> likeMap = new HashMap<>();
    private String currentTag;
    private NewsModelImpl newsModel;
    private RelativeLayout rlContent;
    private ImageView imageBack;
    private ViewPagerLayoutManager layoutManager;
    private SmartRefreshLayout srlRefresh;
    private RecyclerView rvVerticalVideo;
    private VideoVerticalSlideAdapter verticalSlideAdapter;
    /**
     * Page number sent with list requests. initData derives it from the size of the passed-in
     * list, and load-more increments it before each request.
     */
    private int pageIndex;
    /**
     * Item count reported by the type list. It stays 0 (unknown) in tag mode, where
     * getTypeListByTag never sets it, and then load-more keeps requesting pages.
     */
    private int total;
    private final List<NewArticleListBean> videoItemList = new ArrayList<>();
    /**
     * Number of items the caller passed in. getArticleListCallback drops only new items whose ids
     * match one of these first entries.
     */
    private int initVideoSize = 0;
    /**
     * Position of the video that is playing. onPause and onResume skip the player while it is -1,
     * and initVariable sets it to the start position.
     */
    private int nowPlayIndex = -1;
    /**
     * Start position from the Intent. gotoPosition turns a negative value into 0 and shows a
     * toast.
     */
    private int videoIndex = -1;
    /**
     * Position that praise, collect, follow, comment and detail refreshes act on. onPageSelected
     * and onItemOperation update it.
     */
    private int currentOperationIndex = 0;
    private int typeId;
    /**
     * Seek target in the player's position units, used when playback starts. onPause saves it so
     * onResume can continue, and onPageSelected resets it for a new video.
     */
    private long currentPlayingPosition = 0;
    private boolean isTag = false;
    private int videoType = 2;

    /**
     * Set when the Intent carried a videoList JSON string. onCreate then starts the feed itself
     * instead of waiting for the sticky event.
     */
    private boolean isBundleData = false;

    /**
     * The order matters: initVariable reads the Intent before the views exist, initView creates
     * the RecyclerView that initComplete later needs, and initListener registers the EventBus
     * subscriber that can start the feed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_vertical_slide);
        initVariable();
        initView();
        initListener();
        // With list data from the Intent the feed starts here. Otherwise it starts when the sticky
        // VideoVerticalListEvent is delivered during EventBus registration in initListener.
        if (isBundleData) {
            checkPermission();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        srlRefresh = (SmartRefreshLayout) findViewById(R.id.srl_refresh);
        rvVerticalVideo = (RecyclerView) findViewById(R.id.recycler_dy);
        srlRefresh = (SmartRefreshLayout) findViewById(R.id.srl_refresh);
        rlContent = (RelativeLayout) findViewById(R.id.rl_content);
        imageBack = (ImageView) findViewById(R.id.image_back);
        // ViewPagerLayoutManager pages the list one video at a time, and its listener set in
        // setClick drives playback.
        layoutManager = new ViewPagerLayoutManager(this, RecyclerView.VERTICAL);
        rvVerticalVideo.setLayoutManager(layoutManager);
        initRefreshAndLoad();
        StatusbarColorUtils.setStatusBarDarkIcon(this, false);
    }

    /**
     * Registers this activity with the EventBus, the login manager and Aria, and pauses any audio
     * player that is still playing. onDestroy undoes each registration.
     */
    private void initListener() {
        newsModel = NewsModelImpl.getInstance(this);
        TMAudioPlayer.getInstance().pausePlay();
        TMLoginManager.registerLoginChangeListener(this);
        // With the generated proxy, Aria task events for this activity reach running, taskComplete
        // and taskFail.
        Aria.download(this).register();
        // EventBus rejects a second registration of the same subscriber, so the check avoids an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            // Registration delivers any pending sticky VideoVerticalListEvent at once, so
            // videoVerticalList can run inside this call, before onCreate finishes.
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Receives the starting list when the caller posts it as a sticky event instead of placing it
     * in the Intent.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void videoVerticalList(VideoVerticalListEvent videoVerticalListEvent) {
        List<NewArticleListBean> videoList = videoVerticalListEvent.getVideoList();
        if (videoList != null && !videoList.isEmpty()) {
            // initVideoSize takes this event's list size, which sets how far the later duplicate
            // check reaches.
            initVideoSize = videoList.size();
            videoItemList.addAll(videoList);
        }
        checkPermission();
        // Removing the sticky event keeps a later registration from receiving the same list again.
        EventBus.getDefault().removeStickyEvent(videoVerticalListEvent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Aria.download(this).unRegister();
        // Stops and releases every player so no video keeps playing after the screen is gone.
        GSYVideoManager.releaseAllVideos();
        TMLoginManager.unregisterLoginChangeListener(this);

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * initComplete runs whether storage permission is granted, denied or only requested, so the
     * feed opens either way. preLoadVideo checks the permission again and skips caching when it is
     * missing.
     */
    private void checkPermission() {
        if (TMPermission.getInstance().hasPermission(currentActivity, Permission.STORAGE)) {
            initComplete();
        } else {
            TMPermission.getInstance().request(currentActivity, new OnRequestPermissionListener() {
                @Override
                public void onGranted(List<String> granted) {
                    initComplete();
                }

                @Override
                public void onDenied(List<String> denied) {
                    initComplete();
                }

                @Override
                public void onRequested(List<String> list) {
                    initComplete();
                }
            }, Permission.STORAGE);
        }
    }

    /**
     * The adapter gets videoItemList, isSubscribe and videoType. getArticleListCallback later
     * appends to the same list and calls notifyDataSetChanged.
     */
    private void initComplete() {
        verticalSlideAdapter = new VideoVerticalSlideAdapter(currentActivity, this, isSubscribe, videoItemList, videoType);
        rvVerticalVideo.setAdapter(verticalSlideAdapter);
        // initData comes before setClick so the scroll to the start position is requested before
        // the page listener is attached.
        initData();
        setClick();
    }

    /**
     * Called through the download proxy while a prefetch task runs; it only logs the target path.
     */
    protected void running(DownloadTask task) {
        TMLog.i("VideoVerticalSlideAdapter", "running：" + task.getFilePath());
    }

    protected void taskComplete(DownloadTask task) {
        TMLog.i("VideoVerticalSlideAdapter", "taskComplete：" + task.getFilePath());
    }

    /**
     * Called through the download proxy on failure. The file that preLoadVideo created is
     * scheduled for deletion when the VM exits instead of being deleted now.
     */
    protected void taskFail(DownloadTask task) {
        File file = new File(task.getFilePath());
        if (file.exists()) {
            file.deleteOnExit();
        }
        TMLog.i("VideoVerticalSlideAdapter", "taskFail：" + task.getFilePath());
    }

    /**
     * Reads every launch parameter. Missing int extras default to 0, and videoType defaults to 2
     * and isTag to false.
     */
    private void initVariable() {
        Intent intent = this.getIntent();
        if (intent != null) {
            articleId = intent.getIntExtra("id", 0);
            videoIndex = intent.getIntExtra("videoIndex", 0);
            // Actions start on the same position as playback.
            currentOperationIndex = intent.getIntExtra("videoIndex", 0);
            typeId = intent.getIntExtra("type_id", 0);
            isSubscribe = intent.getIntExtra("isSubscribe", 1);
            currentTag = intent.getStringExtra("currentTag");
            isTag = intent.getBooleanExtra("isTag", false);
            videoType = intent.getIntExtra("videoType", 2);
            // nowPlayIndex starts at the start position so onInitComplete plays that video.
            nowPlayIndex = videoIndex;

            // The extra is a JSON array of NewArticleListBean. isBundleData becomes true for any
            // non-empty string, even if the parsed list is empty.
            String stringExtra = intent.getStringExtra("videoList");
            if (!TextUtils.isEmpty(stringExtra)) {
                List<NewArticleListBean> videoList = GsonUtil.gson.fromJson(stringExtra, new TypeToken<List<NewArticleListBean>>() {
                }.getType());
                if (videoList != null && !videoList.isEmpty()) {
                    initVideoSize = videoList.size();
                    videoItemList.addAll(videoList);
                }
                isBundleData = true;
            }
        }
    }

    /**
     * Passed-in data is shown first and the view scrolls to the start position. With no data, the
     * first page is loaded from the server.
     */
    private void initData() {
        if (videoItemList.size() > 0) {
            // Integer division by the page size of 20: for example, 25 passed-in items give
            // pageIndex 1, so the next request asks for page 1.
            pageIndex = videoItemList.size() / 20;
            gotoPosition();
            // The tag list is fetched again even with passed-in data. getArticleListCallback then
            // filters page entries already among the first initVideoSize entries of the list.
            if (isTag) {
                loadData();
            }
        } else {
            // Loads page pageIndex, which is 0 unless it was set earlier.
            loadData();
        }
    }

    /**
     * Takes the subscribe flag from the bean at currentOperationIndex so the base class queries
     * the article being shown.
     */
    @Override
    protected void checkArticleIsSubscribe() {
        isSubscribe = videoItemList.get(currentOperationIndex).getIsSubscribe();
        super.checkArticleIsSubscribe();
    }

    /**
     * After the base class stores the result, the article detail is reloaded for the current
     * position.
     */
    @Override
    protected void checkArticleIsSubscribeCallback(int isSubscribe) {
        super.checkArticleIsSubscribeCallback(isSubscribe);
        // 刷新视频文章
        getArticleDetail();
    }

    /**
     * Caches one video's file under the external cache directory. It returns quietly when storage
     * permission is missing, the bean has no content JSON or no video_url, the folder cannot be
     * created, or the file already exists or cannot be created.
     */
    private void preLoadVideo(int nowPlayIndex) {

        try {
            if (!TMPermission.getInstance().hasPermission(currentActivity, Permission.STORAGE)) {
                return;
            }

            NewArticleListBean newArticleListBean = videoItemList.get(nowPlayIndex);
            if (newArticleListBean == null) {
                return;
            }

            String contentStr = newArticleListBean.getContentStr();
            if (TextUtils.isEmpty(contentStr)) {
                return;
            }

            JsonObject jsonObject = com.pelnelix.ventures.tm_news.util.GsonUtil.gson.fromJson(contentStr, JsonObject.class);
            // contentStr must be a JSON object with a string "video_url" or none at all. Any other
            // shape throws here, and only IOException is caught below.
            if (!jsonObject.has("video_url")) {
                return;
            }
            String videoUrl = jsonObject.get("video_url").getAsString();
            if (TextUtils.isEmpty(videoUrl)) {
                return;
            }

            String download_folder = getExternalCacheDir().getAbsolutePath() + "/video_cache/";
            String download_url = videoUrl;
            // The file name is everything after the last slash of the URL: for example, a URL
            // ending in /media/clip.mp4 gives clip.mp4.
            String filename = download_url.substring(download_url.lastIndexOf("/") + 1);
            File folder = new File(download_folder);
            if (!folder.exists()) {
                boolean mkdirs = folder.mkdirs();
                if (!mkdirs) {
                    return;
                }
            }

            File file = new File(download_folder, filename);
            // An existing file, whether finished or still downloading, is not fetched again, so
            // each file name is downloaded at most once per cache directory.
            if (file.exists()) {
                return;
            }

            // Creating the empty file first claims the name, so later calls for the same URL stop
            // at the existence check above.
            boolean newFile = file.createNewFile();
            if (!newFile) {
                return;
            }
            TMLog.i("VideoVerticalSlideAdapter", download_folder + filename);

            Aria.download(this).load(download_url)     //读取下载地址
                    .setFilePath(file.getAbsolutePath()) //设置文件保存的完整路径
                    .create();   //启动下载
        } catch (IOException e) {
            TMLog.i("VideoVerticalSlideAdapter", e.getMessage());
        }


    }

    /**
     * A bean already marked as cached is shown without a request. Otherwise the detail for
     * articleId is fetched, with "yes" sent only when articleMode is 1.
     */
    private void getArticleDetail() {
        NewArticleListBean newArticleListBean = videoItemList.get(currentOperationIndex);
        if (newArticleListBean != null && newArticleListBean.isCacheData()) {
            showVerticalVideoDetail(true, newArticleListBean);
        } else {
            // Saves the position the request was made for, so a reply that arrives after the user
            // has paged away is dropped and does not overwrite another row.
            final int requestIndex = currentOperationIndex;
            newsModel.getArticleOne(TMSharedPUtil.getTMToken(this), articleId, isSubscribe, articleMode == 1 ? "yes" : "", new RxStringCallback() {
                @Override
                public void onNext(Object tag, String response) {
                    TMLog.i(TAG, response);
                    if (requestIndex != currentOperationIndex) {
                        return;
                    }
                    JsonObject responseObj = GsonUtil.gson.fromJson(response, JsonObject.class);
                    // A reply that cannot be parsed, or has no code, shows a toast and closes the
                    // screen.
                    if (responseObj == null || !responseObj.has("code")) {
                        showToast("网络错误");
                        finish();
                        return;
                    }
                    getArticleDetailCallback(responseObj);
                }

                @Override
                public void onCancel(Object tag, Throwable e) {

                }

                @Override
                public void onError(Object tag, Throwable e) {

                }
            });
        }
    }

    /**
     * Code 200 with data turns the data element into a NewArticleListBean by serializing it and
     * parsing it again, then shows it. Code 200 without data does nothing, and every other code
     * shows msg and closes the screen.
     */
    private void getArticleDetailCallback(JsonObject responseObj) {
        int code = responseObj.get("code").getAsInt();
        if (200 == code) {
            if (responseObj.has("data")) {
                NewArticleListBean newArticleListBean = GsonUtil.gson.fromJson(GsonUtil.gson.toJson(responseObj.get("data")), NewArticleListBean.class);
                if (newArticleListBean != null) {
                    showVerticalVideoDetail(false, newArticleListBean);
                }
            }
        } else if (500 == code) {
            showToast(responseObj.get("msg").getAsString());
            finish();
        } else {
            showToast(responseObj.get("msg").getAsString());
            finish();
        }
    }

    /**
     * isCache is true for a bean reused from the list, whose point is set to 0. A bean fresh from
     * the server is marked cached, so the next visit to this position skips the request.
     */
    private void showVerticalVideoDetail(boolean isCache, NewArticleListBean newArticleListBean) {
        if (newArticleListBean == null) {
            return;
        }

        if (isCache) {
            newArticleListBean.setPoint(0);
        } else {
            newArticleListBean.setCacheData(true);
        }

        // The bean is written into the list at currentOperationIndex before the redraw, so the row
        // and the list hold the same data.
        videoItemList.set(currentOperationIndex, newArticleListBean);
        refreshVideoData(newArticleListBean);
        // articleDetail must be set before showArticleDetail and addHistory, which read it.
        // doComment and handText also use this field later.
        articleDetail = newArticleListBean;
        super.showArticleDetail();
        addHistory();
    }

    /**
     * Redraws the row only while it is laid out. A row that is off screen gets no update here.
     */
    private void refreshVideoData(NewArticleListBean newArticleListBean) {
        View itemView = findViewByPosition(currentOperationIndex);
        if (itemView != null) {
            VideoVerticalSlideAdapter.ViewHolder viewHolder = (VideoVerticalSlideAdapter.ViewHolder) rvVerticalVideo.getChildViewHolder(itemView);
            verticalSlideAdapter.showArticleDetail(viewHolder, currentOperationIndex, newArticleListBean, false);
        }
    }

    /**
     * Records the current article in the user's history from articleDetail. The reply is ignored.
     */
    private void addHistory() {
        newsModel.addHistory(TMSharedPUtil.getTMToken(currentActivity), articleDetail.getTitle(), articleId, articleDetail.getOtherTitle(), StringUtil.getExtendStr(articleDetail), articleDetail.getThumbnailUrl(0), new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
            }

            @Override
            public void onCancel(Object tag, Throwable e) {
            }

            @Override
            public void onError(Object tag, Throwable e) {
            }
        });
    }

    /**
     * A negative start index means the video could not be found: a toast is shown and all three
     * indexes go back to 0. Index 0 needs no scroll, and an index past the end of the list, such
     * as 5 in a 3-item list, leaves the view at the top.
     */
    private void gotoPosition() {
        if (this.videoIndex < 0) {
            showToast("该视频已被删除或已下架");
            this.videoIndex = 0;
            this.currentOperationIndex = 0;
            this.nowPlayIndex = 0;
        }

        if (this.videoIndex > 0 && this.videoIndex < videoItemList.size()) {
            rvVerticalVideo.scrollToPosition(this.videoIndex);
        }
    }

    /**
     * Pull-to-refresh is off and load-more fires automatically. With a footer height of 0, loading
     * happens without a visible footer.
     */
    private void initRefreshAndLoad() {
        srlRefresh.setRefreshHeader(new ClassicsHeader(currentActivity));
        srlRefresh.setRefreshFooter(new ClassicsFooter(currentActivity));
        srlRefresh.setFooterHeight(0);
        srlRefresh.setEnableAutoLoadMore(true);
        srlRefresh.setEnableScrollContentWhenLoaded(true);
        srlRefresh.setDisableContentWhenRefresh(false);
        srlRefresh.setDisableContentWhenLoading(false);
        srlRefresh.setEnableRefresh(false);
        srlRefresh.setOnLoadMoreListener(refreshLayout -> {
            // With total unknown (0) the next page is always requested. Otherwise loading stops
            // once the list reaches total: for example, with total 45, 40 items load another page
            // and 45 items show the end toast.
            if (total == 0) {
                pageIndex++;
                loadData();
            } else if (videoItemList.size() < total) {
                pageIndex++;
                loadData();
            } else {
                srlRefresh.finishLoadMore();
                showToast("没有啦~");
            }
        });
    }

    /**
     * isTag picks the tag or mark list. Both paths end in getArticleListCallback, which appends
     * the new items.
     */
    private void loadData() {
        if (isTag) {
            getTypeListByTag();
        } else {
            getArticleListByType();
        }
    }

    /**
     * Builds the request for the tag list. When currentTag is set, type_id is removed, so the
     * server filters by mark only.
     */
    private void getTypeListByTag() {
        String tmToken = TMSharedPUtil.getTMToken(currentActivity);
        JsonObject jsonObject = new JsonObject();

        if (typeId > 0) {
            jsonObject.addProperty("type_id", typeId);
        }

        if (!TextUtils.isEmpty(currentTag)) {
            jsonObject.addProperty("mark", currentTag);
            jsonObject.remove("type_id");
        }

        jsonObject.addProperty("article_mode", "2,6");
        jsonObject.addProperty("page", pageIndex);
        // The page size of 20 matches the division in initData.
        jsonObject.addProperty("page_size", 20);
        newsModel.getArticleListByMarks(tmToken, jsonObject, new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                TMLog.i(TAG, response);
                List<NewArticleListBean> articleList = new ArrayList<>();
                // A blank response or an empty array string leaves articleList empty. Only a data
                // object that holds a list array adds items.
                if (!TextUtils.isEmpty(response) && !response.equals("[]") && !response.equals("[ ]")) {
                    JsonObject jsonObject = GsonUtil.gson.fromJson(response, JsonObject.class);
                    if (jsonObject != null) {
                        if (jsonObject.has("data") && !jsonObject.get("data").isJsonNull() && jsonObject.get("data").isJsonObject()) {
                            JsonObject data = jsonObject.getAsJsonObject("data");
                            if (data != null && data.has("list")) {
                                if (data.get("list").isJsonArray()) {
                                    articleList.addAll(GsonUtil.gson.fromJson(data.get("list"), new TypeToken<List<NewArticleListBean>>() {
                                    }.getType()));
                                }
                            }
                        }
                    }
                }
                getArticleListCallback(articleList);
            }

            @Override
            public void onError(Object tag, Throwable e) {
                // Error and cancel both pass an empty list, so the load-more state finishes and
                // the end toast appears.
                getArticleListCallback(new ArrayList<>());
            }

            @Override
            public void onCancel(Object tag, Throwable e) {
                getArticleListCallback(new ArrayList<>());
            }
        });
    }

    /**
     * Builds the request for the type list. It sends the page as "index", unlike the tag list's
     * "page".
     */
    private void getArticleListByType() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type_id", typeId);
        jsonObject.addProperty("index", pageIndex);
        jsonObject.addProperty("page_size", 20);
        jsonObject.addProperty("is_two_type", "1");
        jsonObject.addProperty("article_modes", "2,6");
        jsonObject.addProperty("component_version", 3932);
        String tmToken = TMSharedPUtil.getTMToken(currentActivity);
        newsModel.getTypeArticleListV3(tmToken, jsonObject, new RxNewsBaseCallBack<JsonObject>(currentActivity) {
            @Override
            protected void OnNext(Object tag, int code, String msg, JsonObject data) {
                List<NewArticleListBean> articleList = new ArrayList<>();
                if (data != null && data.get("list") != null) {
                    articleList = GsonUtil.gson.fromJson(data.get("list"), new TypeToken<List<NewArticleListBean>>() {
                    }.getType());
                    // total is updated only when the server includes it, which enables the stop
                    // condition in the load-more listener.
                    if (data.has("total")) {
                        total = data.get("total").getAsInt();
                    }
                }
                getArticleListCallback(articleList);
            }

            @Override
            public void onError(Object tag, Throwable e) {
                super.onError(tag, e);
                // On error only the load-more state is finished. getArticleListCallback is not
                // called, so the end toast does not appear.
                srlRefresh.finishLoadMore();
            }
        });
    }

    /**
     * Both refresh states are finished first so the layout leaves its loading state whatever the
     * page holds. For example, with initVideoSize 3 and passed-in ids 7, 8 and 9, a page with ids
     * 8 and 10 appends only 10. An id that matches an item loaded from a later page is kept.
     */
    private void getArticleListCallback(List<NewArticleListBean> articleList) {
        srlRefresh.finishLoadMore();
        srlRefresh.finishRefresh();
        List<NewArticleListBean> temp = new ArrayList<>();
        if (articleList != null && articleList.size() > 0) {
            for (int i = 0; i < articleList.size(); i++) {
                int id = articleList.get(i).getArticleId();
                boolean isRepeat = false;
                for (int j = 0; j < videoItemList.size(); j++) {
                    // An item is dropped when its id matches one of the first initVideoSize list
                    // entries, which came from the caller, wherever it sits in this page.
                    if (videoItemList.get(j).getArticleId() == id && j < initVideoSize) {
                        isRepeat = true;
                        break;
                    }
                }

                if (!isRepeat) {
                    temp.add(articleList.get(i));
                }
            }
            videoItemList.addAll(temp);
            verticalSlideAdapter.notifyDataSetChanged();
        } else {
            // An empty or missing page shows the end toast and adds nothing.
            showToast("没有啦~");
        }
    }

    /**
     * Back closes the screen. The page listener keeps nowPlayIndex, currentOperationIndex and
     * articleId on the page in view and starts, reports and prefetches its video.
     */
    private void setClick() {
        imageBack.setOnClickListener((v) -> finish());
        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                Log.i("layoutManager", "onInitComplete: " + videoIndex);
                // nowPlayIndex takes videoIndex only when they are equal or one apart. Any other
                // value of nowPlayIndex is kept.
                if (videoIndex >= 0) {
                    if (videoIndex == nowPlayIndex + 1 || videoIndex == nowPlayIndex - 1 || videoIndex == nowPlayIndex) {
                        nowPlayIndex = videoIndex;
                    }
                }
                isVideoPlayComplete = false;
                playVideo();
                preLoadVideo(nowPlayIndex);
                reportNewsVideoPlay(false);
                // Prefetches the next two videos, bounded by the list size: for example, with
                // nowPlayIndex 8 in a 10-item list only 9 is added after 8.
                for (int i = 1; i <= 2; i++) {
                    if (nowPlayIndex + i < videoItemList.size()) {
                        preLoadVideo(nowPlayIndex + i);
                    }
                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Players are released only when the page leaving the screen is the one that was
                // playing.
                if (nowPlayIndex == position) {
                    releaseVideo();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Selecting the page that is already playing changes nothing.
                if (position == nowPlayIndex) {
                    return;
                }
                // The finished video's play event, with its completion flag, must be reported
                // before nowPlayIndex moves, because reportNewsVideoPlay reads that index.
                reportNewsVideoPlay(isVideoPlayComplete);
                isVideoPlayComplete = false;
                nowPlayIndex = position;
                currentOperationIndex = position;
                currentPlayingPosition = 0;
                // articleId follows the new page, so detail, comment, collect and shield requests
                // target the video in view.
                articleId = videoItemList.get(currentOperationIndex).getArticleId();
                VideoVerticalSlideActivity.super.hideDrag();
                initDrag();
                playVideo();
                reportNewsVideoPlay(false);
                preLoadVideo(nowPlayIndex);

                for (int i = 1; i <= 2; i++) {
                    if (nowPlayIndex + i < videoItemList.size()) {
                        preLoadVideo(nowPlayIndex + i);
                    }
                }
            }
        });
    }

    /**
     * Reports a play event for the video at nowPlayIndex. is100Percent marks it as watched to the
     * end, and an index outside the list sends nothing.
     */
    private void reportNewsVideoPlay(boolean is100Percent) {
        if (nowPlayIndex >= 0 && nowPlayIndex < videoItemList.size() && !videoItemList.isEmpty()) {
            NewsStatisticsUtils.getInstance().reportNewsVideoPlayEvent(videoItemList.get(nowPlayIndex), is100Percent);
        }
    }

    @Override
    public void initDrag() {
        super.initDrag();
    }

    private void releaseVideo() {
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * The first attached child is used as the visible page. A bean with isSubscribe -1 is checked
     * on the server first. Otherwise the known value goes straight to the callback, and both paths
     * reload the article detail.
     */
    private void playVideo() {
        if (rvVerticalVideo == null
                || rvVerticalVideo.getChildAt(0) == null) {
            return;
        }
        if (nowPlayIndex < videoItemList.size()) {
            NewArticleListBean diyContentBean = videoItemList.get(nowPlayIndex);
            if (diyContentBean != null) {
                int isSubscribe = diyContentBean.getIsSubscribe();
                if (isSubscribe == -1) {
                    checkArticleIsSubscribe();
                } else {
                    checkArticleIsSubscribeCallback(isSubscribe);
                }
            }
        }
        // If the list is shorter than nowPlayIndex, the subscription step is skipped but the child
        // view is still started.
        View playView = rvVerticalVideo.getChildAt(0);

        TMVideoPlayerVertical gsyVideoPlayerVertical = playView.findViewById(R.id.vertical_slide_player);
        View loadingLineView = playView.findViewById(R.id.v_loading_line);
        SeekBar seekBar = playView.findViewById(R.id.bottom_seek_bar);
        if (seekBar != null) {
            seekBar.setProgress(0);
            seekBar.setVisibility(View.VISIBLE);
        }
        if (loadingLineView != null) {
            loadingLineView.setVisibility(View.VISIBLE);
        }

        if (gsyVideoPlayerVertical != null) {
            gsyVideoPlayerVertical.setOnPlayStateListener(new TMVideoPlayerVertical.OnPlayStateListener() {
                @Override
                public void onCompletion() {
                    // The flag reaches onPageSelected, which reports the finished video as
                    // complete when the user moves on.
                    isVideoPlayComplete = true;
                    NewsStatisticsUtils.getInstance().reportNewsVideoPlayEvent(videoItemList.get(nowPlayIndex), true);
                }
            });
            // The seek target is 0 on a new page and the saved position after a pause.
            gsyVideoPlayerVertical.setSeekOnStart(currentPlayingPosition);
            // Playback starts 200 ms later through the player view's message queue, not at once.
            gsyVideoPlayerVertical.postDelayed(gsyVideoPlayerVertical::startPlayLogic, 200);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (likeMap.size() > 0) {
            EventBus.getDefault().post(likeMap);
        }
        // The position is read after the pause call, so it is the point where playback stopped.
        if (nowPlayIndex > -1) {
            GSYVideoManager.onPause();
            // The position is saved so onResume continues from the same point. onPageSelected
            // resets currentPlayingPosition to 0 for a new video.
            currentPlayingPosition = GSYVideoManager.instance().getCurrentPosition();
        }
    }

    /**
     * Restarts the visible player from the saved position with the same 200 ms delay as playVideo.
     * Unlike playVideo, it does not reload subscription state or the article detail.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (nowPlayIndex > -1) {
            View playView = rvVerticalVideo.getChildAt(0);
            if (playView == null) {
                return;
            }

            TMVideoPlayerVertical gsyVideoPlayerVertical = playView.findViewById(R.id.vertical_slide_player);

            View loadingLineView = playView.findViewById(R.id.v_loading_line);

            SeekBar seekBar = playView.findViewById(R.id.bottom_seek_bar);
            if (seekBar != null) {
                seekBar.setProgress(0);
                seekBar.setVisibility(View.VISIBLE);
            }
            if (loadingLineView != null) {
                loadingLineView.setVisibility(View.VISIBLE);
            }

            if (gsyVideoPlayerVertical != null) {
                gsyVideoPlayerVertical.setSeekOnStart(currentPlayingPosition);
                gsyVideoPlayerVertical.postDelayed(gsyVideoPlayerVertical::startPlayLogic, 200);
            }
        }
    }

    /**
     * Empty, so the base class's theme setup does not run for this screen.
     */
    @Override
    protected void initTheme() {
    }

    @Override
    public void onItemOperation(int position, int state) {
        // The index is set before dispatch so each handler acts on the tapped row. State values
        // other than 1 to 6 do nothing.
        currentOperationIndex = position;
        if (state == 3) {   //评论
            doComment();
        } else if (state == 4) {    //发布评论
            doPublishComment();
        } else if (state == 1) {    //点赞
            doPraise();
        } else if (state == 2) {    //收藏
            doLike();
        } else if (state == 5) {    //关闭
            doVideoPlayerLongClick();
        } else if (state == 6) {    //关注
            doFollowSubscribe();
        }
    }

    /**
     * Opens the comment list with the last detail shown and the current articleId.
     */
    private void doComment() {
        CommentDialogFragment commentDialogFragment = new CommentDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("articleDetail", articleDetail);
        bundle.putInt("articleId", articleId);
        commentDialogFragment.setArguments(bundle);
        commentDialogFragment.showNow(getSupportFragmentManager(), VideoVerticalSlideActivity.class.getSimpleName());
    }

    private void doPublishComment() {
        showTextInputDialog(currentOperationIndex);
    }

    /**
     * Toggles the praise on the current row. Fast repeat taps and logged-out users are ignored,
     * and getIsPraise 0 sends a praise while any other value cancels it.
     */
    private void doPraise() {
        //防止快速重复点击
        synchronized (this) {
            if (UtilHelper.isFastClick()) {
                return;
            }

            if (!isLogin()) {
                return;
            }

            showLoadingDialog(false);

            NewArticleListBean articleBean = videoItemList.get(currentOperationIndex);
            JsonObject jsonobj = new JsonObject();
            jsonobj.addProperty("article_id", articleBean.getArticleId());

            if (articleBean.getIsPraise() == 0) {
                newsModel.praiseArticle(TMSharedPUtil.getTMToken(currentActivity), jsonobj, new RxStringCallback() {
                    @Override
                    public void onNext(Object tag, String response) {
                        hideLoadingDialog();
                        Log.d(TAG, "onNext: " + response);
                        JsonObject jsonObject = GsonUtil.gson.fromJson(response, JsonObject.class);
                        if (jsonObject == null || !jsonObject.has("code")) {
                            showToast("网络错误");
                            return;
                        }
                        int code = jsonObject.get("code").getAsInt();
                        if (200 == code) {
                            // On code 200 the bean at currentOperationIndex when the reply arrives
                            // is updated: for example, praiseNum 12 becomes 13 with isPraise 1.
                            NewArticleListBean currentBean = videoItemList.get(currentOperationIndex);
                            currentBean.setIsPraise(1);
                            currentBean.setPraiseNum(currentBean.getPraiseNum() + 1);
                            videoItemList.set(currentOperationIndex, currentBean);
                            refreshVideoData(currentBean);
                            // A positive point value from the reply gets its own toast. Otherwise
                            // the plain success toast is shown.
                            int point = PointUtil.getPoint(jsonObject);
                            if (point > 0) {
                                PointUtil.showToast(3, point);
                            } else {
                                showToast("点赞成功");
                            }
                            NewsStatisticsUtils.getInstance().reportPraiseEvent(currentBean);
                        } else if (501 == code) {
                            showToast("用户信息过期，请重新登录");
                        } else {
                            showToast(jsonObject.get("msg").getAsString());
                        }
                    }

                    @Override
                    public void onError(Object tag, Throwable e) {
                        hideLoadingDialog();
                        showToast("网络错误");
                    }

                    @Override
                    public void onCancel(Object tag, Throwable e) {
                        hideLoadingDialog();
                        showToast("请求取消");
                    }
                });
            } else {
                newsModel.cancelPraiseArticle(TMSharedPUtil.getTMToken(currentActivity), jsonobj, new RxStringCallback() {
                    @Override
                    public void onNext(Object tag, String response) {
                        hideLoadingDialog();
                        Log.d(TAG, "onNext: " + response);
                        JsonObject jsonObject = GsonUtil.gson.fromJson(response, JsonObject.class);
                        if (jsonObject == null || !jsonObject.has("code")) {
                            showToast("网络错误");
                            return;
                        }
                        int code = jsonObject.get("code").getAsInt();
                        if (200 == code) {
                            NewArticleListBean currentBean = videoItemList.get(currentOperationIndex);
                            currentBean.setIsPraise(0);
                            // Cancelling lowers the count by one with no lower bound, unlike
                            // changeStarNum, which stops at 0.
                            currentBean.setPraiseNum(currentBean.getPraiseNum() - 1);
                            videoItemList.set(currentOperationIndex, currentBean);
                            refreshVideoData(currentBean);
                            showToast("取消点赞成功");
                            NewsStatisticsUtils.getInstance().reportPraiseEvent(currentBean);
                        } else if (501 == code) {
                            showToast("用户信息过期，请重新登录");
                        } else {
                            showToast(jsonObject.get("msg").getAsString());
                        }
                    }

                    @Override
                    public void onError(Object tag, Throwable e) {
                        hideLoadingDialog();
                        showToast("网络错误");
                    }

                    @Override
                    public void onCancel(Object tag, Throwable e) {
                        hideLoadingDialog();
                        showToast("请求取消");
                    }
                });
            }
        }
    }

    //    关闭
    private void doVideoPlayerLongClick() {
        // Opens the shield dialog with articleId passed for both arguments.
        ShieldDialogNotice shieldDialogNotice = ShieldDialogNotice.newInstance(articleId, articleId);
        shieldDialogNotice.show(this);
    }

    /**
     * Follows the current video's author. It needs a login and a laid-out row. A positive member
     * id goes through the news model's followCreator; otherwise the subscription id is followed
     * through SubscribeModelImpl with the user's own member id. Only code 200 updates the row, and
     * any other result just hides the loading dialog.
     */
    private void doFollowSubscribe() {
        synchronized (this) {
            if (!isLogin()) {
                return;
            }

            View itemView = findViewByPosition(currentOperationIndex);
            if (itemView == null) {
                return;
            }
            showLoadingDialog();

            NewArticleListBean articleDetail = videoItemList.get(currentOperationIndex);
            AuthorInfoBean authorInfo = ArticleUtil.getAuthorInfo(articleDetail);
            String tmToken = TMSharedPUtil.getTMToken(currentActivity);
            if (authorInfo.getMemberId() > 0) {
                newsModel.followCreator(tmToken, authorInfo.getMemberId(), new RxResultCallback<JsonObject>() {
                    @Override
                    public void onNext(Object tag, int code, String msg, JsonObject data) {
                        hideLoadingDialog();
                        if (code == 200) {
                            followSuccess(articleDetail, authorInfo);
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
            } else {
                SubscribeModelImpl subscribeModel = SubscribeModelImpl.getInstance(this);
                subscribeModel.followSubscribe(tmToken, authorInfo.getSubscribeId(), TMSharedPUtil.getTMUser(this).getMember_id(), new RxResultCallback<JsonObject>() {
                    @Override
                    public void onNext(Object tag, int code, String msg, JsonObject data) {
                        hideLoadingDialog();
                        if (code == 200) {
                            followSuccess(articleDetail, authorInfo);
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
    }

    /**
     * Marks the author as followed and counts one more follower for the author.
     */
    private void followSuccess(NewArticleListBean articleDetail, AuthorInfoBean authorInfo) {
        // The author is written back into the member or subscription slot that matches the branch
        // doFollowSubscribe used.
        authorInfo.setLike(true);
        if (authorInfo.getMemberId() > 0) {
            articleDetail.setMember(authorInfo);
        } else {
            articleDetail.setSubscribeList(authorInfo);
        }
        authorInfo.setFollowNum(authorInfo.getFollowNum() + 1);

        videoItemList.set(currentOperationIndex, articleDetail);

        // The row is drawn once with the operation animation, then drawn again without it 1000 ms
        // later.
        verticalSlideAdapter.setShowOperationAnim(true);
        refreshVideoData(articleDetail);
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            verticalSlideAdapter.setShowOperationAnim(false);
            refreshVideoData(articleDetail);
        }, 1000);
    }

    /**
     * Collects or uncollects the current video according to its isLike flag, using the current
     * articleId. The like-count view stays disabled until a reply reaches OnNext, and the collect
     * request also sends title, intro, extend and thumbnail fields.
     */
    private void doLike() {
        //防止快速重复点击
        synchronized (this) {
            if (UtilHelper.isFastClick()) {
                return;
            }

            if (!isLogin()) {
                return;
            }

            View itemView = findViewByPosition(currentOperationIndex);
            if (itemView == null) {
                return;
            }

            showLoadingDialog(false);

            TextView tvLikeNum = itemView.findViewById(R.id.tv_like_num);
            tvLikeNum.setEnabled(false);
            NewArticleListBean articleDetail = videoItemList.get(currentOperationIndex);
            JsonObject jsonobj = new JsonObject();
            if (articleDetail.isLike()) {
                jsonobj.addProperty("article_id", articleId);
                newsModel.cancelCollectArticle(TMSharedPUtil.getTMToken(currentActivity), jsonobj, new RxNewsBaseCallBack<JsonObject>(currentActivity) {
                    @Override
                    protected void OnNext(Object tag, int code, String msg, JsonObject data) {
                        hideLoadingDialog();
                        tvLikeNum.setEnabled(true);
                        if (code == 200) {
                            // changeStarNum(2) clears the flag and lowers the count.
                            // changeStarNum(1) below does the reverse.
                            changeStarNum(2);
                            showToast("取消收藏");
                            NewsStatisticsUtils.getInstance().reportCollectEvent(articleDetail);
                        } else {
                            showToast(msg);
                        }
                    }
                });
            } else {
                jsonobj.addProperty("title", articleDetail.getTitle());
                jsonobj.addProperty("app_id", NewsUrlConfig.APP_ID);
                jsonobj.addProperty("article_id", articleId);
                jsonobj.addProperty("intro", TextUtils.isEmpty(articleDetail.getOtherTitle()) ? "" : articleDetail.getOtherTitle());
                jsonobj.addProperty("tag", "");
                jsonobj.addProperty("extend", StringUtil.getExtendStr(articleDetail));
                jsonobj.addProperty("pic", articleDetail.getThumbnailUrl(0));
                jsonobj.addProperty("type", 2);

                newsModel.collectArticle(TMSharedPUtil.getTMToken(currentActivity), jsonobj, new RxNewsBaseCallBack<JsonObject>(currentActivity) {
                    @Override
                    protected void OnNext(Object tag, int code, String msg, JsonObject object) {
                        hideLoadingDialog();
                        tvLikeNum.setEnabled(true);
                        if (code == 200) {
                            changeStarNum(1);
                            int point = PointUtil.getPoint(object);
                            if (point > 0) {
                                PointUtil.showToast(4, point);
                            } else {
                                showToast("收藏成功");
                            }
                            NewsStatisticsUtils.getInstance().reportCollectEvent(articleDetail);
                        } else {
                            showToast(msg);
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns null when the layout manager is missing or the position is not laid out. Callers
     * treat null as a row with nothing to update.
     */
    private View findViewByPosition(int position) {
        RecyclerView.LayoutManager layoutManager = rvVerticalVideo.getLayoutManager();
        if (layoutManager == null) {
            return null;
        }
        return layoutManager.findViewByPosition(position);
    }

    /**
     * fromType tags the input so handText reacts only to text entered from this screen. comment_id
     * carries the id of the article at the given position.
     */
    private void showTextInputDialog(int position) {
        InputCommentFragment inputCommentFragment = new InputCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("articleId", articleId);
        bundle.putInt("articleMode", articleMode);
        bundle.putString("type", "ADD_COMMENT");
        bundle.putString("fromType", "FROM_VERTICAL_SLIDE_DETAIL");
        bundle.putInt("comment_id", videoItemList.get(position).getArticleId());
        bundle.putString("articleTitle", videoItemList.get(position).getTitle());
        inputCommentFragment.setArguments(bundle);
        inputCommentFragment.show(getFragmentManager(), null);
    }

    /**
     * Ignores events with neither id set. The follow flag of the current row's author is updated,
     * and the author is stored in articleDetail under its subscription id first, else its member
     * id, before the row is redrawn from articleDetail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFollowSubscribe(RefreshFollowStatusEvent event) {
        if (event.getSubscribeId() == 0 && event.getMemberId() == 0) {
            return;
        }

        View itemView = findViewByPosition(currentOperationIndex);
        if (itemView == null) {
            return;
        }

        VideoVerticalSlideAdapter.ViewHolder holder = (VideoVerticalSlideAdapter.ViewHolder) rvVerticalVideo.getChildViewHolder(itemView);
        if (holder == null) {
            return;
        }

        AuthorInfoBean authorInfo = ArticleUtil.getAuthorInfo(videoItemList.get(currentOperationIndex));
        if (authorInfo == null) {
            return;
        }

        authorInfo.setLike(event.isFollow());

        if (event.getSubscribeId() == authorInfo.getSubscribeId()) {
            articleDetail.setSubscribeList(authorInfo);
        } else if (event.getMemberId() == authorInfo.getMemberId()) {
            articleDetail.setMember(authorInfo);
        }

        this.verticalSlideAdapter.showArticleDetail(holder, currentOperationIndex, articleDetail, false);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handText(InputEvent event) {
        // Only input tagged by showTextInputDialog is posted. The comment goes to the article id
        // carried by the event.
        if (event.getFromType().equals("FROM_VERTICAL_SLIDE_DETAIL")) {
            newsModel.addComment(TMSharedPUtil.getTMToken(currentActivity), event.getArticleId(), event.getText(), "", new RxStringCallback() {
                @Override
                public void onNext(Object tag, String response) {
                    Log.d(TAG, "onNext: " + response);
                    JsonObject jsonObject = GsonUtil.gson.fromJson(response, JsonObject.class);
                    if (jsonObject == null || !jsonObject.has("code")) {
                        showToast("网络错误");
                        return;
                    }
                    int code = jsonObject.get("code").getAsInt();
                    if (200 == code) {
                        int point = PointUtil.getPoint(jsonObject);
                        if (point > 0) {
                            PointUtil.showToast(2, point);
                        } else {
                            showToast("评论成功");
                        }
                        // After a successful comment, it is recorded with the current articleId
                        // and articleDetail.
                        OperateUtil.commentNews(currentActivity, articleId, articleDetail.getArticleMode(), articleDetail.getTitle(), event.getText());
                    } else if (501 == code) {
                        showToast("用户信息过期，请重新登录");
                    } else {
                        showToast(jsonObject.get("msg").getAsString());
                    }
                }

                @Override
                public void onCancel(Object tag, Throwable e) {

                }

                @Override
                public void onError(Object tag, Throwable e) {

                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HideVerticalVideoTitle(HideVerticalVideoTitle event) {
        findViewByPosition(currentOperationIndex);
    }

    /**
     * Opens the same shield dialog as row state 5.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShieldEvent(ShieldEvent event) {
        ShieldDialogNotice shieldDialogNotice = ShieldDialogNotice.newInstance(articleId, articleId);
        shieldDialogNotice.show(this);
    }

    /**
     * Acts only when the event's string id equals the current articleId. The article is stored as
     * hidden, RESULT_OK is returned with the launching Intent, and the screen closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UnLikeEvent(UnLikeEvent event) {
        if (event.getArticleId().equals(String.valueOf(articleId))) {
            SPUtil.putHideArticle(currentActivity, articleId + "");
            setResult(RESULT_OK, getIntent());
            finish();
        }
    }

    /**
     * Runs the same collect toggle as the row button, with the same fast-click, login and row
     * checks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void StarEvent(StarEvent event) {
        doLike();
    }

    /**
     * Changes only the local count and flag, with no server request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void StarLocalEvent(StarLocalEvent event) {
        if (event.isStar()) {
            changeStarNum(1);
        } else {
            changeStarNum(2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Type 1 marks the video collected and adds one. Any other type clears the flag and subtracts
     * one, never going below 0: for example, likeNum 0 with type 2 stays 0.
     */
    private void changeStarNum(int type) {
        NewArticleListBean data = videoItemList.get(currentOperationIndex);
        int starCount = data.getLikeNum();
        if (type == 1) {
            data.setLike(true);
            starCount++;
        } else {
            data.setLike(false);
            starCount--;
        }
        data.setLikeNum(starCount >= 0 ? starCount : 0);
        videoItemList.set(currentOperationIndex, data);
        refreshVideoData(data);
    }

    /**
     * Login and logout both re-query subscription state, which also reloads the detail. articleId
     * 0 means no article has been loaded yet, so nothing is queried.
     */
    @Override
    public void onLogin() {
        if (articleId != 0) {
            checkArticleIsSubscribe();
        }
    }

    @Override
    public void onLogout() {
        if (articleId != 0) {
            checkArticleIsSubscribe();
        }
    }
}
