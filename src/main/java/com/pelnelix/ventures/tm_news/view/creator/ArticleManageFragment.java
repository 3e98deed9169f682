/*
 * Lists one creator's items of a single content mode (article, video or atlas), either published
 * items or drafts, and runs the upload-and-publish pipeline for an item being created or edited.
 * Pages of 20 are fetched with pull-to-refresh and load-more and appended to articleManageBeans,
 * the list handed to the adapter and redrawn after each change. A pending PublishBean comes from
 * the fragment arguments or from an editor screen's result, and its local files are uploaded one
 * at a time: thumbnails, then the vertical cover, then content images or the video. Each upload
 * callback posts to uploadHandler, which swaps the local path for the remote URL and starts the
 * next upload until checkAllImageUpload finds none left. Then doSaveDraft or doPublishArticle
 * sends the item, updating the row's publishStatus and the host ArticleManageActivity's status.
 * publishBean, editPosition and isCancelPublish are shared by all these steps.
 */
package com.pelnelix.ventures.tm_news.view.creator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.coorchice.library.SuperTextView;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelnelix.ventures.api.callback.RxStringCallback;
import com.pelnelix.ventures.bean.TMSubmitTransCode;
import com.pelnelix.ventures.bean.TMTransCode;
import com.pelnelix.ventures.bean.TMUploadConfigV3;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.log.TMLog;
import com.pelnelix.ventures.model.TMUploadUnify;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.creator.ArticleManageAdapter;
import com.pelnelix.ventures.tm_news.base.NewsBaseFragment;
import com.pelnelix.ventures.tm_news.bean.v3.ShareInfoBean;
import com.pelnelix.ventures.tm_news.bean.v3.creator.ArticleManageBean;
import com.pelnelix.ventures.tm_news.bean.v3.creator.ContentBean;
import com.pelnelix.ventures.tm_news.bean.v3.creator.PublishBean;
import com.pelnelix.ventures.tm_news.model.NewsModel;
import com.pelnelix.ventures.tm_news.model.NewsModelImpl;
import com.pelnelix.ventures.tm_news.util.ConfigUtil;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.util.PointUtil;
import com.pelnelix.ventures.tm_news.util.RichUtils;
import com.pelnelix.ventures.tm_news.util.ShareUtil;
import com.pelnelix.ventures.tm_news.util.StringUtil;
import com.pelnelix.ventures.tm_news.view.creator.camera.RecordVideoActivity;
import com.pelnelix.ventures.tm_news.widget.dialog.DeleteArticleTipsDialog;
import com.pelnelix.ventures.tools.TMColorUtil;
import com.pelnelix.ventures.tools.TMTransCodeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Must be hosted by ArticleManageActivity, because the upload and publish steps cast
 * requireActivity() to it to report progress.
 */
public class ArticleManageFragment extends NewsBaseFragment {
    private static final String TAG = "ArticleManageFragment";
    private SmartRefreshLayout srlRefresh;
    private RecyclerView rvArticleManage;
    private List<ArticleManageBean> articleManageBeans;
    private ArticleManageAdapter articleManageAdapter;
    private LinearLayout llEmptyView;
    private Context context;
    /**
     * One-based page number. Load-more increments it, while pull-to-refresh and a successful draft
     * save or drafts-list publish reset it to 1.
     */
    private int pageIndex = 1;
    /**
     * Rows and editor results whose mode differs from this value are ignored, so each mode gets
     * its own fragment instance.
     */
    private int articleMode;//1:文章 2:视频 3:图集
    /**
     * Set by the cancel operation. uploadHandler then drops the next success or failure message
     * and clears the flag, and startUploadArticleImages also clears it when a new pipeline begins.
     */
    private boolean isCancelPublish = false;//是否取消发布
    private boolean isDrafts = false;//是否是草稿箱
    /**
     * Index in articleManageBeans of the row the pending publish belongs to. The upload pipeline
     * passes it to doSaveDraft, doPublishArticle and publishFailed. New items are inserted at the
     * top, so it is 0 for them.
     */
    private int editPosition = 0;//点击编辑的position
    /**
     * Filled asynchronously by getTransCodeConfig and null until that callback delivers non-null
     * data. While it is null, uploads fall back to the top-level config and transCodeType stays
     * -1.
     */
    private TMTransCode transCode = null;
    /**
     * Non-null while a save or publish is in flight. The server response or a failure clears it,
     * and a non-null value makes page-1 reloads keep the in-progress row.
     */
    public PublishBean publishBean;
    /**
     * Every editor launch uses this code, so each result, whether for a new item or an edit, goes
     * through the same branch of onActivityResult.
     */
    private static final int REQUEST_CODE_EDIT = 12075;

    /**
     * initVariable reads three argument keys: articleMode (default 1), publishBean and isDrafts.
     */
    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new ArticleManageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_article_manage;
    }

    @Override
    protected void onBindView(View rootView, Bundle savedInstanceState) {
        super.onBindView(rootView, savedInstanceState);
        initVariable();
        initView(rootView);
        getTransCodeConfig();
        loadData(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == REQUEST_CODE_EDIT) {
            PublishBean publishBean = data.getParcelableExtra("publishBean");
            if (publishBean == null) return;
            if (publishBean.getArticleMode() != articleMode) return;
            this.publishBean = publishBean;
            llEmptyView.setVisibility(View.GONE);
            // An edit replaces the row whose articleId matches. editPosition keeps the index set
            // when edit was tapped, so tapping edit on row 3 and saving replaces row 3, and the
            // pipeline then updates that row.
            if (publishBean.getArticleId() != 0) {//修改的文章
                for (int a = 0; a < articleManageBeans.size(); a++) {
                    if (articleManageBeans.get(a).getArticleId() == publishBean.getArticleId()) {
                        articleManageBeans.set(a, PublishBean.toValueOfArticleManage(publishBean));
                        break;
                    }
                }
            } else {
                // A new item has articleId 0 and goes to index 0 ahead of the server rows, which
                // is why editPosition is reset to 0.
                articleManageBeans.add(0, PublishBean.toValueOfArticleManage(publishBean));
                editPosition = 0;
            }
            articleManageAdapter.setShowOperationAnim(true);
            articleManageAdapter.notifyDataSetChanged();
            // Starts uploading the files of the bean just stored in this.publishBean. If none are
            // local, it goes straight to save or publish.
            startUploadArticleImages();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued upload results (what 1 and 2). Callbacks that arrive later are still
        // filtered by the isAdded check in uploadHandler.
        uploadHandler.removeMessages(1);
        uploadHandler.removeMessages(2);
    }

    /**
     * A pending publish from the arguments is shown as the first row only when its mode matches.
     * Otherwise it is discarded, so loadData shows the loading dialog and page 1 replaces the
     * whole list.
     */
    private void initVariable() {
        context = getContext();
        articleManageBeans = new ArrayList<>();
        Bundle bundle = getArguments();
        if (bundle != null) {
            articleMode = bundle.getInt("articleMode", 1);
            publishBean = bundle.getParcelable("publishBean");
            isDrafts = bundle.getBoolean("isDrafts", false);
            if (publishBean != null && publishBean.getArticleMode() == articleMode) {
                articleManageBeans.add(PublishBean.toValueOfArticleManage(publishBean));
                startUploadArticleImages();
            } else {
                publishBean = null;
            }
        }
    }

    private void initView(View rootView) {
        srlRefresh = rootView.findViewById(R.id.srl_refresh);
        llEmptyView = rootView.findViewById(R.id.llEmptyView);
        rvArticleManage = rootView.findViewById(R.id.rvArticleManage);
        TextView tvEmptyView = rootView.findViewById(R.id.tvEmptyView);
        SuperTextView btnPublish = rootView.findViewById(R.id.btn_go_publish);
        btnPublish.setSolid(TMColorUtil.getInstance().getThemeColor());
        btnPublish.setVisibility(isDrafts ? View.GONE : View.VISIBLE);
        articleManageAdapter = new ArticleManageAdapter(context, articleManageBeans, isDrafts);
        // operationType codes come from the adapter: 1 cancel, 2 delete, 3 edit, 4 publish, 5
        // share, 6 re-upload. position indexes articleManageBeans.
        articleManageAdapter.setOnArticleManageOperationListener((operationType, position) -> {
            ArticleManageBean articleManageBean = articleManageBeans.get(position);
            if (operationType == 1) {//取消发布
                // Clearing publishBean means the next page-1 response clears every row, including
                // the in-progress one. The flag swallows the one upload message that may still
                // arrive.
                isCancelPublish = true;
                publishBean = null;
                srlRefresh.autoRefresh();
            } else if (operationType == 2) {//删除
                // Published items are deleted by articleId and drafts by their draft id (getId),
                // matching the two delete requests in doDeleteArticle.
                if (!isDrafts) showDeleteArticleDialog(position, articleManageBean.getArticleId());
                else showDeleteArticleDialog(position, articleManageBean.getId());
            } else if (operationType == 3) {//编辑
                editPosition = position;
                if (!isDrafts) {
                    if (articleManageBean.getArticleMode() == 1) editArticle(articleManageBean);
                    else if (articleManageBean.getArticleMode() == 2) editVideo(articleManageBean);
                    else if (articleManageBean.getArticleMode() == 3) editAtlas(articleManageBean);
                } else {
                    // Draft rows are not edited from the list bean. The full draft is fetched
                    // first, and the editor opens in its success callback.
                    getDraftDetail(articleManageBean.getId(), position, true);
                }
            } else if (operationType == 5) {//分享
                ShareInfoBean shareInfoBean = new ShareInfoBean();
                shareInfoBean.setArticleId(articleManageBean.getArticleId());
                shareInfoBean.setArticleMode(articleManageBean.getArticleMode());
                // Share info is built only from the row's fields. The publish time is formatted as
                // a date without a time part.
                shareInfoBean.setArticleSource(2);
                shareInfoBean.setTitle(articleManageBean.getTitle());
                shareInfoBean.setDescription(articleManageBean.getOtherTitle());
                shareInfoBean.setThumbnail(articleManageBean.getThumbnailUrl());
                shareInfoBean.setPublishTime(StringUtil.getTimeStr(articleManageBean.getPublishTime(), "yyyy-MM-dd"));
                ShareUtil.getInstance(context).shareItemInternal(context, shareInfoBean);
            } else if (operationType == 4) {//发布
                // publishStatus values set in this class are 1 when a re-upload starts, 3 when
                // publish is tapped, 4 on a successful server reply and 5 on failure. How each is
                // drawn is left to the adapter.
                articleManageBean.setPublishStatus(3);
                articleManageAdapter.setShowOperationAnim(true);
                articleManageAdapter.notifyDataSetChanged();
                if (!isDrafts) {
                    // A published row calls doPublishArticle directly, without going through
                    // startUploadArticleImages.
                    publishBean = PublishBean.transformFromArticleManage(articleManageBean);
                    doPublishArticle(position);
                } else {
                    // Draft rows fetch the full draft and then publish it from the getDraftDetail
                    // callback, with isEdit false.
                    getDraftDetail(articleManageBean.getId(), position, false);
                }
            } else if (operationType == 6) {//重新上传
                editPosition = position;
                publishBean = PublishBean.transformFromArticleManage(articleManageBean);
                // Status 0 or 1 counts as a draft, so publishType 1 makes the pipeline end in
                // doSaveDraft. Any other status gives publishType 2, which ends in
                // doPublishArticle.
                if (articleManageBean.getStatus() == 1 || articleManageBean.getStatus() == 0) {//草稿
                    publishBean.setPublishType(1);
                } else {//发布
                    publishBean.setPublishType(2);
                }
                articleManageBean.setPublishStatus(1);
                articleManageAdapter.setShowOperationAnim(true);
                articleManageAdapter.notifyDataSetChanged();
                startUploadArticleImages();
            }
        });
        // The row added in initVariable for a pending publish is drawn with the operation
        // animation.
        if (publishBean != null) articleManageAdapter.setShowOperationAnim(true);
        rvArticleManage.setLayoutManager(new LinearLayoutManager(context));
        rvArticleManage.setAdapter(articleManageAdapter);
        if (articleMode == 1) {
            tvEmptyView.setText("暂无文章");
        } else if (articleMode == 2) {
            tvEmptyView.setText("暂无视频");
        } else if (articleMode == 3) {
            tvEmptyView.setText("暂无图集");
        }
        // Both callbacks skip the loading dialog. The refresh layout's own indicators are stopped
        // in the response or error handlers.
        srlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex++;
                loadData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                // Re-enables load-more after an earlier short page had marked the list as
                // finished.
                srlRefresh.resetNoMoreData();
                loadData(false);
            }
        });
        btnPublish.setOnClickListener(v -> doPublish());
        // The empty view stays hidden until a response with a data object sets it in
        // getArticleListCallback.
        llEmptyView.setVisibility(View.GONE);
    }

    private void loadData(boolean isShowLoading) {
        // With a pending publish of this mode, no loading dialog is shown, so the in-progress row
        // stays visible while page 1 loads. isShowLoading only matters when nothing is pending.
        if (publishBean != null) {//正在发布文章
            if (publishBean.getArticleMode() == articleMode) llEmptyView.setVisibility(View.GONE);
        } else {
            if (isShowLoading) showLoadingDialog();
        }
        // The two requests differ only in endpoint. Their responses share getArticleListCallback.
        if (!isDrafts) getArticleList();
        else getDraftList();
    }

    private void getArticleList() {
        NewsModel newsModel = NewsModelImpl.getInstance(context);
        Map<String, Object> map = new HashMap<>();
        map.put("article_mode", articleMode);
        map.put("page", pageIndex);
        // The page size 20 must equal the 20 tested in getArticleListCallback, or the end of the
        // list would be detected wrongly.
        map.put("page_size", 20);
        newsModel.getCreatorArticleList(TMSharedPUtil.getTMToken(context), map, true, new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                getArticleListCallback(response);
            }

            @Override
            public void onCancel(Object tag, Throwable cause) {

            }

            @Override
            public void onError(Object tag, Throwable cause) {
                // On error the spinners are stopped and the list is left as it was.
                hideLoadingDialog();
                srlRefresh.finishRefresh();
                srlRefresh.finishLoadMore();
            }
        });
    }

    private void getDraftList() {
        NewsModel newsModel = NewsModelImpl.getInstance(context);
        Map<String, Object> map = new HashMap<>();
        map.put("article_mode", articleMode);
        map.put("page", pageIndex);
        map.put("page_size", 20);
        newsModel.getDraftList(TMSharedPUtil.getTMToken(context), map, new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                getArticleListCallback(response);
            }

            @Override
            public void onCancel(Object tag, Throwable cause) {

            }

            @Override
            public void onError(Object tag, Throwable cause) {
                hideLoadingDialog();
                srlRefresh.finishRefresh();
                srlRefresh.finishLoadMore();
            }
        });
    }

    /**
     * Expects a JSON object with data.list holding an array of items. An empty or "[]" response
     * only stops the spinners and leaves the list and the empty view unchanged.
     */
    private void getArticleListCallback(String response) {
        TMLog.i(TAG, GsonUtil.gson.toJson(response));
        hideLoadingDialog();
        srlRefresh.finishRefresh();
        srlRefresh.finishLoadMore();
        if (TextUtils.isEmpty(response) || response.equals("[]") || response.equals("[ ]"))
            return;
        JsonObject jsonObject = GsonUtil.gson.fromJson(response, JsonObject.class);
        if (jsonObject != null && jsonObject.has("data")) {
            JsonObject objData = jsonObject.getAsJsonObject("data");
            if (objData != null && objData.has("list")) {
                List<ArticleManageBean> beanList = GsonUtil.gson.fromJson(objData.get("list"), new TypeToken<List<ArticleManageBean>>() {
                }.getType());
                // If data.list parses to null, an empty list is used instead, so the code below
                // still clears page 1 and marks the end.
                if (beanList == null) beanList = new ArrayList<>();
                // On page 1 the list is cleared. If a publish is pending, the local in-progress
                // row is kept at the top and the server items follow it.
                if (pageIndex == 1) {//第一次进来,删除所有
                    if (publishBean == null) articleManageBeans.clear();
                    else if (editPosition < articleManageBeans.size()) {
                        ArticleManageBean pendingBean = articleManageBeans.get(editPosition);
                        articleManageBeans.clear();
                        articleManageBeans.add(pendingBean);
                        editPosition = 0;
                    }
                }
                // A short page ends paging. For example, 7 items, or an empty list after a full
                // last page, both fall below 20.
                if (beanList.size() < 20) {//没有更多了
                    srlRefresh.finishLoadMoreWithNoMoreData();
                }
                if (isDrafts) {
                    for (ArticleManageBean articleManageBean : beanList) {
                        // Draft rows are forced to status 1, which later sends them to publishType
                        // 1 on re-upload and to the draft_id branch of doPublishArticle.
                        articleManageBean.setStatus(1);
                    }
                }
                articleManageBeans.addAll(beanList);
                articleManageAdapter.notifyDataSetChanged();
            }
            // The empty view is only updated when the response has a data object.
            if (articleManageBeans.isEmpty()) {
                llEmptyView.setVisibility(View.VISIBLE);
            } else {
                llEmptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * isEdit chooses between opening the matching editor with the draft and publishing it at once.
     * In both cases the draft id is written back into the parsed bean, because the detail response
     * is used as the draft's data.
     */
    private void getDraftDetail(int draftId, int position, boolean isEdit) {
        NewsModelImpl.getInstance(context).getDraftDetail(TMSharedPUtil.getTMToken(context), draftId, new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                TMLog.i(TAG, GsonUtil.gson.toJson(response));
                hideLoadingDialog();
                srlRefresh.finishRefresh();
                srlRefresh.finishLoadMore();
                if (TextUtils.isEmpty(response) || response.equals("[]") || response.equals("[ ]"))
                    return;
                JsonObject jsonObject = GsonUtil.gson.fromJson(response, JsonObject.class);
                if (jsonObject != null && jsonObject.has("data")) {
                    JsonObject objData = jsonObject.getAsJsonObject("data");
                    ArticleManageBean articleManageBean = GsonUtil.gson.fromJson(objData, ArticleManageBean.class);
                    if (!isEdit) {
                        // Status 1 sends doPublishArticle into its add branch. Since isDrafts is
                        // true there, draft_id is taken from getId, which was just set to draftId.
                        articleManageBean.setId(draftId);
                        publishBean = PublishBean.transformFromArticleManage(articleManageBean);
                        publishBean.setStatus(1);
                        doPublishArticle(position);
                    } else {
                        // All three ids carry the draft id, so the editor's PublishBean refers to
                        // the draft whichever id field the later steps read.
                        articleManageBean.setArticleId(draftId);
                        articleManageBean.setDraftId(draftId);
                        articleManageBean.setId(draftId);
                        if (articleManageBean.getArticleMode() == 1)
                            editArticle(articleManageBean);
                        else if (articleManageBean.getArticleMode() == 2)
                            editVideo(articleManageBean);
                        else if (articleManageBean.getArticleMode() == 3)
                            editAtlas(articleManageBean);
                    }
                }
            }

            @Override
            public void onCancel(Object tag, Throwable cause) {

            }

            @Override
            public void onError(Object tag, Throwable cause) {
                // On a failed request the spinners stop and a toast is shown. The row's
                // publishStatus is not changed here.
                hideLoadingDialog();
                srlRefresh.finishRefresh();
                srlRefresh.finishLoadMore();
                showToast("发布失败");
            }
        });
    }

    /**
     * Starts at most one upload per call, in a fixed order: thumbnails, then the vertical cover,
     * then content files. It returns right after the first local file it finds, and each upload's
     * success re-enters through uploadHandler. A path counts as local when it does not start with
     * "http". publishBean must be non-null.
     */
    private void startUploadArticleImages() {
        TMLog.i(TAG, "startUploadArticleImages");
        // Resets any earlier cancel, so a new pipeline is not dropped by a stale flag.
        isCancelPublish = false;
        // If nothing is local, publishType decides the next step: 1 saves a draft and anything
        // else publishes.
        if (checkAllImageUpload()) {//如果已经是全部上传状态了
            if (publishBean.getPublishType() == 1) {//保存草稿
                doSaveDraft(editPosition);
            } else {//直接发布
                doPublishArticle(editPosition);
            }
            return;
        }
        ((ArticleManageActivity) requireActivity()).setPublishStatus(1);//发布中..
        for (String url : publishBean.getThumbnail()) {
            if (!url.startsWith("http")) {
                // The file name is the text after the last '/'. For example, "/sdcard/a/b.jpg"
                // gives "b.jpg", and a path with no '/' gives the whole string because lastIndexOf
                // returns -1.
                doUploadArticleImages(1, url, url.substring(url.lastIndexOf("/") + 1));
                return;
            }
        }
        String verticalImg = publishBean.getVerticalImg();
        // The vertical cover is optional. An empty value is skipped, not treated as a pending
        // upload.
        if (!TextUtils.isEmpty(verticalImg) && !verticalImg.startsWith("http")) {
            doUploadArticleImages(2, verticalImg, verticalImg.substring(verticalImg.lastIndexOf("/") + 1));
            return;
        }
        if (publishBean.getArticleMode() == 1) {//文章
            // Article content is HTML, and its image sources come from RichUtils.
            for (String url : RichUtils.returnImageUrlsFromHtml(publishBean.getContent())) {
                if (!url.startsWith("http")) {
                    doUploadArticleImages(3, url, url.substring(url.lastIndexOf("/") + 1));
                    return;
                }
            }
        } else if (publishBean.getArticleMode() == 3 || publishBean.getArticleMode() == 2) {//视频 || 图集
            // Video and atlas content is a JSON array of ContentBean. Videos upload videoUrl and
            // atlases upload imgUrl, both with type 3.
            List<ContentBean> contentBeanList = GsonUtil.gson.fromJson(publishBean.getContent(), new TypeToken<List<ContentBean>>() {
            }.getType());
            for (ContentBean bean : contentBeanList) {
                String url = "";
                if (publishBean.getArticleMode() == 2) {//视频
                    url = bean.getVideoUrl();
                } else if (publishBean.getArticleMode() == 3) {//图集
                    url = bean.getImgUrl();
                }
                if (!url.startsWith("http")) {
                    doUploadArticleImages(3, url, url.substring(url.lastIndexOf("/") + 1));
                    return;
                }
            }
        }
    }

    /**
     * 上传文件
     *
     * @param type 1:thumbnail 2:vertical_img 3:content
     */
    private void doUploadArticleImages(int type, String localUrl, String fileName) {
        TMUploadUnify upload = new TMUploadUnify();
        // These three values start from the top-level config and fall back to 0, "" and 0 when it
        // is absent. The transCode branch below overrides them when it carries a v3 upload config.
        int vodOpen = (ConfigUtil.getInstance().getTopLevelConfig() == null ? 0 : ConfigUtil.getInstance().getTopLevelConfig().getVodOpen()); // F16 mended: no config saved yet
        String transcodingTemplate = ConfigUtil.getInstance().getTopLevelConfig() == null ? "" : ConfigUtil.getInstance().getTopLevelConfig().getTranscodingTemplateBean().getTemplateGroupId(); // F16 mended: no config saved yet
        int transcodingSettingApp = (ConfigUtil.getInstance().getTopLevelConfig() == null ? 0 : ConfigUtil.getInstance().getTopLevelConfig().getTranscodingSettingApp()); // F16 mended: no config saved yet
        int transCodeType = -1;
        if (transCode != null) {
            if (transCode.getUploadConfigV3() != null) {
                TMUploadConfigV3 uploadConfigV3 = transCode.getUploadConfigV3();
                // Mapping example: v3 transcodeType 3 gives vodOpen 2 and transCodeType 2 with the
                // client template, 1 or 2 gives 1 and 1, and anything else gives 0 and 0. Without
                // a v3 config only transCodeType changes, and without transCode it stays -1.
                if (uploadConfigV3.getTranscodeType() == 3) {
                    vodOpen = 2;
                    transCodeType = 2;
                    transcodingSettingApp = uploadConfigV3.getIsVideoClientTranscode();
                    transcodingTemplate = uploadConfigV3.getTemplate().getVideoClientTemplate().getTemplateGroupId();
                } else if (uploadConfigV3.getTranscodeType() == 2 || uploadConfigV3.getTranscodeType() == 1) {
                    vodOpen = 1;
                    transCodeType = 1;
                } else {
                    vodOpen = 0;
                    transCodeType = 0;
                }
            } else {
                transCodeType = transCode.getType().getTransCodeType();
            }
        }
        // The VOD upload is used only for a content file in video mode when both vodOpen and
        // transCodeType are 2. Thumbnails, covers and all other cases go through the generic
        // upload.
        if (articleMode == 2 && type == 3 && vodOpen == 2 && transCodeType == 2) {//开启了点播
            // For example, an empty template or transcodingSettingApp 0 selects
            // "VOD_NO_TRANSCODE". Otherwise the configured template group id is used.
            String transcodingTemplateId = TextUtils.isEmpty(transcodingTemplate) || transcodingSettingApp == 0 ? "VOD_NO_TRANSCODE" : transcodingTemplate;
            upload.uploadByVod(context, fileName, localUrl, transcodingTemplateId, new TMUploadUnify.OnListener() {
                @Override
                public void onSuccess(String url) {
                    TMLog.i(TAG, "上传成功：" + type);
                    Message message = new Message();
                    message.what = 1;
                    message.arg1 = type;
                    // arg2 1 marks a VOD result, so uploadHandler stores the returned value as the
                    // video id instead of replacing the local videoUrl.
                    message.arg2 = 1;
                    // Local and remote paths are packed as "local,remote". uploadHandler splits
                    // this by comma and reads entries 0 and 1.
                    message.obj = localUrl + "," + url;
                    uploadHandler.sendMessage(message);
                }

                @Override
                public void onFailure(Exception e) {
                    Message message = new Message();
                    message.what = 2;
                    message.arg1 = type;
                    // The exception message is passed through unchanged and shown as the failure
                    // toast.
                    message.obj = e.getMessage();
                    uploadHandler.sendMessage(message);
                }

                @Override
                public void onProgress(Long currentSize, Long totalSize) {

                }
            });
        } else {
            upload.upload(context, localUrl, fileName, new TMUploadUnify.OnListener() {
                @Override
                public void onSuccess(String url) {
                    TMLog.i(TAG, "上传成功：" + type);
                    Message message = new Message();
                    message.what = 1;
                    message.arg1 = type;
                    message.obj = localUrl + "," + url;
                    uploadHandler.sendMessage(message);
                }

                @Override
                public void onFailure(Exception e) {
                    Message message = new Message();
                    message.what = 2;
                    message.arg1 = type;
                    message.obj = e.getMessage();
                    uploadHandler.sendMessage(message);
                }

                @Override
                public void onProgress(Long currentSize, Long totalSize) {

                }
            });
        }
    }

    /**
     * Created without an explicit Looper, so it uses the Looper of the thread that constructs the
     * fragment. Upload callbacks from other threads are handed to that thread and run one at a
     * time.
     */
    Handler uploadHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // After the fragment is detached, messages are consumed and ignored, because context
            // and requireActivity() would not be usable.
            if (!isAdded()) return true;
            if (msg.what == 1) {//上传成功
                if (isCancelPublish) {//已经取消
                    isCancelPublish = false;
                    TMLog.i(TAG, "取消发布");
                    return true;
                }
                int type = msg.arg1;
                String[] urls = String.valueOf(msg.obj).split(",");
                String localUrl = urls[0];
                String url = urls[1];
                // Loads the uploaded file into Glide's cache through a download-only preload.
                Glide.with(context).downloadOnly().load(url).preload();
                if (type == 1) {//缩略图
                    List<String> thumbnails = publishBean.getThumbnail();
                    for (int a = 0; a < thumbnails.size(); a++) {
                        // Only the first matching thumbnail is replaced. If the same local path
                        // appears twice, the next pass of startUploadArticleImages finds the
                        // second copy and uploads it again.
                        if (thumbnails.get(a).equals(localUrl)) {
                            thumbnails.set(a, url);
                            break;
                        }
                    }
                    publishBean.setThumbnail(thumbnails);
                } else if (type == 2) {
                    publishBean.setVerticalImg(url);
                } else if (type == 3) {//content
                    if (articleMode == 1) {//文章
                        String content = publishBean.getContent();
                        List<String> contentUrls = RichUtils.returnImageUrlsFromHtml(content);
                        for (String u : contentUrls) {
                            if (u.equals(localUrl)) {
                                content = content.replace("file://" + u, url);
                            }
                        }
                        publishBean.setContent(content);
                    } else if (articleMode == 2 || articleMode == 3) {//视频 || 图集
                        List<ContentBean> contentBeanList = GsonUtil.gson.fromJson(publishBean.getContent(), new TypeToken<List<ContentBean>>() {
                        }.getType());
                        for (int a = 0; a < contentBeanList.size(); a++) {
                            ContentBean bean = contentBeanList.get(a);
                            String u = "";
                            // For a VOD result in video mode, the first ContentBean gets the
                            // returned id and the loop stops. videoUrl stays local, and
                            // checkAllImageUpload then treats the video as done because videoId is
                            // non-empty.
                            if (msg.arg2 == 1 && articleMode == 2) {
                                bean.setVideoId(url);
                                break;
                            }
                            if (articleMode == 2) {//视频
                                u = bean.getVideoUrl();
                            } else if (articleMode == 3) {//图集
                                u = bean.getImgUrl();
                            }
                            if (u.equals(localUrl)) {
                                if (articleMode == 2) {
                                    bean.setVideoUrl(url);
                                } else {
                                    bean.setImgUrl(url);
                                }
                                contentBeanList.set(a, bean);
                                break;
                            }
                        }
                        // The edited list is written back as JSON, so the next check and the
                        // request body see the remote URLs.
                        String json = GsonUtil.gson.toJson(contentBeanList);
                        publishBean.setContent(json);
                    }
                }
                // If a local file remains, the next upload starts. Otherwise the same publishType
                // choice as in startUploadArticleImages runs.
                if (!checkAllImageUpload()) {//未全部上传完成
                    startUploadArticleImages();//继续上传图片
                } else {//全部图片已上传
                    if (publishBean.getPublishType() == 1) {//保存草稿
                        doSaveDraft(editPosition);
                    } else {//直接发布
                        doPublishArticle(editPosition);
                    }
                }
            } else if (msg.what == 2) {//上传失败
                if (isCancelPublish) {//已经取消
                    isCancelPublish = false;
                    return true;
                }
                // On failure the row at editPosition is marked failed and the toast shows the
                // upload error. publishBean is kept, so re-upload (operation 6) rebuilds it from
                // the row.
                String errorMsg = (String) msg.obj;
                showToast(errorMsg);
                publishFailed(editPosition);
            }
            return true;
        }
    });

    /**
     * 检查所有图片是否全部上传完成
     */
    private boolean checkAllImageUpload() {
        boolean isAllUpload = true;
        //检测缩略图是否上传完毕
        for (String u : publishBean.getThumbnail()) {
            if (!u.startsWith("http")) {
                isAllUpload = false;
                break;
            }
        }
        if (isAllUpload) {//检测竖图封面是否上传完毕
            String verticalImg = publishBean.getVerticalImg();
            if (!TextUtils.isEmpty(verticalImg) && !verticalImg.startsWith("http")) {
                isAllUpload = false;
            }
        }
        if (isAllUpload) {//检测文章内容是否全部上传完毕
            if (articleMode == 1) {//文章
                List<String> contentUrls = RichUtils.returnImageUrlsFromHtml(publishBean.getContent());
                for (String u : contentUrls) {
                    if (!u.startsWith("http")) {
                        isAllUpload = false;
                        break;
                    }
                }
            } else if (articleMode == 2 || articleMode == 3) {//视频 || 图集
                List<ContentBean> contentBeanList = GsonUtil.gson.fromJson(publishBean.getContent(), new TypeToken<List<ContentBean>>() {
                }.getType());
                for (ContentBean bean : contentBeanList) {
                    String url = "";

                    if (publishBean.getArticleMode() == 2) {//视频
                        // A non-empty videoId ends the loop with isAllUpload still true, so the
                        // remaining beans are not checked.
                        if (!TextUtils.isEmpty(bean.getVideoId())) {
                            break;
                        }
                        url = bean.getVideoUrl();
                    } else if (publishBean.getArticleMode() == 3) {//图集
                        url = bean.getImgUrl();
                    }
                    if (!url.startsWith("http")) {
                        isAllUpload = false;
                        break;
                    }
                }
            }
        }
        if (isAllUpload) {
            TMLog.i(TAG, "所有文件都上传完成");
        }
        return isAllUpload;
    }

    /**
     * Sends the whole publishBean as JSON to saveDraftV2. A non-zero articleId is added as "id",
     * so an existing draft is updated instead of created.
     */
    private void doSaveDraft(int position) {
        ((ArticleManageActivity) requireActivity()).setPublishStatus(1);//发布中..
        NewsModel newsModel = NewsModelImpl.getInstance(context);
        String tToken = TMSharedPUtil.getTMToken(context);
        JsonObject object = PublishBean.toValueOfJsonObject(publishBean);
        if (publishBean.getArticleId() != 0) {
            if (publishBean.getStatus() != 1) {
                object.addProperty("id", publishBean.getArticleId());
            } else {
                object.addProperty("id", publishBean.getArticleId());
            }
        }
        TMLog.i(TAG, object.toString());
        newsModel.saveDraftV2(tToken, object, new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                TMLog.i(TAG, response);
                // publishBean is cleared before parsing, so the page-1 reload after success clears
                // every row, including the in-progress one. The activity status starts at 3 and is
                // raised to 2 only when code is 200.
                publishBean = null;
                ((ArticleManageActivity) requireActivity()).setPublishStatus(3);//发布失败
                if (response.equals("[]") || response.equals("[ ]") || TextUtils.isEmpty(response)) {
                    showToast("服务器访问失败");
                    publishFailed(position);
                    return;
                }
                JsonObject jsonObject = GsonUtil.gson.fromJson(response, JsonObject.class);
                // The reply must be a JSON object with an integer "code", and with "msg" when code
                // is not 200.
                int code = jsonObject.get("code").getAsInt();
                if (code == 200) {
                    ((ArticleManageActivity) requireActivity()).setPublishStatus(2);//发布成功
                    pageIndex = 1;
                    srlRefresh.resetNoMoreData();
                    loadData(false);
                } else {
                    showToast(jsonObject.get("msg").getAsString());
                    publishFailed(position);
                }
            }

            @Override
            public void onCancel(Object tag, Throwable cause) {
                publishBean = null;
                showToast(cause.getMessage());
                publishFailed(position);
            }

            @Override
            public void onError(Object tag, Throwable cause) {
                publishBean = null;
                showToast(cause.getMessage());
                publishFailed(position);
            }
        });
    }

    /**
     * 请求接口，发布或编辑
     */
    private void doPublishArticle(int position) {
        ((ArticleManageActivity) requireActivity()).setPublishStatus(1);//发布中..
        NewsModel newsModel = NewsModelImpl.getInstance(context);
        String tToken = TMSharedPUtil.getTMToken(context);
        JsonObject object = PublishBean.toValueOfJsonObject(publishBean);
        if (publishBean.getArticleId() != 0 && publishBean.getStatus() != 1) {//修改
            object.addProperty("article_id", publishBean.getArticleId());
            TMLog.i(TAG, object.toString());
            newsModel.editArticle(tToken, object, new RxStringCallback() {
                @Override
                public void onNext(Object tag, String response) {
                    TMLog.i(TAG, response);
                    ((ArticleManageActivity) requireActivity()).setPublishStatus(3);//发布失败
                    publishBean = null;
                    if (response.equals("[]") || response.equals("[ ]") || TextUtils.isEmpty(response)) {
                        showToast("服务器访问失败");
                        publishFailed(position);
                        return;
                    }
                    JsonObject jsonObject = GsonUtil.gson.fromJson(response, JsonObject.class);
                    int code = jsonObject.get("code").getAsInt();
                    if (code == 200) {
                        // Runs before the row update and only acts on video results (see
                        // submitTransCode).
                        submitTransCode(jsonObject);
                        if (!isDrafts) {
                            // The row first shows status 4 with the animation flag on for this one
                            // redraw. After 300 ms it is replaced with the server data. position
                            // is the index captured when the call started, so the list must not
                            // shift in between.
                            ArticleManageBean articleManageBean = articleManageBeans.get(position);
                            articleManageBean.setPublishStatus(4);
                            articleManageAdapter.setShowOperationAnim(true);
                            articleManageAdapter.notifyDataSetChanged();
                            articleManageAdapter.setShowOperationAnim(false);
                            final Handler handler = new Handler(Looper.getMainLooper());
                            handler.postDelayed(() -> saveOrPublishSuccessCallback(jsonObject, articleManageBean, position), 300);
                        } else {
                            // The drafts list reloads page 1 instead of updating the row in place.
                            pageIndex = 1;
                            srlRefresh.resetNoMoreData();
                            loadData(false);
                        }
                    } else {
                        showToast(jsonObject.get("msg").getAsString());
                        publishFailed(position);
                    }
                }

                @Override
                public void onCancel(Object tag, Throwable cause) {
                    publishBean = null;
                    showToast(cause.getMessage());
                    publishFailed(position);
                }

                @Override
                public void onError(Object tag, Throwable cause) {
                    publishBean = null;
                    showToast(cause.getMessage());
                    publishFailed(position);
                }
            });
        } else {//添加
            if (publishBean.getStatus() == 1) {//从草稿进来
                // Published-list rows that came from a draft keep the draft id in articleId, while
                // drafts-list rows keep it in id.
                if (!isDrafts) object.addProperty("draft_id", publishBean.getArticleId());
                else object.addProperty("draft_id", publishBean.getId());
            }
            TMLog.i(TAG, object.toString());
            newsModel.addArticle(tToken, object, new RxStringCallback() {
                @Override
                public void onNext(Object tag, String response) {
                    TMLog.i(TAG, response);
                    publishBean = null;
                    if (response.equals("[]") || response.equals("[ ]") || TextUtils.isEmpty(response)) {
                        showToast("服务器访问失败");
                        publishFailed(position);
                        return;
                    }
                    JsonObject jsonObject = GsonUtil.gson.fromJson(response, JsonObject.class);
                    int code = jsonObject.get("code").getAsInt();
                    if (code == 200) {
                        // Only the add path passes the reply to PointUtil before starting the
                        // transcode step.
                        PointUtil.showToast(6, PointUtil.getPoint(jsonObject));
                        submitTransCode(jsonObject);
                        if (!isDrafts) {
                            ArticleManageBean articleManageBean = articleManageBeans.get(position);
                            articleManageBean.setPublishStatus(4);
                            articleManageAdapter.setShowOperationAnim(true);
                            articleManageAdapter.notifyDataSetChanged();
                            articleManageAdapter.setShowOperationAnim(false);
                            final Handler handler = new Handler(Looper.getMainLooper());
                            handler.postDelayed(() -> saveOrPublishSuccessCallback(jsonObject, articleManageBean, position), 300);
                        } else {
                            pageIndex = 1;
                            srlRefresh.resetNoMoreData();
                            loadData(false);
                        }
                    } else {
                        showToast(jsonObject.get("msg").getAsString());
                        publishFailed(position);
                    }
                }

                @Override
                public void onCancel(Object tag, Throwable cause) {
                    publishBean = null;
                    showToast(cause.getMessage());
                    publishFailed(position);
                }

                @Override
                public void onError(Object tag, Throwable cause) {
                    publishBean = null;
                    showToast(cause.getMessage());
                    publishFailed(position);
                }
            });
        }
    }

    /**
     * Reads the saved item from the reply's data. For a video without a videoId, it takes the
     * first content entry's videoUrl and, when both it and the article id are set, asks for the
     * transcode config and submits a job.
     */
    private void submitTransCode(JsonObject jsonObject) {
        ArticleManageBean articleManageBean = GsonUtil.gson.fromJson(jsonObject.get("data").getAsJsonObject(), ArticleManageBean.class);
        if (TextUtils.isEmpty(articleManageBean.getVideoId()) && articleManageBean.getArticleMode() == 2) {//视频且未转码
            List<ContentBean> list = new ArrayList<>();
            // Content may arrive as a JSON string or as an already parsed object. Both forms are
            // turned into a single ContentBean.
            if (articleManageBean.getContent() instanceof String) {
                list.add(GsonUtil.gson.fromJson(String.valueOf(articleManageBean.getContent()), ContentBean.class));
            } else {
                list.add(GsonUtil.gson.fromJson(GsonUtil.gson.toJson(articleManageBean.getContent()), ContentBean.class));
            }
            String href = list.get(0).getVideoUrl();
            int articleId = articleManageBean.getArticleId();
            if (!TextUtils.isEmpty(href) && articleId != 0) {
                TMTransCodeUtils.getInstance().getTransCodeConfig(context, (code, msg, data) -> {
                    // transCodeType is derived from the transCode field with the same mapping as
                    // doUploadArticleImages, not from the data passed to this callback.
                    int transCodeType = -1;
                    if (transCode != null) {
                        if (transCode.getUploadConfigV3() != null) {
                            TMUploadConfigV3 uploadConfigV3 = transCode.getUploadConfigV3();
                            if (uploadConfigV3.getTranscodeType() == 3) {
                                transCodeType = 2;
                            } else if (uploadConfigV3.getTranscodeType() == 2 || uploadConfigV3.getTranscodeType() == 1) {
                                transCodeType = 1;
                            } else {
                                transCodeType = 0;
                            }
                        } else {
                            transCodeType = transCode.getType().getTransCodeType();
                        }
                    }
                    // Only type 1 submits a server-side job. VOD type 2, type 0 and the unset -1
                    // all return here.
                    if (transCodeType != 1) return;
                    TMSubmitTransCode submitTransCode = new TMSubmitTransCode();
                    submitTransCode.setComponent("tenma01zx_eqlil");
                    submitTransCode.setHref(href);
                    submitTransCode.setSourceId(String.valueOf(articleId));
                    submitTransCode.setType(1);
                    submitTransCode.setSourceType(1);
                    TMTransCodeUtils.getInstance().submitTransCode(context, submitTransCode, (code1, msg1, data1) -> TMLog.i(TAG, code1 + ", " + msg1));
                });
            }
        }
    }

    private void getTransCodeConfig() {
        TMTransCodeUtils.getInstance().getTransCodeConfig(context, (code, msg, data) -> {
            // A null result keeps any earlier value of transCode.
            if (data == null) return;
            transCode = data;
        });
    }

    /**
     * Marks the row at position as failed (status 5) and sets the activity status to failed.
     * position must index an existing row.
     */
    private void publishFailed(int position) {
        ArticleManageBean articleManageBean = articleManageBeans.get(position);
        articleManageBean.setPublishStatus(5);
        articleManageAdapter.setShowOperationAnim(true);
        articleManageAdapter.notifyDataSetChanged();
        ((ArticleManageActivity) requireActivity()).setPublishStatus(3);//发布失败
    }

    /**
     * Replaces the row with the server's version but copies the old row's thumbnail field across.
     * The remote thumbnail URLs are preloaded into Glide first.
     */
    private void saveOrPublishSuccessCallback(JsonObject jsonObject, ArticleManageBean articleManageBean, int position) {
        ArticleManageBean beanData = GsonUtil.gson.fromJson(jsonObject.get("data").getAsJsonObject(), ArticleManageBean.class);
        if (beanData.getThumbnailUrlList() != null && !beanData.getThumbnailUrlList().isEmpty()) {
            for (String url : beanData.getThumbnailUrlList()) {
                Glide.with(context).downloadOnly().load(url).preload();
            }
        }
        //保留本地缩略图
        beanData.setThumbnail(articleManageBean.getThumbnail());
        articleManageBeans.set(position, beanData);
        articleManageAdapter.setShowOperationAnim(true);
        articleManageAdapter.notifyDataSetChanged();
        ((ArticleManageActivity) requireActivity()).setPublishStatus(2);//发布成功
    }

    /**
     * Published items are deleted with a JSON body holding article_id, and drafts by id through
     * deleteDraft. Both replies go to deleteArticleCallback.
     */
    private void doDeleteArticle(int position, int id) {
        showLoadingDialog();
        NewsModel newsModel = NewsModelImpl.getInstance(context);
        String TToken = TMSharedPUtil.getTMToken(context);
        if (!isDrafts) {
            JsonObject object = new JsonObject();
            object.addProperty("article_id", id);
            newsModel.deleteArticle(TToken, object, new RxStringCallback() {
                @Override
                public void onNext(Object tag, String response) {
                    deleteArticleCallback(response, position);
                }

                @Override
                public void onCancel(Object tag, Throwable cause) {
                    hideLoadingDialog();
                }

                @Override
                public void onError(Object tag, Throwable cause) {
                    hideLoadingDialog();
                    showToast("删除失败");
                }
            });
        } else {
            newsModel.deleteDraft(TToken, id, new RxStringCallback() {
                @Override
                public void onNext(Object tag, String response) {
                    deleteArticleCallback(response, position);
                }

                @Override
                public void onCancel(Object tag, Throwable cause) {
                    hideLoadingDialog();
                }

                @Override
                public void onError(Object tag, Throwable cause) {
                    hideLoadingDialog();
                    showToast("删除失败");
                }
            });
        }
    }

    /**
     * The reply's msg is always shown as a toast. Only code 200 removes the row at position, and
     * the empty view appears once the list is empty.
     */
    private void deleteArticleCallback(String response, int position) {
        TMLog.i(TAG, response);
        hideLoadingDialog();
        if (response.equals("[]") || response.equals("[ ]") || TextUtils.isEmpty(response)) {
            return;
        }
        JsonObject object = GsonUtil.gson.fromJson(response, JsonObject.class);
        int code = object.get("code").getAsInt();
        String msg = object.get("msg").getAsString();
        showToast(msg);
        if (code == 200) {
            articleManageBeans.remove(position);
            articleManageAdapter.notifyDataSetChanged();
            if (articleManageBeans.isEmpty()) {
                llEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Deletion runs only when the dialog reports a confirm.
     */
    private void showDeleteArticleDialog(int position, int id) {
        DeleteArticleTipsDialog dialog = new DeleteArticleTipsDialog(context, isConfirm -> {
            if (isConfirm) {
                doDeleteArticle(position, id);
            }
        });
        dialog.show();
    }

    private void editArticle(ArticleManageBean articleManageBean) {
        Intent intent = new Intent(context, PublishArticleActivity.class);
        Bundle bundle = new Bundle();
        PublishBean publishBean = PublishBean.transformFromArticleManage(articleManageBean);
        // Editing from the drafts list marks the bean with status 1, so the returned result is
        // published through the add branch with a draft_id.
        if (isDrafts) publishBean.setStatus(1);
        bundle.putParcelable("publishBean", publishBean);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE_EDIT);
    }

    private void editAtlas(ArticleManageBean articleManageBean) {
        Intent intent = new Intent(context, PublishAtlasActivity.class);
        Bundle bundle = new Bundle();
        PublishBean publishBean = PublishBean.transformFromArticleManage(articleManageBean);
        if (isDrafts) publishBean.setStatus(1);
        bundle.putParcelable("publishBean", publishBean);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE_EDIT);
    }

    private void editVideo(ArticleManageBean articleManageBean) {
        Intent intent = new Intent(context, PublishVideoV2Activity.class);
        Bundle bundle = new Bundle();
        PublishBean publishBean = PublishBean.transformFromArticleManage(articleManageBean);
        // The video editor is also given edit mode 1 before launch.
        publishBean.setEditMode(1);
        if (isDrafts) publishBean.setStatus(1);
        bundle.putParcelable("publishBean", publishBean);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE_EDIT);
    }

    /**
     * Starts a new item of this fragment's mode with an empty PublishBean. Video starts on the
     * recording screen, and every mode returns through REQUEST_CODE_EDIT. Its articleId is 0, so
     * onActivityResult inserts the result at the top of the list.
     */
    private void doPublish() {
        PublishBean publishBean = new PublishBean();
        publishBean.setArticleMode(articleMode);
        Bundle bundle = new Bundle();
        bundle.putParcelable("publishBean", publishBean);
        Intent intent = new Intent();
        if (articleMode == 1) {
            intent.setClass(context, PublishArticleActivity.class);
        } else if (articleMode == 2) {
            intent.setClass(context, RecordVideoActivity.class);
        } else if (articleMode == 3) {
            intent.setClass(context, PublishAtlasActivity.class);
        }
        bundle.putBoolean("isNeedJumpToArticleManage", false);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE_EDIT);
    }
}
