/*
 * Holds one mutable string, given to the constructor and replaceable later through the setter,
 * with no validation.
 */
package com.pelnelix.ventures.tm_news.event;

public class PlayTopLogoVideo {
    private String topLogo;

    public PlayTopLogoVideo(String topLogo) {
        this.topLogo = topLogo;
    }

    public String getTopLogo() {
        return topLogo;
    }

    public void setTopLogo(String topLogo) {
        this.topLogo = topLogo;
    }
}
