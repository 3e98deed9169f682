/*
 * Keeps JSON objects as UTF-8 text files in a folder under the app's cache directory, one file per
 * key. get hands out one shared instance per folder. put writes or removes a key's file and
 * getAsJsonObject reads it back. Both are synchronized on that instance, so a read and a write
 * through it never overlap. A file stays until the same key is put again or is put with null.
 */
package com.pelnelix.ventures.tm_news.util;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * A small file cache of JSON responses (columns, lists, config) in the app's cache folder, one
 * file per key, kept until overwritten.
 */
public class ACache {

    private static ACache instance;

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static synchronized ACache get(Context context) {
        File dir = new File(context.getApplicationContext().getCacheDir(), "ACache");
        // The application context's cache folder is used, so any Context resolves to the same
        // folder and keeps the existing instance; a new one is made only when that folder differs.
        if (instance == null || !instance.dir.equals(dir)) {
            instance = new ACache(dir);
        }
        return instance;
    }

    public synchronized void put(String key, JsonObject value) {
        File file = file(key);
        // Putting null removes the key's entry, so a later get returns null.
        if (value == null) {
            file.delete();
            return;
        }
        try {
            // When the folder cannot be made, the value is silently not stored.
            if (!dir.exists() && !dir.mkdirs()) {
                return;
            }
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(GsonUtil.gson.toJson(value).getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            // A failed write deletes the partial file, so get returns null rather than cut-off
            // JSON.
            file.delete();
        }
    }

    /** null when nothing (readable) is stored under key. */
    public synchronized JsonObject getAsJsonObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = new FileInputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
            }
            String json = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            return GsonUtil.gson.fromJson(json, JsonObject.class);
        } catch (IOException | JsonParseException e) {
            // An unreadable file and text that is not a JSON object both come back as null, the
            // same as a missing key.
            return null;
        }
    }

    private File file(String key) {
        // The file name is the decimal String hashCode of the key, e.g. "a" becomes "97"; key must
        // not be null.
        return new File(dir, String.valueOf(key.hashCode()));
    }
}
