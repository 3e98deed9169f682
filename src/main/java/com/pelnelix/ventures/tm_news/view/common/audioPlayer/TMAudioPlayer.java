/*
 * Process-wide singleton that drives audio playback of news items. Callers hand it a list of
 * NewsAudioBean, which it flattens into one entry per audio URL; it then starts and binds
 * AudioPlayService, passes the service the entry at audioPlayIndex, and mirrors the service's
 * prepared, playing and paused callbacks onto the floating player view and the registered
 * listeners. init must run before any other call, since it creates the lists, registers for
 * activity lifecycle callbacks and wires the broadcast receiver's previous, next and close actions
 * to index moves or release. Each resumed Activity becomes topActivity, whose floating view is
 * shown or hidden by Activity type. A main-looper Handler reports the playback position to
 * progress listeners about once a second while playing.
 */
package com.pelnelix.ventures.tm_news.view.common.audioPlayer;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.api.callback.RxStringCallback;
import com.pelnelix.ventures.log.TMLog;
import com.pelnelix.ventures.share.login.LoginActivity;
import com.pelnelix.ventures.share.login.ShareActivity;
import com.pelnelix.ventures.tm_news.model.NewsModelImpl;
import com.pelnelix.ventures.tm_news.view.detail.ArticleDetailActivity;
import com.pelnelix.ventures.tm_news.view.detail.AudioDetailActivity;
import com.pelnelix.ventures.tm_news.view.detail.video.VideoVerticalSlideActivity;
import com.pelnelix.ventures.tm_news.widget.floating.FloatingViewManager;
import com.quavovik.ventures.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

public class TMAudioPlayer implements Application.ActivityLifecycleCallbacks {
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private volatile static TMAudioPlayer instance;
    private Activity initActivity;
    /**
     * Replaced on every onActivityResumed, so floating-view lookups and most MediaHelper calls act
     * on the Activity the user currently sees.
     */
    private Activity topActivity;
    private Intent audioPlayServiceIntent;
    /**
     * audioPlayList is what the service plays; preAudioPlayList is a staged list that only becomes
     * active through startPrePlay. Both hold one entry per audio URL, not one per article.
     */
    private List<NewsAudioBean> audioPlayList, preAudioPlayList;
    private List<AudioPlayListener> audioPlayListeners;
    private List<AudioPlayingListener> audioPlayingListeners;
    /**
     * Tracks whether connection is bound, so destroy unbinds only once.
     */
    private boolean isBind = false;
    /**
     * Set by the first startService and cleared by release, so the service is started once per
     * session.
     */
    private boolean isStartService = false;
    /**
     * Becomes true on the service's first playing callback and false on release;
     * getCurrentPlayArticleId, startPlay and onActivityResumed use it to tell whether a session is
     * active.
     */
    private boolean isShowing = false;
    /**
     * Index into audioPlayList; play, startPrePlay and the previous and next actions move it, and
     * the service connection reads it to pick the entry to send.
     */
    private int audioPlayIndex = 0;
    private int preAudioPlayIndex = 0;
    private boolean isInit = false;


    private TMAudioPlayer() {
    }

    public static TMAudioPlayer getInstance() {
        if (instance == null) {
            synchronized (TMAudioPlayer.class) {
                // Second check inside the lock so two threads that both saw null create only one
                // instance.
                if (instance == null) {
                    instance = new TMAudioPlayer();
                }
            }
        }
        return instance;
    }

    /**
     * Runs only once; later calls are ignored even with another Activity. initActivity is kept for
     * the whole process and is used to start and stop the service, and its application context to
     * bind it, so it must be the first Activity passed in.
     */
    public void init(Activity activity) {
        if (isInit) return;
        isInit = true;
        this.initActivity = activity;
        this.topActivity = activity;
        Application application = activity.getApplication();
        FloatingViewManager.getInstance()
                .init(application, TMAudioPlayerFloatingView.class);
        activity.getApplication().registerActivityLifecycleCallbacks(this);

        // The receiver singleton routes the previous, next and close actions to the listener set
        // below.
        AudioPlayBroadCastReceiver playBroadCastReceiver = AudioPlayBroadCastReceiver.getInstance();

        audioPlayServiceIntent = new Intent(application, AudioPlayService.class);
        audioPlayList = new ArrayList<>();
        preAudioPlayList = new ArrayList<>();
        audioPlayListeners = new ArrayList<>();
        audioPlayingListeners = new ArrayList<>();
        playBroadCastReceiver.setAudioPlayerBroadcastListener(new AudioPlayBroadCastReceiver.AudioPlayBroadListener() {
            @Override
            public void playPre() {
                TMAudioPlayerFloatingView playerFloatingView = getCurrentFloatingView();
                // Stepping back from index 0 clamps to 0, pauses and reports completion (state 4)
                // rather than wrapping; landing on index 0 only updates the floating view's
                // buttons before playing.
                audioPlayIndex--;
                if (audioPlayIndex < 0) {
                    audioPlayIndex = 0;
                    if (playerFloatingView != null) {
                        playerFloatingView.changeButton();
                    }
                    onPauseState();
                    notifyObserver(4);
                    return;
                }
                if (audioPlayIndex == 0) {
                    if (playerFloatingView != null) {
                        playerFloatingView.changeButton();
                    }
                }
                start();
            }

            @Override
            public void playNext() {
                // Example with 4 entries: from index 2 the index becomes 3, the last entry, so the
                // buttons update and it plays; from index 3 it becomes 4, is clamped back to 3,
                // playback pauses and listeners get onPlayComplete.
                audioPlayIndex++;
                TMAudioPlayerFloatingView playerFloatingView = getCurrentFloatingView();
                if (audioPlayIndex >= audioPlayList.size()) {
                    audioPlayIndex = audioPlayList.size() - 1;
                    if (playerFloatingView != null) {
                        playerFloatingView.changeButton();
                    }
                    onPauseState();
                    notifyObserver(4);
                    return;
                }
                if (audioPlayIndex == audioPlayList.size() - 1) {
                    if (playerFloatingView != null) {
                        playerFloatingView.changeButton();
                    }
                }
                start();
            }

            @Override
            public void playClose() {
                // Close stops playback and the service and unbinds, through release.
                release();
            }
        });
    }
    /**
     * Replaces the active list and plays the entry matching position. Items with more than one
     * audio URL are expanded into one NewsAudioBean per URL, and audioPlayIndex is set to the
     * first expanded entry of the chosen item. Example: items A (2 URLs), B, C with position 1
     * give [A0, A1, B, C] and index 2.
     */
    public void play(List<NewsAudioBean> list, int position) {
        audioPlayList.clear();
        for (int i = 0; i < list.size(); i++) {
            NewsAudioBean item = list.get(i);
            if (i == position) {
                audioPlayIndex = audioPlayList.size();
            }
            if (item.getAudioPlayUrl().size() > 1) {
                for (int j = 0; j < item.getAudioPlayUrl().size(); j++) {
                    NewsAudioBean newsAudioBean = new NewsAudioBean(item, j);
                    audioPlayList.add(newsAudioBean);
                }
            } else {
                audioPlayList.add(item);
            }
        }
        TMAudioPlayerFloatingView currentFloatingView = getCurrentFloatingView();
        if (currentFloatingView != null){
            currentFloatingView.showOpened();
        }
        start();
    }
    /**
     * Same flattening as play, but into the staged list and preAudioPlayIndex; nothing plays until
     * startPrePlay.
     */
    public void setPreAudioPlayList(List<NewsAudioBean> list, int position) {
        preAudioPlayList.clear();
        for (int i = 0; i < list.size(); i++) {
            NewsAudioBean item = list.get(i);
            if (i == position) {
                preAudioPlayIndex = preAudioPlayList.size();
            }
            if (item.getAudioPlayUrl().size() > 1) {
                for (int j = 0; j < item.getAudioPlayUrl().size(); j++) {
                    NewsAudioBean newsAudioBean = new NewsAudioBean(item, j);
                    preAudioPlayList.add(newsAudioBean);
                }
            } else {
                preAudioPlayList.add(item);
            }
        }
    }

    public void startPrePlay() {
        // Copies the staged list, so a later setPreAudioPlayList, which clears preAudioPlayList,
        // does not change what is playing.
        audioPlayList = new ArrayList<>(preAudioPlayList);
        audioPlayIndex = preAudioPlayIndex;
        FloatingViewManager.getInstance().setEnableNow(topActivity, true);
        start();
    }

    /**
     * With a session already showing this only resumes the player, through the floating view if
     * the current Activity has one and otherwise through MediaHelper; with no session it binds the
     * service and loads the current entry.
     */
    public void startPlay() { // 播放

        // 当前已经显示
        if (isShowing) {
            TMAudioPlayerFloatingView currentFloatingView = getCurrentFloatingView();
            if (currentFloatingView != null) {
                currentFloatingView.onPlayingState();
            } else {
                onPlayingState();
            }
            // The floating view stays hidden on AudioDetailActivity and is enabled on any other
            // Activity.
            if (topActivity instanceof AudioDetailActivity) {
                FloatingViewManager.getInstance().setEnableNow(topActivity, false);
            } else {
                FloatingViewManager.getInstance().setEnableNow(topActivity, true);
            }
        } else {
            start();
        }
    }

    public void pausePlay() { // 暂停
        TMAudioPlayerFloatingView currentFloatingView = getCurrentFloatingView();
        if (currentFloatingView != null) {
            currentFloatingView.onPauseState();
        } else {
            onPauseState();
        }
        if (topActivity instanceof AudioDetailActivity) {
            FloatingViewManager.getInstance().setEnableNow(topActivity, false);
        } else {
            FloatingViewManager.getInstance().setEnableNow(topActivity, true);
        }
    }

    public void onPauseState() {
        // Removing pending message 0 stops the progress ticks scheduled by onPlayingState and by
        // the service's playing callback.
        playingHandler.removeMessages(0);
        MediaHelper.getInstance(topActivity).pause();
    }

    public void onPlayingState() {
        // The first progress update fires after 100 ms, then the handler reposts itself every 1000
        // ms.
        playingHandler.sendEmptyMessageDelayed(0, 100);
        MediaHelper.getInstance(topActivity).start();
    }

    public void seekTo(int val) { // 拖动
        // Seeking is ignored while paused or stopped.
        if (!isPlaying()) return;
        MediaHelper.getInstance(topActivity).seekTo(val);
    }

    /**
     * Returns -1 when nothing is loaded or no session is showing, so after release callers see no
     * current article.
     */
    public int getCurrentPlayArticleId() {
        if (audioPlayList.isEmpty()) return -1;
        if (!isShowing) return -1;
        return audioPlayList.get(audioPlayIndex).getArticleId();
    }

    public boolean isPlaying() {
        return MediaHelper.getInstance(initActivity).isPlaying();
    }

    /**
     * True if the article has any entry in either the active or the staged list.
     */
    public boolean getCanPlayAudio(int articleId) {
        boolean flag = false;
        for (NewsAudioBean item : audioPlayList) {
            if (item.getArticleId() == articleId) {
                flag = true;
                break;
            }
        }
        for (NewsAudioBean item : preAudioPlayList) {
            if (item.getArticleId() == articleId) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Each call rebinds the service, which then receives the entry at audioPlayIndex in
     * onServiceConnected, and reports one play count for that entry.
     */
    private void start() {
        // 进入音频详情页面 不显示悬浮窗
        if (topActivity instanceof AudioDetailActivity) {
            FloatingViewManager.getInstance().setEnableNow(topActivity, false);
        } else {
            FloatingViewManager.getInstance().setEnableNow(topActivity, true);
        }
        bindService();
        addAudioPlayCount();
    }

    /**
     * Playback is paused and cleared before the service is stopped and unbound, and close
     * listeners are notified before isShowing is reset. The lists and index are kept, so
     * notifyObserver can still name the closed article.
     */
    public void release() { // 关闭
        MediaHelper.getInstance(initActivity).pause();
        MediaHelper.getInstance(initActivity).clearResID();
        initActivity.stopService(audioPlayServiceIntent);
        destroy();
        notifyObserver(3);
        isStartService = false;
        isShowing = false;

    }

    private final Handler playingHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each tick reads position and duration from MediaHelper and passes them, with the
            // current article id, to every progress listener.
            if (msg.what == 0) {
                int currentPosition = MediaHelper.getInstance(topActivity).getCurrentPosition();
                int duration = MediaHelper.getInstance(topActivity).getDuration();
                if (audioPlayingListeners != null) {
                    for (AudioPlayingListener listener : audioPlayingListeners) {
                        listener.onPlayingAudio(getCurrentPlayArticleId(), currentPosition, duration);
                    }
                }
                playingHandler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    private void destroy() {
        if (isBind) {
            initActivity.getApplicationContext().unbindService(connection);
            isBind = false;
        }
    }

    /**
     * Unbinding before binding makes the platform call onServiceConnected again for the new
     * binding, which is how a changed audioPlayIndex reaches the service; the earlier startService
     * keeps the service running across the unbind.
     */
    private void bindService() {
        if (!isStartService) {
            initActivity.startService(audioPlayServiceIntent);
            isStartService = true;
        }
        destroy();
        if (!isBind) {
            initActivity.getApplicationContext().bindService(audioPlayServiceIntent, connection, Context.BIND_AUTO_CREATE);
            isBind = true;
        }
    }


    /**
     * Receives the binder after each bindService and hands the service the entry at audioPlayIndex
     * together with a status listener.
     */
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            AudioPlayService.AudioPlayBinder audioPlayBinder = (AudioPlayService.AudioPlayBinder) service;
            TMLog.i("onServiceConnected", String.valueOf(audioPlayIndex));
            // The index is read when the connection arrives, not when start was called;
            // audioPlayList must not be empty here or get throws.
            NewsAudioBean newsAudioBean = audioPlayList.get(audioPlayIndex);
            // The floating view is captured now, so later status callbacks update this view even
            // if another Activity has resumed since.
            TMAudioPlayerFloatingView tmAudioPlayerFloatingView = getCurrentFloatingView();
            audioPlayBinder.setNewsAudio(newsAudioBean, new AudioPlayStatusListener() {
                @Override
                public void onPrepared() {
                    // Each status callback pauses video held by GSYVideoManager so video and audio
                    // do not play at once.
                    GSYVideoManager.onPause();
                    if (tmAudioPlayerFloatingView != null) {
                        tmAudioPlayerFloatingView.setNewsAudio(newsAudioBean);
                        tmAudioPlayerFloatingView.onPrepared();
                    }
                }

                @Override
                public void onPauseState() {
                    GSYVideoManager.onPause();
                    notifyObserver(2);
                    if (tmAudioPlayerFloatingView != null) {
                        tmAudioPlayerFloatingView.onPauseState();
                    }
                }

                @Override
                public void onPlayingState() {
                    // The first playing callback marks the session as showing, which lets later
                    // resumes enable the floating view.
                    isShowing = true;
                    GSYVideoManager.onPause();
                    notifyObserver(1);
                    playingHandler.sendEmptyMessageDelayed(0, 100);
                    if (tmAudioPlayerFloatingView != null) {
                        tmAudioPlayerFloatingView.showOpened();
                        tmAudioPlayerFloatingView.onPlayingState();
                    }
                }
            });

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * State codes: 1 play, 2 pause, 3 close, 4 complete; other values notify no one. Does nothing
     * when the active list is empty.
     */
    public void notifyObserver(int state) {
        if (audioPlayList.isEmpty()) return;
        int articleId = audioPlayList.get(audioPlayIndex).getArticleId();
        for (AudioPlayListener listener : audioPlayListeners) {
            if (state == 1) { // 播放
                listener.onPlayAudio(articleId);
            } else if (state == 2) { // 暂停
                listener.onPauseAudio(articleId);
            } else if (state == 3) { // 关闭
                listener.onCloseAudio(articleId);
            } else if (state == 4) { // 播放完成
                listener.onPlayComplete(articleId);
            }
        }
    }

    /**
     * With an empty list returns a new bean with an empty title instead of null, so callers can
     * read it without a null check.
     */
    public NewsAudioBean getCurrentAudio() {
        if (audioPlayList.isEmpty()) {
            NewsAudioBean bean = new NewsAudioBean();
            bean.setTitle("");
            return bean;
        }
        return audioPlayList.get(audioPlayIndex);
    }


    public boolean isFirst() {
        return audioPlayIndex == 0;
    }

    public boolean isLast() {
        return audioPlayIndex == audioPlayList.size() - 1;
    }

    /**
     * Duplicates are ignored, so a listener registered twice is still called once per event.
     */
    public void registerAudioPlayListener(AudioPlayListener audioPlayListener) {
        if (audioPlayListeners.contains(audioPlayListener)) return;
        audioPlayListeners.add(audioPlayListener);
    }

    public void unRegisterAudioPlayListener(AudioPlayListener audioPlayListener) {
        audioPlayListeners.remove(audioPlayListener);
    }

    public void registerAudioPlayingListener(AudioPlayingListener audioPlayingListener) {
        if (audioPlayingListeners.contains(audioPlayingListener)) return;
        audioPlayingListeners.add(audioPlayingListener);
    }

    public void unRegisterAudioPlayingListener(AudioPlayingListener audioPlayingListener) {
        audioPlayingListeners.remove(audioPlayingListener);
    }

    public TMAudioPlayerFloatingView getCurrentFloatingView() {
        return (TMAudioPlayerFloatingView) FloatingViewManager.getInstance()
                .getFloatingView(topActivity);
    }

    /**
     * Only entries whose article mode is 10 are counted; the request sends topic id, article id
     * and source_type 1, and the response or error is only logged.
     */
    private void addAudioPlayCount() {
        NewsAudioBean currentAudio = getCurrentAudio();
        if (currentAudio.getArticleMode() != 10) return;
        JsonObject params = new JsonObject();
        params.addProperty("topic_id", currentAudio.getTopicId());
        params.addProperty("article_id", currentAudio.getArticleId());
        params.addProperty("source_type", 1);
        NewsModelImpl.getInstance(topActivity).addAudioPlayCount(params, new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                TMLog.i(TAG, tag + "---> " + response);
            }

            @Override
            public void onError(Object tag, Throwable e) {
                TMLog.i(TAG, tag + "---> " + e.getMessage());
            }

            @Override
            public void onCancel(Object tag, Throwable e) {
                TMLog.i(TAG, tag + "---> " + e.getMessage());
            }
        });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Hides the floating view as soon as an AudioDetailActivity is created, before it resumes.
        if (activity instanceof AudioDetailActivity) {
            FloatingViewManager.getInstance().setEnableNow(activity, false);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {

        // Each resumed Activity becomes the target for later floating-view and MediaHelper calls.
        topActivity = activity;
        TMAudioPlayerFloatingView currentFloatingView = getCurrentFloatingView();
        if (currentFloatingView != null) { // 更新播放状态
            // Refreshes the floating view's content only while audio is actually playing.
            if (isPlaying()) {
                currentFloatingView.setNewsAudio(audioPlayList.get(audioPlayIndex));
                currentFloatingView.onPrepared();
            }
        }
        // The floating view is hidden on these screens; ArticleDetailActivity hides it only in
        // article mode 2, and QuickLoginActivity is matched by class name. Anywhere else it is
        // enabled only while a session is showing, with its button set from the real playing
        // state.
        if (activity instanceof ArticleDetailActivity) {
            if (((ArticleDetailActivity) activity).getArticleMode() == 2) {
                FloatingViewManager.getInstance().setEnableNow(activity, false);
            }
        } else if (activity instanceof AudioDetailActivity) {
            FloatingViewManager.getInstance().setEnableNow(activity, false);
        } else if (activity instanceof VideoVerticalSlideActivity) {
            FloatingViewManager.getInstance().setEnableNow(activity, false);
        } else if (activity instanceof ShareActivity) {
            FloatingViewManager.getInstance().setEnableNow(activity, false);
        } else if (activity instanceof LoginActivity) {
            FloatingViewManager.getInstance().setEnableNow(activity, false);
        } else if (activity.getClass().getName().contains("QuickLoginActivity")) {
            FloatingViewManager.getInstance().setEnableNow(activity, false);
        } else if (isShowing) {
            FloatingViewManager.getInstance().setEnableNow(activity, true);
            TMAudioPlayerFloatingView enabledFloatingView = getCurrentFloatingView();
            if (enabledFloatingView != null){
                if (isPlaying()) {
                    enabledFloatingView.onPlayingState();
                } else {
                    enabledFloatingView.onPauseState();
                }
            }
        }

    }

    /**
     * Only the created and resumed events are used; the other lifecycle callbacks are empty.
     */
    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
