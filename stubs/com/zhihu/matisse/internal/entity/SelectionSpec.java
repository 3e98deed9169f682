// Stands in for Matisse's SelectionSpec (not served): the options of the pick in progress, and the
// Android picker intent built from them.
package com.zhihu.matisse.internal.entity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.utils.MediaStoreCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SelectionSpec {

    private static final SelectionSpec INSTANCE = new SelectionSpec();

    public Set<MimeType> mimeTypeSet;
    public boolean mediaTypeExclusive;
    public boolean showSingleMediaType;
    public boolean countable;
    public int maxSelectable = 1;
    public List<Filter> filters = new ArrayList<>();
    public boolean capture;
    public boolean onlyCapture;
    public CaptureStrategy captureStrategy;
    public int spanCount = 3;
    public float thumbnailScale = 0.5f;
    public ImageEngine imageEngine;
    public int themeId;
    public int videoMaximumDuration;
    /** The application, for resolving picked URIs to paths. */
    public Context context;
    /** The file the last camera intent writes, if one was offered. */
    public String capturePath;

    public static SelectionSpec getInstance() {
        return INSTANCE;
    }

    public void reset(Set<MimeType> types, boolean exclusive) {
        mimeTypeSet = types;
        mediaTypeExclusive = exclusive;
        showSingleMediaType = false;
        countable = false;
        maxSelectable = 1;
        filters = new ArrayList<>();
        capture = false;
        onlyCapture = false;
        captureStrategy = null;
        spanCount = 3;
        thumbnailScale = 0.5f;
        imageEngine = null;
        themeId = 0;
        videoMaximumDuration = 0;
        capturePath = null;
    }

    public boolean onlyShowVideos() {
        for (MimeType type : mimeTypeSet) {
            if (type.isImage()) {
                return false;
            }
        }
        return true;
    }

    public boolean onlyShowImages() {
        for (MimeType type : mimeTypeSet) {
            if (!type.isImage()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Android's own picker for the chosen types (several at once when more than one may be
     * taken), offering the camera beside it when capture is on, or the camera alone.
     */
    public Intent buildPickIntent(Activity activity) {
        context = activity.getApplicationContext();
        capturePath = null;
        Intent captureIntent = null;
        if (capture || onlyCapture) {
            MediaStoreCompat compat = new MediaStoreCompat(activity);
            compat.setCaptureStrategy(captureStrategy);
            captureIntent = compat.createCaptureIntent(onlyShowVideos());
            if (captureIntent != null) {
                capturePath = compat.getCurrentPhotoPath();
            }
        }
        if (onlyCapture && captureIntent != null) {
            return captureIntent;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType(onlyShowImages() ? "image/*" : onlyShowVideos() ? "video/*" : "*/*");
        ArrayList<String> types = new ArrayList<>();
        for (MimeType type : mimeTypeSet) {
            types.add(type.toString());
        }
        pick.putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]));
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        if (captureIntent == null) {
            return pick;
        }
        Intent chooser = Intent.createChooser(pick, null);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{captureIntent});
        return chooser;
    }
}
