/*
 * Callback that receives the progress so far, the total and whether the transfer has finished.
 */
package com.pelnelix.ventures.tm_news.util.download;

/**
 * 进度回调接口
 */
public interface ProgressListener {
    void onProgress(long progress, long total, boolean done);
}
