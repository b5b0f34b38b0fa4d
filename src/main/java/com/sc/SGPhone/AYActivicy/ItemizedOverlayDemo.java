/*
 * Declares an activity with no behaviour of its own; everything it does comes from Activity.
 */
package com.sc.SGPhone.AYActivicy;

import android.app.Activity;

public class ItemizedOverlayDemo extends Activity {
}
