/*
 * Forwards Aria download-task completion to PublishVideoV2Activity.taskComplete; setListener must
 * pass in the activity before any completion arrives, because obj starts out null.
 */
package com.pelnelix.ventures.tm_news.view.creator;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class PublishVideoV2Activity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private PublishVideoV2Activity obj;

  @Override
  public void onTaskComplete(final DownloadTask task) {
    obj.taskComplete(task);
  }

  @Override
  public void setListener(final Object obj) {
    this.obj = (PublishVideoV2Activity) obj;
  }
}
