/*
 * Rejects videos longer than a set limit when they are picked in the Matisse selector, and shows
 * its own error dialog when it does. The selector calls filter for each item. needFiltering lets
 * every item reach the checks, and items that are not videos pass. A video's duration comes from
 * the item, or from a MediaStore query on its content URI when the item's value is zero or less.
 * The error dialog is built on the first rejection and kept in a field, so later rejections show
 * the same instance again.
 */
package com.pelnelix.ventures.tm_news.widget.crop;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.loader.content.CursorLoader;

import com.pelnelix.ventures.tm_news.R;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.HashSet;
import java.util.Set;

public class NewsVideoDurationFilter extends Filter {
    //视频时长最大多少毫秒
    private int mVideoMaximumDuration = 0;
    /**
     * Built with the context of the first rejection and reused for every later one.
     */
    private AlertDialog videoDurationErrorDialog;

    public NewsVideoDurationFilter() {
        // The default limit is 10 * 60 * 1000 = 600000 ms, which is ten minutes.
        this.mVideoMaximumDuration = 10 * 60 * 1000;
    }

    public NewsVideoDurationFilter(int videoMaximumDuration) {
        this.mVideoMaximumDuration = videoMaximumDuration;
    }

    @Override
    protected Set<MimeType> constraintTypes() {
        return new HashSet<MimeType>() {{
            MimeType.ofVideo();//检查的文件类型
        }};
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        if (!needFiltering(context, item)) {
            return null;
        }
        if (item.isVideo()) {
            long duration = item.duration;
            // A duration of zero or less means the item carries no length. In that case the
            // duration column is read from MediaStore, and loadInBackground runs that query
            // synchronously on the calling thread.
            if (duration <= 0) {
                String[] projection = new String[]{
                        MediaStore.MediaColumns.DATA,
                        MediaStore.Video.VideoColumns.DURATION,
                };
                Cursor cursor = new CursorLoader(context, item.getContentUri(), projection, null, null, null).
                        loadInBackground();
                // When the query returns no cursor, duration stays zero or less, and the video
                // passes the limit check below.
                if (cursor != null) {
                    cursor.moveToFirst();
                    duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION));
                    cursor.close();
                }
            }
            // With the default limit, a 650000 ms video is rejected because 650000 > 600000, while
            // a 590000 ms video passes; a limit of 0 lets any length through.
            if (duration > mVideoMaximumDuration && mVideoMaximumDuration != 0) {
                showVideoDurationErrorDialog(context);
                // The cause carries mode 2 and an empty message; the user sees the dialog shown
                // just above instead.
                return new IncapableCause(2, "");
            }
        }
        return null;
    }

    /**
     * Wraps a custom layout in a plain AlertDialog. Back presses and outside taps are turned off,
     * so only the tvClose and ivClose views can dismiss it.
     */
    private void showVideoDurationErrorDialog(Context context) {
        if (videoDurationErrorDialog != null) {
            videoDurationErrorDialog.show();
            return;
        }
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_video_duration_error, null);
        videoDurationErrorDialog = new AlertDialog.Builder(context).create();
        TextView tvClose = (TextView) layout.findViewById(R.id.tvClose);
        ImageView ivClose = (ImageView) layout.findViewById(R.id.ivClose);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoDurationErrorDialog.dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoDurationErrorDialog.dismiss();
            }
        });
        videoDurationErrorDialog.setCancelable(false);
        videoDurationErrorDialog.setCanceledOnTouchOutside(false);
        videoDurationErrorDialog.show();
        // The window is only usable after show(), so the transparent background and the custom
        // content view are applied after that call and replace the alert's default content.
        videoDurationErrorDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        videoDurationErrorDialog.setContentView(layout);
    }

    @Override
    protected boolean needFiltering(Context context, Item item) {
        // Always true, so every item selected in the picker goes through the checks in filter.
        return true;
    }
}
