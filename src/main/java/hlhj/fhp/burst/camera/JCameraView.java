// Plain stand-in for burst's camera view (a camera is a device): a shutter button (tap: take a picture, long press:
// record a video) and a left (back) and right (done) button. A picture is a small placeholder bitmap; a recording is
// a file written in the save folder (no frames: there is no camera), handed back with a placeholder first frame.
package hlhj.fhp.burst.camera;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

import hlhj.fhp.burst.camera.listener.ClickListener;
import hlhj.fhp.burst.camera.listener.ErrorListener;
import hlhj.fhp.burst.camera.listener.JCameraListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class JCameraView extends FrameLayout {
    /**
     * Folder for recordings; null means the app cache folder.
     */
    private String saveVideoPath;
    /**
     * Written into each recording file as text; it is 0 until setMediaQuality is called.
     */
    private int mediaQuality;
    /**
     * Set by onResume and cleared by onPause; while it is false, capture and record return without
     * doing anything.
     */
    private boolean previewing;
    private ErrorListener errorListener;
    private JCameraListener jCameraListener;
    private ClickListener leftClickListener;
    private ClickListener rightClickListener;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        // The three buttons are built in code: the shutter is centred, back sits at the bottom
        // left and done at the bottom right. The side buttons do nothing until their listeners are
        // set.
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
        Button shutter = new Button(context);
        shutter.setText("拍摄");
        shutter.setOnClickListener(v -> capture());
        // Returning true consumes the long press, so a long press records without also taking a
        // picture.
        shutter.setOnLongClickListener(v -> {
            record();
            return true;
        });
        addView(shutter, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        Button left = new Button(context);
        left.setText("返回");
        left.setOnClickListener(v -> {
            if (leftClickListener != null) {
                leftClickListener.onClick();
            }
        });
        addView(left, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.BOTTOM));
        Button right = new Button(context);
        right.setText("完成");
        right.setOnClickListener(v -> {
            if (rightClickListener != null) {
                rightClickListener.onClick();
            }
        });
        addView(right, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM));
    }

    public void setSaveVideoPath(String path) {
        saveVideoPath = path;
    }

    /** Video bit rate (bits per second) of recordings. */
    public void setMediaQuality(int quality) {
        mediaQuality = quality;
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

    public void setRightClickListener(ClickListener clickListener) {
        rightClickListener = clickListener;
    }

    /** The preview starts: the shutter works from now on. */
    public void onResume() {
        previewing = true;
    }

    public void onPause() {
        previewing = false;
    }

    /**
     * Each call makes a fresh 120x160 ARGB_8888 bitmap filled gray, which is 120 * 160 * 4 = 76800
     * bytes.
     */
    private static Bitmap frame() {
        Bitmap bitmap = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        return bitmap;
    }

    /** Takes a picture: the listener gets a small placeholder bitmap. */
    public void capture() {
        // With no preview or no listener, a tap is dropped silently.
        if (previewing && jCameraListener != null) {
            jCameraListener.captureSuccess(frame());
        }
    }

    /** Records a video: a file in the save folder (or the cache when that can't be written), its path handed on. */
    public void record() {
        if (!previewing) {
            return;
        }
        // Audio permission is checked before any file is made; without it, only the error listener
        // is told.
        if (getContext().checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (errorListener != null) {
                errorListener.AudioPermissionError();
            }
            return;
        }
        File folder = saveVideoPath == null ? getContext().getCacheDir() : new File(saveVideoPath);
        // If the folder is missing and can't be made, or the path names a file, recording falls
        // back to the cache folder.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            folder = getContext().getCacheDir();
        }
        // The name is video_ plus the current epoch milliseconds plus .mp4.
        File video = new File(folder, "video_" + System.currentTimeMillis() + ".mp4");
        // try-with-resources closes the stream even when writing fails; a failure tells the error
        // listener and reports no success.
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(("bitrate=" + mediaQuality).getBytes());
        } catch (IOException e) {
            if (errorListener != null) {
                errorListener.onError();
            }
            return;
        }
        if (jCameraListener != null) {
            // The listener gets the file's absolute path and a new gray bitmap as the first frame.
            jCameraListener.recordSuccess(video.getAbsolutePath(), frame());
        }
    }
}
