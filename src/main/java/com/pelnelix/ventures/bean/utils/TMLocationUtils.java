/*
 * Builds a TMLocationInfo from the newest last-known fix among enabled providers, then
 * reverse-geocodes it into address parts. It makes no fresh location request, and the Geocoder
 * call may block, so callers run it off the main thread.
 */
package com.pelnelix.ventures.bean.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.pelnelix.ventures.bean.TMLocationInfo;

import java.util.List;
import java.util.Locale;

/**
 * 定位（阻塞，在子线程调用）：取LocationManager各提供者里最新的位置，用Geocoder得出地址。
 * errorCode：0成功，12没有定位权限，4没有位置；没有地址时addressComponent各项为空串。
 */
public class TMLocationUtils {

    private static final int ERROR_NO_PERMISSION = 12;
    private static final int ERROR_NO_LOCATION = 4;

    public static TMLocationInfo getLocation(Context context) {
        LocationManager manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            if (manager != null) {
                // Only enabled providers are asked, and the fix with the largest time wins; for
                // example, gps at time 1000 and network at 2000 picks network.
                for (String provider : manager.getProviders(true)) {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                }
            }
        } catch (SecurityException e) {
            // getLastKnownLocation throws SecurityException without location permission.
            return new TMLocationInfo(ERROR_NO_PERMISSION, null, 0, emptyAddress());
        }
        if (best == null) {
            return new TMLocationInfo(ERROR_NO_LOCATION, null, 0, emptyAddress());
        }
        TMLocationInfo.AddressComponent component = emptyAddress();
        int cityCode = 0;
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(best.getLatitude(), best.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                String postalCode = nonNull(address.getPostalCode());
                // Admin area, locality, sub-locality and thoroughfare fill province, city,
                // district and street; null parts become empty strings.
                component = new TMLocationInfo.AddressComponent(nonNull(address.getAdminArea()),
                        nonNull(address.getLocality()), nonNull(address.getSubLocality()),
                        nonNull(address.getThoroughfare()), postalCode,
                        address.getMaxAddressLineIndex() >= 0 ? nonNull(address.getAddressLine(0)) : "");
                // Example: postal code 100000 gives cityCode 100000, while a code with letters
                // such as AB1 fails the digit check and leaves 0. A digit string too long for int
                // makes parseInt throw; the catch then keeps the address already built, with
                // cityCode 0.
                if (postalCode.matches("\\d+")) {
                    cityCode = Integer.parseInt(postalCode);
                }
            }
        } catch (Exception e) {
            // 没有地理编码服务时只给出经纬度
        }
        return new TMLocationInfo(0, best, cityCode, component);
    }

    private static TMLocationInfo.AddressComponent emptyAddress() {
        return new TMLocationInfo.AddressComponent("", "", "", "", "", "");
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
