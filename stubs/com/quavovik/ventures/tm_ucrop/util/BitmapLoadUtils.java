// Stands in for the maker's uCrop fork (com.quavovik.ventures.tm_ucrop): util.BitmapLoadUtils, here only the quiet
// close of a stream.
package com.quavovik.ventures.tm_ucrop.util;

import java.io.Closeable;
import java.io.IOException;

public class BitmapLoadUtils {

    private BitmapLoadUtils() {
    }

    /** Closes the stream if there is one, ignoring a failure to close. */
    public static void close(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
                // nothing more can be done with a stream that will not close
            }
        }
    }
}
