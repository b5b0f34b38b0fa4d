/*
 * Stand-in for the Baidu Location SDK's com.baidu.location.BDLocation: not the SDK, only what the app calls.
 * A fix (or a failure code) made by the stand-in LocationClient from its setting. Speed, satellites, altitude,
 * operator, location description and POI list are not part of the setting: they read as unknown (0 / null).
 */
package com.baidu.location;

import java.util.List;

public class BDLocation {

    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeServerError = 167;

    int locType;
    double latitude;
    double longitude;
    String time;
    String country;
    String province;
    String city;
    String district;
    String street;
    String addrStr;

    BDLocation() {
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return 0.0F;
    }

    public float getDirection() {
        return 0.0F;
    }

    public String getTime() {
        return time;
    }

    public float getSpeed() {
        return 0.0F;
    }

    public int getSatelliteNumber() {
        return 0;
    }

    public double getAltitude() {
        return 0.0D;
    }

    public int getOperators() {
        return 0;
    }

    public String getLocationDescribe() {
        return null;
    }

    public List<Poi> getPoiList() {
        return null;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCountry() {
        return country;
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
}
