/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.route.RoutePlanSearch: not the SDK, only what the app
 * calls. walkingSearch answers on the main looper with one straight route line from the option's start to its
 * end, its length computed from the two points (great-circle distance); RESULT_NOT_FOUND when a node has no point.
 */
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;
import java.util.List;

public class RoutePlanSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        final WalkingRouteResult result;
        if (option.from == null || option.from.location == null || option.to == null || option.to.location == null) {
            result = new WalkingRouteResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
        } else {
            LatLng from = option.from.location;
            LatLng to = option.to.location;
            List<WalkingRouteLine> lines = Collections.singletonList(
                    new WalkingRouteLine(new RouteNode(from), new RouteNode(to), (int) Math.round(distance(from, to))));
            result = new WalkingRouteResult(SearchResult.ERRORNO.NO_ERROR, lines);
        }
        handler.post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onGetWalkingRouteResult(result);
                }
            }
        });
        return true;
    }

    /** Answers still on their way after this are dropped. */
    public void destroy() {
        listener = null;
    }

    /** Great-circle distance in metres. */
    private static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6378137.0 * Math.asin(Math.sqrt(h));
    }
}
