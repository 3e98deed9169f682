/*
 * Callbacks an upload reports through: integer progress, failure text and the finished URL.
 */
package com.pelnelix.ventures.devkit.common;

/**
 * 上传的进度与结果。
 */
public interface UploadListener {

    void updateProgress(int progress);

    void uploadFail(String info);

    void uploadComplete(String url);
}
