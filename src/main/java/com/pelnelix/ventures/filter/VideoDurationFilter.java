/*
 * Matisse filter that rejects videos longer than a limit in milliseconds. It uses the item's own
 * duration and falls back to a media-store lookup when that is unknown. It returns a toast cause
 * for long videos and null otherwise.
 */
package com.pelnelix.ventures.filter;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.pelnelix.ventures.R;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

/**
 * 选视频时拒绝超过最长时长（毫秒，0为不限）的视频。
 */
public class VideoDurationFilter extends Filter {

    private final int videoMaximumDuration;

    public VideoDurationFilter(int videoMaximumDuration) {
        this.videoMaximumDuration = videoMaximumDuration;
    }

    @Override
    protected Set<MimeType> constraintTypes() {
        return MimeType.ofVideo();
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        // A limit of zero or less, or any item that is not a video, passes; returning null means
        // the item is acceptable.
        if (videoMaximumDuration <= 0 || !item.isVideo()) {
            return null;
        }
        long duration = item.duration;
        // A zero or unknown duration is looked up through the content resolver before comparing;
        // if the lookup fails it stays 0 and the video passes.
        if (duration <= 0 && item.getContentUri() != null) {
            try (Cursor cursor = context.getContentResolver().query(item.getContentUri(),
                    new String[]{MediaStore.Video.VideoColumns.DURATION}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    duration = cursor.getLong(0);
                }
            } catch (RuntimeException ignored) {
                // No duration column: the video cannot be measured and passes.
            }
        }
        if (duration > videoMaximumDuration) {
            // The message shows the limit in whole seconds by integer division, so a limit of
            // 15500 ms reads as 15.
            return new IncapableCause(IncapableCause.TOAST,
                    context.getString(R.string.tm_video_too_long, videoMaximumDuration / 1000));
        }
        return null;
    }
}
