// Stands in for Matisse's MediaStoreCompat (not served): makes the file a camera capture is written
// to and the intent that asks the camera for it.
package com.zhihu.matisse.internal.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MediaStoreCompat {

    private final Context context;
    private CaptureStrategy captureStrategy;
    private String currentPhotoPath;
    private Uri currentPhotoUri;

    public MediaStoreCompat(Activity activity) {
        this.context = activity;
    }

    public void setCaptureStrategy(CaptureStrategy strategy) {
        this.captureStrategy = strategy;
    }

    /** A camera intent that writes a new file; null when the file cannot be made. */
    public Intent createCaptureIntent(boolean video) {
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        // Matisse captures only photos and starts the camera itself; the video branch and handing
        // back the intent are stub-only.
        String dirType = video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES;
        File dir = captureStrategy != null && captureStrategy.isPublic
                ? Environment.getExternalStoragePublicDirectory(dirType)
                : context.getExternalFilesDir(dirType);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        File file = new File(dir, (video ? "VID_" : "IMG_") + stamp + (video ? ".mp4" : ".jpg"));
        try {
            if (!dir.exists() && !dir.mkdirs()) {
                return null;
            }
            if (!file.exists() && !file.createNewFile()) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        currentPhotoPath = file.getAbsolutePath();
        try {
            // Matisse calls FileProvider with the strategy's authority and no fallback; the
            // package-name default and the file-URI fallback exist only here.
            currentPhotoUri = FileProvider.getUriForFile(context,
                    captureStrategy != null ? captureStrategy.authority : context.getPackageName() + ".provider", file);
        } catch (IllegalArgumentException e) {
            // No FileProvider declared for this authority: hand the camera a file URI.
            currentPhotoUri = Uri.fromFile(file);
        }
        Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, currentPhotoUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    public String getCurrentPhotoPath() {
        return currentPhotoPath;
    }

    public Uri getCurrentPhotoUri() {
        return currentPhotoUri;
    }
}
