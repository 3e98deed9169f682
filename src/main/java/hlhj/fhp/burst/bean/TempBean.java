/*
 * Carries one camera result between screens.
 */
package hlhj.fhp.burst.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

/** What the camera screen hands back: a photo (type 120) or a video's path and first frame (type 110). */
public class TempBean implements Serializable {
    /**
     * Marked transient because Bitmap isn't Serializable, so a serialized TempBean arrives with
     * bitmap null and keeps only path and type.
     */
    public transient Bitmap bitmap;
    public String path;
    public int type;

    public TempBean(Bitmap bitmap, String path, int type) {
        this.bitmap = bitmap;
        this.path = path;
        this.type = type;
    }
}
