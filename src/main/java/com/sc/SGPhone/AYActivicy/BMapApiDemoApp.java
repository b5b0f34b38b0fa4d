/*
 * An application class that adds nothing to the platform's default behaviour.
 */
package com.sc.SGPhone.AYActivicy;

import android.app.Application;

public class BMapApiDemoApp extends Application {
}
