/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.model.LatLng: not the SDK, only what the app calls.
 * A point in degrees (bd09ll in the SDK).
 */
package com.baidu.mapapi.model;

public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "latitude: " + latitude + ", longitude: " + longitude;
    }
}
