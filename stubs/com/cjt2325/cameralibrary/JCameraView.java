// Stand-in for cameralibrary's JCameraView (a camera is a device): a plain view with a tip, a shutter button (tap:
// capture, long press: record when the features allow it) and a left (back) button. Capturing hands the listener a
// small placeholder picture; recording writes a video file (no frames: there is no camera) in the save folder and
// hands back its path with a placeholder first frame.
package com.cjt2325.cameralibrary;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

import java.io.File;
import java.io.IOException;

public class JCameraView extends FrameLayout {
    public static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;
    public static final int BUTTON_STATE_BOTH = 0x103;
    /** Video bit rate (bits per second) of the middle quality. */
    public static final int MEDIA_QUALITY_MIDDLE = 1200000;

    private static final int FRAME_WIDTH = 120;
    private static final int FRAME_HEIGHT = 160;

    private final TextView tipView;
    private String saveVideoPath;
    private int features = BUTTON_STATE_BOTH;
    private int mediaQuality = MEDIA_QUALITY_MIDDLE;
    private boolean previewing;
    private ErrorListener errorListener;
    private JCameraListener jCameraListener;
    private ClickListener leftClickListener;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
        tipView = new TextView(context);
        tipView.setTextColor(Color.WHITE);
        addView(tipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
        Button shutter = new Button(context);
        shutter.setText("●");
        shutter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                capture();
            }
        });
        shutter.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                record();
                return true;
            }
        });
        addView(shutter, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        Button left = new Button(context);
        left.setText("↓");
        left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftClickListener != null) {
                    leftClickListener.onClick();
                }
            }
        });
        addView(left, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
    }

    public void setSaveVideoPath(String path) {
        saveVideoPath = path;
        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }

    /** BUTTON_STATE_BOTH (capture and record) or BUTTON_STATE_ONLY_CAPTURE. */
    public void setFeatures(int state) {
        features = state;
    }

    public void setMediaQuality(int quality) {
        // The quality is only stored, because the recorded file stays empty; the library's
        // recorder uses it as the video bit rate.
        mediaQuality = quality;
    }

    public void setTip(String tip) {
        tipView.setText(tip);
    }

    public void setErrorLisenter(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setJCameraLisenter(JCameraListener jCameraListener) {
        this.jCameraListener = jCameraListener;
    }

    public void setLeftClickListener(ClickListener clickListener) {
        leftClickListener = clickListener;
    }

    /** The preview starts: the shutter works from now on. */
    public void onResume() {
        // This only sets the flag that capture and record check, and no camera is opened, unlike
        // the library, whose onResume starts the camera preview.
        previewing = true;
    }

    public void onPause() {
        previewing = false;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    private static Bitmap frame() {
        Bitmap bitmap = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        return bitmap;
    }

    /** Takes a picture: the listener gets a small placeholder bitmap. */
    public void capture() {
        if (previewing && jCameraListener != null) {
            jCameraListener.captureSuccess(frame());
        }
    }

    /** Records a video (when the features allow it): a file in the save folder, its path handed to the listener. */
    public void record() {
        if (!previewing || features == BUTTON_STATE_ONLY_CAPTURE) {
            return;
        }
        if (getContext().checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (errorListener != null) {
                errorListener.AudioPermissionError();
            }
            return;
        }
        File folder = new File(saveVideoPath == null ? getContext().getCacheDir().getAbsolutePath() : saveVideoPath);
        File video = new File(folder, "video_" + System.currentTimeMillis() + ".mp4");
        try {
            folder.mkdirs();
            if (!video.exists() && !video.createNewFile()) {
                throw new IOException("cannot create " + video);
            }
        } catch (IOException e) {
            if (errorListener != null) {
                errorListener.onError();
            }
            return;
        }
        if (jCameraListener != null) {
            jCameraListener.recordSuccess(video.getAbsolutePath(), frame());
        }
    }
}
