/*
 * Statistics settings read from configuration. appId, channel and areaId have no setters, so
 * deserialization fills them. enable stays false until setEnable is called.
 */
package com.pelnelix.ventures.sc.statistics.model;

/**
 * The "attach" block of the base config's "sichuan" statistics: app id, channel, area id; enable is
 * set from the user-centre statistics switch.
 */
public class SCStatisticsConfigModel {

    private String appId;
    private String channel;
    private String areaId;
    private boolean enable;

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    public String getAreaId() {
        return areaId;
    }

    public boolean isEnable() {
        return enable;
    }

    /**
     * The only mutable field, so the settings object can be switched on or off after it has been
     * read.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
