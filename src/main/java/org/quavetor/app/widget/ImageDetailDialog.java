/*
 * Adds no behaviour of its own: it only passes the activity to VideoPlayDialog, which does the
 * showing.
 */
package org.quavetor.app.widget;

import android.app.Activity;

/**
 * The full-screen image viewer: the name the list rows and the detail grid use for VideoPlayDialog
 * (a pager of zoomable images with an "n/m" counter).
 */
public class ImageDetailDialog extends VideoPlayDialog {
    public ImageDetailDialog(Activity activity) {
        super(activity);
    }
}
