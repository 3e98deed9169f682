/*
 * Immutable result of a location lookup: an error code, the platform Location, a numeric city code
 * and an address broken into parts. TMLocationUtils builds it and never passes a null
 * AddressComponent; on failure the location is null and every address part is an empty string.
 */
package com.pelnelix.ventures.bean;

import android.location.Location;

/**
 * 定位结果：errorCode为0时location和addressComponent有效。
 */
public class TMLocationInfo {

    private int errorCode;
    private Location location;
    /**
     * Numeric form of the postal code when it is all digits, otherwise 0.
     */
    private int cityCode;
    private AddressComponent addressComponent;

    public TMLocationInfo(int errorCode, Location location, int cityCode, AddressComponent addressComponent) {
        this.errorCode = errorCode;
        this.location = location;
        this.cityCode = cityCode;
        this.addressComponent = addressComponent;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Location getLocation() {
        return location;
    }

    public int getCityCode() {
        return cityCode;
    }

    public AddressComponent getAddressComponent() {
        return addressComponent;
    }

    /** 地址：省、市、区、街道、行政区划码、完整地址 */
    public static class AddressComponent {
        private final String province;
        private final String city;
        private final String district;
        private final String street;
        /**
         * TMLocationUtils stores the postal code here.
         */
        private final String adCode;
        /**
         * First address line, or an empty string when the geocoder gives none.
         */
        private final String address;

        public AddressComponent(String province, String city, String district, String street, String adCode, String address) {
            this.province = province;
            this.city = city;
            this.district = district;
            this.street = street;
            this.adCode = adCode;
            this.address = address;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getStreet() {
            return street;
        }

        public String getAdCode() {
            return adCode;
        }

        public String getAddress() {
            return address;
        }
    }
}
