/*
 * Plays a disclosure video identified by the news_Id extra, wrapping it with optional start and
 * end ad videos and image ads. onCreate checks the id and calls loadDetail, which fetches the
 * record off the main thread and then, on the main thread, runs setIntentData and initPlayer.
 * setIntentData gathers ad paths and overlays through loadAdInfo and gives the main player the
 * first attachment; initPlayer wires callbacks once and starts playback. The two players hand off
 * through mCurrentAdType: the main player's callbacks launch ads, and the ad player's completion
 * resumes or re-arms the main player.
 */
package org.quavetor.app.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.quavetor.app.R;
import org.quavetor.app.context.DiscloseApplication;
import org.quavetor.app.model.AdVideoDetails;
import org.quavetor.app.model.Attchment;
import org.quavetor.app.model.Disclose;
import org.quavetor.app.network.CommApi;
import org.quavetor.app.util.HostDrawable;
import org.quavetor.app.widget.DiscloseADPlayer;
import org.quavetor.app.widget.DisclosePlayer;
import org.quavetor.lib.ui.BaseActivity;
import org.quavetor.lib.utils.ToastUtil;

public  class VideoPlayJavaActivity extends BaseActivity {
    private static final int AD_NONE = -2;
    private static final int AD_START = 1;
    private static final int AD_END = 2;
    /**
     * Which ad the ad player is showing or last showed; AD_END is kept after the end ad finishes,
     * which stops later preparations of the main video from replaying the start ad.
     */
    private int mCurrentAdType = AD_NONE;
    private DiscloseADPlayer adPlayer;
    private DisclosePlayer disclosePlayer;

    /**
     * Resource URLs of the first START and END ad entries; null or empty means that ad is skipped.
     */
    private String startVideoPath;
    private String endVideoPath;

    private ImageView mPlayerCover;
    private Disclose mDisclose;
    private String newsId;
    private Disposable mDetailDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before content is set, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play_java);

        HostDrawable.initModel(this);

        DiscloseApplication.INSTANCE.init(this.getApplication());

        disclosePlayer = findViewById(R.id.disclose_player);
        adPlayer = findViewById(R.id.add_player);

        disclosePlayer.getBackButton().setOnClickListener(extent -> finish());
        newsId = getIntent().getStringExtra("news_Id");
        // Without an id there is nothing to load, so the activity closes instead of requesting
        // details.
        if(TextUtils.isEmpty(newsId)){
            ToastUtil.INSTANCE.showToast("newsId 不能为空");
            finish();
        }else {
            loadDetail();
        }
    }

    private void loadDetail(){
        // The request runs on the IO scheduler and delivers on the main thread, where players and
        // toasts are touched; any error shows a toast and closes the activity.
        mDetailDisposable = CommApi.INSTANCE.getDiscloseDetail(newsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(disclose -> {
                    mDisclose = disclose;
                    if(mDisclose==null){
                        ToastUtil.INSTANCE.showToast("无法获取到该视频");
                        finish();

                        return;
                    }
                    // Order matters: ad paths must be set before initPlayer starts playback,
                    // because onPrepared reads startVideoPath.
                    setIntentData();
                    initPlayer();
                },e->{
                    e.printStackTrace();
                    ToastUtil.INSTANCE.showToast("无法获取到该视频");
                    finish();
                });
    }

    private void setIntentData() {
        if (mDisclose.getAdv_list() != null && !mDisclose.getAdv_list().isEmpty()) {
            loadAdInfo();
        }

        // Only the first attachment is played; with no attachments the main player is given no URL
        // before startPlayLogic.
        if (mDisclose.getAttchment()!=null&&mDisclose.getAttchment().size()>0) {
            disclosePlayer.setUp(((Attchment) mDisclose.getAttchment().get(0)).getUrl(), false, "");
        }
    }

    private void loadAdInfo() {
        // State is cleared and both overlays are reset with nulls first, so ads from an earlier
        // load do not linger if the new list lacks them.
        mCurrentAdType = AD_NONE;
        startVideoPath = null;
        endVideoPath = null;
        disclosePlayer.showWaterAd(null, null);
        disclosePlayer.showPauseAd(null, null);
        if (mDisclose.getAdv_list()!=null&&mDisclose.getAdv_list().size() > 0) {
            for (AdVideoDetails details : mDisclose.getAdv_list()) {
                // Each entry uses only the first element of adRespList; if two entries share a
                // type the later one wins, and unknown types are ignored.
                if ("START".equals(details.advType)) {
                    startVideoPath = details.adRespList.get(0).getResource_url();
                } else if ("WATERMARK".equals(details.advType)) {
                    String adImagePath = details.adRespList.get(0).getResource_url();
                    String adUrl = details.adRespList.get(0).getExternal_url();
                    disclosePlayer.showWaterAd(adImagePath, adUrl);
                } else if ("STOP".equals(details.advType)) {
                    String adImagePath = details.adRespList.get(0).getResource_url();
                    String adUrl = details.adRespList.get(0).getExternal_url();
                    disclosePlayer.showPauseAd(adImagePath, adUrl);
                    // The pause ad is registered and then hidden straight away, so it is not
                    // visible when playback starts.
                    disclosePlayer.hidePauseAD();
                } else if ("END".equals(details.advType)) {
                    endVideoPath = details.adRespList.get(0).getResource_url();
                }
            }
        }
    }

    private void initPlayer() {
        // The null check makes this setup run once per activity; the cover load and startPlayLogic
        // below run on every call.
        if (mPlayerCover == null) {
            mPlayerCover = new ImageView(this);
            mPlayerCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            disclosePlayer.setThumbImageView(mPlayerCover);
            disclosePlayer.setShowFullAnimation(false);
            disclosePlayer.setIsTouchWigetFull(false);
            disclosePlayer.setIsTouchWiget(false);
            disclosePlayer.setAutoFullWithSize(true);

            disclosePlayer.getBackButton().setOnClickListener(view -> {finish();});
            disclosePlayer.setVideoAllCallBack(new GSYSampleCallBack() {
                @Override
                public void onPrepared(String url, Object... objects) {
                    super.onPrepared(url, objects);
                    // If the main video prepares again after the end ad, returning here keeps the
                    // start ad from playing a second time even though startVideoPath is still set.
                    if (mCurrentAdType == AD_END) {
                        return;
                    }
                    if (isNeedAdOnStart()) {
                        startAdPlayer(AD_START);
                    }
                }

                @Override
                public void onAutoComplete(String url, Object... objects) {
                    super.onAutoComplete(url, objects);
                    if (isNeedAdOnEnd()) {
                        startAdPlayer(AD_END);
                    }
                }
            });
            setAdPlayer();
        }

        if (mPlayerCover != null) {
            Glide.with(this)
                    .load(mDisclose.getCover_map())
                    .into(mPlayerCover);
        }

        disclosePlayer.startPlayLogic();
    }

    private void setAdPlayer() {
        adPlayer.getBackButton().setOnClickListener(view -> finish());
        adPlayer.setVideoAllCallBack(new GSYSampleCallBack() {

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                disclosePlayer.hidePauseAD();
                adPlayer.getCurrentPlayer().release();
                adPlayer.setVisibility(View.GONE);
                adPlayer.onVideoReset();

                if (mCurrentAdType == AD_START) {//开始广告播放完毕，通知主视频开始播放
                    disclosePlayer.getCurrentPlayer().startAfterPrepared();
                } else if (mCurrentAdType == AD_END) {
                    disclosePlayer.setStartAfterPrepared(true);
                }
                adPlayer.removeFullWindowViewOnly();
            }
        });
    }

    /**
     * 播放广告
     *
     * @param type 视频播放类型：广告视频
     */
    private void startAdPlayer(int type) {
        // Set before setUp so the ad player's completion callback knows which branch to take.
        mCurrentAdType = type;
        String url = null;
        if (type == AD_START) {
            url = startVideoPath;
            adPlayer.setUp(url, false, null);
        } else if (type == AD_END) {
            url = endVideoPath;
            adPlayer.setUp(url, false, null);
        }else {
            if(adPlayer.getGSYVideoManager().listener()!=null){
                adPlayer.getGSYVideoManager().listener().onAutoCompletion();
            }
            mCurrentAdType = AD_NONE;
            return;
        }

        adPlayer.setVisibility(View.VISIBLE);
        adPlayer.startPlayLogic();
    }

    private boolean isNeedAdOnStart() {
        // TextUtils.isEmpty treats null and "" alike, so a missing ad entry and an empty URL both
        // skip the ad.
        return !TextUtils.isEmpty(startVideoPath);
    }

    private boolean isNeedAdOnEnd() {
        return !TextUtils.isEmpty(endVideoPath);
    }

    @Override
    public void onPause() {
        super.onPause();
        // GSYVideoManager pauses and resumes the main player's manager; GSYVideoADManager does
        // the same for the ad player.
        GSYVideoManager.onPause();
        GSYVideoADManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume(false);
        GSYVideoADManager.onResume(false);
    }

    @Override
    protected void onDestroy() {
        // Both player managers are released before the base class tears down, and disposing the
        // request keeps its callback from calling finish or touching players after destruction.
        GSYVideoManager.releaseAllVideos();
        GSYVideoADManager.releaseAllVideos();
        if (mDetailDisposable != null) {
            mDetailDisposable.dispose();
        }
        super.onDestroy();
    }
}
