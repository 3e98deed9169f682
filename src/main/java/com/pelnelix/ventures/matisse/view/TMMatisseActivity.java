/*
 * Opens the picker from the shared SelectionSpec, which can also capture. The returned URIs are
 * run through the spec's filters, and at most maxSelectable items are kept. The result goes back
 * in Matisse's format, as parallel lists of URIs and file paths. Rejections with a toast-form
 * cause show their message. The activity always finishes after one pick.
 */
package com.pelnelix.ventures.matisse.view;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.pelnelix.ventures.base.TMActivity;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.io.File;
import java.util.ArrayList;

/**
 * 应用的选图/选视频页：打开系统选择器（可拍摄），按选择设置的过滤器和最多数量筛选结果，
 * 以Matisse的结果格式（URI列表和路径列表）返回。
 */
public class TMMatisseActivity extends TMActivity {

    /**
     * Request code that matches the picker's result back to this launch.
     */
    private static final int REQUEST_PICK = 0x4d41;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Launched only on first creation; after recreation the picker is already open and its
        // result still arrives here.
        if (savedInstanceState == null) {
            startActivityForResult(SelectionSpec.getInstance().buildPickIntent(this), REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        // Any result other than OK, including backing out, cancels the whole selection.
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        SelectionSpec spec = SelectionSpec.getInstance();
        ArrayList<Uri> uris = new ArrayList<>(Matisse.obtainResult(data));
        // Capture fallback: when the picker returns no URIs but the capture file has bytes in it,
        // the captured file becomes the selection.
        if (uris.isEmpty() && spec.capturePath != null && new File(spec.capturePath).length() > 0) {
            uris.add(Uri.fromFile(new File(spec.capturePath)));
        }
        ArrayList<Uri> taken = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            // At least one item is kept even when maxSelectable is 0 or negative. Rejected or
            // pathless items don't use up the quota, so with a maximum of 2 and the URIs [too
            // long, ok, ok, ok], the second and third are kept.
            if (taken.size() >= Math.max(1, spec.maxSelectable)) {
                break;
            }
            IncapableCause cause = check(spec, item(uri));
            if (cause != null) {
                // Only toast-form causes that carry text are shown; other rejections are dropped
                // silently.
                if (cause.getForm() == IncapableCause.TOAST && !TextUtils.isEmpty(cause.getMessage())) {
                    showToast(cause.getMessage());
                }
                continue;
            }
            String path = Matisse.toPath(this, uri);
            // URIs that can't be turned into a file path are skipped, which keeps the two result
            // lists the same length and in the same order.
            if (path != null) {
                taken.add(uri);
                paths.add(path);
            }
        }
        // The result is RESULT_CANCELED, not an empty OK, when every item was rejected.
        if (taken.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, taken);
            result.putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    /**
     * The first filter that returns a cause decides; null means every filter accepted the item.
     */
    private IncapableCause check(SelectionSpec spec, Item item) {
        for (Filter filter : spec.filters) {
            IncapableCause cause = filter.filter(this, item);
            if (cause != null) {
                return cause;
            }
        }
        return null;
    }

    private Item item(Uri uri) {
        // The resolver's MIME type is tried first. Otherwise the name suffix decides: .mp4 or .3gp
        // count as video/mp4, and anything else as image/jpeg.
        String type = getContentResolver().getType(uri);
        if (type == null) {
            String name = uri.getLastPathSegment() == null ? "" : uri.getLastPathSegment().toLowerCase();
            type = name.endsWith(".mp4") || name.endsWith(".3gp") ? "video/mp4" : "image/jpeg";
        }
        long duration = 0;
        // Duration is read only for content URIs; file URIs keep 0, and filters then measure the
        // video themselves or let it pass.
        if (type.startsWith("video/") && "content".equals(uri.getScheme())) {
            try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Video.VideoColumns.DURATION}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    duration = cursor.getLong(0);
                }
            } catch (RuntimeException ignored) {
                // Duration unknown: filters measure it themselves or let it pass.
            }
        }
        return new Item(uri, type, duration);
    }
}
