/*
 * Gets a bitmap for each tap, or a recording's absolute path with its first-frame bitmap.
 */
package hlhj.fhp.burst.camera.listener;

import android.graphics.Bitmap;

/** Handed the picture taken or the video recorded. */
public interface JCameraListener {
    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);
}
