/*
 * Maps a download URL and a kind number to a fixed file under
 * filesDir/packageName/download_<kind>, so isFileExist, getFilePath and createFile all agree on
 * one path for the same arguments. createFile makes the folder. writeFile2Disk then streams a
 * Retrofit response into that file through a .part file and reports progress. getFileAbsolutePath
 * turns a Uri into a readable path, copying the content into the cache when no path can be found.
 */
package com.pelnelix.ventures.tm_news.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Files: downloads kept by kind (advType) under the app's files folder, named after the last part
 * of their URL; the path behind a content Uri.
 */
public class FileUtils {

    /** Told how a download is written. */
    public interface HttpCallBack {
        void onFinish();

        void onLoading(long current, long total);
    }

    public static boolean isFileExist(Context context, String packageName, String url, int advType) throws IOException {
        // The canonical path resolves links; failing to read it is the IOException callers catch.
        File file = fileOf(context, packageName, url, advType).getCanonicalFile();
        // An empty file counts as absent, as does a folder of that name.
        return file.isFile() && file.length() > 0;
    }

    public static String getFilePath(Context context, String packageName, String url, int advType) {
        return fileOf(context, packageName, url, advType).getAbsolutePath();
    }

    /** The file a download of url is written to; its folder is made. */
    public static File createFile(Context context, String packageName, String url, int advType) {
        File file = fileOf(context, packageName, url, advType);
        File dir = file.getParentFile();
        // When the folder cannot be made, the writer's FileOutputStream fails later and nothing is
        // written.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return file;
    }

    /** Writes the response body to file (through a temporary file, so a cut download leaves none). */
    public static void writeFile2Disk(Response<ResponseBody> response, File file, HttpCallBack callBack) {
        ResponseBody body = response.body();
        if (body == null) {
            // A response without a body ends here, with neither callback called.
            return;
        }
        File part = new File(file.getPath() + ".part");
        // contentLength is -1 when the server sends no length, so total in onLoading can be -1.
        long total = body.contentLength();
        long current = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                current += n;
                // callBack must not be null. It is told after every chunk with the running count,
                // e.g. 8192, then 16384, up to the body's size.
                callBack.onLoading(current, total);
            }
        } catch (IOException e) {
            // On a read or write error the .part file is removed and neither callback runs; an
            // earlier complete file of the same name stays.
            part.delete();
            return;
        }
        // The finished .part file is renamed onto the target, and only then does onFinish run; a
        // failed rename drops the download.
        if (part.renameTo(file)) {
            callBack.onFinish();
        } else {
            part.delete();
        }
    }

    /** The file path behind uri: a file Uri's own path, else the media's data column, else a copy in the cache. */
    public static String getFileAbsolutePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A Uri with no scheme is treated as a plain file path as well.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // The data column is used only when it names a file that exists now.
                if (index >= 0 && cursor.getString(index) != null && new File(cursor.getString(index)).exists()) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException ignored) {
            // no data column: copied below
        }
        // Timestamped names keep copies from overwriting each other; the copies stay in the cache
        // folder.
        File copy = new File(context.getCacheDir(), "uri_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (IOException e) {
            copy.delete();
            return null;
        }
    }

    private static File fileOf(Context context, String packageName, String url, int advType) {
        // Example: "/a/b.apk?v=2" drops the query and keeps "b.apk".
        String name = url == null ? "" : url;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        // A URL ending in '/' leaves no name, so its hashCode is used instead; a null URL gives
        // "0".
        if (name.isEmpty()) {
            name = String.valueOf(url == null ? 0 : url.hashCode());
        }
        // advType keeps downloads of different kinds apart, so the same name can exist in several
        // folders.
        File dir = new File(new File(context.getFilesDir(), packageName), "download_" + advType);
        return new File(dir, name);
    }
}
