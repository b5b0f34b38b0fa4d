/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.share.ShareUrlResult: not the SDK, only what the app calls.
 */
package com.baidu.mapapi.search.share;

import com.baidu.mapapi.search.core.SearchResult;

public class ShareUrlResult extends SearchResult {

    private final String url;

    ShareUrlResult(ERRORNO error, String url) {
        super(error);
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
