/*
 * Audio content holding a list of audio URLs. The list is null when the JSON omits it.
 */
package com.pelnelix.ventures.tm_news.bean.v3;

import java.util.List;

/**
 * 新闻的音频内容（content_audio）。
 */
public class ContentAudioBean {

    private List<String> url;

    public List<String> getUrl() {
        return url;
    }
}
