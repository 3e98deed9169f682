/*
 * Holds four drawable ids in static fields that start as this module's own resources. initModel
 * looks up each one by name in the running app's resources and keeps any match, and the getters
 * return the current values. Getters called before initModel give the module defaults.
 */
package org.quavetor.app.util;

import android.content.Context;

import org.quavetor.app.R;

/**
 * The placeholder and player drawables of this part; initModel takes a host app's own drawables of
 * the same names where it has them.
 */
public class HostDrawable {
    private static int imageDefault = R.drawable.img_default;
    private static int imageDefaultVideo = R.drawable.disclose_img_default_video;
    private static int playIcon = R.drawable.disclose_ic_play;
    private static int pauseIcon = R.drawable.disclose_ic_pause;

    /**
     * A null context changes nothing; each call repeats all four lookups.
     */
    public static void initModel(Context context) {
        if (context == null) {
            return;
        }
        imageDefault = pick(context, "host_image_default", imageDefault);
        imageDefaultVideo = pick(context, "host_image_default_video", imageDefaultVideo);
        playIcon = pick(context, "host_play_icon", playIcon);
        pauseIcon = pick(context, "host_pause_icon", pauseIcon);
    }

    private static int pick(Context context, String name, int fallback) {
        // getIdentifier returns 0 when the package has no drawable of that name, and the fallback
        // is kept in that case.
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id != 0 ? id : fallback;
    }

    public static int getImageDefault() {
        return imageDefault;
    }

    public static int getImageDefaultVideo() {
        return imageDefaultVideo;
    }

    public static int getPlayIcon() {
        return playIcon;
    }

    public static int getPauseIcon() {
        return pauseIcon;
    }
}
