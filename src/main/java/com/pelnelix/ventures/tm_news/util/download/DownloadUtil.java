/*
 * Starts an asynchronous OkHttp download whose response body counts bytes as the caller reads it.
 * downloadFile builds a client whose network interceptor wraps each body in ProgressBody, then
 * enqueues the call. The caller's Callback gets the response on an OkHttp thread, and the
 * ProgressListener is told on that same thread as the Callback reads the body.
 */
package com.pelnelix.ventures.tm_news.util.download;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Downloads a file with OkHttp; the body reports its progress to the listener while the callback
 * reads it.
 */
public class DownloadUtil {

    public static void downloadFile(String url, ProgressListener listener, Callback callback) {
        // A new client is built on every call; a read times out after 60 seconds without data.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addNetworkInterceptor(chain -> {
                    Response response = chain.proceed(chain.request());
                    // As a network interceptor, it wraps the body actually received from the
                    // network for each request it proceeds with.
                    return response.newBuilder().body(new ProgressBody(response.body(), listener)).build();
                })
                .build();
        client.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }

    private static class ProgressBody extends ResponseBody {
        private final ResponseBody body;
        private final ProgressListener listener;
        private BufferedSource source;

        ProgressBody(ResponseBody body, ProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // The source is made once and cached, so every caller of source() shares one byte
            // count.
            if (source == null) {
                source = Okio.buffer(track(body.source()));
            }
            return source;
        }

        private Source track(Source source) {
            return new ForwardingSource(source) {
                long read = 0;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long n = super.read(sink, byteCount);
                    // The end of the stream (-1) adds nothing; the listener then gets true as its
                    // last argument, together with the final count.
                    read += n != -1 ? n : 0;
                    if (listener != null) {
                        // The total passed is the body's contentLength, which is -1 when the
                        // server gives none.
                        listener.onProgress(read, contentLength(), n == -1);
                    }
                    return n;
                }
            };
        }
    }
}
