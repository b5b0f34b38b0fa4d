/*
 * Stand-in for the Baidu Location SDK's com.baidu.location.BDLocationListener: not the SDK, only the method the
 * app implements.
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
