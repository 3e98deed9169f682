/*
 * Holds a list of article beans; the setter stores the caller's list reference itself, so later
 * changes to that list show here, and it is null until set.
 */
package com.pelnelix.ventures.tm_news.event;

import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;

import java.util.List;

public class VideoVerticalListEvent {
    private List<NewArticleListBean> videoList;

    public List<NewArticleListBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<NewArticleListBean> videoList) {
        this.videoList = videoList;
    }
}
