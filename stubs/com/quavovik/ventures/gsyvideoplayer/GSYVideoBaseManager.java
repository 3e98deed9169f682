// Stand-in for the maker's fork of GSYVideoPlayer (same classes as com.shuyu.gsyvideoplayer): GSYVideoPlayer's media manager: no decoder; it records what it is told (url, start, pause, seek,
// release) and runs a clock, telling its player listener onPrepared, then onAutoCompletion when the clip's length
// (read with MediaMetadataRetriever for local files; unknown for streams) has been played.
package com.quavovik.ventures.gsyvideoplayer;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.quavovik.ventures.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.quavovik.ventures.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class GSYVideoBaseManager implements GSYVideoViewBridge {
    private static final long TICK_MS = 500;

    protected Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<String> history = new ArrayList<>();
    private WeakReference<GSYMediaPlayerListener> listener;
    private WeakReference<GSYMediaPlayerListener> lastListener;
    private String playUrl;
    private boolean looping;
    private boolean cacheFile;
    private boolean prepared;
    private boolean playing;
    private long positionBase;
    private long startedAt;
    private long duration;
    private int bufferedPercentage;
    private int videoWidth;
    private int videoHeight;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            if (duration > 0 && getCurrentPosition() >= duration) {
                if (looping) {
                    positionBase = 0;
                    startedAt = SystemClock.uptimeMillis();
                } else {
                    positionBase = duration;
                    playing = false;
                    history.add("complete");
                    if (listener() != null) {
                        listener().onAutoCompletion();
                    }
                    return;
                }
            }
            if (listener() != null) {
                listener().onBufferingUpdate(bufferedPercentage);
            }
            mainHandler.postDelayed(this, TICK_MS);
        }
    };

    public void initContext(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public GSYMediaPlayerListener listener() {
        return listener == null ? null : listener.get();
    }

    @Override
    public GSYMediaPlayerListener lastListener() {
        return lastListener == null ? null : lastListener.get();
    }

    @Override
    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener == null ? null : new WeakReference<>(listener);
    }

    @Override
    public void setLastListener(GSYMediaPlayerListener lastListener) {
        this.lastListener = lastListener == null ? null : new WeakReference<>(lastListener);
    }

    @Override
    public void prepare(final String url, boolean looping, boolean cache) {
        releaseMediaPlayer();
        history.add("prepare " + url);
        this.playUrl = url;
        this.looping = looping;
        boolean local = url != null && !url.startsWith("http://") && !url.startsWith("https://");
        this.cacheFile = cache && local;
        this.bufferedPercentage = local ? 100 : 0;
        this.duration = local ? readDuration(url) : 0;
        // Any url, even one that cannot be played, is reported prepared on the next main-loop
        // turn. Nothing here ever calls onError, unlike the library, whose player reports a failed
        // load through it.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A prepare that was replaced or released meanwhile reports nothing.
                if (url != null && url.equals(playUrl) && !prepared) {
                    prepared = true;
                    if (listener() != null) {
                        listener().onPrepared();
                    }
                }
            }
        });
    }

    private static long readDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path.startsWith("file://") ? path.substring(7) : path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void start() {
        if (!prepared || playing) {
            return;
        }
        history.add("start");
        if (duration > 0 && positionBase >= duration) {
            positionBase = 0;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        mainHandler.removeCallbacks(tick);
        mainHandler.postDelayed(tick, TICK_MS);
    }

    @Override
    public void pause() {
        if (!playing) {
            return;
        }
        history.add("pause");
        positionBase = getCurrentPosition();
        playing = false;
        mainHandler.removeCallbacks(tick);
    }

    @Override
    public void seekTo(long position) {
        history.add("seekTo " + position);
        // Takes effect at once and never reports a finished seek, unlike the library, whose player
        // seeks asynchronously and then tells the listener.
        positionBase = Math.max(0, duration > 0 ? Math.min(position, duration) : position);
        startedAt = SystemClock.uptimeMillis();
    }

    @Override
    public void releaseMediaPlayer() {
        if (playUrl != null) {
            history.add("release " + playUrl);
        }
        mainHandler.removeCallbacks(tick);
        playUrl = null;
        prepared = false;
        playing = false;
        positionBase = 0;
        duration = 0;
        bufferedPercentage = 0;
        videoWidth = 0;
        videoHeight = 0;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public long getCurrentPosition() {
        long position = playing ? positionBase + SystemClock.uptimeMillis() - startedAt : positionBase;
        return duration > 0 ? Math.min(position, duration) : position;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public int getBufferedPercentage() {
        return bufferedPercentage;
    }

    @Override
    public boolean isCacheFile() {
        return cacheFile;
    }

    @Override
    public void setCurrentVideoWidth(int width) {
        videoWidth = width;
    }

    @Override
    public void setCurrentVideoHeight(int height) {
        videoHeight = height;
    }

    /** The url being played, null when released. */
    public String getPlayUrl() {
        return playUrl;
    }

    /** What this manager was told, oldest first ("prepare url", "start", "pause", "seekTo ms", "complete", "release url"). */
    public List<String> getHistory() {
        return history;
    }

    /** Pauses the current player, as when its screen goes to the background. */
    protected void pauseCurrent() {
        if (listener() != null) {
            listener().onVideoPause();
        }
    }

    protected void resumeCurrent() {
        if (listener() != null) {
            listener().onVideoResume();
        }
    }

    /** Stops the current player and lets the media go. */
    protected void releaseAll() {
        if (listener() != null) {
            listener().onCompletion();
        }
        releaseMediaPlayer();
    }
}
