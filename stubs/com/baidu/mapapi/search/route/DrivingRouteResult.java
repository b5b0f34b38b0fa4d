/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.route.DrivingRouteResult: not the SDK. The app only
 * names the type (a listener parameter); the stand-in never plans driving routes.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class DrivingRouteResult extends SearchResult {

    DrivingRouteResult(ERRORNO error) {
        super(error);
    }
}
