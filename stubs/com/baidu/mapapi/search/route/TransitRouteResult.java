/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.route.TransitRouteResult: not the SDK. The app only
 * names the type (a listener parameter); the stand-in never plans transit routes.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class TransitRouteResult extends SearchResult {

    TransitRouteResult(ERRORNO error) {
        super(error);
    }
}
