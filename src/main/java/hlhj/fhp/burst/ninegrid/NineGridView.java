/*
 * Shows a tip-off's pictures as fixed square cells in a three-column GridLayout. setAdapter
 * rebuilds every cell from the adapter's list and draws each thumbnail through one static
 * ImageLoader shared by all grids. With no loader set, the cells stay empty. A tap on a cell hands
 * its index and the list back to the adapter.
 */
package hlhj.fhp.burst.ninegrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.GridLayout;
import android.widget.ImageView;

import hlhj.fhp.burst.ninegrid.preview.NineGridViewClickAdapter;

import java.util.List;

/** Up to nine pictures in three columns, drawn by the app-wide ImageLoader; a tap goes to the adapter. */
public class NineGridView extends GridLayout {
    private static ImageLoader imageLoader;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setAdapter(final NineGridViewClickAdapter adapter) {
        removeAllViews();
        List<ImageInfo> infos = adapter.getImageInfo();
        // Cells are 100 dp square: at density 3 that is 300 px, so a full row is 900 px wide.
        int size = (int) (100 * getResources().getDisplayMetrics().density);
        // Pictures after the ninth are skipped, so 12 infos give 9 cells.
        for (int i = 0; i < infos.size() && i < 9; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final int index = i;
            imageView.setOnClickListener(v -> adapter.onImageItemClick(getContext(), NineGridView.this, index, adapter.getImageInfo()));
            addView(imageView, new LayoutParams(new android.view.ViewGroup.LayoutParams(size, size)));
            if (imageLoader != null) {
                Bitmap cached = imageLoader.getCacheImage(infos.get(i).thumbnailUrl);
                // A cached thumbnail is set at once; otherwise the loader draws it itself.
                if (cached != null) {
                    imageView.setImageBitmap(cached);
                } else {
                    imageLoader.onDisplayImage(getContext(), imageView, infos.get(i).thumbnailUrl);
                }
            }
        }
    }

    /** Draws the grid's pictures. */
    public interface ImageLoader {
        void onDisplayImage(Context context, ImageView imageView, String url);

        Bitmap getCacheImage(String url);
    }
}
