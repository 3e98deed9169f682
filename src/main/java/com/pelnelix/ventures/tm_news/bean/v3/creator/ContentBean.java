/*
 * Maps the snake_case JSON keys onto camelCase fields through @SerializedName, so renaming a field
 * does not change the key it reads; each field can also be set directly.
 */
package com.pelnelix.ventures.tm_news.bean.v3.creator;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a creator's article content: a video (mode 2) or a picture (mode 3).
 */
public class ContentBean {

    @SerializedName("img_url")
    private String imgUrl;
    /**
     * videoId and videoUrl are independent strings; nothing here keeps them consistent.
     */
    @SerializedName("video_id")
    private String videoId;
    @SerializedName("video_url")
    private String videoUrl;
    @SerializedName("video_name")
    private String videoName;
    /**
     * A double, so fractional durations in the JSON are kept; it reads 0.0 when the key is absent.
     */
    @SerializedName("video_time")
    private double videoTime;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public double getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(double videoTime) {
        this.videoTime = videoTime;
    }
}
