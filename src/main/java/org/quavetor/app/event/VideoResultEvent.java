/*
 * Pairs a video url with a screenshot value so both travel as one event object.
 */
package org.quavetor.app.event;

public class VideoResultEvent {
    public String videoUrl;
    public String videoScreenshot;

    public VideoResultEvent(String videoUrl, String videoScreenshot) {
        this.videoUrl = videoUrl;
        this.videoScreenshot = videoScreenshot;
    }
}
