// Stands in for Matisse's Item (not served): one picked media file.
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

public class Item {

    public final Uri uri;
    public final String mimeType;
    /** Video length in milliseconds; 0 when unknown. */
    public final long duration;

    public Item(Uri uri, String mimeType, long duration) {
        this.uri = uri;
        this.mimeType = mimeType == null ? "" : mimeType;
        this.duration = duration;
    }

    public Uri getContentUri() {
        return uri;
    }

    public boolean isVideo() {
        return mimeType.startsWith("video/");
    }

    public boolean isImage() {
        return mimeType.startsWith("image/");
    }
}
