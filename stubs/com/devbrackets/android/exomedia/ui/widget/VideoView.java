// Stands in for ExoMedia's VideoView (a device-bound renderer): records the video it is told to play, the repeat
// mode and whether it plays; a set video counts as prepared at once.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.devbrackets.android.exomedia.listener.OnPreparedListener;

public class VideoView extends FrameLayout {
    private final VideoControls videoControls = new VideoControls();
    private OnPreparedListener onPreparedListener;
    private Uri videoUri;
    private int repeatMode;
    private boolean playing;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoControls getVideoControls() {
        return videoControls;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void setVideoURI(Uri uri) {
        videoUri = uri;
        playing = false;
        // Readiness is reported only here, so a listener set after this call never hears
        // onPrepared; in ExoMedia preparing is asynchronous, so such a listener would.
        if (uri != null && onPreparedListener != null) {
            onPreparedListener.onPrepared();
        }
    }

    public void start() {
        playing = videoUri != null;
    }

    public boolean restart() {
        playing = videoUri != null;
        return playing;
    }

    public void pause() {
        playing = false;
    }

    public void release() {
        playing = false;
    }

    public Uri getVideoUri() {
        return videoUri;
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public boolean isPlaying() {
        return playing;
    }
}
