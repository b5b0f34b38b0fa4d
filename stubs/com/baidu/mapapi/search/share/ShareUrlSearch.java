/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.share.ShareUrlSearch: not the SDK, only what the app
 * calls. requestLocationShareUrl answers on the main looper with a Baidu map marker link built from the option's
 * point, name and snippet (http://api.map.baidu.com/marker?location=lat,lng&title=...&content=...&output=html);
 * RESULT_NOT_FOUND when the option has no point. Nothing is contacted.
 */
package com.baidu.mapapi.search.share;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

public class ShareUrlSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetShareUrlResultListener listener;

    public static ShareUrlSearch newInstance() {
        return new ShareUrlSearch();
    }

    public void setOnGetShareUrlResultListener(OnGetShareUrlResultListener listener) {
        this.listener = listener;
    }

    public boolean requestLocationShareUrl(LocationShareURLOption option) {
        final ShareUrlResult result;
        if (option.location == null) {
            result = new ShareUrlResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
        } else {
            String url = "http://api.map.baidu.com/marker?location=" + option.location.latitude + "," + option.location.longitude
                    + "&title=" + Uri.encode(option.name == null ? "" : option.name)
                    + "&content=" + Uri.encode(option.snippet == null ? "" : option.snippet) + "&output=html";
            result = new ShareUrlResult(SearchResult.ERRORNO.NO_ERROR, url);
        }
        handler.post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onGetLocationShareUrlResult(result);
                }
            }
        });
        return true;
    }

    /** Answers still on their way after this are dropped. */
    public void destroy() {
        listener = null;
    }
}
