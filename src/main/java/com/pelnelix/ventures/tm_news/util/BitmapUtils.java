/*
 * Helpers that make new bitmaps from a given one, either scaled or cut to its top rows, and write
 * a bitmap to a PNG file that the media scanner is then told about.
 */
package com.pelnelix.ventures.tm_news.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Bitmap scaling, cropping and saving.
 */
public class BitmapUtils {

    /** bitmap scaled to width × height pixels. */
    public static Bitmap scaleBitmap(Bitmap bitmap, float width, float height) {
        // Sizes are rounded and held at a minimum of 1 pixel, since a size of 0 is rejected; e.g.
        // 0.4 × 120.6 gives 1 × 121.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width)), Math.max(1, Math.round(height)), true);
    }

    /** The top part of bitmap, height pixels high (all of it when it is not that high). */
    public static Bitmap cropBitmapTopToBottom(Bitmap bitmap, float height) {
        // The height is clamped to between 1 and the bitmap's height, e.g. 250.5 on a 200-pixel
        // bitmap gives 200.
        int h = Math.max(1, Math.min(bitmap.getHeight(), Math.round(height)));
        if (h == bitmap.getHeight()) {
            // The same object comes back when nothing is cut, so a caller that recycles the result
            // also recycles the input.
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), h);
    }

    /**
     * Saves bitmap as a PNG in the app's pictures folder and tells the media scanner; the file's
     * path, or "" when it could not be written.
     */
    public static String saveBitmapToGallery(Context context, Bitmap bitmap) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            // Without external storage, a pictures folder inside the app's internal files folder
            // is used instead.
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (bitmap == null || (!dir.exists() && !dir.mkdirs())) {
            return "";
        }
        // A millisecond timestamp names each save, so earlier saves are kept.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return "";
            }
        } catch (IOException e) {
            file.delete();
            return "";
        }
        // Only a fully written file is scanned; scanFile returns at once and the scan finishes in
        // the background.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
        return file.getAbsolutePath();
    }
}
