/*
 * Audio article content, with JSON names mapped to camel-case fields.
 */
package com.pelnelix.ventures.tm_news.bean.v3;

import com.google.gson.annotations.SerializedName;

/**
 * The content of an audio article: its audio file and length in seconds.
 */
public class AudioContentBean {

    @SerializedName("audio_url")
    private String audioUrl;
    @SerializedName("audio_time")
    private float audioTime;

    public String getAudioUrl() {
        return audioUrl;
    }

    public float getAudioTime() {
        return audioTime;
    }
}
