/*
 * Decorates another RequestBody so an upload reports progress. Type and length pass straight
 * through, and writeTo runs the inner body through a counting sink. Each chunk written adds to a
 * running total, which is posted to the ProgressListener on the main thread, so the listener may
 * touch views.
 */
package org.quavetor.app.network;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Wraps a request body and reports the bytes written to the listener on the main thread.
 */
public class FileProgressRequestBody extends RequestBody {
    private final RequestBody body;
    private final ProgressListener listener;

    public FileProgressRequestBody(RequestBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // If the inner body's length is unknown, OkHttp reports -1, and then the done flag is
        // never true.
        final long total = contentLength();
        final Handler handler = new Handler(Looper.getMainLooper());
        Sink counting = new ForwardingSink(sink) {
            long written = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                // Copied so each posted callback reports the count at its own write rather than a
                // later one.
                final long current = written;
                if (listener != null) {
                    // Done once every byte is written: a 2048-byte body sent in two 1024-byte
                    // writes reports (1024, 2048, false) and then (2048, 2048, true).
                    handler.post(() -> listener.onProgress(current, total, current == total));
                }
            }
        };
        BufferedSink buffered = Okio.buffer(counting);
        body.writeTo(buffered);
        // Flushing pushes the last buffered bytes through the counting sink, so the final count is
        // posted before writeTo returns.
        buffered.flush();
    }
}
