/*
 * Holds one grid's picture list and, on a tap, starts the burst preview with every picture's
 * full-size URL under the extra imgs.
 */
package hlhj.fhp.burst.ninegrid.preview;

import android.content.Context;
import android.content.Intent;

import hlhj.fhp.burst.activitys.PreviewAtyBurst;
import hlhj.fhp.burst.ninegrid.ImageInfo;
import hlhj.fhp.burst.ninegrid.NineGridView;

import java.util.ArrayList;
import java.util.List;

/** A nine-grid's pictures; a tap opens them full screen in the burst preview. */
public class NineGridViewClickAdapter {
    private final Context context;
    private final List<ImageInfo> imageInfo;

    public NineGridViewClickAdapter(Context context, List<ImageInfo> imageInfo) {
        this.context = context;
        this.imageInfo = imageInfo;
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }

    public void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
        // The preview gets the whole list in order, so a 4-picture grid sends all 4 URLs whichever
        // cell was tapped.
        ArrayList<String> urls = new ArrayList<>();
        for (ImageInfo info : imageInfo) {
            urls.add(info.bigImageUrl);
        }
        // The ArrayList goes into the intent as a Serializable extra.
        context.startActivity(new Intent(context, PreviewAtyBurst.class).putExtra("imgs", urls));
    }
}
