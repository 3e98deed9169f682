/*
 * Writes the bitmap as a JPEG at quality 90 into the external cache, or into the internal cache
 * when there is none, and returns the file.
 */
package hlhj.fhp.burst

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/** Saves a picture (a photo or a video's first frame) as a JPEG file for upload. */
object FileUtil {
    fun createImageFile(bitmap: Bitmap?, context: Context): File {
        val dir = context.externalCacheDir ?: context.cacheDir
        // Milliseconds plus nanoTime % 1000 keep two files created in the same millisecond from
        // usually sharing a name.
        val file = File(dir, "burst_" + System.currentTimeMillis() + "_" + System.nanoTime() % 1000 + ".jpg")
        // A null bitmap still leaves an empty file that is returned.
        FileOutputStream(file).use { out -> bitmap?.compress(Bitmap.CompressFormat.JPEG, 90, out) }
        return file
    }
}
