/*
 * Builds one Bundle holding everything the crop screen needs: the factory puts the source and
 * destination URIs under UCrop's input and output keys, withOptions merges an options bundle on
 * top, and start copies the bundle into one Intent aimed at UCropActivity and launches it for a
 * result. Call of first, then the options, then start, since start reads the bundle as it stands
 * at that moment.
 */
package com.pelnelix.ventures.tm_news.view.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.quavovik.ventures.tm_ucrop.UCrop;
import com.quavovik.ventures.tm_ucrop.UCropActivity;

/**
 * Starts the crop screen for a picture: of(source, destination), then the options, then start;
 * the result comes back to the activity (UCrop.getOutput reads it).
 */
public class TMUCrop {

    private final Intent cropIntent = new Intent();
    private final Bundle cropOptionsBundle = new Bundle();

    private TMUCrop(Uri source, Uri destination) {
        cropOptionsBundle.putParcelable(UCrop.EXTRA_INPUT_URI, source);
        cropOptionsBundle.putParcelable(UCrop.EXTRA_OUTPUT_URI, destination);
    }

    public static TMUCrop of(Uri source, Uri destination) {
        return new TMUCrop(source, destination);
    }

    public TMUCrop withOptions(UCrop.Options options) {
        // Keys from options overwrite keys already in the bundle, including the input and output
        // URIs if the options carry them.
        cropOptionsBundle.putAll(options.getOptionBundle());
        return this;
    }

    /** Starts the crop screen, its result coming back with UCrop.REQUEST_CROP. */
    public void start(Activity activity) {
        start(activity, UCrop.REQUEST_CROP);
    }

    public void start(Activity activity, int requestCode) {
        cropIntent.setClass(activity, UCropActivity.class);
        cropIntent.putExtras(cropOptionsBundle);
        activity.startActivityForResult(cropIntent, requestCode);
    }
}
