/*
 * Sends the bytes BitmapUtil.getImageBytesFromVideo returns for a video path, fetched once in the
 * constructor. writeTo streams them in 2048-byte chunks and posts each running total to the main
 * thread, where it is logged as a percentage and passed to the listener.
 */
package org.quavetor.app.network;

import android.os.Handler;
import android.os.Looper;

import com.pelnelix.ventures.devkit.utils.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

import org.quavetor.app.util.BitmapUtil;

public class VideoImageProgressRequestBody extends RequestBody {

    private static final int DEFAULT_BUFFER_SIZE = 2048;
    private byte[] bytes;
    private ProgressListener mListener;
    private String mVideoPath;

    public VideoImageProgressRequestBody(String videoPath, ProgressListener listener) {
        this.mVideoPath = videoPath;
        this.mListener = listener;
        this.bytes = BitmapUtil.getImageBytesFromVideo(videoPath, 640, 960);
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("multipart/form-data");
    }

    @Override
    public long contentLength() throws IOException {
        return bytes.length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {

        long fileLength = bytes.length;
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];

        // A new stream is made on each call, so a repeated writeTo sends the whole array again
        // from the start.
        ByteArrayInputStream in = new ByteArrayInputStream(bytes);
        try {
            Handler mHandler = new Handler(Looper.getMainLooper());

            long uploaded = 0;
            int read;

            // For 5000 bytes the loop reads 2048, 2048 and 904 bytes and posts totals of 2048,
            // 4096 and 5000; only the last equals the total, so isFinish is true once. An empty
            // array ends the loop at once and posts nothing.
            while ((read = in.read(buffer)) != -1) {
                uploaded += read;
                sink.write(buffer, 0, read);

                //这个可要可不要 加个接口回调返回进度给view 也就是下面实现的ProgessUpdater类
                mHandler.post(new ProgressUpdater(uploaded, fileLength));
            }
        } finally {
            in.close();
        }
    }

    private class ProgressUpdater implements Runnable {
        private long mUploaded;
        private long mTotal;

        public ProgressUpdater(long uploaded, long total) {
            this.mUploaded = uploaded;
            this.mTotal = total;
        }

        @Override
        public void run() {
            // Multiplying before dividing keeps the integer result: 2048 of 5000 logs 40, since
            // 204800 / 5000 is 40.96 truncated.
            LogUtils.e("info", (100 * mUploaded / mTotal) + "");
            if (mListener != null) {
                mListener.onProgress(mUploaded, mTotal, mUploaded == mTotal);
            }
        }
    }
}
