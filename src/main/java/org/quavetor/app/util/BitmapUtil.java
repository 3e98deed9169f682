/*
 * Turns a video file into cover bytes. MediaMetadataRetriever reads one frame, which is scaled
 * down to fit the requested box and compressed to JPEG at quality 85.
 */
package org.quavetor.app.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.ByteArrayOutputStream;

/**
 * Bitmaps of videos: a frame of a video file as JPEG bytes (the video's cover upload).
 */
public class BitmapUtil {

    /**
     * The first frame of the video, scaled to fit width x height, as JPEG; an empty array when the
     * frame can't be read.
     */
    public static byte[] getImageBytesFromVideo(String videoPath, int width, int height) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap frame = retriever.getFrameAtTime();
            if (frame == null) {
                return new byte[0];
            }
            // The frame is never scaled up: a 1280x720 frame in a 320x240 box takes min(0.25,
            // 0.33) = 0.25 and becomes 320x180.
            float scale = Math.min(1f, Math.min(width / (float) frame.getWidth(), height / (float) frame.getHeight()));
            // Each side is kept at least one pixel.
            Bitmap scaled = Bitmap.createScaledBitmap(frame, Math.max(1, (int) (frame.getWidth() * scale)),
                    Math.max(1, (int) (frame.getHeight() * scale)), true);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            scaled.compress(Bitmap.CompressFormat.JPEG, 85, out);
            return out.toByteArray();
        } catch (RuntimeException e) {
            e.printStackTrace();
            return new byte[0];
        } finally {
            try {
                // The retriever is released on every path; a failure while releasing is ignored.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
