/*
 * Wraps a single MediaPlayer in a process-wide singleton that plays audio from a given path or
 * from a news audio bean. setNewsAudio takes the first play URL and skips reloading when the same
 * article and URL are already loaded. On a cache miss with storage permission, it starts a
 * background download into the cache "audio" folder and streams the URL meanwhile, so a later load
 * of that item plays the local copy. Preparation is asynchronous: the single registered
 * OnMediaHelperListener gets onPrepared, and start and pause report playing and paused state. When
 * playback completes, a PLAY_NEXT broadcast is sent, and an empty URL sends it at once.
 */
package com.pelnelix.ventures.tm_news.view.common.audioPlayer;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import com.pelnelix.ventures.log.TMLog;
import com.pelnelix.ventures.tm_news.util.download.DownloadUtil;
import com.quavovik.permissionlib.TMPermission;
import com.yanzhenjie.permission.Permission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MediaHelper {
    private final MediaPlayer mMediaPlayer;
    private final Context mContext;
    private OnMediaHelperListener mOnMediaHelperListener;
    /**
     * Marker for "nothing loaded"; setNewsAudio compares its key against this, and clearResID
     * restores it so the same item reloads.
     */
    private String mResID = "-5";

    /**
     * The player made here lives as long as the singleton, and the context kept here is used for
     * data sources, the cache path and broadcasts.
     */
    private MediaHelper(Context context) {
        this.mContext = context;
        mMediaPlayer = new MediaPlayer();
    }

    public interface OnMediaHelperListener {
        void onPrepared(MediaPlayer player);

        void onPlayingState();

        void onPauseState();
    }

    /**
     * Only one listener is held, so a new one replaces the old; null is allowed because every call
     * site checks for it.
     */
    public void setOnMediaHelperListener(OnMediaHelperListener onMediaHelperListener) {
        mOnMediaHelperListener = onMediaHelperListener;
    }

    private volatile static MediaHelper instance = null;

    /**
     * Double-checked locking on the volatile field builds one instance; only the context of the
     * very first call is kept, and later contexts are ignored.
     */
    public static MediaHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (MediaHelper.class) {
                if (instance == null) {
                    instance = new MediaHelper(context);
                }
            }
        }
        return instance;
    }

    public void setPath(String path) {
        // Reset always happens so that setDataSource is called on an idle player, whatever its
        // previous state.
        mMediaPlayer.reset();
        try {
            mMediaPlayer.setDataSource(mContext, Uri.parse(path));
        } catch (IOException e) {
            e.printStackTrace();
            // A bad path leaves the player reset and unprepared, and no listener is called.
            return;
        }
        mMediaPlayer.prepareAsync();
        mMediaPlayer.setOnPreparedListener(player -> {
            if (null != mOnMediaHelperListener) {
                mOnMediaHelperListener.onPrepared(player);
            }
        });
        // Natural completion is reported as a pause before the next item is requested.
        mMediaPlayer.setOnCompletionListener(player -> {
            if (null != mOnMediaHelperListener) {
                mOnMediaHelperListener.onPauseState();
            }
            Intent intent1 = new Intent("com.pelnelix.ventures.audioplayer.broadcasts.PLAY_NEXT");
            mContext.sendBroadcast(intent1);
        });
    }

    public void setNewsAudio(NewsAudioBean audioBean) {
        try {
            // A null bean or empty list makes this throw; the catch below logs it and execution
            // still reaches the listener setup.
            String url = audioBean.getAudioPlayUrl().get(0);
            if (TextUtils.isEmpty(url)) {
                Intent intent = new Intent("com.pelnelix.ventures.audioplayer.broadcasts.PLAY_NEXT");
                mContext.sendBroadcast(intent);
                return;
            }
            // Key is article id joined to the URL, e.g. article 42 with ".../a.mp3" gives
            // "42.../a.mp3".
            String resID = audioBean.getArticleId() + url;
            // Same key as the loaded one returns early without touching the player or its
            // listeners.
            if (!resID.equals(mResID) || mResID.equals("-5")) {
                // Stored before loading, so if anything below throws, the same item is not retried
                // until clearResID.
                mResID = resID;
                //获取存储权限
                boolean hasPermission = TMPermission.getInstance().hasPermission(mContext, Permission.STORAGE);
                // The name keeps its leading slash, e.g. "/a.mp3", which File then resolves under
                // the audio folder; a URL with no slash makes substring(-1) throw, caught below.
                String name = url.substring(url.lastIndexOf("/"));
                //文件存储路径
                String fileSrc = mContext.getCacheDir() + "/audio";
                File mFile = new File(fileSrc, name);
                //没有存储文件的时候
                if (!mFile.exists()) {
                    // Without storage permission nothing is cached, and the URL is streamed.
                    if (hasPermission) {
                        //判断缓存目录有没有
                        File fileParent = new File(fileSrc);
                        if (fileParent.exists() || fileParent.mkdirs()) {
                            TMLog.i("TMAudioPlayer", "开始下载：" + url);
                            // The download runs in the background; this call does not wait, so the
                            // file still does not exist below and this first play streams from the
                            // URL.
                            DownloadUtil.downloadFile(url, (totalSize, loadSize, done) -> {
                                if (done) {
                                    TMLog.i("TMAudioPlayer", "下载完成：" + url);
                                }
                            }, new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    TMLog.i("TMAudioPlayer", "下载出错：" + e.getMessage());
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    // An unsuccessful or bodiless response writes nothing, so the
                                    // next load streams again.
                                    if (response.isSuccessful() && response.body() != null) {
                                        InputStream is = response.body().byteStream();
                                        // Writes to a temporary name and moves it to the final
                                        // name only once the whole body has arrived.
                                        File tmpFile = new File(fileSrc + "/" + name + ".tmp");
                                        FileOutputStream fos = new FileOutputStream(tmpFile);
                                        // Copies the body in 20 KB chunks.
                                        byte[] buffer = new byte[1024 * 20];
                                        int len;
                                        while (-1 != (len = is.read(buffer))) {
                                            fos.write(buffer, 0, len);
                                        }
                                        fos.flush();
                                        fos.close();
                                        is.close();
                                        // If the rename fails, the temporary file is removed so no
                                        // partial copy remains.
                                        if (!tmpFile.renameTo(mFile)) {
                                            tmpFile.delete();
                                        }
                                    }
                                }
                            });

                        }
                    }
                }

                // Reset is needed because the player may still hold the previous item; setting the
                // stream type is only allowed in the idle state that follows.
                mMediaPlayer.reset();
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // Existence and permission are checked again, so the local copy is used only when
                // both hold.
                if (mFile.exists() && TMPermission.getInstance().hasPermission(mContext,
                        Permission.STORAGE)) {
                    TMLog.i("TMAudioPlayer", "播放本地文件：" + mFile.getAbsolutePath());
                    mMediaPlayer.setDataSource(mFile.getAbsolutePath());
                } else {
                    TMLog.i("TMAudioPlayer", "播放服务器文件：" + url);
                    mMediaPlayer.setDataSource(url);
                }
                mMediaPlayer.prepareAsync();
            } else {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //准备监听
        mMediaPlayer.setOnPreparedListener(player -> {
            if (null != mOnMediaHelperListener) {
                mOnMediaHelperListener.onPrepared(player);
            }
        });

        //播放完成监听
        mMediaPlayer.setOnCompletionListener(player -> {
            TMLog.i("setOnCompletionListener", "PLAY_NEXT");
            Intent intent = new Intent("com.pelnelix.ventures.audioplayer.broadcasts.PLAY_NEXT");
            mContext.sendBroadcast(intent);
        });
    }

    /**
     * Calling start while already playing does nothing, so onPlayingState fires only on a real
     * start.
     */
    public void start() {
        if (mMediaPlayer.isPlaying()) {
            return;
        }
        mMediaPlayer.start();
        if (null != mOnMediaHelperListener) {
            mOnMediaHelperListener.onPlayingState();
        }
    }

    /**
     * Pausing when not playing does nothing, so onPauseState fires only on a real pause.
     */
    public void pause() {
        if (!mMediaPlayer.isPlaying()) {
            return;
        }

        mMediaPlayer.pause();
        if (null != mOnMediaHelperListener) {
            mOnMediaHelperListener.onPauseState();
        }
    }

    public boolean isPlaying() {
        if (mMediaPlayer.isPlaying()) {
            return true;
        }
        return false;
    }

    /**
     * 获取当前的播放进度
     */
    public int getCurrentPosition() {
        return mMediaPlayer.getCurrentPosition();
    }

    /**
     * 获取总时长
     */
    public int getDuration() {
        return mMediaPlayer.getDuration();
    }

    /**
     * 根据当前进度播放
     */
    public void seekTo(int msec) {
        mMediaPlayer.seekTo(msec);
    }

    /**
     * Forces the next setNewsAudio to reload even when it gets the same article and URL.
     */
    public void clearResID() {
        mResID = "-5";
    }
}
