/*
 * Does the same as GlobalStatusAdapter but with GlobalStatusViewComment. It reuses convertView
 * only when it has that type, otherwise it builds one from the holder.
 */
package com.pelnelix.ventures.tm_news.widget.status;

import android.view.View;

public class GlobalStatusCommentAdapter implements GLoading.Adapter {

    private final ResourceConfig resourceConfig;
    public GlobalStatusCommentAdapter(ResourceConfig resourceConfig) {
        this.resourceConfig = resourceConfig;
    }

    @Override
    public View getView(GLoading.Holder holder, View convertView, int status) {
        GlobalStatusViewComment view = convertView instanceof GlobalStatusViewComment ? (GlobalStatusViewComment) convertView : null;
        if (view == null) {
            view = new GlobalStatusViewComment(holder.getContext(), holder.getRetryTask(),resourceConfig);
        }
        view.setStatus(status);
        // The message is hidden only when the holder's data equals the HIDE_LOADING_STATUS_MSG
        // string; any other data, null included, shows it.
        view.setMsgViewVisibility(!Constants.HIDE_LOADING_STATUS_MSG.equals(holder.getData()));
        return view;
    }
}
