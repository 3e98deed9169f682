/*
 * Plain mutable holder for a location: each field is set and read on its own, and nothing derives
 * one field from another.
 */
package com.pelnelix.ventures.tm_news.bean.v3.lbs;

/**
 * The place the local-news lists show: from the device location or the region the user picked.
 */
public class LbsLocationBean {

    private String province;
    private String city;
    private String district;
    /**
     * Stored as a String exactly as given.
     */
    private String adCode;
    /**
     * locationName is not built from province, city and district; a caller that changes those must
     * also set it.
     */
    private String locationName;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }
}
