/*
 * Extends the GSY standard player with two ImageViews added over it on first use: a small
 * watermark at the top end and a larger centred pause ad. bind loads an image with Glide and makes
 * a tap open its url in another app. The pause ad's visibility follows the player: setStateAndUi
 * shows it only in the pause state, unless hidePauseAD was called since the last showPauseAd or
 * there is no image.
 */
package org.quavetor.app.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The tip-off video player: the standard player with a watermark ad in a top corner and an ad image
 * shown while paused; tapping either opens its link.
 */
public class DisclosePlayer extends StandardGSYVideoPlayer {
    private ImageView waterAdView;
    private ImageView pauseAdView;
    private String pauseAdImage;
    private String pauseAdUrl;
    /**
     * Set by hidePauseAD and cleared by showPauseAd; while set, the pause ad stays hidden across
     * state changes.
     */
    private boolean pauseAdHidden;

    public DisclosePlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public DisclosePlayer(Context context) {
        super(context);
    }

    public DisclosePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ImageView adView(int gravity, int widthDp, int heightDp) {
        ImageView view = new ImageView(getContext());
        float density = getResources().getDisplayMetrics().density;
        // Sizes are in dp: at density 2.0 the 80x40 watermark becomes 160x80 pixels.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (widthDp * density), (int) (heightDp * density), gravity);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Starts hidden; the show methods decide when it appears.
        view.setVisibility(View.GONE);
        addView(view, params);
        return view;
    }

    private void bind(ImageView view, String image, String url) {
        Glide.with(getContext()).load(image).into(view);
        // Each bind replaces the earlier click listener, so a tap opens the latest url.
        view.setOnClickListener(v -> {
            // With no url, a tap does nothing.
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // NEW_TASK lets the player's context start the activity even when that context is
                // not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    // Failures, such as no app handling the url, are printed and the tap is
                    // ignored.
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** Shows the watermark ad image (null hides it). */
    public void showWaterAd(String image, String url) {
        if (waterAdView == null) {
            // Created on the first call and reused afterwards.
            waterAdView = adView(Gravity.TOP | Gravity.END, 80, 40);
        }
        // An empty image hides the watermark; the view is kept for later calls.
        if (TextUtils.isEmpty(image)) {
            waterAdView.setVisibility(View.GONE);
            return;
        }
        bind(waterAdView, image, url);
        waterAdView.setVisibility(View.VISIBLE);
    }

    /** Sets the ad shown whenever the video is paused (null: none). */
    public void showPauseAd(String image, String url) {
        pauseAdImage = image;
        pauseAdUrl = url;
        // A new ad cancels an earlier hidePauseAD.
        pauseAdHidden = false;
        if (pauseAdView == null) {
            pauseAdView = adView(Gravity.CENTER, 240, 135);
        }
        if (TextUtils.isEmpty(image)) {
            pauseAdView.setVisibility(View.GONE);
        } else {
            bind(pauseAdView, image, url);
            // Shown at once only if the video is already paused; otherwise setStateAndUi shows it
            // on the next pause.
            pauseAdView.setVisibility(mCurrentState == CURRENT_STATE_PAUSE ? View.VISIBLE : View.GONE);
        }
    }

    /** Hides the pause ad until the next showPauseAd. */
    public void hidePauseAD() {
        pauseAdHidden = true;
        if (pauseAdView != null) {
            pauseAdView.setVisibility(View.GONE);
        }
    }

    public String getPauseAdImage() {
        return pauseAdImage;
    }

    public String getPauseAdUrl() {
        return pauseAdUrl;
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        // Runs after every state change; with no ad image, the view is left as showPauseAd set it.
        if (pauseAdView != null && !TextUtils.isEmpty(pauseAdImage)) {
            pauseAdView.setVisibility(state == CURRENT_STATE_PAUSE && !pauseAdHidden ? View.VISIBLE : View.GONE);
        }
    }
}
