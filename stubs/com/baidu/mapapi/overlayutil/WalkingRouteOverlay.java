/*
 * Stand-in for com.baidu.mapapi.overlayutil.WalkingRouteOverlay (demo source shipped with the Baidu Map SDK):
 * not the SDK's overlay, only what the app calls. addToMap puts a start and an end marker of the route line
 * (markers without extra info) on the map, removeFromMap takes off only those.
 */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.ArrayList;
import java.util.List;

public class WalkingRouteOverlay implements BaiduMap.OnMarkerClickListener {

    private final BaiduMap baiduMap;
    private final List<Marker> markers = new ArrayList<Marker>();
    private WalkingRouteLine routeLine;

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(WalkingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    public void addToMap() {
        removeFromMap();
        if (routeLine == null) {
            return;
        }
        markers.add(baiduMap.addOverlay(new MarkerOptions().position(routeLine.getStarting().getLocation())
                .icon(BitmapDescriptorFactory.fromResource(android.R.drawable.ic_menu_mylocation))));
        markers.add(baiduMap.addOverlay(new MarkerOptions().position(routeLine.getTerminal().getLocation())
                .icon(BitmapDescriptorFactory.fromResource(android.R.drawable.ic_menu_myplaces))));
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
