/*
 * Shows a cover image with a play button over a SurfaceVideoView and loads the video only on the
 * first tap. The view receives the player's prepared, state, error, info and completion callbacks.
 * Taps toggle play and pause, preparation hides the spinner and starts playback, buffering pauses
 * and later resumes, and completion or an error brings back the cover. Two flags carry pause
 * intent across events: mNeedResume marks a stop that onResume should undo, and
 * mPausedForBuffering marks a buffering pause. setImageModel must be called before the first tap,
 * and the host should pass on its onResume, onPause and onDestroy.
 */
package org.quavetor.app.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.mabeijianxi.smallvideorecord2.DeviceUtils;
import com.mabeijianxi.smallvideorecord2.SurfaceVideoView;

import org.quavetor.app.R;
import org.quavetor.app.model.Image;
import org.quavetor.app.util.PathManager;
import org.quavetor.lib.utils.ToastUtil;

/**
 * Description：视频播放控件
 */

public class CustomVideoView extends LinearLayout implements
        MediaPlayer.OnPreparedListener, SurfaceVideoView.OnPlayStateListener,
        MediaPlayer.OnErrorListener, View.OnClickListener, MediaPlayer.OnInfoListener, MediaPlayer.OnCompletionListener {
    private SurfaceVideoView videoView;//播放控件
    private ImageView ivPlay;//播放按钮
    private ImageView ivImage;//显示图片
    private ProgressBar pbLoading;//加载进度
    private boolean mNeedResume;
    private boolean mPausedForBuffering;//缓冲导致的暂停
    private Context context;
    /**
     * False until the first tap opens the video; after that, taps call start instead of opening it
     * again.
     */
    private boolean played;//是否开始加载
    private Image imageModel;//图片和视频资源
    private PathManager pathManager;//图片和视频缓存路径
    private boolean isVisible = true;//默认显示这个布局
    private OnVideoListener videoListener;

    public CustomVideoView(Context context) {
        super(context);
        init(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    //xml组装各个控件
    private void init(Context context) {
        pathManager = PathManager.getInstance();
        this.context = context;
        // attachToRoot is true, so the layout's views become children of this layout and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_video, this, true);
        videoView = findViewById(R.id.videoView);
        ivPlay = findViewById(R.id.iv_play);
        ivImage = findViewById(R.id.iv_image);
        pbLoading = findViewById(R.id.pb_loading);
        videoView.setOnPreparedListener(this);
        videoView.setOnPlayStateListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnClickListener(this);
        videoView.setOnInfoListener(this);
        videoView.setOnCompletionListener(this);
        ivPlay.setOnClickListener(this);
        ivImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoListener != null) {
                    videoListener.onClick();
                }
            }
        });
    }

    //视频加载完成
    @Override
    public void onPrepared(MediaPlayer mp) {
        pbLoading.setVisibility(GONE);
        videoView.setVolume(SurfaceVideoView.getSystemVolumn(getContext()));
        // Playback starts as soon as preparation completes, so the first tap both loads and plays
        // the video.
        videoView.start();
    }

    //播放暂停回调
    @Override
    public void onStateChanged(boolean isPlaying) {
        ivPlay.setVisibility(isPlaying ? GONE : VISIBLE);
        // The cover is hidden only when playback starts; a later pause brings back only the play
        // button.
        if (isPlaying)
            ivImage.setVisibility(GONE);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        ToastUtil.INSTANCE.showToast("播放失败2");
        // Restores the cover over the failed video; the return value of false reports the error as
        // unhandled.
        ivImage.setVisibility(VISIBLE);
        return false;
    }

    //暂停或播放
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_play || view.getId() == R.id.videoView) {
            // Any tap cancels a pending buffering resume, so BUFFERING_END does not restart a
            // video the user just paused or started.
            mPausedForBuffering = false;
            if (videoView.isPlaying()) {
                // A tap-pause also sets mNeedResume, so the host's next onResume restarts the
                // video.
                mNeedResume = true;
                videoView.pause();
            } else {
                mNeedResume = false;
                if (played) {
                    videoView.start();
                } else {
                    pbLoading.setVisibility(View.VISIBLE);
                    ivPlay.setVisibility(GONE);
                    played = true;
                    // The video URL comes from imageModel, which setImageModel must have set.
                    videoView.openVideo(Uri.parse(imageModel.getVideoAttchment().getUrl()));
                }
            }
        }
    }

    /**
     * 开始渲染时消除黑色背景，缓冲时暂停，缓冲结束后继续播放
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {

        switch (what) {

            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                // setBackground exists from Jelly Bean onward; older devices use
                // setBackgroundDrawable for the same effect.
                if (DeviceUtils.hasJellyBean()) {
                    videoView.setBackground(null);
                } else {
                    videoView.setBackgroundDrawable(null);
                }
                break;

            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                // Playback is paused during buffering and resumed when BUFFERING_END arrives,
                // only if it was playing and nothing else paused it in between.
                if (videoView.isPlaying()) {
                    mPausedForBuffering = true;
                    videoView.pause();
                }
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                // Resumes only a buffering pause that is still pending; a tap or onPause in
                // between clears the flag.
                if (mPausedForBuffering) {
                    mPausedForBuffering = false;
                    videoView.start();
                }
                break;
        }

        return false;
    }

    //播放完成后的回调
    @Override
    public void onCompletion(MediaPlayer mp) {
        ivImage.setVisibility(VISIBLE);
        ivPlay.setVisibility(VISIBLE);
    }

    //界面显示后要做的操作
    public void onResume() {
        if (mNeedResume) {
            mNeedResume = false;
            // A player that reports itself released is reopened instead of started.
            if (videoView.isRelease()) {
                videoView.reOpen();
            } else {
                videoView.start();
            }
        }
    }

    //界面隐藏后要做的操作
    public void onPause() {
        if (videoView.isPlaying()) {
            mNeedResume = true;
            videoView.pause();
        } else if (mPausedForBuffering) {
            mPausedForBuffering = false;
            mNeedResume = true;
        }
    }

    //记录播放界面是否显示
    public void setIsVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    //视频播放完后释放内存空间
    public void onDestroy() {
        videoView.release();
    }

    //设置图片资源url
    public void setImageModel(Image model) {
        imageModel = model;
        // Glide.with(this) ties the load to this view; the cover comes from the model's image
        // attachment, not the video attachment.
        Glide.with(this).load(Uri.parse(imageModel.getAttchment().getUrl())).into(ivImage);
    }

    //设置图片点击回调
    public void setOnVideoListener(OnVideoListener listener) {
        videoListener = listener;
    }

    public interface OnVideoListener {
        void onClick();
    }
}
