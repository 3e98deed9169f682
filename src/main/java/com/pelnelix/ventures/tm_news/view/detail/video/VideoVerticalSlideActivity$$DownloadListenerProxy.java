/*
 * Forwards Aria download task events to a VideoVerticalSlideActivity: running, completion and
 * failure go to its running, taskComplete and taskFail methods.
 */
package com.pelnelix.ventures.tm_news.view.detail.video;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class VideoVerticalSlideActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask>{
  private VideoVerticalSlideActivity obj;

  @Override
  public void onTaskComplete(final DownloadTask task) {
    obj.taskComplete(task);
  }

  @Override
  public void onTaskRunning(final DownloadTask task) {
    obj.running(task);
  }

  @Override
  public void onTaskFail(final DownloadTask task, Exception e) {
    // The exception is dropped, so taskFail gets only the task.
    obj.taskFail(task);
  }

  @Override
  public void setListener(final Object obj) {
    // This must run before any task event arrives, because obj is null until it does.
    this.obj = (VideoVerticalSlideActivity) obj;
  }
}
