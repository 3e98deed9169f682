/*
 * Lets a creator finish a video post: it reads a PublishBean from the launching intent, shows its
 * cover and titles, and on save or publish writes the form into the bean and passes it on. The
 * video is fetched into a local cache file, either from a URL looked up by video ID or from the
 * first content item's URL, and Aria reports completion back through taskComplete. videoLocalPath
 * holds a remote URL until that file exists, and cover selection waits for it. Results from the
 * next screens are handed back to this screen's caller, and then this screen closes.
 */
package com.pelnelix.ventures.tm_news.view.creator;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelnelix.ventures.GlideApp;
import com.pelnelix.ventures.api.callback.RxStringCallback;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.inf.TMIVideoModel;
import com.pelnelix.ventures.inf.impl.TMIVideoModelImpl;
import com.pelnelix.ventures.log.TMLog;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.base.NewsBaseDataBindingActivity;
import com.pelnelix.ventures.tm_news.bean.v3.creator.ContentBean;
import com.pelnelix.ventures.tm_news.bean.v3.creator.PublishBean;
import com.pelnelix.ventures.tm_news.databinding.ActivityPublishVideoV2Binding;
import com.pelnelix.ventures.tools.GsonUtil;
import com.pelnelix.ventures.tools.TMColorUtil;
import com.pelnelix.ventures.tools.TMDensity;
import com.pelnelix.ventures.widget.TMTitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自媒体新版 提交视频内容
 */
public class PublishVideoV2Activity extends NewsBaseDataBindingActivity<ActivityPublishVideoV2Binding> {

    private static final String TAG = PublishVideoV2Activity.class.getSimpleName();

    /**
     * Request codes for startActivityForResult; onActivityResult uses these values to tell the
     * cover picker, the edit flow and the add flow apart.
     */
    private static final int REQUEST_SELECT_COVER = 1;
    private static final int REQUEST_CODE_EDIT = 0X800;
    private static final int REQUEST_CODE_ADD = 0XC00;

    /**
     * The post being built; it is set from the "publishBean" extra and changed in place by
     * getVideoInfo, the cover result and doNext before it is forwarded.
     */
    private PublishBean publishBean;
    /**
     * Holds either the first content item's video URL or the path of the local copy, once
     * downloadVideo finds a complete cached file or taskComplete fires; selectCover treats a value
     * starting with "http" as not yet downloaded.
     */
    private String videoLocalPath;
    /**
     * Starts true; onBackPressed and doBack show the save prompt while it is set, and doBack only
     * ever sets it.
     */
    private boolean isDataChanged = true;

    @Override
    public int getContentViewId() {
        return R.layout.activity_publish_video_v2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity with Aria so that download completions reach taskComplete
        // through the listener proxy; it runs before initView, which may start a download.
        Aria.download(this)
                .register();
        initVariable();
        if (!isFinishing()) initView(); // F19 mended: bad extras finish the screen without going on
    }

    @Override
    public void onBackPressed() {
        if (isDataChanged) {
            showSaveDataTipsDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed child screen leaves the bean and this screen unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_SELECT_COVER:
                // The cropped cover arrives as a Uri extra. Its path replaces thumbnail slot 0,
                // which initView loaded and doNext later copies into the vertical image, and the
                // placeholder overlay is swapped for the modify button.
                Uri coverUri = data.getParcelableExtra("com.quavovik.tm_ucrop.OutputUri");
                if (coverUri != null) {
                    binding.ivCoverShadow.setVisibility(View.GONE);
                    binding.llSelectCover.setVisibility(View.GONE);
                    binding.tvModifyCover.setVisibility(View.VISIBLE);
                    String coverPath = coverUri.getPath();
                    publishBean.getThumbnail().set(0, coverPath);
                    GlideApp.with(currentActivity)
                            .load(coverPath)
                            .into(binding.ivCover);
                }
                break;
            case REQUEST_CODE_EDIT:// 编辑文章
                // Both the edit and add flows end here: the result from ArticleManageActivity goes
                // unchanged to this screen's caller, and the screen closes.
                setResult(RESULT_OK, data);
                finish();
                break;
            case REQUEST_CODE_ADD:// 提交文章
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    protected void taskComplete(DownloadTask task) {
        TMLog.i(TAG, "taskComplete：" + task.getFilePath());
        // Storing the finished file's path is what lets selectCover open the picker, which refuses
        // while the path is empty or still a remote URL.
        videoLocalPath = task.getFilePath();
    }

    @Override
    protected void initTheme() {
        super.initTheme();
        TMTitleBar titleBar = findViewById(R.id.title_bar);
        if (titleBar != null) {
            ImageButton ibLeft = titleBar.getLeftImageButton();
            if (ibLeft != null) {
                // The title bar's back button runs doBack, which compares the edited titles with
                // the bean before choosing between the save prompt and finishing.
                ibLeft.setOnClickListener(v -> doBack());
            }
        }
    }

    /**
     * Each failure path calls finish without throwing: missing extras, a missing bean, empty
     * content, or content that parses to no items. On success, videoLocalPath starts as the first
     * item's video URL, which may still be remote.
     */
    private void initVariable() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
            return;
        }
        publishBean = extras.getParcelable("publishBean");
        if (publishBean != null && !TextUtils.isEmpty(publishBean.getContent())) {
            List<ContentBean> list = parseContentList();

            if (!list.isEmpty()) {
                videoLocalPath = list.get(0).getVideoUrl();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    private void initView() {
        binding.tvSaveDraft.setStrokeColor(TMColorUtil.getInstance().getThemeColor());
        binding.tvSaveDraft.setTextColor(TMColorUtil.getInstance().getThemeColor());
        binding.tvPublishArticle.setSolid(TMColorUtil.getInstance().getThemeColor());

        // ColorStateList takes the first spec that matches the view's state; all four colours are
        // the theme colour, so the switch thumb looks the same in every state.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled}, // enabled
                new int[]{-android.R.attr.state_enabled}, // disabled
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_pressed}  // pressed
        };

        int tmThemeID = TMColorUtil.getInstance().getThemeColor();
        String tmThemeColor = TMSharedPUtil.getTMThemeColor(currentActivity);
        int[] colors = new int[]{tmThemeID, tmThemeID, tmThemeID, tmThemeID};
        ColorStateList thumbColorStateList = new ColorStateList(states, colors);
        binding.sbComment.setThumbColor(thumbColorStateList);

        GradientDrawable selectedDrawable = new GradientDrawable();
        selectedDrawable.setStroke(TMDensity.dipToPx(currentActivity, 0.5f), Color.parseColor("#C4C4C4"));
        // Prefixing the alpha byte 0x66 (102 of 255, about 40% opacity) turns "#3366FF" and
        // "3366FF" alike into "#663366FF".
        String selectedColor = tmThemeColor.contains("#") ? tmThemeColor.replace("#", "#66") : "#66" + tmThemeColor;
        selectedDrawable.setColor(Color.parseColor(selectedColor)); //背景色
        selectedDrawable.setCornerRadius(TMDensity.dipToPx(currentActivity, 99));

        GradientDrawable defaultDrawable = new GradientDrawable();
        defaultDrawable.setStroke(TMDensity.dipToPx(currentActivity, 0.5f), Color.parseColor("#C4C4C4"));
        defaultDrawable.setColor(Color.WHITE);
        defaultDrawable.setCornerRadius(TMDensity.dipToPx(currentActivity, 99));

        StateListDrawable backgroundDrawable = new StateListDrawable();
        // StateListDrawable also takes the first matching entry, so checked must be added before
        // enabled; in the other order, a checked and enabled switch would get the white
        // background.
        backgroundDrawable.addState(new int[]{android.R.attr.state_checked}, selectedDrawable);
        backgroundDrawable.addState(new int[]{android.R.attr.state_enabled}, defaultDrawable);
        binding.sbComment.setBackDrawable(backgroundDrawable);

        binding.ivCover.setCornerRadius(TMDensity.dipToPx(currentActivity, 7f));
        // Thumbnail slot 0 must exist here; it is the cover shown until the user picks a new one.
        Glide.with(currentActivity)
                .load(publishBean.getThumbnail().get(0))
                .into(binding.ivCover);
        binding.titleBar.getLeftImageButton().setOnClickListener(v -> doBack());
        binding.llSelectCover.setOnClickListener(v -> selectCover());
        binding.tvPreviewVideo.setOnClickListener(v -> previewVideo());
        binding.tvModifyCover.setOnClickListener(v -> selectCover());
        // 存为草稿
        binding.tvSaveDraft.setOnClickListener(v -> doNext(1));
        // 发表文章
        binding.tvPublishArticle.setOnClickListener(v -> doNext(2));

        // 编辑 初始化视频内容
        if (publishBean.getArticleId() != 0) {
            // A non-zero article ID means an existing post is being edited: the titles are
            // prefilled, and the video is fetched either by its ID through getVideoInfo or
            // directly from the first content item's URL.
            binding.etTitle.setText(publishBean.getTitle());
            binding.etOtherTitle.setText(publishBean.getOtherTitle());
            // 获取视频信息
            if (!TextUtils.isEmpty(publishBean.getVideoId())) {
                getVideoInfo(publishBean.getVideoId());
            } else {
                // Content stored as a bare object is read as a single item.
                List<ContentBean> list = parseContentList();
                if (!list.isEmpty()) {
                    downloadVideo(list.get(0).getVideoUrl());
                }
            }
            // 显示软键盘
            showSoftKeyboard(binding.etTitle);
        }
    }

    /**
     * Content may be a JSON array of items or one bare object, so the array form is tried first
     * and the object form second; a null result from the array parse makes addAll throw, which
     * also falls through to the object attempt. The list is never null but is empty when both
     * fail, and each call re-parses the current content, so it sees what getVideoInfo wrote back.
     */
    private List<ContentBean> parseContentList() {
        List<ContentBean> list = new ArrayList<>();
        try {
            List<ContentBean> temLis = GsonUtil.gson.fromJson(publishBean.getContent(), new TypeToken<List<ContentBean>>() {
            }.getType());
            list.addAll(temLis);
        } catch (Exception e) {
            try {
                ContentBean contentBean = GsonUtil.gson.fromJson(publishBean.getContent(), ContentBean.class);
                if (contentBean != null) {
                    list.add(contentBean);
                }
            } catch (Exception e1) {
                TMLog.i(TAG, "视频内容转换出错");
            }
        }
        return list;
    }

    private void getVideoInfo(String videoId) {
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        TMIVideoModel videoModel = TMIVideoModelImpl.getInstance(this);
        Map<String, Object> map = new HashMap<>();
        map.put("video_id", videoId);
        videoModel.getVideoInfo(TMSharedPUtil.getTMToken(this), map, new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                // The response is used only when it parses to an object whose "code" is 200 and
                // whose data holds a "Mezzanine" object; otherwise, as on cancel or error, nothing
                // changes and no download starts.
                JsonObject jsonObject = GsonUtil.gson.fromJson(response, JsonObject.class);
                if (jsonObject == null) {
                    return;
                }
                int code = jsonObject.get("code").getAsInt();
                if (code != 200) {
                    return;
                }
                jsonObject = jsonObject.getAsJsonObject("data");
                JsonObject PlayInfo = jsonObject.getAsJsonObject("Mezzanine");
                if (PlayInfo == null) {
                    return;
                }
                String FileURL = PlayInfo.get("FileURL").getAsString();

                // The fetched URL and video ID are written into the first item, and the list is
                // serialised back as a JSON array, so content stored as a bare object becomes a
                // one-item array.
                List<ContentBean> list = parseContentList();
                if (!list.isEmpty()) {
                    ContentBean contentBean = list.get(0);
                    contentBean.setVideoUrl(FileURL);
                    contentBean.setVideoId(videoId);
                    list.set(0, contentBean);
                    publishBean.setContent(GsonUtil.gson.toJson(list));
                }

                downloadVideo(FileURL);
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
     * Downloads into video_cache under the external cache dir, naming the file from the URL; any
     * exception, including one from a missing cache dir, is logged and the download is skipped.
     */
    private void downloadVideo(String url) {
        try {
            String filePath = getExternalCacheDir().getAbsolutePath() + "/video_cache/";
            String fileName;
            // The name runs from after the last "/" to before the last "?", so
            // ".../v/clip.mp4?sig=1" gives "clip.mp4"; without a query, the whole last segment is
            // used.
            if (url.contains("?")) {
                fileName = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("?"));
            } else {
                fileName = url.substring(url.lastIndexOf("/") + 1);
            }
            File file = new File(filePath);
            if (!file.exists()) {
                if (!file.mkdirs()) {
                    return;
                }
            }
            file = new File(filePath, fileName);
            // An existing file counts as a cached download only when Aria records it as complete;
            // otherwise it is removed and downloaded again.
            if (file.exists()) {
                DownloadEntity entity = Aria.download(this).getFirstDownloadEntity(url);
                if (entity != null && entity.isComplete()) {
                    videoLocalPath = file.getAbsolutePath();
                    return;
                }
                file.delete();
            }
            // An empty file is created before Aria writes to it; if the download then fails, the
            // next call removes it and downloads again.
            if (!file.createNewFile()) {
                return;
            }
            TMLog.i("VideoVerticalSlideAdapter", filePath + fileName);
            // Aria writes to the pre-created path and reports back through taskComplete; until
            // then, videoLocalPath keeps its old value.
            Aria.download(this)
                    .load(url)
                    .setFilePath(file.getAbsolutePath())
                    .create();
        } catch (Exception e) {
            TMLog.i(TAG, "视频下载失败");
        }
    }

    /**
     * 选择视频封面
     */
    private void selectCover() {
        // A value starting with "http" means the download has not finished, and the cover picker
        // is given only a local file path.
        if (TextUtils.isEmpty(videoLocalPath) || videoLocalPath.startsWith("http")) {
            showToast("视频加载中，请稍后再试");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("videoPath", videoLocalPath);
        Intent intent = new Intent(currentActivity, SelectCoverByVideoActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_SELECT_COVER);
    }

    /**
     * 预览视频
     */
    private void previewVideo() {
        Bundle bundle = new Bundle();
        // The path is passed as it is, so the preview may get the remote URL if the download has
        // not finished.
        bundle.putString("videoPath", videoLocalPath);
        Intent intent = new Intent(currentActivity, PreviewVideoActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 返回
     */
    private void doBack() {
        String title = binding.etTitle.getText().toString().trim();
        String otherTitle = binding.etOtherTitle.getText().toString().trim();

        String title1 = publishBean.getTitle();
        String otherTitle1 = publishBean.getOtherTitle();

        // && binds tighter than ||, so the flag is set when a non-empty stored title differs from
        // its field or a non-empty stored other title does; an empty stored value never counts as
        // a change.
        if (!TextUtils.isEmpty(title1) && !publishBean.getTitle().equals(title) ||
                !TextUtils.isEmpty(otherTitle1) && !publishBean.getOtherTitle().equals(otherTitle)) {
            isDataChanged = true;
        }

        if (isDataChanged) {
            showSaveDataTipsDialog();
        } else {
            finish();
        }
    }

    /**
     * 下一步 发布文章
     */
    private void doNext(int type) {
        // type is 1 for save-as-draft and 2 for publish, as set by the two buttons, and is stored
        // as the bean's publish type.
        String title = binding.etTitle.getText().toString().trim();
        String otherTitle = binding.etOtherTitle.getText().toString().trim();

        if (TextUtils.isEmpty(title)) {
            showToast("请输入标题");
            return;
        }

        Intent intent = new Intent(this, ArticleManageActivity.class);
        // The launching extras are reused, so everything the caller passed in goes on to
        // ArticleManageActivity along with the updated bean.
        Bundle extras = getIntent().getExtras();
        publishBean.setTitle(title);
        publishBean.setOtherTitle(otherTitle);
        // The switch maps to 2 when checked and 1 otherwise; the fixed style and shape values, and
        // the vertical image copied from thumbnail slot 0, are written on every save.
        publishBean.setIsComment(binding.sbComment.isChecked() ? 2 : 1);
        publishBean.setThumbnailStyle(4);
        publishBean.setImgShape(1);
        publishBean.setVerticalImg(publishBean.getThumbnail().get(0));
        publishBean.setVerticalImgShape(1);
        publishBean.setPublishType(type);


        TMLog.i(TAG, GsonUtil.gson.toJson(publishBean));

        // 作为草稿箱提交
        if (type == 1) {
            extras.putBoolean("isDrafts", true);
        }

        extras.putParcelable("publishBean", publishBean);
        intent.putExtras(extras);
        // 编辑 更新文章
        if (publishBean.getEditMode() == 1) {
            // Edit mode 1 skips ArticleManageActivity: the updated bean goes straight back to this
            // screen's caller inside the original intent.
            Intent bean = getIntent();
            bean.putExtra("publishBean", publishBean);
            setResult(RESULT_OK, bean);
            finish();
        }
        // 更新已有文章
        else if (publishBean.getArticleId() != 0) {
            // Both request codes lead to the same handling in onActivityResult, which passes the
            // result back and finishes.
            startActivityForResult(intent, REQUEST_CODE_EDIT);
        }
        // 新建文章
        else {
            startActivityForResult(intent, REQUEST_CODE_ADD);
        }
    }
}
