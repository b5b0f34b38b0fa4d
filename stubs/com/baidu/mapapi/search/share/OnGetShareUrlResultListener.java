/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.share.OnGetShareUrlResultListener: not the SDK, only
 * the methods the app implements.
 */
package com.baidu.mapapi.search.share;

public interface OnGetShareUrlResultListener {

    void onGetPoiDetailShareUrlResult(ShareUrlResult result);

    void onGetLocationShareUrlResult(ShareUrlResult result);
}
