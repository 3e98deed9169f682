/*
 * Callback that receives the bytes sent so far, the total, and a finished flag.
 */
package org.quavetor.app.network;

public interface ProgressListener {
    void onProgress(long current, long total, boolean isFinish);
}
