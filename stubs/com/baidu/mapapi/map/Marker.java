/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.Marker: not the SDK, only what the app calls.
 * A marker on a BaiduMap (made by BaiduMap.addOverlay), shown as a child view of the MapView's map surface.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class Marker {

    final BaiduMap map;
    final LatLng position;
    final BitmapDescriptor icon;
    View view;
    private Bundle extraInfo;

    Marker(BaiduMap map, LatLng position, BitmapDescriptor icon) {
        this.map = map;
        this.position = position;
        this.icon = icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    /** Takes the marker off its map (Overlay.remove() in the SDK; used by the route overlay). */
    public void remove() {
        map.removeMarker(this);
    }
}
