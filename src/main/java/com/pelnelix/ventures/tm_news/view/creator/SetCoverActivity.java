/*
 * Lets a creator choose how a piece of content is shown in lists: no cover, one large image, or a
 * small image on the right, plus an optional vertical cover. It then saves the content as a draft
 * or publishes it. The PublishBean read from the launch extras sets up the first preview and is
 * changed in place as the user switches styles, crops images and toggles comments. A picked image
 * goes from the Matisse picker to a crop screen and comes back through onActivityResult, where
 * modifyCoverType decides which of the three cover paths the crop fills. For new content a default
 * cover is taken from the content itself and cropped to 4:3 on a background thread. Saving or
 * publishing first checks that the chosen style has an image, then checks the creator's status on
 * the server before the bean is passed on and the screen closes.
 */
package com.pelnelix.ventures.tm_news.view.creator;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.coorchice.library.SuperTextView;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelnelix.ventures.api.callback.RxStringCallback;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.log.TMLog;
import com.pelnelix.ventures.matisse.view.TMMatisseActivity;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.base.NewsBaseActivity;
import com.pelnelix.ventures.tm_news.bean.v3.SubscribeListBean;
import com.pelnelix.ventures.tm_news.bean.v3.creator.ContentBean;
import com.pelnelix.ventures.tm_news.bean.v3.creator.CreatorInfoBean;
import com.pelnelix.ventures.tm_news.bean.v3.creator.PublishBean;
import com.pelnelix.ventures.tm_news.model.NewsModelImpl;
import com.pelnelix.ventures.tm_news.util.ConfigUtil;
import com.pelnelix.ventures.tm_news.util.RichUtils;
import com.pelnelix.ventures.tm_news.view.common.TMUCrop;
import com.pelnelix.ventures.tm_news.widget.switchbutton.SwitchButton;
import com.pelnelix.ventures.tools.Glide4Engine;
import com.pelnelix.ventures.tools.GsonUtil;
import com.pelnelix.ventures.tools.TMColorUtil;
import com.pelnelix.ventures.tools.TMDensity;
import com.pelnelix.ventures.widget.TMTitleBar;
import com.quavovik.ventures.tm_ucrop.UCrop;
import com.quavovik.ventures.tm_ucrop.model.AspectRatio;
import com.quavovik.ventures.tm_ucrop.util.BitmapLoadUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 自媒体创建中心-发布内容设置封面
 */
public class SetCoverActivity extends NewsBaseActivity {

    /**
     * Content kinds stored in PublishBean.articleMode; they decide whether the no-cover option is
     * offered and where a default cover comes from.
     */
    public static final int ARTICLE_MODE_ARTICLE = 1;
    public static final int ARTICLE_MODE_VIDEO = 2;
    public static final int ARTICLE_MODE_ATLAS = 3;
    private static final String TAG = SetCoverActivity.class.getSimpleName();
    /**
     * Distinct request codes for the picker, one per cover slot; they only need to differ from
     * each other and from the crop request code handled in onActivityResult.
     */
    private static final int PICK_IMAGE_BIG = 0x2F29;
    private static final int PICK_IMAGE_RIGHT = 0x2F2A;
    private static final int PICK_IMAGE_VERTICAL = 0x2F2B;
    private SuperTextView tvNoCover;
    private SuperTextView tvCoverBig;
    private SuperTextView tvCoverRight;
    private SuperTextView btnSave;
    private Space space1;
    private Space space2;
    private Space space3;
    private LinearLayout llNoCover;
    private LinearLayout llCoverBig;
    private LinearLayout llCoverRight;
    private LinearLayout llVerticalCover;
    private SwitchButton sbComment;
    private ImageView ivCoverBig;
    private ImageView ivCoverRight;
    private ImageView ivCoverVertical;
    private TextView tvTitleNoCover;
    private TextView tvTitleBig;
    private TextView tvTitleRight;
    private TextView tvTitleVertical;
    private PublishBean publishBean;
    private View tvCoverVirtual;
    /**
     * Each path is either a remote URL from the saved article or a local file path under the cache
     * directory produced by cropping; the path matching thumbnailStyle becomes the thumbnail sent
     * on save.
     */
    private String coverBigPath, coverRightPath, coverVerticalPath;
    /**
     * Remembers which slot launched the picker, because the crop result always arrives under the
     * crop request code and no longer says which slot it is for.
     */
    private int modifyCoverType = PICK_IMAGE_BIG;
    /**
     * Cover style codes used here: 1 no cover, 4 small right image, 5 large image; set by the
     * three show*Cover methods and written to the bean on save.
     */
    private int thumbnailStyle = 5;
    private int verticalImgShape = 2;// 1-原始 2-2:3 3-3:4 4-9:16 5-4:3 6-1:1
    /**
     * Read from the launch extras; when true, a new article (id 0) is handed to
     * ArticleManageActivity instead of being returned to the caller.
     */
    private boolean isNeedJumpToArticleManage = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be bound in initView before showData runs, since showData writes titles
        // and visibility into them right away.
        setContentView(R.layout.activity_set_cover);
        initVariable();
        initView();
        showData();
    }

    /**
     * Request code 69 is handled as the crop screen's result. Any other successful result is
     * treated as a picker result and sent on to the crop screen. A cancelled or failed result does
     * nothing, so the current cover stays.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 69) {
            handleCropResult(data);
        } else {
            // maxSelectable(1) in chooseImage means only the first selected path matters; it is
            // turned into a file Uri for the cropper.
            List<String> mSelected = Matisse.obtainPathResult(data);
            Uri sourceUri = Uri.parse("file://" + mSelected.get(0));
            // A timestamped name keeps each crop in its own file under the cache directory, so an
            // earlier crop is not overwritten.
            Uri destinationUri = Uri.fromFile(new File(getCacheDir(),
                    "CoverCropImage_" + System.currentTimeMillis() + ".png"));
            if (requestCode == PICK_IMAGE_BIG) {
                startCrop(sourceUri, destinationUri, new AspectRatio("4:3", 4, 3));
            } else if (requestCode == PICK_IMAGE_RIGHT) {
                startCrop(sourceUri, destinationUri, new AspectRatio("4:3", 4, 3));
            } else if (requestCode == PICK_IMAGE_VERTICAL) {
                // The six ratios are in the same order as the verticalImgShape codes 1 to 6; the
                // first option, with a 0:0 ratio, keeps the image's own proportions.
                startCrop(sourceUri, destinationUri,
                        new AspectRatio("原始", 0, 0),
                        new AspectRatio("2:3", 2, 3),
                        new AspectRatio("3:4", 3, 4),
                        new AspectRatio("9:16", 9, 16),
                        new AspectRatio("4:3", 4, 3),
                        new AspectRatio("1:1", 1, 1)
                );
            }
        }
    }

    private void initVariable() {
        // With no extras, publishBean stays null and showData closes the screen.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            publishBean = bundle.getParcelable("publishBean");
            isNeedJumpToArticleManage = bundle.getBoolean("isNeedJumpToArticleManage", true);
        }
    }

    private void showData() {
        // Without a bean there is nothing to show or save, so the screen closes at once.
        if (publishBean == null) {
            finish();
            return;
        }
        tvTitleNoCover.setText(publishBean.getTitle());
        tvTitleBig.setText(publishBean.getTitle());
        tvTitleRight.setText(publishBean.getTitle());
        tvTitleVertical.setText(publishBean.getTitle());

        int articleMode = publishBean.getArticleMode();
        // This local copy is the saved style from the bean; the field of the same name tracks the
        // style currently picked on screen.
        int thumbnailStyle = publishBean.getThumbnailStyle();

        // Only text-and-image articles offer "no cover"; video and atlas items hide that option,
        // show the virtual entry instead, and start in the large-image style.
        if (articleMode == ARTICLE_MODE_ARTICLE) {
            tvNoCover.setVisibility(View.VISIBLE);
            tvCoverVirtual.setVisibility(View.GONE);
            space1.setVisibility(View.VISIBLE);
            space3.setVisibility(View.GONE);
            showNoCover();
        } else if (articleMode == ARTICLE_MODE_VIDEO || articleMode == ARTICLE_MODE_ATLAS) {
            tvNoCover.setVisibility(View.GONE);
            tvCoverVirtual.setVisibility(View.VISIBLE);
            space1.setVisibility(View.GONE);
            space3.setVisibility(View.VISIBLE);
            showBigCover();
        }

        // An id of 0 means new content: a default cover is built from the content, comments start
        // off (2), and the save button stays visible.
        if (publishBean.getArticleId() == 0) {
            setDefaultCover();
            publishBean.setIsComment(2);
            return;
        }

        // Existing content cannot be saved as a draft again from here, so only publish remains.
        btnSave.setVisibility(View.GONE);
        if (thumbnailStyle == 1) {// 无封面
            if (articleMode == ARTICLE_MODE_ARTICLE) {
                showNoCover();
            } else if (articleMode == ARTICLE_MODE_VIDEO || articleMode == ARTICLE_MODE_ATLAS) {
                setDefaultCover();
            }
        } else {
            List<String> thumbnail = publishBean.getThumbnail();
            // Only the first thumbnail is used, and it fills both the large and right previews so
            // switching style keeps an image.
            if (!thumbnail.isEmpty()) {
                String path = thumbnail.get(0);
                Glide.with(this).load(path).into(ivCoverBig);
                Glide.with(this).load(path).into(ivCoverRight);
                coverBigPath = path;
                coverRightPath = path;
            }

            if (thumbnailStyle == 4) {
                showRightCover();
            } else if (thumbnailStyle == 5) {
                showBigCover();
            }

            // The vertical preview and its path come from the bean's own vertical image fields,
            // not from the thumbnail list.
            showVerticalCover();
            coverVerticalPath = publishBean.getVerticalImg();
        }
        // isComment uses 1 for on and 2 for off, as the switch listener in initView writes them.
        sbComment.setChecked(publishBean.getIsComment() == 1);
    }

    // 封面默认图片规则：图文取第一张图片，图集取最后一张图片，视频取最后一个视频的第一帧
    private void setDefaultCover() {
        // Stays empty for video and atlas items whose content list is empty; an empty path is
        // still loaded and passed to startCropImage, where decoding yields nothing to save.
        String path = "";
        if (publishBean.getArticleMode() == ARTICLE_MODE_ARTICLE) {
            // Image URLs are pulled from the article's HTML body; with none, the article falls
            // back to the no-cover style and no preview paths are set.
            List<String> imageList = RichUtils.returnImageUrlsFromHtml(publishBean.getContent());
            if (imageList.isEmpty()) {//内容中没有图片
                path = "";
            } else {
                path = imageList.get(0);
            }
            if (TextUtils.isEmpty(path)){
                showNoCover();
                return;
            }else {
                showBigCover();
            }
        } else {
            // Video and atlas content is a JSON array of ContentBean items; the last item's image
            // or video URL is used.
            List<ContentBean> contentList = GsonUtil.gson.fromJson(publishBean.getContent(), new TypeToken<List<ContentBean>>() {
            }.getType());
            if (!contentList.isEmpty()) {
                if (publishBean.getArticleMode() == ARTICLE_MODE_ATLAS) {
                    path = contentList.get(contentList.size() - 1).getImgUrl();
                } else if (publishBean.getArticleMode() == ARTICLE_MODE_VIDEO) {
                    path = contentList.get(contentList.size() - 1).getVideoUrl();
                }
            }
        }

        // The same source is shown in all three previews at once, before any cropping.
        Glide.with(this).load(path).into(ivCoverBig);
        Glide.with(this).load(path).into(ivCoverRight);
        Glide.with(this).load(path).into(ivCoverVertical);
        coverBigPath = path;
        coverRightPath = path;
        coverVerticalPath = path;

        // Remote URLs are used as they are; only local files are decoded and center-cropped, which
        // replaces the big and right paths when the background crop finishes.
        if (!path.startsWith("http")) {
            startCropImage(path);
        }
    }

    // 裁剪默认封面
    private void startCropImage(final String firstCover) {
        // Decoding, frame grabbing and PNG encoding run off the main thread; results reach the
        // screen only through the path fields, which are read later on save.
        new Thread() {
            @Override
            public void run() {
                try {
                    File outFilePath = new File(getCacheDir(), "AutoCrop_TempCoverPath_" + System.currentTimeMillis() + ".png");
                    String autoCropPath = outFilePath.getAbsolutePath();
                    Bitmap bitmap = null;

                    if (publishBean.getArticleMode() == ARTICLE_MODE_ARTICLE) {// 图文
                        // For articles and atlases the path is a local image file; for video it is
                        // a video file whose first frame is used.
                        bitmap = BitmapFactory.decodeFile(firstCover);
                    } else if (publishBean.getArticleMode() == ARTICLE_MODE_VIDEO) {// 视频
                        bitmap = getVideoFirstFrame(firstCover);
                    } else if (publishBean.getArticleMode() == ARTICLE_MODE_ATLAS) {// 图集
                        bitmap = BitmapFactory.decodeFile(firstCover);
                    }
                    if (bitmap != null) {
                        try {
                            if (publishBean.getArticleMode() == ARTICLE_MODE_VIDEO) {//如果是视频类型，生成第一帧作为默认的竖屏封面
                                File verticalOutFilePath = new File(getCacheDir(), "AutoCrop_TempVerticalCoverPath_" + System.currentTimeMillis() + ".png");
                                String verticalPath = verticalOutFilePath.getAbsolutePath();
                                // The full, uncropped frame becomes the vertical cover; isRecycle
                                // is false because the same bitmap is needed again for the 4:3
                                // crop below.
                                saveImage(bitmap, Uri.fromFile(new File(verticalPath)), false);
                                coverVerticalPath = verticalPath;
                            }
                        } catch (Exception e) {
                            TMLog.i(TAG, "保存视频竖屏封面失败");
                        }

                        int height = bitmap.getHeight();
                        int width = bitmap.getWidth();
                        // 居中裁剪为4:3
                        if (width * 3 < height * 4) {
                            int newHeight = width * 3 / 4;
                            // Here "left" holds the top offset of the crop rectangle.
                            int left = (height - newHeight) / 2;
                            left = left < 0 ? 0 : left;
                            Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, left, width, newHeight);
                            saveImage(newBitmap, Uri.fromFile(new File(autoCropPath)), true);
                        } else {
                            int newWidth = height * 4 / 3;
                            int left = (width - newWidth) / 2;
                            left = left < 0 ? 0 : left;
                            Bitmap newBitmap = Bitmap.createBitmap(bitmap, left, 0, newWidth, height);
                            saveImage(newBitmap, Uri.fromFile(new File(autoCropPath)), true);
                        }
                        // Both 4:3 slots share one cropped file, so switching between large and
                        // right styles keeps the same default.
                        coverBigPath = autoCropPath;
                        coverRightPath = autoCropPath;
                        // The source bitmap is released only after both the vertical save and the
                        // cropped copy are done with it.
                        bitmap.recycle();
                    }
                } catch (Exception e) {
                    TMLog.i(TAG, "保存图片出错：" + e.getMessage());
                }
            }
        }.start();

    }

    // 获取视频第一帧图片
    private Bitmap getVideoFirstFrame(String videoPath) throws IOException {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(videoPath);

        // Time 0 in microseconds, so the frame nearest the start of the video; the retriever is
        // released before the frame is returned.
        Bitmap frame = media.getFrameAtTime(0);
        media.release();
        return frame;
    }

    // 保存图片
    private void saveImage(Bitmap bitmap, Uri saveUri, boolean isRecycle) {
        OutputStream outputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            outputStream = currentActivity.getContentResolver().openOutputStream(saveUri);
            byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            outputStream.write(byteArrayOutputStream.toByteArray());
            // Recycling is left to the caller's choice so a bitmap that is still needed can be
            // saved without being freed.
            if (isRecycle) {
                bitmap.recycle();
            }
        } catch (IOException e) {
            Log.e(TAG, "保存图片出错");
        } finally {
            // Both streams are closed in finally, so the file handle is released even if encoding
            // or writing failed.
            BitmapLoadUtils.close(outputStream);
            BitmapLoadUtils.close(byteArrayOutputStream);
        }
    }

    private void initView() {
        TMTitleBar titleBar = findViewById(R.id.title_bar);
        tvNoCover = findViewById(R.id.tv_no_cover);
        tvCoverBig = findViewById(R.id.tv_cover_big);
        tvCoverRight = findViewById(R.id.tv_cover_right);
        tvCoverVirtual = findViewById(R.id.tv_cover_virtual);
        space1 = findViewById(R.id.space1);
        space2 = findViewById(R.id.space2);
        space3 = findViewById(R.id.space3);
        llNoCover = findViewById(R.id.llNoCover);
        llCoverBig = findViewById(R.id.ll_cover_big);
        llCoverRight = findViewById(R.id.ll_cover_right);
        // Save and publish live in the title bar's custom right-hand view, not in this layout, so
        // they are looked up from there.
        btnSave = titleBar.getRightCustomView().findViewById(R.id.btn_save);
        SuperTextView btnPublish = titleBar.getRightCustomView().findViewById(R.id.btn_publish);
        btnSave.setTextColor(TMColorUtil.getInstance().getThemeColor());
        btnSave.setStrokeColor(TMColorUtil.getInstance().getThemeColor());
        btnPublish.setSolid(TMColorUtil.getInstance().getThemeColor());
        sbComment = findViewById(R.id.sb_comment);
        ivCoverBig = findViewById(R.id.iv_cover_big);
        ivCoverRight = findViewById(R.id.iv_cover_right);
        ivCoverVertical = findViewById(R.id.iv_cover_vertical);
        tvTitleNoCover = findViewById(R.id.tv_title_no_cover);
        tvTitleBig = findViewById(R.id.tv_title_big);
        tvTitleRight = findViewById(R.id.tv_title_right);
        tvTitleVertical = findViewById(R.id.tv_title_vertical);
        llVerticalCover = findViewById(R.id.ll_vertical_cover);

        // All preview blocks start hidden; showData then reveals the one that matches the content
        // and its saved style.
        llNoCover.setVisibility(View.GONE);
        llCoverBig.setVisibility(View.GONE);
        llCoverRight.setVisibility(View.GONE);
        llVerticalCover.setVisibility(View.GONE);

        // The vertical cover block appears only when the top-level config asks for it with 2; with
        // no config loaded, the value is treated as 0 and the block stays hidden.
        if ((ConfigUtil.getInstance().getTopLevelConfig() == null ? 0 : ConfigUtil.getInstance().getTopLevelConfig().getCreatorNeedVertical()) == 2) { // F16 mended: no config saved yet
            llVerticalCover.setVisibility(View.VISIBLE);
        }

        // Every state is given the theme color, so the switch thumb looks the same whether it is
        // enabled, disabled, unchecked or pressed.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled},//enabled
                new int[]{-android.R.attr.state_enabled}, //disabled
                new int[]{-android.R.attr.state_checked}, //unchecked
                new int[]{android.R.attr.state_pressed}  //pressed
        };
        int themeColor = TMColorUtil.getInstance().getThemeColor();
        String tmThemeColor = TMSharedPUtil.getTMThemeColor(currentActivity);
        int[] colors = new int[]{
                themeColor,
                themeColor,
                themeColor,
                themeColor
        };
        ColorStateList colorStateList = new ColorStateList(states, colors);
        sbComment.setThumbColor(colorStateList);

        GradientDrawable checkedGradientDrawable = new GradientDrawable();
        checkedGradientDrawable.setStroke(TMDensity.dipToPx(currentActivity, 0.5f), Color.parseColor("#C4C4C4"));
        // Adds a 66 hex alpha in front of the stored color, with or without a leading "#"; for
        // example "#FF0000" becomes "#66FF0000", the theme color at about 40% opacity.
        checkedGradientDrawable.setColor(Color.parseColor(tmThemeColor.contains("#") ? tmThemeColor.replace("#", "#66") : "#66" + tmThemeColor));
        // A 99dp radius is larger than the switch height, which turns the track into a pill.
        checkedGradientDrawable.setCornerRadius(TMDensity.dipToPx(currentActivity, 99));

        GradientDrawable unCheckedGradientDrawable = new GradientDrawable();
        unCheckedGradientDrawable.setStroke(TMDensity.dipToPx(currentActivity, 0.5f), Color.parseColor("#C4C4C4"));
        unCheckedGradientDrawable.setColor(Color.parseColor("#FFFFFF"));
        unCheckedGradientDrawable.setCornerRadius(TMDensity.dipToPx(currentActivity, 99));

        StateListDrawable selector = new StateListDrawable();
        // StateListDrawable uses the first state that matches, so the checked track must be added
        // before the enabled one or the white track would always win.
        selector.addState(new int[]{android.R.attr.state_checked}, checkedGradientDrawable);
        selector.addState(new int[]{android.R.attr.state_enabled}, unCheckedGradientDrawable);
        sbComment.setBackDrawable(selector);


        titleBar.getLeftImageButton().setOnClickListener(v -> {
            finish();
        });

        // The three style tabs only switch the visible preview and thumbnailStyle; images are
        // changed by tapping a preview.
        tvNoCover.setOnClickListener(v -> {
            showNoCover();
        });

        tvCoverBig.setOnClickListener(v -> {
            showBigCover();
        });

        tvCoverRight.setOnClickListener(v -> {
            showRightCover();
        });

        ivCoverBig.setOnClickListener(v -> {
            chooseImage(PICK_IMAGE_BIG);
        });

        ivCoverRight.setOnClickListener(v -> {
            chooseImage(PICK_IMAGE_RIGHT);
        });

        ivCoverVertical.setOnClickListener(v -> {
            chooseImage(PICK_IMAGE_VERTICAL);
        });

        // The bean is updated directly, so the value set here is what doSaveOrPublish sends.
        sbComment.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                publishBean.setIsComment(1);
            } else {
                publishBean.setIsComment(2);
            }
        });

        // Status 1 saves a draft and 2 publishes; both go through cover validation and the creator
        // check first.
        btnSave.setOnClickListener(v -> {
            checkSubscribeStatus(1);
        });

        btnPublish.setOnClickListener(v -> {
            checkSubscribeStatus(2);
        });

        // Runs after every view is bound; see changeCoverImageViewSize for how the large preview
        // height is derived.
        changeCoverImageViewSize();
    }

    // 展示无图模式样式
    private void showNoCover() {
        // Each show*Cover method sets thumbnailStyle, shows one of the three preview blocks and
        // highlights its own tab while greying the other two.
        thumbnailStyle = 1;
        llNoCover.setVisibility(View.VISIBLE);
        llCoverBig.setVisibility(View.GONE);
        llCoverRight.setVisibility(View.GONE);

        // Inserts a 1A hex alpha after "#", so the selected tab is filled with the theme color at
        // about 10% opacity; this expects the stored color to start with "#".
        String tmThemeColor = TMSharedPUtil.getTMThemeColor(currentActivity).replace("#", "#1A");
        int color = Color.parseColor(tmThemeColor);

        tvNoCover.setTextColor(TMColorUtil.getInstance().getThemeColor());
        tvNoCover.setSolid(color);
        tvNoCover.setStrokeColor(TMColorUtil.getInstance().getThemeColor());
        tvCoverBig.setTextColor(getResources().getColor(R.color.color_8F8F8F));
        tvCoverBig.setSolid(getResources().getColor(R.color.color_FAFAFA));
        tvCoverBig.setStrokeColor(getResources().getColor(R.color.color_FAFAFA));
        tvCoverRight.setTextColor(getResources().getColor(R.color.color_8F8F8F));
        tvCoverRight.setSolid(getResources().getColor(R.color.color_FAFAFA));
        tvCoverRight.setStrokeColor(getResources().getColor(R.color.color_FAFAFA));
    }

    // 展示大图封面样式
    private void showBigCover() {
        thumbnailStyle = 5;
        llNoCover.setVisibility(View.GONE);
        llCoverBig.setVisibility(View.VISIBLE);
        llCoverRight.setVisibility(View.GONE);

        String tmThemeColor = TMSharedPUtil.getTMThemeColor(currentActivity).replace("#", "#1A");
        int color = Color.parseColor(tmThemeColor);
        tvNoCover.setTextColor(getResources().getColor(R.color.color_8F8F8F));
        tvNoCover.setSolid(getResources().getColor(R.color.color_FAFAFA));
        tvNoCover.setStrokeColor(getResources().getColor(R.color.color_FAFAFA));
        tvCoverBig.setTextColor(TMColorUtil.getInstance().getThemeColor());
        tvCoverBig.setSolid(color);
        tvCoverBig.setStrokeColor(TMColorUtil.getInstance().getThemeColor());
        tvCoverRight.setTextColor(getResources().getColor(R.color.color_8F8F8F));
        tvCoverRight.setSolid(getResources().getColor(R.color.color_FAFAFA));
        tvCoverRight.setStrokeColor(getResources().getColor(R.color.color_FAFAFA));
    }

    // 展示小图模式样式
    private void showRightCover() {
        thumbnailStyle = 4;
        llNoCover.setVisibility(View.GONE);
        llCoverBig.setVisibility(View.GONE);
        llCoverRight.setVisibility(View.VISIBLE);

        String tmThemeColor = TMSharedPUtil.getTMThemeColor(currentActivity).replace("#", "#1A");
        int color = Color.parseColor(tmThemeColor);
        tvNoCover.setTextColor(getResources().getColor(R.color.color_8F8F8F));
        tvNoCover.setSolid(getResources().getColor(R.color.color_FAFAFA));
        tvNoCover.setStrokeColor(getResources().getColor(R.color.color_FAFAFA));
        tvCoverBig.setTextColor(getResources().getColor(R.color.color_8F8F8F));
        tvCoverBig.setSolid(getResources().getColor(R.color.color_FAFAFA));
        tvCoverBig.setStrokeColor(getResources().getColor(R.color.color_FAFAFA));
        tvCoverRight.setTextColor(TMColorUtil.getInstance().getThemeColor());
        tvCoverRight.setSolid(color);
        tvCoverRight.setStrokeColor(TMColorUtil.getInstance().getThemeColor());
    }

    // 展示竖屏封面样式
    private void showVerticalCover() {
        // The shape code from the bean is kept in the field so a later save without re-cropping
        // sends the same shape.
        verticalImgShape = publishBean.getVerticalImgShape();
        String url = publishBean.getVerticalImg();

        // Resizes the vertical preview once Glide has the image, before it is displayed; returning
        // false from both callbacks lets Glide carry on with its normal display or error handling.
        RequestListener<Drawable> listener = new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivCoverVertical.getLayoutParams();
                // The box is always 70dp wide; only the height follows the shape, and 93dp is kept
                // only when the shape code is outside 1 to 6.
                float width = TMDensity.dipToPx(SetCoverActivity.this, 70);
                float height = TMDensity.dipToPx(SetCoverActivity.this, 93);
                if (verticalImgShape == 1) {//原始样式
                    float w = resource.getIntrinsicWidth() + 0f;
                    float h = resource.getMinimumHeight() + 0f;
                    // Height keeps the image's own proportions; for a 1080x1920 image the ratio is
                    // 0.5625, giving 70 / 0.5625 ≈ 124.4dp.
                    height = (width / (w / h));
                    // 处理太长的图，不在范围内
                    float standard = 16 * width / 9;
                    if (height > standard) {
                        height = standard;
                    }
                } else if (verticalImgShape == 2) {// 2:3
                    // For example, with a 70dp width, 2:3 gives 105dp.
                    height = 3 * width / 2;
                } else if (verticalImgShape == 3) {// 3:4
                    height = 4 * width / 3;
                } else if (verticalImgShape == 4) {// 9:16
                    height = 16 * width / 9;
                } else if (verticalImgShape == 5) {// 4:3
                    height = 3 * width / 4;
                } else if (verticalImgShape == 6) {// 1:1
                    height = width;
                }
                layoutParams.width = (int) width;
                layoutParams.height = (int) height;
                ivCoverVertical.setLayoutParams(layoutParams);
                ivCoverVertical.setScaleType(ImageView.ScaleType.FIT_XY);
                return false;
            }
        };

        Glide.with(this).load(url).addListener(listener).into(ivCoverVertical);
    }

    /**
     * Only the two image styles need a path; the no-cover style (1) always passes.
     */
    private boolean validateCover() {
        if (TextUtils.isEmpty(coverRightPath) && thumbnailStyle == 4) {
            showToast("请上传右小图封面");
            return false;
        }

        if (TextUtils.isEmpty(coverBigPath) && thumbnailStyle == 5) {
            showToast("请上传大图封面");
            return false;
        }

        return true;
    }

    private void doSaveOrPublish(int status) {
        // The no-cover style sends an empty thumbnail list.
        List<String> thumbnail = new ArrayList<>();
        if (thumbnailStyle == 4) {
            thumbnail.add(coverRightPath);
        } else if (thumbnailStyle == 5) {
            thumbnail.add(coverBigPath);
        }

        publishBean.setThumbnail(thumbnail);
        publishBean.setThumbnailStyle(thumbnailStyle);
        // The image shape is always sent as 2 for the main cover, whichever style is chosen.
        publishBean.setImgShape(2);
        publishBean.setVerticalImg(coverVerticalPath);// 竖屏封面图片
        publishBean.setVerticalImgShape(verticalImgShape);
        TMLog.i(TAG, GsonUtil.gson.toJson(publishBean));
        publishBean.setPublishType(status);
        Intent intent;
        // New content launched from the creator flow goes on to the article manager with the
        // original extras plus the updated bean and a draft flag (true when status is 1);
        // otherwise the bean is put back on the launching intent for the caller.
        if (publishBean.getArticleId() == 0 && isNeedJumpToArticleManage) {
            intent = new Intent(this, ArticleManageActivity.class);
            Bundle bundle = getIntent().getExtras();
            bundle.putParcelable("publishBean", publishBean);
            bundle.putBoolean("isDrafts", status == 1);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            intent = getIntent();
            intent.putExtra("publishBean", publishBean);
        }
        // The same intent is returned as the result in both branches before the screen closes.
        setResult(RESULT_OK, intent);
        finish();
    }

    private void chooseImage(int requestCode) {
        //打开图片选择
        modifyCoverType = requestCode;
        // The camera option stores photos through a FileProvider whose authority is this package
        // name plus ".provider".
        CaptureStrategy strategy = new CaptureStrategy(true, getPackageName() + ".provider");
        Matisse.from(this)
                .choose(MimeType.ofImage())//图片类型
                .countable(true)
                .maxSelectable(1)//可选择的最大数目
                .showSingleMediaType(true)
                .capture(true)
                .spanCount(4)
                .captureStrategy(strategy)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())    // 使用的图片加载引擎
                .forResult(requestCode, TMMatisseActivity.class);
    }

    /**
     * The crop is saved as full-quality PNG at up to 8000x8000 with the bottom controls hidden;
     * setAspectRatioOptions(0, ...) preselects the first ratio passed in.
     */
    private void startCrop(Uri uri, Uri desUri, AspectRatio... aspectRatios) {
        TMUCrop uCrop = TMUCrop.of(uri, desUri);
        UCrop.Options options = new UCrop.Options();
        options.setShowCropFrame(true);
        options.setShowCropGrid(false);
        options.setCompressionQuality(100);
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCropFrameStrokeDash(true);
        options.setHideBottomControls(true);
        options.setAspectRatioOptions(0, aspectRatios);
        options.withMaxResultSize(8000, 8000);
        uCrop.withOptions(options);
        uCrop.start(this);
    }

    private void handleCropResult(Intent result) {
        // A null output Uri leaves every cover unchanged.
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            if (modifyCoverType == PICK_IMAGE_BIG) {
                coverBigPath = resultUri.getPath();
                Glide.with(this).load(resultUri).into(ivCoverBig);
            } else if (modifyCoverType == PICK_IMAGE_RIGHT) {
                coverRightPath = resultUri.getPath();
                Glide.with(this).load(resultUri).into(ivCoverRight);
            } else if (modifyCoverType == PICK_IMAGE_VERTICAL) {
                coverVerticalPath = resultUri.getPath();
                // The crop screen returns the chosen ratio in extras; a 0:0 ratio marks the free
                // "original" option, whose height then comes from the overall crop ratio.
                float cropAspectRatio = result.getFloatExtra("com.quavovik.tm_ucrop.CropAspectRatio", 0);
                float aspectRatioX = result.getFloatExtra("com.quavovik.tm_ucrop.AspectRatioX", 0);
                float aspectRatioY = result.getFloatExtra("com.quavovik.tm_ucrop.AspectRatioY", 0);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivCoverVertical.getLayoutParams();
                float width = TMDensity.dipToPx(SetCoverActivity.this, 70);
                float height = TMDensity.dipToPx(SetCoverActivity.this, 93);
                if (aspectRatioX == 0 && aspectRatioY == 0) {// 原始
                    // For example, a crop ratio of 0.75 with a 70dp width gives about 93.3dp,
                    // below the 9:16 cap of about 124.4dp.
                    height = width / cropAspectRatio;
                    // 处理太长的图，不在范围内
                    float standard = 16 * width / 9;
                    if (height > standard) {
                        height = standard;
                    }
                    verticalImgShape = 1;
                } else if (aspectRatioX == 2 && aspectRatioY == 3) {// 2:3
                    height = 3 * width / 2;
                    verticalImgShape = 2;
                } else if (aspectRatioX == 3 && aspectRatioY == 4) {// 3:4
                    height = 4 * width / 3;
                    verticalImgShape = 3;
                } else if (aspectRatioX == 9 && aspectRatioY == 16) {// 9:16
                    height = 16 * width / 9;
                    verticalImgShape = 4;
                } else if (aspectRatioX == 4 && aspectRatioY == 3) {// 4:3
                    height = 3 * width / 4;
                    verticalImgShape = 5;
                } else if (aspectRatioX == 1 && aspectRatioY == 1) {// 1:1
                    height = width;
                    verticalImgShape = 6;
                }
                layoutParams.width = (int) width;
                layoutParams.height = (int) height;
                ivCoverVertical.setLayoutParams(layoutParams);
                ivCoverVertical.setScaleType(ImageView.ScaleType.FIT_XY);
                // Caching is turned off so the freshly cropped file is always decoded from disk
                // for the preview.
                RequestOptions requestOptions = new RequestOptions()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(this).load(resultUri).apply(requestOptions).into(ivCoverVertical);
            }
        }
    }

    // 将封面大小设置为3:4
    private void changeCoverImageViewSize() {
        // Sets the large preview's height to 4/3 of its layout width; with a fixed width of 300
        // pixels the height becomes 400.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivCoverBig.getLayoutParams();
        params.height = params.width * 4 / 3;
        ivCoverBig.setLayoutParams(params);
    }

    /**
     * The cover must be valid before any network call; the server check then decides whether
     * doSaveOrPublish runs.
     */
    private void checkSubscribeStatus(int status) {
        if (!validateCover()) {
            return;
        }
        getCreatorInfo(status);
    }

    private void getMySubscribeList(int status) {
        showLoadingDialog();
        NewsModelImpl.getInstance(currentActivity).getMySubscribeList(TMSharedPUtil.getTMToken(currentActivity), new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                hideLoadingDialog();
                TMLog.i(TAG, response);
                // An empty body or an empty JSON array hides the loading dialog and stops without
                // any message.
                if (TextUtils.isEmpty(response) || response.equals("[]")) {
                    return;
                }
                JsonObject jsonObject = GsonUtil.gson.fromJson(response, JsonObject.class);
                List<SubscribeListBean> dataList = null;
                if (jsonObject.has("data") && jsonObject.get("data").isJsonArray()) {
                    dataList = com.pelnelix.ventures.tm_news.util.GsonUtil.gson.fromJson(jsonObject.get("data"), new TypeToken<List<SubscribeListBean>>() {
                    }.getType());
                }

                if (dataList != null && !dataList.isEmpty()) {
                    SubscribeListBean subscribeListBean = dataList.get(0);
                    // Goes ahead only if the first subscription is not marked open (1) and has no
                    // delete time; otherwise the dialog says deleted when a delete time is set and
                    // disabled when it is not.
                    if (subscribeListBean.getIs_open() != 1 && subscribeListBean.getDelete_time() <= 0) {
                        doSaveOrPublish(status);
                    } else {
                        showSubscribeErrorDialog(subscribeListBean.getDelete_time() > 0);
                    }
                } else {
                    // No subscription data at all is reported as a deleted account.
                    showSubscribeErrorDialog(true);
                }
            }

            @Override
            public void onError(Object tag, Throwable e) {
                hideLoadingDialog();
                showToast("当前网络异常，请检查你的网络链接");
            }

            @Override
            public void onCancel(Object tag, Throwable cause) {

            }
        });
    }

    private void getCreatorInfo(int status) {
        showLoadingDialog();
        NewsModelImpl.getInstance(currentActivity).getCreatorInfo(TMSharedPUtil.getTMToken(currentActivity), new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                hideLoadingDialog();
                TMLog.i(TAG, response);
                // An empty body, "[]" or "[ ]" ends the request silently: the loading dialog is
                // hidden and nothing is saved.
                if (TextUtils.isEmpty(response) || response.equals("[]") || "[ ]".equals(response)) {
                    return;
                }
                JsonObject jsonObject = com.pelnelix.ventures.tm_news.util.GsonUtil.gson.fromJson(response, JsonObject.class);
                // Only an object under "data" is read; any other shape also stops without saving
                // or showing a message.
                if (jsonObject.has("data") && jsonObject.get("data").isJsonObject()) {
                    JsonObject dataJsonObj = jsonObject.getAsJsonObject("data").getAsJsonObject();
                    CreatorInfoBean creatorInfoBean = com.pelnelix.ventures.tm_news.util.GsonUtil.gson.fromJson(dataJsonObj, CreatorInfoBean.class);
                    if (creatorInfoBean == null) {
                        return;
                    }
                    // Status 2 blocks the creator from publishing; any other status lets the save
                    // or publish go ahead.
                    if (creatorInfoBean.getStatus() == 2) {// 禁发
                        showCreatorErrorDialog();
                    } else {
                        doSaveOrPublish(status);
                    }
                }
            }

            @Override
            public void onError(Object tag, Throwable e) {
                hideLoadingDialog();
                showToast("当前网络异常，请检查你的网络链接");
            }

            @Override
            public void onCancel(Object tag, Throwable cause) {
                hideLoadingDialog();
            }
        });
    }

    // 创作者账号停用或删除
    private void showSubscribeErrorDialog(boolean isDelete) {
        // Both error dialogs use the same layout and differ only in the message; they cannot be
        // dismissed by back or an outside tap, only by the close text.
        View view = LayoutInflater.from(currentActivity).inflate(R.layout.dialog_subscribe_status_error, null);
        AlertDialog alertDialog = new AlertDialog.Builder(currentActivity).create();
        TextView tvClose = view.findViewById(R.id.tvClose);
        TextView tvMessage = view.findViewById(R.id.tvMessage);
        tvClose.setOnClickListener(v -> {
            alertDialog.dismiss();
        });
        tvMessage.setText("对不起，你的创作者账号已被" + (isDelete ? "删除" : "停用") + "。\n如有疑问，请及时到【我的】-【关于】-【意见反馈】给我们留言。");
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        // The window background is cleared after show so only the layout's own background is
        // visible; requireNonNull throws if the dialog has no window.
        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.setContentView(view);
    }

    // 创作者禁发
    private void showCreatorErrorDialog() {
        View view = LayoutInflater.from(currentActivity).inflate(R.layout.dialog_subscribe_status_error, null);
        AlertDialog alertDialog = new AlertDialog.Builder(currentActivity).create();
        TextView tvClose = view.findViewById(R.id.tvClose);
        TextView tvMessage = view.findViewById(R.id.tvMessage);
        tvClose.setOnClickListener(v -> {
            alertDialog.dismiss();
        });
        tvMessage.setText("对不起，你已被平台禁止发布内容。\n如有疑问请，请及时到【我的】-【关于】- 【意见反馈】给我们留言");
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.setContentView(view);
    }
}
