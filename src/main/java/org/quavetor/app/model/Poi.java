/*
 * Describes a chosen place with plain getters and setters and is Serializable so it can travel as
 * an Intent extra. Nothing is validated, and the string fields may be null or empty.
 */
package org.quavetor.app.model;

import java.io.Serializable;

/**
 * A place picked for a tip-off (SearchPoiFragment's result, Intent extra "poi").
 */
public class Poi implements Serializable {
    private String province;
    private String city;
    private String district;
    private String address;
    private String addressExtra;
    /**
     * Latitude and longitude are primitives, so an unset place reads 0.0 rather than null.
     */
    private double latitude;
    private double longitude;

    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getAddressExtra() { return addressExtra; }
    public void setAddressExtra(String addressExtra) { this.addressExtra = addressExtra; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
}
