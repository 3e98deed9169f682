// Stand-in for FFmpegMediaMetadataRetriever (native FFmpeg code that cannot load on the JVM): the same calls
// handed on to Android's MediaMetadataRetriever. FFmpeg's string metadata keys are mapped to Android's.
package wseemann.media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

public class FFmpegMediaMetadataRetriever {
    public static final int OPTION_CLOSEST_SYNC = MediaMetadataRetriever.OPTION_CLOSEST_SYNC;
    public static final int OPTION_CLOSEST = MediaMetadataRetriever.OPTION_CLOSEST;

    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    public void setDataSource(String path) throws IllegalArgumentException {
        retriever.setDataSource(path);
    }

    /** Reads FFmpeg's "rotate" key (degrees); other keys give null. */
    public String extractMetadata(String key) {
        // Only the "rotate" key is answered in this stub; the real FFmpegMediaMetadataRetriever
        // also reads other keys, such as "duration".
        if ("rotate".equals(key)) {
            return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        }
        return null;
    }

    /** A frame near timeUs (microseconds). */
    public Bitmap getFrameAtTime(long timeUs, int option) {
        return retriever.getFrameAtTime(timeUs, option);
    }

    /** A frame near timeUs (microseconds), scaled to fit width x height. */
    public Bitmap getScaledFrameAtTime(long timeUs, int option, int width, int height) {
        return retriever.getScaledFrameAtTime(timeUs, option, width, height);
    }

    public void release() {
        try {
            retriever.release();
        } catch (Exception ignored) {
            // Android's release() declares IOException since API 29; a failed release leaves nothing to do.
        }
    }
}
