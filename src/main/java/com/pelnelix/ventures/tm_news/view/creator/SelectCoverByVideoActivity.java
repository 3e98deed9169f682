/*
 * Lets the user pick a cover frame from a local video whose path comes in the "videoPath" extra,
 * then crops that frame and returns the crop result to the caller. A background thread samples at
 * least ten evenly spaced small frames, roughly one per second of video. It posts each frame to a
 * main-thread handler, which fills mBitmapList in order and shows the first seven in the strip.
 * Dragging the time selector looks up the sampled frame for the chosen second, moves the small
 * preview over the strip and seeks the video view to that second. Pressing apply grabs a full-size
 * frame at the player's current position, saves it to the gallery and opens the crop screen. A
 * successful crop result is passed back with setResult before the activity finishes.
 */
package com.pelnelix.ventures.tm_news.view.creator;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.pelnelix.ventures.log.TMLog;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.base.NewsBaseDataBindingActivity;
import com.pelnelix.ventures.tm_news.databinding.ActivityNewsSelectCoverByVideoBinding;
import com.pelnelix.ventures.tm_news.util.BitmapUtils;
import com.pelnelix.ventures.tm_news.util.ScreenUtil;
import com.pelnelix.ventures.tm_news.view.common.TMUCrop;
import com.pelnelix.ventures.tm_news.view.creator.camera.adapter.SelCoverAdapter;
import com.pelnelix.ventures.tm_news.view.creator.camera.widget.ThumbnailSelTimeView;
import com.pelnelix.ventures.tools.TMDensity;
import com.quavovik.permissionlib.TMPermission;
import com.quavovik.ventures.tm_ucrop.UCrop;
import com.quavovik.ventures.tm_ucrop.model.AspectRatio;
import com.yanzhenjie.permission.Permission;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import wseemann.media.FFmpegMediaMetadataRetriever;

/**
 * 本地视频封面截取
 */
public class SelectCoverByVideoActivity extends NewsBaseDataBindingActivity<ActivityNewsSelectCoverByVideoBinding> {

    private static final String TAG = SelectCoverByVideoActivity.class.getSimpleName();

    /**
     * Handler message codes: SAVE_BITMAP carries a sampled frame in obj and its sample index in
     * arg1, and MOVE_BITMAP carries the frame for the dragged second and the selector's start
     * offset.
     */
    private static final int SAVE_BITMAP = 1;
    private static final int MOVE_BITMAP = 2;

    /**
     * Only this request code is handled in onActivityResult.
     */
    private static final int REQ_CROP_COVER = 1;

    /**
     * The field is built while the activity is constructed on the main thread, so messages from
     * the sampling thread are handled there; the weak reference lets a finished activity be
     * collected while messages are still queued.
     */
    private final Handler myHandler = new MyHandler(this);

    /**
     * Feeds the seven-column strip and only ever receives the first seven sampled frames.
     */
    public SelCoverAdapter mSelCoverAdapter;

    //原视频宽度
    private int mVideoWidth;
    private int mVideoHeight;

    //小于10s的按10s抽帧
    private final List<Bitmap> mBitmapList = new ArrayList<>();

    private MediaPlayer mMediaPlayer;
    private Bitmap mSelBitmap;//在这随着滑动选中的那帧
    /**
     * Duration in milliseconds as reported by METADATA_KEY_DURATION; later code scales it by 1000
     * to get microseconds.
     */
    private float mVideoDuration;
    /**
     * Seconds into the video for the current selector position, recomputed on every scroll.
     */
    private float mSelStartTime = 0.5f;

    @Override
    public int getContentViewId() {
        return R.layout.activity_news_select_cover_by_video;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
            return;
        }
        // A missing or empty path ends the activity at once, before any view or retriever is set
        // up.
        String videoPath = bundle.getString("videoPath", "");
        if (TextUtils.isEmpty(videoPath)) {
            finish();
            return;
        }
        //读取本地视频的宽高和时长
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(SelectCoverByVideoActivity.this, Uri.parse(videoPath));
        mVideoWidth = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        mVideoHeight = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        String duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

        mVideoDuration = Float.parseFloat(duration);
        float maxDuration = mVideoDuration / 1000f + 1;
        float frameCount = Math.max(maxDuration, 10);//每秒抽1帧，不足10秒按10秒抽帧

        mSelCoverAdapter = new SelCoverAdapter(this);
        // The strip is split into seven equal cells after 20dp of margin; for example, a 1080 px
        // screen with 20dp = 60 px gives 1020 / 7 = 145 px per cell.
        int coverFrameSize = (ScreenUtil.getScreenWidth(currentActivity) - TMDensity.dipToPx(currentActivity, 20)) / 7;
        LinearLayout.LayoutParams coverLayoutParams = (LinearLayout.LayoutParams) binding.flSelCoverFrame.getLayoutParams();
        coverLayoutParams.height = coverFrameSize;
        FrameLayout.LayoutParams smallCoverLayoutParams = (FrameLayout.LayoutParams) binding.flSmallCover.getLayoutParams();
        smallCoverLayoutParams.width = coverFrameSize;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 7);
        binding.cutRecyclerView.setLayoutManager(gridLayoutManager);
        binding.cutRecyclerView.setAdapter(mSelCoverAdapter);

        binding.backLl.setOnClickListener(v -> finish());

        binding.vvVideo.setVideoPath(videoPath);
        binding.vvVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mMediaPlayer = mp;
                // Seeks 100 ms in; the seek-complete listener then makes the view show that frame
                // instead of staying blank.
                mMediaPlayer.seekTo(100);
                mMediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mp) {
                        mp.start();
                        mp.pause();//start再pause以显示seek到的画面
                    }
                });
            }
        });

        binding.thumbSelTimeView.setOnScrollBorderListener(new ThumbnailSelTimeView.OnScrollBorderListener() {
            @Override
            public void OnScrollBorder(float rectStart, float rectEnd) {
                float rectLeft = binding.thumbSelTimeView.getRectLeft();
                // Converts the selector's left edge into seconds. With a 25000 ms video and
                // rectLeft 0.4, this gives 10.0 s, which selects sample 10 and a seek to 10000 ms.
                mSelStartTime = mVideoDuration * rectLeft / 1000f;
                Log.e(TAG, "onScrollStateChange: " + mSelStartTime);
                Log.e(TAG, "start: " + rectStart + ", end : " + rectEnd);
                int time = 0;
                // A selector resting at the very start always maps to the first sample, whatever
                // rectLeft holds.
                if (rectStart > 0) {
                    time = (int) mSelStartTime;
                }

                // Seconds that the background thread has not sampled yet are ignored, so early
                // drags do nothing until their frame arrives.
                if (time >= mBitmapList.size()) return;
                Bitmap bitmap = mBitmapList.get(time);
                Message msg = myHandler.obtainMessage();
                msg.what = MOVE_BITMAP;
                // Message arg1 is an int, so the pixel offset is truncated here.
                msg.arg1 = (int) rectStart;
                msg.obj = bitmap;
                myHandler.sendMessage(msg);

                // The player is only set once the video view has prepared, so seeking is skipped
                // before that.
                if (mMediaPlayer == null) return;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // seekTo takes milliseconds, hence time * 1000. SEEK_NEXT_SYNC lands on the
                    // next sync frame, which can be later than the requested second.
                    mMediaPlayer.seekTo(time * 1000L, MediaPlayer.SEEK_NEXT_SYNC);
                    //SEEK_PREVIOUS_SYNC向前移动
                    //SEEK_NEXT_SYNC向后移动
                    //SEEK_CLOSEST_SYNC向最近移动
                    //SEEK_CLOSEST向最近移动--但是比起上面更精确
                } else {
                    mMediaPlayer.seekTo(time * 1000);
                }
                // Each scroll replaces the seek listener so the landed frame is drawn by the same
                // start-then-pause step.
                mMediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mp) {
                        mp.start();
                        mp.pause();//start再pause以显示seek到的画面
                    }
                });
            }

            @Override
            public void onScrollStateChange() {

            }
        });

        binding.buttonApply.setOnClickListener(v -> {
            // Without storage permission the click only triggers the request; the user has to
            // press apply again after granting it.
            if (!TMPermission.getInstance().hasPermission(currentActivity, Permission.STORAGE)) {
                TMPermission.getInstance().request(currentActivity, Permission.STORAGE);
                return;
            }
            if (mMediaPlayer == null) {
                return;
            }
            // getCurrentPosition is in milliseconds and the frame retriever expects microseconds,
            // so 3500 ms becomes 3500000.
            long currentTime = mMediaPlayer.getCurrentPosition() * (long) 1000;

            //不超过视频总时长
            if (currentTime > mVideoDuration * 1000 * 1000) {
                currentTime = (long) (mVideoDuration * 1000 * 1000);
            }
            // Runs on the main thread, opening a new retriever and decoding a full-size frame for
            // each press.
            mSelBitmap = getVideoFrameByTime(videoPath, currentTime);
            if (mSelBitmap == null) {
                showToast("获取视频帧失败");
                return;
            }
            String galleryPath = BitmapUtils.saveBitmapToGallery(currentActivity, mSelBitmap);
            if(!TextUtils.isEmpty(galleryPath)){
                // The saved gallery image is the crop source, and the output goes to a timestamped
                // PNG in the cache directory. The single ratio with 0/0 values is handed to the
                // crop screen as its only option.
                startCrop(Uri.fromFile(new File(galleryPath)), Uri.fromFile(new File(getCacheDir(), "CoverCropImage_" + System.currentTimeMillis() + ".png")), new AspectRatio("原始", 0f, 0f));
            }else {
                showToast("图片保存失败");
            }
        });
        getVideoFrame(videoPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled crop leaves this activity open so another frame can be chosen.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQ_CROP_COVER:
                // Passes the crop screen's result intent through unchanged, so the caller reads
                // the cropped image from it.
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    /**
     * Configures a lossless PNG crop with a dashed frame, no grid and no bottom controls, then
     * starts it for REQ_CROP_COVER.
     */
    private void startCrop(Uri sourceUri, Uri destinationUri, AspectRatio... aspectRatio) {
        TMUCrop tmUCrop = TMUCrop.of(sourceUri, destinationUri);

        UCrop.Options options = new UCrop.Options();
        options.setShowCropFrame(true);
        options.setShowCropGrid(false);
        options.setCompressionQuality(100);
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCropFrameStrokeDash(true);
        options.setHideBottomControls(true);
        // Index 0 selects the first ratio passed in, which here is the only one.
        options.setAspectRatioOptions(0, aspectRatio);
        // Caps the cropped output at 8000 px per side.
        options.withMaxResultSize(8000,8000);
        tmUCrop.withOptions(options);
        tmUCrop.start(this, REQ_CROP_COVER);
    }

    /**
     * Samples thumbnails on a new thread and delivers each one, in index order, through myHandler;
     * it reads mVideoDuration, which onCreate sets before calling it.
     */
    private void getVideoFrame(final String videoPath) {
        new Thread(new Runnable() {
            public void run() {
                FFmpegMediaMetadataRetriever mediaMetadataRetriever = new FFmpegMediaMetadataRetriever();
                mediaMetadataRetriever.setDataSource(videoPath);
                // At least ten samples, otherwise one per whole second plus one. For 25000 ms this
                // gives 26; for 4000 ms it gives 10.
                int mFrameCount = (int) Math.max(mVideoDuration / 1000f + 1, 10);
                // Sample spacing in microseconds: 25000 / 26 * 1000 = 961538 µs, while 4000 ms
                // gives 10 samples 400000 µs apart.
                int index = (int) (mVideoDuration / mFrameCount * 1000);
                String duration = mediaMetadataRetriever.extractMetadata("rotate");
                float mDuration;
                // A positive rotate tag turns each frame by that angle. A missing tag means no
                // rotation.
                if (duration != null) {
                    mDuration = Float.parseFloat(duration);
                } else {
                    mDuration = 0F;
                }

                long currentTime = System.currentTimeMillis();
                for (int i = 0; i < mFrameCount; i++) {
                    // Sample i is taken at i * index µs from the nearest sync frame, scaled to a
                    // 50dp square.
                    Bitmap bitmap = mediaMetadataRetriever.getScaledFrameAtTime((long) index * i, FFmpegMediaMetadataRetriever.OPTION_CLOSEST_SYNC,
                            TMDensity.dipToPx(currentActivity, 50), TMDensity.dipToPx(currentActivity, 50));
                    if (mDuration > 0) {
                        // The rotated copy replaces the sample, and adjustPhotoRotation recycles
                        // the one it was given.
                        bitmap = adjustPhotoRotation(bitmap, (int) mDuration);
                    }

                    // Indices go up from 0 in send order, so each add in the handler lands at the
                    // current end of the list.
                    Message msg = myHandler.obtainMessage();
                    msg.what = SAVE_BITMAP;
                    msg.obj = bitmap;
                    msg.arg1 = i;
                    myHandler.sendMessage(msg);
                }
                // Releases the retriever only after every sample has been posted.
                mediaMetadataRetriever.release();
                long finishTime = System.currentTimeMillis();
                TMLog.i(TAG, "抽帧用时：" + (finishTime - currentTime) + "毫秒");
            }
        }, "video detect").start();
    }

    /**
     * Returns the frame at the given time in microseconds at full size, turned by the video's
     * rotate tag, or null if no frame could be decoded.
     */
    private Bitmap getVideoFrameByTime(String videoPath, long time) {
        TMLog.i("getVideoFrameByTime", time + "," + mVideoDuration);
        FFmpegMediaMetadataRetriever mediaMetadataRetriever = new FFmpegMediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(videoPath);
        String duration = mediaMetadataRetriever.extractMetadata("rotate");
        float mDuration;
        if (duration != null) {
            mDuration = Float.parseFloat(duration);
        } else {
            mDuration = 0F;
        }
        // OPTION_CLOSEST decodes the frame nearest the time even if it is not a sync frame, unlike
        // the sampling loop.
        Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime(time, FFmpegMediaMetadataRetriever.OPTION_CLOSEST);
        if (mDuration > 0 && bitmap != null) {
            bitmap = adjustPhotoRotation(bitmap, (int) mDuration);
        }
        return bitmap;
    }

    /**
     * Applies sampled frames and selector moves on the main thread, reaching the activity only
     * through a weak reference.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<SelectCoverByVideoActivity> mActivityWeakReference;

        public MyHandler(SelectCoverByVideoActivity activity) {
            mActivityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                SelectCoverByVideoActivity activity = mActivityWeakReference.get();
                // Messages that arrive after the activity is gone are dropped.
                if (activity != null) {
                    if (msg.what == SAVE_BITMAP) {
                        Bitmap bitmap = (Bitmap) msg.obj;
                        if (bitmap == null) {
                            // A failed sample still takes its slot, so list indices keep matching
                            // sample indices; the scroll handler then skips that slot.
                            activity.mBitmapList.add(msg.arg1, null);
                            return;
                        }
                        // The first frame to arrive fills the preview, but only while the list is
                        // still empty; a null first sample means no preview is set here.
                        if (activity.mBitmapList.isEmpty()) {
                            activity.binding.ivSmallCover.setImageBitmap(bitmap);
                        }

                        //保存每秒的图片（不足10张按10帧），方便拖动时选帧
                        activity.mBitmapList.add(msg.arg1, bitmap);
                        // Only frames that arrive while the adapter reports fewer than seven items
                        // are added to the strip.
                        if (activity.mSelCoverAdapter.getItemCount() < 7) {
                            activity.mSelCoverAdapter.addBitmap(bitmap);
                        }
                    } else if (msg.what == MOVE_BITMAP) {
                        Bitmap bitmap = (Bitmap) msg.obj;
                        int rectStart = msg.arg1;
                        if (bitmap == null) return;
                        activity.binding.ivSmallCover.setImageBitmap(bitmap);
                        int screenWidth = ScreenUtil.getScreenWidth(activity);
                        screenWidth -= TMDensity.dipToPx(activity, 20);
                        // Keeps the 50dp preview inside the usable width. With 1020 px usable and
                        // 150 px for 50dp, a start of 950 overflows by 80 and becomes 870.
                        if ((rectStart + TMDensity.dipToPx(activity, 50)) > screenWidth) {
                            rectStart = rectStart - ((rectStart + TMDensity.dipToPx(activity, 50)) - screenWidth);
                        }
                        activity.binding.flSmallCover.setTranslationX(rectStart);
                    }
                }
            } catch (Exception e) {
                // Any failure while handling a message, such as an out-of-range list insert, is
                // logged and that message is dropped.
                TMLog.i(TAG, "图片转换异常：" + e.getMessage());
            }
        }
    }


    /**
     * Produces a copy rotated by 90, 180 or 270 degrees, with width and height swapped except for
     * 180. The input bitmap is recycled, so callers must only use the returned one.
     */
    private Bitmap adjustPhotoRotation(Bitmap bm, final int orientationDegree) {
        try {
            Bitmap returnBm = null;
            Matrix matrix = null;
            if (bm != null && bm.getWidth() > 0 && bm.getHeight() > 0) {
                matrix = new Matrix();
                // Rotating about the centre leaves the image off-origin; the translation below
                // moves it into the new bitmap.
                matrix.setRotate(orientationDegree, (float) bm.getWidth() / 2, (float) bm.getHeight() / 2);
                float targetX, targetY;
                // Chooses where the source's top-left corner must land: (height, 0) for 90 and
                // (width, height) for 180. Any other angle uses (0, width), the 270 placement.
                if (orientationDegree == 90) {
                    targetX = bm.getHeight();
                    targetY = 0;
                } else if (orientationDegree == 180) {
                    targetX = bm.getWidth();
                    targetY = bm.getHeight();
                } else {
                    targetX = 0;
                    targetY = bm.getWidth();
                }

                final float[] values = new float[9];
                matrix.getValues(values);

                // These are where the rotation alone sends the source origin; the difference to
                // the target is added as a post-translation.
                float x1 = values[Matrix.MTRANS_X];
                float y1 = values[Matrix.MTRANS_Y];

                matrix.postTranslate(targetX - x1, targetY - y1);
                // Output dimensions swap for 90 and 270, so a 640x360 frame becomes 360x640.
                returnBm = orientationDegree == 180
                        ? Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888)
                        : Bitmap.createBitmap(bm.getHeight(), bm.getWidth(), Bitmap.Config.ARGB_8888);

                Paint paint = new Paint();
                Canvas canvas = new Canvas(returnBm);
                canvas.drawBitmap(bm, matrix, paint);

                // The source is freed as soon as it is drawn, so only the returned bitmap may be
                // used afterwards.
                if (!bm.isRecycled()) {
                    bm.recycle();
                }
            } else {
                TMLog.i(TAG, "图片尺寸或格式异常");
                // Null or zero-sized input is handed back as is, so callers may still get null.
                returnBm = bm;
            }
            return returnBm;
        } catch (Exception e) {
            TMLog.i(TAG, "图片转换异常：" + e.getMessage());
            // On a drawing error the input is returned, but it may already have been recycled.
            return bm;
        }
    }
}
