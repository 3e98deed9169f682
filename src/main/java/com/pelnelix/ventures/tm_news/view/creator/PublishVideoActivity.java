/*
 * Lets the user pick or record one video, enter a title and an other title, and passes them on to
 * SetCoverActivity inside a PublishBean. A new publish (articleId 0) opens the Matisse picker at
 * once, and its result fills videoList, the duration, the cover and the player; an edit instead
 * rebuilds videoList and the duration from the bean's JSON content. doNext serialises a single
 * ContentBean into the bean's content and starts the cover screen, whose OK result is handed
 * straight back to this activity's caller before finishing. isDataChanged, set on picking a video
 * or on changed titles, makes back navigation show a save-tips dialog instead of closing.
 */
package com.pelnelix.ventures.tm_news.view.creator;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.loader.content.CursorLoader;

import com.bumptech.glide.Glide;
import com.coorchice.library.SuperTextView;
import com.google.gson.reflect.TypeToken;
import com.pelnelix.ventures.log.TMLog;
import com.pelnelix.ventures.matisse.view.TMMatisseActivity;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.base.NewsBaseActivity;
import com.pelnelix.ventures.tm_news.bean.v3.creator.ContentBean;
import com.pelnelix.ventures.tm_news.bean.v3.creator.PublishBean;
import com.pelnelix.ventures.tm_news.bean.v3.creator.PublishResourceBean;
import com.pelnelix.ventures.tm_news.widget.crop.NewsVideoDurationFilter;
import com.pelnelix.ventures.tm_news.widget.video.TMVideoPlayerNormal;
import com.pelnelix.ventures.tools.Glide4Engine;
import com.pelnelix.ventures.tools.GsonUtil;
import com.pelnelix.ventures.tools.TMColorUtil;
import com.pelnelix.ventures.widget.TMTitleBar;
import com.quavovik.ventures.gsyvideoplayer.GSYVideoManager;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布视频界面
 */
public class PublishVideoActivity extends NewsBaseActivity {

    private static final String TAG = "PublishVideoActivity";

    /**
     * The three request codes are distinct so onActivityResult can tell the picker result from the
     * cover screen result in add or edit mode.
     */
    private static final int REQUEST_CODE_PICK_VIDEO = 1024;
    private static final int REQUEST_CODE_EDIT = 2048; //编辑
    private static final int REQUEST_CODE_ADD = 3072; //添加

    private TMVideoPlayerNormal videoPlayer;
    private ImageView ivVideoPlay;
    private ImageView ivVideoCover;
    private EditText etTitle;
    private EditText etOtherTitle;

    /**
     * Only element 0 is ever displayed or published; new picks are put in front, so it always
     * holds the latest video.
     */
    private ArrayList<PublishResourceBean> videoList;
    /**
     * Duration in whole seconds, taken from the picked file's metadata or from the first
     * ContentBean's videoTime when editing.
     */
    private double videoDuration = 0;
    private boolean isDataChanged = false; //数据是否有改变
    /**
     * Never null once initVariable has run, so later code reads it without checks.
     */
    private PublishBean publishBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_video);

        initVariable();
        initView();
    }

    @Override
    public void onBackPressed() {
        // Unlike doBack, this only reads the flag and does not compare the title fields.
        if (isDataChanged) {
            showSaveDataTipsDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_PICK_VIDEO) {
                // maxSelectable(1) in chooseVideo means the picker returns one path, so index 0 is
                // the chosen video.
                List<String> pathList = Matisse.obtainPathResult(data);//获取原始路径
                Matisse.obtainResult(data);
                PublishResourceBean publishResourceBean = new PublishResourceBean();
                publishResourceBean.setLocal_path(pathList.get(0));
                videoDuration = getLocalVideoDuration(pathList.get(0));
                // The new video is inserted at index 0 because doNext and the preview always read
                // element 0.
                videoList.add(0, publishResourceBean);

                // The same local path feeds Glide for the cover frame and the player as its
                // source.
                String imgPath = videoList.get(0).getLocal_path();
                Glide.with(currentActivity).load(imgPath).into(ivVideoCover);
                videoPlayer.setUp(imgPath, false, "");

                isDataChanged = true;
                showSoftKeyboard(etTitle);

                //通知媒体库扫描
                MediaScannerConnection.scanFile(currentActivity, new String[]{pathList.get(0)}, null,
                        new MediaScannerConnection.MediaScannerConnectionClient() {

                            @Override
                            public void onMediaScannerConnected() {
                            }

                            @Override
                            public void onScanCompleted(String s, Uri uri) {
                            }
                        });

            } else if (requestCode == REQUEST_CODE_EDIT) {
                // Passes the cover screen's result data up unchanged, so the caller of this
                // activity receives it.
                setResult(RESULT_OK, data);
                finish();
            } else if (requestCode == REQUEST_CODE_ADD) {
                setResult(RESULT_OK, data);
                finish();
            }

        } else {
            // Cancelling the picker leaves nothing to publish, so the screen closes; other
            // cancelled requests keep it open.
            if (requestCode == REQUEST_CODE_PICK_VIDEO) {
                finish();
            }
        }

    }

    /**
     * Rebuilds the video list from the bean's JSON content when editing; each ContentBean's
     * videoUrl is passed as both constructor arguments of PublishResourceBean.
     */
    private void initVariable() {
        videoList = new ArrayList<>();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            publishBean = extras.getParcelable("publishBean");
            if (publishBean != null && !TextUtils.isEmpty(publishBean.getContent())) {
                List<ContentBean> contentList = GsonUtil.gson.fromJson(publishBean.getContent(), new TypeToken<List<ContentBean>>() {
                }.getType());
                for (ContentBean contentBean : contentList) {
                    videoList.add(new PublishResourceBean(contentBean.getVideoUrl(), contentBean.getVideoUrl()));
                }

                // An empty content list leaves videoDuration at 0.
                if (!contentList.isEmpty()) {
                    ContentBean contentBean = contentList.get(0);
                    videoDuration = contentBean.getVideoTime();
                }
            }

        } else {
            publishBean = new PublishBean();
        }

        // Covers extras that exist but hold no "publishBean", since getParcelable then yields
        // null.
        if (publishBean == null) {
            publishBean = new PublishBean();
        }
    }

    private void initView() {
        TMTitleBar tmTitleBar = findViewById(R.id.title_bar);
        videoPlayer = findViewById(R.id.videoPlayer);
        ivVideoPlay = findViewById(R.id.ivVideoPlay);
        ivVideoCover = findViewById(R.id.ivVideoCover);
        etTitle = findViewById(R.id.et_title);
        etOtherTitle = findViewById(R.id.et_other_title);

        SuperTextView btnNext = tmTitleBar.getRightCustomView().findViewById(R.id.btn_next);
        btnNext.setSolid(TMColorUtil.getInstance().getThemeColor());

        // When playback ends, the cover and play icon are shown again so the user can restart it.
        videoPlayer.setOnPlayStateListener(new TMVideoPlayerNormal.OnPlayStateListener() {
            @Override
            public void onCompletion() {
                ivVideoPlay.setVisibility(View.VISIBLE);
                ivVideoCover.setVisibility(View.VISIBLE);
            }
        });

        // Tapping the cover or the play icon hides both overlays and starts playback on the player
        // set up earlier.
        ivVideoCover.setOnClickListener(v -> {
            ivVideoPlay.setVisibility(View.GONE);
            ivVideoCover.setVisibility(View.GONE);
            videoPlayer.startPlayLogic();
        });

        ivVideoPlay.setOnClickListener(v -> {
            ivVideoPlay.setVisibility(View.GONE);
            ivVideoCover.setVisibility(View.GONE);
            videoPlayer.startPlayLogic();
        });

        tmTitleBar.getLeftImageButton().setOnClickListener(v -> doBack());

        btnNext.setOnClickListener(v -> doNext());

        // Returning true for an Enter key event marks it as handled; other actions and null events
        // fall through to default handling.
        etTitle.setOnEditorActionListener((v, actionId, event) -> event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode());

        // An articleId of 0 means a new publish, so the picker opens immediately; otherwise the
        // fields are filled for editing.
        if (publishBean.getArticleId() == 0) {
            //添加发布
            chooseVideo();

        } else {
            //编辑发布
            etTitle.setText(publishBean.getTitle());
            etOtherTitle.setText(publishBean.getOtherTitle());
            if (!videoList.isEmpty()) {
                //加载视频封面
                String imgPath = videoList.get(0).getLocal_path();
                Glide.with(this).load(imgPath).into(ivVideoCover);
                //设置播放视频内容
                videoPlayer.setUp(imgPath, false, "");
            }

            showSoftKeyboard(etTitle);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // Releasing on pause stops playback whenever the screen leaves the foreground, and
        // onDestroy releases again on teardown.
        super.onPause();
        //全局释放所有的视频
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * 返回
     */
    private void doBack() {
        // Trimmed field text is compared with the stored titles, but only when a stored title is
        // non-empty; stored "A" against field "B" sets the flag, while an empty stored title never
        // does.
        String title = etTitle.getText().toString().trim();
        String otherTitle = etOtherTitle.getText().toString().trim();

        String oldTitle = publishBean.getTitle();
        String oldOtherTitle = publishBean.getOtherTitle();
        if (!TextUtils.isEmpty(oldTitle) && !publishBean.getTitle().equals(title)) {
            isDataChanged = true;
        }

        if (!TextUtils.isEmpty(oldOtherTitle) && !publishBean.getOtherTitle().equals(otherTitle)) {
            isDataChanged = true;
        }

        if (isDataChanged) {
            showSaveDataTipsDialog();

        } else {
            finish();
        }
    }

    /**
     * 下一步
     */
    private void doNext() {
        // Checks run in order: a missing title is reported before a missing video.
        String title = etTitle.getText().toString().trim();
        String otherTitle = etOtherTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            showToast("请输入标题");
            return;
        }
        if (videoList.isEmpty()) {
            showToast("请选择需要发布的视频");
            return;
        }

        Intent intent = new Intent(this, SetCoverActivity.class);
        // The incoming extras are reused so any other values passed to this screen reach
        // SetCoverActivity too; "publishBean" is overwritten with the updated bean.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            extras = new Bundle();
        }

        // Uses element 0, the video picked last. The video name is the part after the last "/",
        // for example "a/b/clip.mp4" gives "clip.mp4".
        String videoPath = videoList.get(0).getLocal_path();
        // Content is always a one-element JSON list, matching what initVariable reads back when
        // editing.
        List<ContentBean> contentList = new ArrayList<>();
        ContentBean contentBean = new ContentBean();
        contentBean.setVideoUrl(videoPath);
        contentBean.setVideoName(videoPath.substring(videoPath.lastIndexOf("/") + 1));
        contentBean.setVideoTime(videoDuration);
        contentList.add(contentBean);

        publishBean.setTitle(title);
        publishBean.setOtherTitle(otherTitle);
        publishBean.setContent(GsonUtil.gson.toJson(contentList));
        TMLog.i(TAG, GsonUtil.gson.toJson(publishBean));
        extras.putParcelable("publishBean", publishBean);
        intent.putExtras(extras);
        // A nonzero articleId marks an edit, so the cover screen's result arrives under
        // REQUEST_CODE_EDIT; otherwise under REQUEST_CODE_ADD.
        if (publishBean.getArticleId() != 0) {
            startActivityForResult(intent, REQUEST_CODE_EDIT);
        } else {
            startActivityForResult(intent, REQUEST_CODE_ADD);
        }

    }

    /**
     * Queries MediaStore for the uri's DURATION column and converts milliseconds to whole seconds,
     * e.g. 90500 gives 90; a null cursor gives 0.
     */
    private long getVideoDuration(Context context, Uri uri) {
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
        CursorLoader loader = new CursorLoader(context, uri, projection, null, null, null);
        Cursor cursor = loader.loadInBackground();

        if (cursor != null) {
            cursor.moveToFirst();
            int duration_index = cursor.getColumnIndexOrThrow(projection[1]);
            return cursor.getLong(duration_index) / 1000;
        }
        return 0;
    }

    /**
     * 获取视频时长（秒）
     */
    private int getLocalVideoDuration(String videopath) {
        int duration = 0;
        try {
            MediaMetadataRetriever retr = new MediaMetadataRetriever();
            retr.setDataSource(videopath);
            duration = Integer.parseInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            duration = duration / 1000;
        } catch (Exception e) {
            e.printStackTrace();
            duration = 0;
        }
        return duration;
    }

    /**
     * 选择视频拍摄
     */
    private void chooseVideo() {
        // Captured videos are stored through the FileProvider authority "<package>.provider"; the
        // picked path comes back in onActivityResult under REQUEST_CODE_PICK_VIDEO.
        CaptureStrategy captureStrategy = new CaptureStrategy(true, this.getPackageName() + ".provider");
        Matisse.from(PublishVideoActivity.this)
                .choose(MimeType.ofVideo())//选择视频类型
                .countable(true)//显示选中的顺序
                .maxSelectable(1)//最多选择一个视频进行发布
                .videoMaximumDuration(10 * 60 * 1000)//限制最大录制视频时长10min
                .addFilter(new NewsVideoDurationFilter())//视频时长过滤
                .showSingleMediaType(true)//只显示视频类型
                .capture(true) //开启拍摄
                .spanCount(4)//每行显示列数
                .captureStrategy(captureStrategy)//拍摄文件存储策略
                .thumbnailScale(0.85f)//缩放缩略图的比例，0-1之间是缩小，大于1放大
                .imageEngine(new Glide4Engine())
                .forResult(REQUEST_CODE_PICK_VIDEO, TMMatisseActivity.class);  //使用自定义选择界面

    }

}
