/*
 * On process start, stores the application object in a static field and initializes the Baidu map
 * SDK with the application context.
 */
package com.sc.SGPhone.AYActivicy;

import android.app.Application;

import com.baidu.mapapi.SDKInitializer;

public class BMapApiDemoApp_New extends Application {

    private static BMapApiDemoApp_New instance = null;


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SDKInitializer.initialize(getApplicationContext());
    }


}
