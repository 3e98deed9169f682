/*
 * Runs a recording session for web pages. The session is timed from start to stop, and on stop a
 * silent 16-bit mono 8 kHz WAV of that length is written to the app cache. The outcome goes to the
 * listener as a JSON result. Only one session runs at a time: the listener field marks it as
 * active and is cleared on stop. Stop comes either from the caller or from a main-thread timer set
 * to the duration limit.
 */
package com.pelnelix.ventures.h5.audio.recorder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 网页发起的录音（设备的替身）：开始后到停止或到达时长上限（秒，0为不限）时，写出一个该时长的静音WAV文件，
 * 回调{"code":0,"message":"","file_path","duration"}；失败时code非0。
 */
public class TMAudioRecorder {

    private static final TMAudioRecorder instance = new TMAudioRecorder();
    private static final int SAMPLE_RATE = 8000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Non-null exactly while a session is active; it doubles as the busy flag.
     */
    private OnRecordListener listener;
    private File file;
    private long startTime;
    /**
     * Kept as one Runnable instance so that removeCallbacks cancels the same timer that was
     * posted.
     */
    private final Runnable autoStop = this::stopRecordAudio;

    public interface OnRecordListener {
        void onRecorded(JsonObject result);
    }

    public static TMAudioRecorder getInstance() {
        return instance;
    }

    public void startRecordAudio(Context context, int duration, OnRecordListener listener) {
        // A second start is refused with code 1 to the new listener, and the running session
        // carries on untouched.
        if (this.listener != null) {
            listener.onRecorded(error(1, "recording"));
            return;
        }
        File dir = new File(context.getCacheDir(), "tm_record");
        if (!dir.exists() && !dir.mkdirs()) {
            listener.onRecorded(error(2, "no storage"));
            return;
        }
        this.listener = listener;
        this.file = new File(dir, "record_" + System.currentTimeMillis() + ".wav");
        this.startTime = SystemClock.elapsedRealtime();
        if (duration > 0) {
            // The limit is in seconds: 60 posts the stop 60000 ms later on the main thread.
            handler.postDelayed(autoStop, duration * 1000L);
        }
    }

    public void stopRecordAudio() {
        // The listener is captured and cleared first, so a repeated stop, or a timer that fires
        // after a manual stop, returns without doing anything.
        OnRecordListener current = listener;
        if (current == null) {
            return;
        }
        handler.removeCallbacks(autoStop);
        listener = null;
        // elapsedRealtime is used so wall-clock changes during the session don't change the
        // length.
        long millis = SystemClock.elapsedRealtime() - startTime;
        try {
            writeSilentWav(file, millis);
        } catch (IOException e) {
            current.onRecorded(error(3, e.getMessage()));
            return;
        }
        JsonObject result = new JsonObject();
        result.addProperty("code", 0);
        result.addProperty("message", "");
        result.addProperty("file_path", file.getAbsolutePath());
        // Duration is sent as rounded seconds in a string: 2499 ms gives "2" and 2500 ms gives
        // "3".
        result.addProperty("duration", String.valueOf(Math.round(millis / 1000.0)));
        current.onRecorded(result);
    }

    private static JsonObject error(int code, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("message", message);
        return result;
    }

    /** 16-bit mono PCM of the given length, all zero. */
    private static void writeSilentWav(File file, long millis) throws IOException {
        // Two bytes per sample at 8000 samples a second, so 3000 ms gives 8000*2*3000/1000 = 48000
        // data bytes.
        int dataSize = (int) (SAMPLE_RATE * 2 * millis / 1000);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{'R', 'I', 'F', 'F'});
            // The RIFF size counts everything after this field: the 36 header bytes that follow
            // plus the data.
            writeInt(out, 36 + dataSize);
            out.write(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '});
            // Format chunk: size 16, PCM format 1, one channel, the sample rate, a byte rate of
            // 16000, block align 2 and 16 bits per sample.
            writeInt(out, 16);
            writeShort(out, 1);
            writeShort(out, 1);
            writeInt(out, SAMPLE_RATE);
            writeInt(out, SAMPLE_RATE * 2);
            writeShort(out, 2);
            writeShort(out, 16);
            out.write(new byte[]{'d', 'a', 't', 'a'});
            writeInt(out, dataSize);
            out.write(new byte[dataSize]);
        }
    }

    /**
     * Writes the value little-endian; OutputStream.write keeps only the low 8 bits of each shifted
     * value.
     */
    private static void writeInt(OutputStream out, int v) throws IOException {
        out.write(v);
        out.write(v >> 8);
        out.write(v >> 16);
        out.write(v >> 24);
    }

    private static void writeShort(OutputStream out, int v) throws IOException {
        out.write(v);
        out.write(v >> 8);
    }
}
