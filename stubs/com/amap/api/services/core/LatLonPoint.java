// Stands in for AMap search's com.amap.api.services.core.LatLonPoint (the served search jar calls AMap's own
// servers, which a run here must not reach): a place's latitude and longitude.
package com.amap.api.services.core;

public class LatLonPoint {
    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
