/*
 * Uploads a local file as multipart to the app server, either as a plain file returning data.url
 * or as a video-on-demand upload returning data.video_id. It uses TMModelManager's shared client
 * and token header. Progress is reported while the body is written, and the result is parsed from
 * the JSON code and data. Apart from a missing file, every callback runs on OkHttp's background
 * threads, not the main thread.
 */
package com.pelnelix.ventures.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 统一上传：文件以multipart传到应用服务器（TMServerConfig.BASE_URL），成功给出data.url（服务器上的路径补成完整URL）；
 * 点播上传给出data.video_id。回调在网络线程。
 */
public class TMUploadUnify {

    public interface OnListener {
        void onProgress(Long currentSize, Long totalSize);

        void onSuccess(String url);

        void onFailure(Exception e);
    }

    public void upload(Context context, String path, String fileName, OnListener listener) {
        send(context, TMModelManager.FILE_UPLOAD, path, fileName, null, "url", listener);
    }

    public void uploadByVod(Context context, String fileName, String path, String templateGroupId, OnListener listener) {
        // The parameter order differs from upload: fileName comes before path here.
        send(context, TMModelManager.VOD_UPLOAD, path, fileName, templateGroupId, "video_id", listener);
    }

    private void send(Context context, String api, String path, String fileName, String templateGroupId,
                      String resultKey, OnListener listener) {
        File file = new File(path);
        // A missing or non-regular file fails synchronously on the caller's thread, unlike every
        // later failure.
        if (!file.isFile()) {
            listener.onFailure(new IOException("file not found: " + path));
            return;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", fileName, new ProgressBody(file, listener));
        // template_group_id is sent only when non-null, which happens only for VOD uploads.
        if (templateGroupId != null) {
            builder.addFormDataPart("template_group_id", templateGroupId);
        }
        TMModelManager.client().newCall(TMModelManager.request(context, api).post(builder.build()).build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        listener.onFailure(e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            String body = response.body() == null ? "" : response.body().string();
                            JsonObject json = new Gson().fromJson(body, JsonObject.class);
                            // Success means a JSON code of 200, not the HTTP status. An empty body
                            // parses to null and fails here; non-JSON text or a non-numeric code
                            // throws and fails in the catch.
                            if (json == null || !json.has("code") || json.get("code").getAsInt() != 200) {
                                // The server's msg is preferred; otherwise the text carries the
                                // HTTP status, for example "upload failed: 500".
                                String msg = json != null && json.has("msg") ? json.get("msg").getAsString() : "upload failed: " + response.code();
                                listener.onFailure(new IOException(msg));
                                return;
                            }
                            JsonObject data = json.getAsJsonObject("data");
                            if (data == null || !data.has(resultKey)) {
                                listener.onFailure(new IOException("no " + resultKey + " in response"));
                                return;
                            }
                            // For example, a url of "/files/a.png" becomes BASE_URL +
                            // "/files/a.png", while a value that doesn't start with "/" passes
                            // unchanged.
                            String result = data.get(resultKey).getAsString();
                            // A path on the app server is handed on as a full URL (callers tell uploaded files by "http").
                            listener.onSuccess(result.startsWith("/") ? com.pelnelix.ventures.config.TMServerConfig.BASE_URL + result : result);
                        } catch (Exception e) {
                            listener.onFailure(e);
                        } finally {
                            // Closing in finally releases the response on every path, including
                            // the early returns.
                            response.close();
                        }
                    }
                });
    }

    /** 文件请求体，写出时报告进度 */
    private static class ProgressBody extends RequestBody {
        private final File file;
        private final OnListener listener;

        ProgressBody(File file, OnListener listener) {
            this.file = file;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse("application/octet-stream");
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Progress is cumulative: a 20000-byte file reports 8192, 16384 and then 20000, each
            // out of 20000.
            long total = contentLength();
            long written = 0;
            try (Source source = Okio.source(file)) {
                Buffer buffer = new Buffer();
                // Each pass reads at most 8192 bytes into the buffer, and sink.write drains it
                // again.
                for (long read; (read = source.read(buffer, 8192)) != -1; ) {
                    sink.write(buffer, read);
                    written += read;
                    // Called on the thread writing the request, once per chunk.
                    listener.onProgress(written, total);
                }
            }
        }
    }
}
