/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.SDKInitializer (the SDK can't be had): not the SDK, only
 * what the app calls. initialize(Context) keeps the application context; as in the SDK, a MapView can't be
 * built before it was called.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    static Context appContext;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Used by the stand-in MapView: the SDK refuses to build a map before initialize(). */
    public static boolean isInitialized() {
        return appContext != null;
    }
}
