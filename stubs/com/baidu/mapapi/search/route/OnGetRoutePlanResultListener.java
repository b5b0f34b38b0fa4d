/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.route.OnGetRoutePlanResultListener: not the SDK,
 * only the methods the app implements.
 */
package com.baidu.mapapi.search.route;

public interface OnGetRoutePlanResultListener {

    void onGetWalkingRouteResult(WalkingRouteResult result);

    void onGetTransitRouteResult(TransitRouteResult result);

    void onGetDrivingRouteResult(DrivingRouteResult result);
}
