/*
 * Builds the status view for GLoading. It reuses convertView when it is already a
 * GlobalStatusView, otherwise creates one, then applies the status and the message visibility.
 */
package com.pelnelix.ventures.tm_news.widget.status;

import android.view.View;

public class GlobalStatusAdapter implements GLoading.Adapter {

    private final ResourceConfig resourceConfig;
    public GlobalStatusAdapter(ResourceConfig resourceConfig) {
        this.resourceConfig = resourceConfig;
    }

    @Override
    public View getView(GLoading.Holder holder, View convertView, int status) {
        // A reused view keeps the retry task and config it was first built with.
        GlobalStatusView view = convertView instanceof GlobalStatusView ? (GlobalStatusView) convertView : null;
        if (view == null) {
            view = new GlobalStatusView(holder.getContext(), holder.getRetryTask(),resourceConfig);
        }
        view.setStatus(status);
        view.setMsgViewVisibility(!Constants.HIDE_LOADING_STATUS_MSG.equals(holder.getData()));
        return view;
    }
}
